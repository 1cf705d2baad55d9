/*
 * Builds 4x5 ColorMatrix values and sets them as a ColorMatrixColorFilter on the drawable an
 * ImageView currently shows. The rows are red, green, blue and alpha, each holding four channel
 * weights and an offset on a 0 to 255 scale. scale, contrast, saturation and hueRotate generate
 * families of matrices, and each numbered effect picks parameters from them. Effect 21 chains two
 * of them.
 */
package com.belvatia.photopeshayarilikhe.masking;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects put on the picture that an ImageView currently shows. Each effect replaces the
 * previous one; applyEffectNone removes it.
 */
public class Effects {

    /**
     * mutate gives this drawable its own state, so the filter does not spread to other drawables
     * made from the same resource. The view must already show a drawable. A null matrix clears the
     * filter.
     */
    private static void apply(ImageView imageView, ColorMatrix matrix) {
        imageView.getDrawable().mutate().setColorFilter(matrix == null ? null : new ColorMatrixColorFilter(matrix));
    }

    private static ColorMatrix matrix(float... values) {
        return new ColorMatrix(values);
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    private static ColorMatrix scale(float r, float g, float b, float offset) {
        // Each colour channel is multiplied and then has the offset added; the alpha row passes
        // alpha through unchanged.
        return matrix(r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0);
    }

    private static ColorMatrix contrast(float c) {
        // Mid grey 128 stays fixed. With c=1.6, t is -76.8 and 200 becomes 243.2; with c=0.6, t is
        // 51.2 and 200 becomes 171.2. The filter clamps its results to 0..255.
        float t = 128 * (1 - c);
        return scale(c, c, c, t);
    }

    /** Rotates the hue around the grey axis by the given angle. */
    private static ColorMatrix hueRotate(float degrees) {
        double a = Math.toRadians(degrees);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
        // These weights sum to 1, so greys stay grey. At 0 degrees the matrix reduces to the
        // identity.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return matrix(
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * -0.283f, 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0);
    }

    public static void applyEffectNone(ImageView v) {
        apply(v, null);
    }

    // Grey scale
    public static void applyEffect1(ImageView v) {
        apply(v, saturation(0));
    }

    // Sepia
    public static void applyEffect2(ImageView v) {
        apply(v, matrix(0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0));
    }

    // Negative
    public static void applyEffect3(ImageView v) {
        // Each channel becomes 255 minus itself, so 200 becomes 55.
        apply(v, scale(-1, -1, -1, 255));
    }

    // Vivid
    public static void applyEffect4(ImageView v) {
        apply(v, saturation(2));
    }

    // Bright
    public static void applyEffect5(ImageView v) {
        apply(v, scale(1, 1, 1, 50));
    }

    // Dark
    public static void applyEffect6(ImageView v) {
        apply(v, scale(1, 1, 1, -50));
    }

    // High contrast
    public static void applyEffect7(ImageView v) {
        apply(v, contrast(1.6f));
    }

    // Red
    public static void applyEffect8(ImageView v) {
        apply(v, scale(1.4f, 0.8f, 0.8f, 0));
    }

    // Green
    public static void applyEffect9(ImageView v) {
        apply(v, scale(0.8f, 1.4f, 0.8f, 0));
    }

    // Blue
    public static void applyEffect10(ImageView v) {
        apply(v, scale(0.8f, 0.8f, 1.4f, 0));
    }

    // Channels swapped, red and blue
    public static void applyEffect11(ImageView v) {
        // The first row copies blue into red, and the third row copies red into blue.
        apply(v, matrix(0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0));
    }

    // Warm
    public static void applyEffect12(ImageView v) {
        apply(v, scale(1.1f, 1.0f, 0.8f, 10));
    }

    // Cool
    public static void applyEffect13(ImageView v) {
        apply(v, scale(0.85f, 1.0f, 1.15f, 10));
    }

    // Faded
    public static void applyEffect14(ImageView v) {
        apply(v, saturation(0.4f));
    }

    /**
     * Effects 15 to 19 rotate the hue in 60-degree steps; a further step of 360 degrees would
     * equal no effect.
     */
    public static void applyEffect15(ImageView v) {
        apply(v, hueRotate(60));
    }

    public static void applyEffect16(ImageView v) {
        apply(v, hueRotate(120));
    }

    public static void applyEffect17(ImageView v) {
        apply(v, hueRotate(180));
    }

    public static void applyEffect18(ImageView v) {
        apply(v, hueRotate(240));
    }

    public static void applyEffect19(ImageView v) {
        apply(v, hueRotate(300));
    }

    // Low contrast
    public static void applyEffect20(ImageView v) {
        apply(v, contrast(0.6f));
    }

    // Black and white, hard
    public static void applyEffect21(ImageView v) {
        ColorMatrix matrix = saturation(0);
        // postConcat runs the contrast after the grey step. Grey 100 becomes 72, and grey 200
        // becomes 272, which clamps to 255.
        matrix.postConcat(contrast(2));
        apply(v, matrix);
    }

    // Purple
    public static void applyEffect22(ImageView v) {
        apply(v, scale(1.2f, 0.8f, 1.2f, 0));
    }
}
