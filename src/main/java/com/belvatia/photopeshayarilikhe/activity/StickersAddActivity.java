/*
 * Lets the user pick one sticker from a category grid laid over a preview of their picture, and
 * returns the choice to the caller. GetStickerItem rebuilds the six-column grid with a new
 * EmojiAdapter for one category array. onCreate starts with the food list, and each category
 * button swaps in its own array. Tapping a sticker puts that array's Integer value into the result
 * under "selected_sticker", sets RESULT_OK and finishes, so a caller reads it in onActivityResult.
 * The SELECTED_IMAGE_PATH extra, when present, only sets the background preview.
 */
package com.belvatia.photopeshayarilikhe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.adapter.EmojiAdapter;
import com.belvatia.photopeshayarilikhe.listener.ClickListener;
import com.belvatia.photopeshayarilikhe.utils.Constents;
import com.belvatia.photopeshayarilikhe.utils.StickerUtils;

import java.io.IOException;

public class StickersAddActivity extends BaseActicity implements View.OnClickListener {
    RecyclerView frame_list;
    RelativeLayout rlRoot;
    LinearLayout open_cake, open_cartoon, open_comic, open_emoji, open_face, open_flower, open_glass, open_love;
    EmojiAdapter mAdapter;
    ImageView ivBackground;
    AdView adView;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_views);

        rlRoot = findViewById(R.id.rlRoot);
        ivBackground = findViewById(R.id.ivBackground);
        frame_list = findViewById(R.id.frame_list);

        open_cake = findViewById(R.id.open_cake);
        open_cartoon = findViewById(R.id.open_cartoon);
        open_comic = findViewById(R.id.open_comic);
        open_emoji = findViewById(R.id.open_emoji);
        open_face = findViewById(R.id.open_face);
        open_flower = findViewById(R.id.open_flower);
        open_glass = findViewById(R.id.open_glass);
        open_love = findViewById(R.id.open_love);
        // The grid is filled before the extras are read, so stickers show even when no picture is
        // passed.
        GetStickerItem(StickerUtils.food_list);

        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, ivBackground keeps whatever the layout gives it.
            if (getIntent().hasExtra(Constents.SELECTED_IMAGE_PATH)) {
                imagePath = intent.getExtras().getString(Constents.SELECTED_IMAGE_PATH);
                Uri myUri = Uri.parse(imagePath);
                Bitmap bitmap = null;
                try {
                    // A picture that can't be decoded is only printed, and the screen stays open
                    // with the grid usable.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), myUri);
                    ivBackground.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initListener() {
        open_cake.setOnClickListener(this);
        open_cartoon.setOnClickListener(this);
        open_comic.setOnClickListener(this);
        open_emoji.setOnClickListener(this);
        open_face.setOnClickListener(this);
        open_flower.setOnClickListener(this);
        open_glass.setOnClickListener(this);
        open_love.setOnClickListener(this);
    }

    @Override
    public void initialization() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_cake:
                GetStickerItem(StickerUtils.food_list);
                break;
            case R.id.open_cartoon:
                GetStickerItem(StickerUtils.music_list);
                break;
            case R.id.open_comic:
                GetStickerItem(StickerUtils.comic_list);
                break;
            case R.id.open_emoji:
                GetStickerItem(StickerUtils.emoji_list);
                break;
            case R.id.open_face:
                GetStickerItem(StickerUtils.face_list);
                break;
            case R.id.open_flower:
                GetStickerItem(StickerUtils.flower_list);
                break;
            case R.id.open_glass:
                GetStickerItem(StickerUtils.glass_list);
                break;
            case R.id.open_love:
                GetStickerItem(StickerUtils.love_list);
                break;
        }
    }

    @SuppressLint("LongLogTag")
    private void GetStickerItem(Integer[] sticker_list) {
        // A new six-column manager is set on each call. For example, an array of 20 stickers fills
        // three rows of 6 and a fourth row of 2.
        frame_list.setLayoutManager(new GridLayoutManager(this, 6));
        // Each category gets a fresh adapter that replaces the previous one. The click callback
        // captures this call's sticker_list, so the position is looked up in the category on
        // screen.
        mAdapter = new EmojiAdapter(this, sticker_list, new ClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // The value put in the result is the array entry at the tapped position, not the
                // position itself.
                intent.putExtra("selected_sticker", sticker_list[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frame_list.setAdapter(mAdapter);
    }
}
