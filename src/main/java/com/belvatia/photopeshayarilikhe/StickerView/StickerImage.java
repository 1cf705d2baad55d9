/*
 * Builds a picture sticker inside one FrameLayout: an ImageView plus three text controls placed in
 * the corners by gravity. The picture's touch listener moves the whole sticker and the scale
 * control's touch listener resizes the picture. Both work from differences of raw screen
 * coordinates and share lastX and lastY. The picture and the opacity control report to the
 * ClickListenerFilters given at construction, and delete removes the sticker from its parent.
 * Children are added in a fixed order (picture, delete, opacity, scale), so they sit at indexes 0
 * to 3, which EditorTest relies on.
 */
package com.belvatia.photopeshayarilikhe.StickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.listener.ClickListenerFilters;

/**
 * One picture on the editor's frame. Touching the picture selects it and dragging moves it. While
 * selected it shows a border and three controls: delete, opacity and scale (drag it to resize).
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerImage extends FrameLayout {
    public ImageView iv_main;
    private final TextView ivDelete, ivOpacity, ivScale;
    private final GradientDrawable border = new GradientDrawable();
    /**
     * Raw screen coordinates of the last event seen by either touch listener. Every event
     * overwrites them, so each MOVE is measured from the event just before it, whichever view that
     * event came from.
     */
    private float lastX, lastY;

    public StickerImage(Context context, final ClickListenerFilters listener) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The margin leaves a band around the picture, and the corner controls sit in that band.
        int margin = dp(14);
        iv_main = new ImageView(context);
        iv_main.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The picture starts as a 160 dp square; the scale control only ever changes it as a
        // square.
        LayoutParams params = new LayoutParams(dp(160), dp(160));
        params.setMargins(margin, margin, margin, margin);
        addView(iv_main, params);
        // The border is only drawn while the sticker is selected, because setControlItemsHidden
        // sets or clears it as the picture's background.
        border.setStroke(dp(2), 0xFF212121);

        // The controls are added after the picture, so they draw above it and get child indexes 1
        // (delete), 2 (opacity) and 3 (scale).
        ivDelete = addControl(R.string.delete, 0xFFD32F2F, Gravity.TOP | Gravity.START);
        ivOpacity = addControl(R.string.opacity, 0xFF1976D2, Gravity.TOP | Gravity.END);
        ivScale = addControl(R.string.scale, 0xFF388E3C, Gravity.BOTTOM | Gravity.END);

        iv_main.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN only selects the sticker; the lastX and lastY update below makes the first
                // MOVE start from the touch-down point.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setControlItemsHidden(false);
                    listener.filterSelected(getId());
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Raw coordinates are used because view-relative ones shift as the view itself
                    // moves. For example, a DOWN at (10,10) and then a MOVE to (60,40) moves the
                    // sticker by (50,30).
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true consumes the gesture, so the later MOVE and UP events come back
                // to this listener.
                return true;
            }
        });
        ivScale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN is not acted on here, but its position is still recorded below and becomes
                // the base for the first resize.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    ViewGroup.LayoutParams size = iv_main.getLayoutParams();
                    // The width grows by the mean of the x and y drags, truncated toward zero, and
                    // is floored at 40 dp. A drag of (40,40) adds 40 px; a drag of (30,-30) adds
                    // nothing.
                    size.width = Math.max(dp(40), size.width + (int) ((event.getRawX() - lastX + event.getRawY() - lastY) / 2));
                    size.height = size.width;
                    iv_main.setLayoutParams(size);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerImage.this);
            }
        });
        ivOpacity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the picture view itself, so whatever opacity it chooses
                // lands on the picture and not on the controls.
                listener.iconSelected(getId(), iv_main);
            }
        });
        // A new sticker starts out selected, with its controls and border shown.
        setControlItemsHidden(false);
    }

    private TextView addControl(int word, int color, int gravity) {
        TextView control = new TextView(getContext());
        control.setText(word);
        control.setTextColor(0xFFFFFFFF);
        control.setTextSize(10);
        control.setBackgroundColor(color);
        control.setPadding(dp(4), dp(2), dp(4), dp(2));
        addView(control, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return control;
    }

    private int dp(int value) {
        // Truncates rather than rounds: at density 2.75, dp(14) is 38.5, which becomes 38.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        iv_main.setImageBitmap(bitmap);
    }

    public ImageView getMainView() {
        return iv_main;
    }

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        ivDelete.setVisibility(visibility);
        ivOpacity.setVisibility(visibility);
        ivScale.setVisibility(visibility);
        iv_main.setBackground(hidden ? null : border);
    }
}
