/*
 * Collects one line of text and, on Done, renders it in black on a transparent bitmap sized to the
 * text. The bitmap is stored in a static field rather than in the result Intent, so the caller
 * must read finalBitmapText after it gets RESULT_OK.
 */
package com.belvatia.photopeshayarilikhe.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.utils.CommonUtils;

/**
 * The user types a text; Done draws it into finalBitmapText, which the editor adds as a sticker.
 */
public class TextAddActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; it keeps the last drawn text until the next Done.
     */
    public static Bitmap finalBitmapText;
    EditText etText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_add);
        etText = findViewById(R.id.etText);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                // Text that is blank after trimming shows a toast and leaves the screen open with
                // no result set.
                if (text.isEmpty()) {
                    CommonUtils.showToast(TextAddActivity.this, getString(R.string.enter_text));
                    return;
                }
                finalBitmapText = drawText(text);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The width is the measured advance rounded up plus one pixel; the height spans from the
        // font's top line down to its bottom line.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
                (int) Math.ceil(metrics.bottom - metrics.top), Bitmap.Config.ARGB_8888);
        // top is negative, so a baseline at -top puts the tallest glyph at row 0. For example, top
        // -90 gives a baseline 90 px down.
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
        return bitmap;
    }
}
