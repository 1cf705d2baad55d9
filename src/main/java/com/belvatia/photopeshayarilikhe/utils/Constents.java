package com.belvatia.photopeshayarilikhe.utils;

/**
 * Extra keys and request codes shared by the screens.
 */
public class Constents {
    public static final String SELECTED_IMAGE_PATH = "selected_image_path";
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_GALLERY = 1;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 100;
    public static final int REQUEST_CODE_STICKER = 101;
    public static final int REQUEST_CODE_FONTS = 102;
}
