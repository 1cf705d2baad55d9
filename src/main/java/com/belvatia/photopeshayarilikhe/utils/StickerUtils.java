/*
 * Holds fixed arrays of drawable ids for the editor's tile lists. EditorTest relies on array
 * positions matching tile order: background tile 2 is bg_2, shape tile 1 the heart and shape tile
 * 4 the square.
 */
package com.belvatia.photopeshayarilikhe.utils;

import com.belvatia.photopeshayarilikhe.R;

/**
 * Drawable ids of the masks, backgrounds and sticker categories.
 */
public class StickerUtils {
    /**
     * The circle comes first, and EditorTest expects a new photo to be masked by the first shape.
     * shape_thumb_list below is this same array object, not a copy, so changing an element of one
     * changes the other.
     */
    public static Integer[] shape_list = {R.drawable.mask_circle, R.drawable.mask_heart,
            R.drawable.mask_star, R.drawable.mask_hexagon, R.drawable.mask_square};
    // The masks are their own tiles.
    public static Integer[] shape_thumb_list = shape_list;
    // Index 0 is the tile that picks a background from the gallery.
    public static Integer[] background_list = {R.drawable.ic_gallery, R.drawable.bg_1,
            R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4};
    /**
     * Each sticker category holds three drawables; EditorTest adds sticker_food_1 through the
     * sticker screen's result.
     */
    public static Integer[] food_list = {R.drawable.sticker_food_1, R.drawable.sticker_food_2, R.drawable.sticker_food_3};
    public static Integer[] music_list = {R.drawable.sticker_music_1, R.drawable.sticker_music_2, R.drawable.sticker_music_3};
    public static Integer[] comic_list = {R.drawable.sticker_comic_1, R.drawable.sticker_comic_2, R.drawable.sticker_comic_3};
    public static Integer[] emoji_list = {R.drawable.sticker_emoji_1, R.drawable.sticker_emoji_2, R.drawable.sticker_emoji_3};
    public static Integer[] face_list = {R.drawable.sticker_face_1, R.drawable.sticker_face_2, R.drawable.sticker_face_3};
    public static Integer[] flower_list = {R.drawable.sticker_flower_1, R.drawable.sticker_flower_2, R.drawable.sticker_flower_3};
    public static Integer[] glass_list = {R.drawable.sticker_glass_1, R.drawable.sticker_glass_2, R.drawable.sticker_glass_3};
    public static Integer[] love_list = {R.drawable.sticker_love_1, R.drawable.sticker_love_2, R.drawable.sticker_love_3};
}
