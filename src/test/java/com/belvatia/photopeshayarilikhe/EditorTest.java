/*
 * Drives the frame editor through Robolectric. Every test starts from an editor opened on a red
 * picture, and reads the frame's children as one non-sticker view at index 0 followed by
 * StickerImage views. The tests cover masking, moving, scaling, fading and deleting stickers,
 * shapes, backgrounds, filters, adding cropped images from the gallery or camera, and saving.
 * Results from other screens are fed in with receiveResult, so no other activity actually runs.
 */
package com.belvatia.photopeshayarilikhe;

import static com.belvatia.photopeshayarilikhe.TestApp.idle;
import static com.belvatia.photopeshayarilikhe.TestApp.launch;
import static com.belvatia.photopeshayarilikhe.TestApp.picture;
import static com.belvatia.photopeshayarilikhe.TestApp.pixel;
import static com.belvatia.photopeshayarilikhe.TestApp.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvatia.photopeshayarilikhe.StickerView.StickerImage;
import com.belvatia.photopeshayarilikhe.activity.FrameSetActivity;
import com.belvatia.photopeshayarilikhe.utils.Constents;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The expected pixel colours of the first two background tiles: BG_1 is the editor's starting
     * background and BG_2 is background tile 2.
     */
    static final int BG_1 = 0xFFBBDEFB, BG_2 = 0xFFFFE0B2;
    FrameSetActivity editor;
    FrameLayout flMain;

    @Before
    public void openEditor() throws Exception {
        editor = openEditor(Color.RED);
        flMain = editor.findViewById(R.id.flMain);
    }

    static FrameSetActivity openEditor(int color) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameSetActivity.class);
        // The photo is passed as a Uri string under SELECTED_IMAGE_PATH, the extra the editor
        // reads.
        return launch(intent.putExtra(Constents.SELECTED_IMAGE_PATH, picture(color).toString()));
    }

    StickerImage sticker(int index) {
        // Index 0 of flMain is not a sticker, so sticker 0, the opened photo, is child 1.
        return (StickerImage) flMain.getChildAt(index + 1);
    }

    static boolean selected(StickerImage sticker) {
        // Child 1 of a StickerImage is its delete control, which is visible exactly while the
        // sticker is selected.
        return sticker.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Opens a menu of the editor and taps the tile at this position of its list. */
    void tapTile(int menu, int position) {
        editor.findViewById(menu).performClick();
        tapTile(position);
    }

    void tapTile(int position) {
        RecyclerView tiles = editor.findViewById(R.id.rvStickers);
        // Scrolling and then idling lets the RecyclerView lay out this position; without it the
        // view holder of an off-screen tile could be missing.
        tiles.scrollToPosition(position);
        idle();
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a menu that starts a screen for its result, and checks the request code. */
    static ShadowActivity.IntentForResult menuRequest(Activity editor, int menu, int requestCode) {
        editor.findViewById(menu).performClick();
        // Reading the next request also removes it, so each request can be checked only once.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        return request;
    }

    void addFoodSticker() throws Exception {
        Thread.sleep(2); // sticker ids come from the clock
        ShadowActivity.IntentForResult request = menuRequest(editor, R.id.llMenuStickers, Constents.REQUEST_CODE_STICKER);
        // Answers as the sticker screen would, with the chosen drawable id under
        // "selected_sticker".
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("selected_sticker", R.drawable.sticker_food_1));
    }

    @Test
    public void opensPhotoMaskedToFirstShapeOnFirstBackground() {
        // The frame holds just the non-sticker child and the one photo sticker.
        assertEquals(2, flMain.getChildCount());
        ImageView photo = sticker(0).getMainView();
        assertEquals(400, photo.getDrawable().getIntrinsicWidth());
        assertEquals(Color.RED, pixel(photo, 200, 200));
        // The 400-pixel photo keeps red at its centre while its corner is transparent, which shows
        // the first mask cut it.
        assertEquals(0, Color.alpha(pixel(photo, 5, 5)));
        assertEquals(BG_1, pixel(editor.findViewById(R.id.ivBackground), 10, 10));
    }

    @Test
    public void stickerMovesSelectsScalesFadesAndDeletes() throws Exception {
        addFoodSticker();
        StickerImage photo = sticker(0), food = sticker(1);
        // A new sticker is selected and the photo is deselected.
        assertTrue(selected(food) && !selected(photo));

        float x = photo.getX(), y = photo.getY();
        // DOWN at (10,10) and then MOVE to (60,40) should move the sticker by (50,30), following
        // StickerImage's raw-coordinate delta.
        touch(photo.iv_main, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo.iv_main, MotionEvent.ACTION_MOVE, 60, 40);
        touch(photo.iv_main, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(x + 50, photo.getX(), 0);
        assertEquals(y + 30, photo.getY(), 0);
        assertTrue(selected(photo) && !selected(food));

        int width = photo.iv_main.getLayoutParams().width;
        // Child 3 is the scale control. A drag of (40,40) grows the width by the mean of the two
        // drags, which is 40.
        touch(photo.getChildAt(3), MotionEvent.ACTION_DOWN, 0, 0);
        touch(photo.getChildAt(3), MotionEvent.ACTION_MOVE, 40, 40);
        assertEquals(width + 40, photo.iv_main.getLayoutParams().width);

        View bar = editor.findViewById(R.id.llSeekbnar);
        // Child 2 is the opacity control; tapping it shows the seek bar.
        photo.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        Locale.setDefault(Locale.GERMANY); // writes 0.4 as "0,4"
        ((android.widget.SeekBar) editor.findViewById(R.id.alphaSeekBar)).setProgress(37);
        assertEquals(0.6f, photo.iv_main.getAlpha(), 0.001f);

        // Tapping the frame itself hides the bar and deselects every sticker.
        flMain.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(!selected(photo) && !selected(food));

        // Child 1 is the delete control, so the food sticker leaves and two children remain.
        food.getChildAt(1).performClick();
        assertEquals(2, flMain.getChildCount());
    }

    @Test
    public void shapeRemasksTheOriginalPhotoOnlyWhenAPhotoIsSelected() throws Exception {
        ImageView photo = sticker(0).getMainView();
        tapTile(R.id.llMenuShape, 1); // heart
        // (40,90) lies inside the heart.
        assertEquals(Color.RED, pixel(photo, 40, 90));
        tapTile(4); // square: its corner region was cut by the heart, not by the square
        assertEquals(Color.RED, pixel(photo, 30, 300));

        // With nothing selected, the shape menu only toasts.
        flMain.performClick();
        editor.findViewById(R.id.llMenuShape).performClick();
        assertEquals(editor.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        addFoodSticker();
        editor.findViewById(R.id.llMenuShape).performClick();
        // A sticker that is not a photo counts as nothing selected for shapes, and the tile list
        // stays closed.
        assertEquals(editor.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.llStickersRoot).getVisibility());
    }

    @Test
    public void backgroundTileOrGalleryPickSetsTheBackground() throws Exception {
        ImageView background = editor.findViewById(R.id.ivBackground);
        tapTile(R.id.llMenuBackground, 2);
        assertEquals(BG_2, pixel(background, 10, 10));

        // Tile 0 is the gallery tile. It asks for ACTION_PICK with request code 501, which is not
        // among the Constents codes.
        tapTile(0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(501, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(Color.GREEN)));
        assertEquals(Color.GREEN, pixel(background, 10, 10));
        // A background pick is used as it comes, with no crop request after it.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    static float[] effect(ImageView view) {
        // Returns null when no effect is set. Otherwise it casts to ColorMatrixColorFilter, the
        // only filter type that Effects sets.
        ColorFilter filter = view.getDrawable().getColorFilter();
        if (filter == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) filter).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void eachFilterTilePutsItsPreviewedEffectOnThePhoto() {
        ImageView photo = sticker(0).getMainView();
        editor.findViewById(R.id.llMenuFilter).performClick();
        RecyclerView tiles = editor.findViewById(R.id.rvStickers);
        Set<String> effects = new HashSet<>();
        for (int position = 0; position < tiles.getAdapter().getItemCount(); position++) {
            tapTile(position);
            ImageView tile = tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frameicon);
            // Each tile's preview must carry exactly the matrix that the tap put on the photo.
            assertArrayEquals("tile " + position, effect(tile), effect(photo), 0);
            // Matrices are collected as strings so that equal effects count once.
            effects.add(Arrays.toString(effect(photo)));
        }
        // Tiles 0 and 14 both show the plain picture; every other tile has an effect of its own.
        assertEquals(tiles.getAdapter().getItemCount() - 1, effects.size());
    }

    /** Hands back the crop of the new image, writing the cropped picture where uCrop would. */
    void cropAndAdd(Uri source, int color) throws Exception {
        // Expects the editor to answer each new image with a uCrop request whose input is the
        // image just chosen.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(source, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The picture is written where uCrop's output Uri points, as the crop screen would have
        // done.
        picture(new File(output.getPath()), color);
        int stickers = flMain.getChildCount();
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertEquals(stickers + 1, flMain.getChildCount());
        // addView appends, so the new sticker sits at the old child count.
        ImageView added = ((StickerImage) flMain.getChildAt(stickers)).getMainView();
        assertEquals(color, pixel(added, 200, 200));
        // The added image is masked like the first photo, with a solid centre and a transparent
        // corner.
        assertEquals(0, Color.alpha(pixel(added, 5, 5)));
    }

    @Test
    public void newImageFromGalleryOrCameraIsCroppedAndAddedMasked() throws Exception {
        editor.findViewById(R.id.llMenuNewImage).performClick();
        // Item 1 of the source dialog is Gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Constents.REQUEST_CODE_GALLERY, pick.requestCode);
        Uri blue = picture(Color.BLUE);
        Thread.sleep(2);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(blue));
        cropAndAdd(blue, Color.BLUE);

        // Granting the camera permission first keeps the editor from asking for it, so item 0 goes
        // straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.findViewById(R.id.llMenuNewImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult shot = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(Constents.REQUEST_CODE_CAMERA, shot.requestCode);
        // The camera writes to this FileProvider Uri, so the result carries no data, and the same
        // Uri becomes the crop input.
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.belvatia.photopeshayarilikhe.provider", photo.getAuthority());
        Thread.sleep(2);
        shadowOf(editor).receiveResult(shot.intent, Activity.RESULT_OK, null);
        cropAndAdd(photo, Color.YELLOW);
    }

    @Test
    public void saveWritesTheFrameAndOpensTheSaveScreen() throws Exception {
        // Runs the save task's background work inline on the calling thread; idle then drains the
        // main looper so its completion step also runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.llMenuSave).performClick();
        idle();
        // Saving deselects the sticker first, so its controls and border stay out of the picture.
        assertTrue(!selected(sticker(0)));
        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.belvatia.photopeshayarilikhe.activity.ImageSaveActivity", save.getComponent().getClassName());
        Uri uri = Uri.parse(save.getStringExtra(Constents.SELECTED_IMAGE_PATH));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        // Decoding bounds only reads the type, which must be PNG.
        assertEquals("image/png", options.outMimeType);
        android.graphics.Bitmap frame = BitmapFactory.decodeFile(uri.getPath());
        assertEquals(flMain.getWidth(), frame.getWidth());
        // The saved image is as wide as the frame and shows the background near its bottom-right
        // corner.
        assertEquals(BG_1, frame.getPixel(flMain.getWidth() - 5, flMain.getHeight() - 5));
        View photo = sticker(0).getMainView();
        // The photo's centre is red in the saved frame.
        assertEquals(Color.RED, frame.getPixel(photo.getLeft() + photo.getWidth() / 2, photo.getTop() + photo.getHeight() / 2));
    }
}
