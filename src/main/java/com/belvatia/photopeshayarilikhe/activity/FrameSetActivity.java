/*
 * Builds a photo composition: the photo named in the launching intent is cut to a shape mask and
 * added as a movable StickerImage inside flMain, above a background ImageView. Text and clip-art
 * stickers come back from other activities through onActivityResult and are added the same way but
 * without a mask. The menu bar swaps with a horizontal RecyclerView for backgrounds, filters and
 * shapes, which act on the current sticker held in stickerUserImage and selectedStickerID. Every
 * added sticker id goes into stickerviewId so all stickers can be found again. Saving hides all
 * sticker controls, copies flMain's drawing cache and writes it as a PNG on a background thread
 * before passing an ImageSaveActivity intent on.
 */
package com.belvatia.photopeshayarilikhe.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvatia.photopeshayarilikhe.R;
import com.belvatia.photopeshayarilikhe.SplashLaunchActivity;
import com.belvatia.photopeshayarilikhe.StickerView.StickerImage;
import com.belvatia.photopeshayarilikhe.adapter.BackgroundAdapter;
import com.belvatia.photopeshayarilikhe.adapter.FaceFrameAdapter;
import com.belvatia.photopeshayarilikhe.adapter.FilterAdapter;
import com.belvatia.photopeshayarilikhe.listener.ClickListener;
import com.belvatia.photopeshayarilikhe.listener.ClickListenerFilters;
import com.belvatia.photopeshayarilikhe.masking.Effects;
import com.belvatia.photopeshayarilikhe.model.ModelImageData;
import com.belvatia.photopeshayarilikhe.utils.CommonUtils;
import com.belvatia.photopeshayarilikhe.utils.Constents;
import com.belvatia.photopeshayarilikhe.utils.DialogUtils;
import com.belvatia.photopeshayarilikhe.utils.StickerUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FrameSetActivity extends BaseActicity implements View.OnClickListener {

    private static final String TAG = "FrameSetActivity";
    /**
     * Holds the background and every sticker; its drawing cache is what gets saved, so anything
     * visible in it ends up in the output image.
     */
    FrameLayout flMain;
    ImageView ivBackStickers, ivBackground;
    RelativeLayout Back;
    /**
     * The sticker that the filter, shape and opacity actions change. It is replaced whenever a
     * sticker is added or selected.
     */
    StickerImage stickerUserImage;
    RecyclerView rvStickers;
    Bitmap bitmap;
    private LinearLayout llViewsRoot,llSeekbnar;
    private LinearLayout llMenuNewImage;
    private LinearLayout llMenuShape;
    private LinearLayout llMenuBackground;
    private LinearLayout llMenuFilter;
    private LinearLayout llMenuSticker;
    private LinearLayout llMenuText;
    private LinearLayout llMenuSave;
    LinearLayout llStickersRoot;
    ArrayList<Integer> stiker;
    private DiscreteSeekBar alphaSeekBar;
    /**
     * Boxed so that null can mean no selection; tapping empty space in flMain clears it.
     */
    private Integer selectedStickerID;
    ClickListener listener;
    Uri uriUserImage;
    public static int REQ_TEXT = 100;
    /**
     * Shared by both camera launchers: the camera writes into this URI, so the result handlers
     * read it back instead of the returned Intent.
     */
    public Uri fileUri;
    /**
     * Resource ids from StickerUtils. In the background menu, position 0 opens the gallery instead
     * of using backgroundList[0].
     */
    Integer[] maskList, backgroundList;
    /**
     * 100x100 thumbnails in the same order as backgroundList, so an adapter position indexes both
     * lists.
     */
    ArrayList<Bitmap> backgroundListBitmap;
    ArrayList<Bitmap> filterListBitmap;
    /**
     * One entry per photo added by addStickerImage, keyed by its view id. It keeps the unmasked
     * bitmap so each new shape is cut from the original photo, not from an already masked one.
     */
    ArrayList<ModelImageData> userImagesList;
    ProgressDialog pDialog;
    /**
     * View ids of all stickers in the order they were added; loops use them to look the views up
     * in flMain.
     */
    ArrayList<Integer> stickerviewId = new ArrayList<>();
    Context mContext;
    FaceFrameAdapter mAdapter;
    private int positionFromList, view_id, shapePosition;
    /**
     * Built in initViews and dismissed by ImageSave; SaveFrameTask uses its own pDialog instead.
     */
    ProgressDialog progressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_set);
        SplashLaunchActivity.FBInterstitialAdCall(FrameSetActivity.this);
        SplashLaunchActivity.MixBannerAdsCall(FrameSetActivity.this,findViewById(R.id.btm10),findViewById(R.id.ads2),findViewById(R.id.bannerads));
        Back = findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A newly created activity has no sticker yet, so this setup runs on each create. The
        // order matters: initViews sets mContext and the lists, initImageList fills backgroundList
        // before thumbnails are made, and getIntentData needs maskList to mask the photo.
        if (stickerUserImage == null) {
            initViews();
            initImageList();
            getThumbBackground();
            getIntentData();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    void initViews() {
        // Set first because every helper called later uses mContext.
        mContext = this;
        CommonUtils.initInter(mContext);
        backgroundListBitmap = new ArrayList<>();
        filterListBitmap = new ArrayList<>();
        userImagesList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Processing");
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        llSeekbnar = findViewById(R.id.llSeekbnar);
        llStickersRoot = findViewById(R.id.llStickersRoot);
        ivBackStickers = findViewById(R.id.ivBackStickers);
        llViewsRoot = findViewById(R.id.llMenuRoot);
        alphaSeekBar = findViewById(R.id.alphaSeekBar);
        llMenuNewImage = findViewById(R.id.llMenuNewImage);
        llMenuShape = findViewById(R.id.llMenuShape);
        llMenuBackground = findViewById(R.id.llMenuBackground);
        llMenuFilter = findViewById(R.id.llMenuFilter);
        llMenuSticker = findViewById(R.id.llMenuStickers);
        llMenuText = findViewById(R.id.llMenuText);
        llMenuSave = findViewById(R.id.llMenuSave);

        llViewsRoot.setOnClickListener(this);
        llMenuNewImage.setOnClickListener(this);
        llMenuShape.setOnClickListener(this);
        llMenuBackground.setOnClickListener(this);
        llMenuFilter.setOnClickListener(this);
        llMenuSticker.setOnClickListener(this);
        llMenuText.setOnClickListener(this);
        llMenuSave.setOnClickListener(this);
        ivBackStickers.setOnClickListener(this);

        flMain = findViewById(R.id.flMain);
        ivBackground = findViewById(R.id.ivBackground);
        rvStickers = findViewById(R.id.rvStickers);

        // A tap on empty space clears the selection: it hides every sticker's controls, brings
        // back the main menu and hides the opacity bar.
        flMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeBorder();
                showMainMenu();
                selectedStickerID = null;
                showSeekbar(false);
            }
        });
    }

    void initImageList() {
        maskList = StickerUtils.shape_list;
        backgroundList = StickerUtils.background_list;
    }

    /**
     * Decodes each background resource scaled to 100x100 for BackgroundAdapter; it needs mContext
     * and backgroundList to be set.
     */
    void getThumbBackground() {
        for (int i = 0; i < backgroundList.length; i++) {
            Bitmap thumb = CommonUtils.resizeBitmapFromResource(mContext, backgroundList[i], 100, 100);
            backgroundListBitmap.add(thumb);
        }
    }

    /**
     * The launching intent must carry SELECTED_IMAGE_PATH as a URI string. If decoding fails, only
     * the stack trace is printed, no photo sticker is added, and the default background is still
     * set.
     */
    void getIntentData() {
        String stringUri = getIntent().getExtras().getString(Constents.SELECTED_IMAGE_PATH);
        uriUserImage = Uri.parse(stringUri);
        try {

            CommonUtils.initInter(mContext);
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uriUserImage);
            addStickerImage(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Index 1 is the first real background, because position 0 of the background menu stands
        // for the gallery.
        ivBackground.setImageResource(backgroundList[1]);

    }

    /**
     * Puts on the current sticker's main view the effect that FilterAdapter previews on the tile at
     * this position: effect n at n up to 13, none at 14, and effect n-1 from 15.
     */
    void setFilter(int position) {
        // Positions outside 0 to 23 match no case and leave the view as it is.
        switch (position) {
            case 0:
                Effects.applyEffectNone(stickerUserImage.getMainView());
                break;
            case 1:
                Effects.applyEffect1(stickerUserImage.getMainView());
                break;
            case 2:
                Effects.applyEffect2(stickerUserImage.getMainView());
                break;
            case 3:
                Effects.applyEffect3(stickerUserImage.getMainView());
                break;
            case 4:
                Effects.applyEffect4(stickerUserImage.getMainView());
                break;
            case 5:
                Effects.applyEffect5(stickerUserImage.getMainView());
                break;
            case 6:
                Effects.applyEffect6(stickerUserImage.getMainView());
                break;
            case 7:
                Effects.applyEffect7(stickerUserImage.getMainView());
                break;
            case 8:
                Effects.applyEffect8(stickerUserImage.getMainView());
                break;
            case 9:
                Effects.applyEffect9(stickerUserImage.getMainView());
                break;
            case 10:
                Effects.applyEffect10(stickerUserImage.getMainView());
                break;
            case 11:
                Effects.applyEffect11(stickerUserImage.getMainView());
                break;
            case 12:
                Effects.applyEffect12(stickerUserImage.getMainView());
                break;
            case 13:
                Effects.applyEffect13(stickerUserImage.getMainView());
                break;
            case 14:
                Effects.applyEffectNone(stickerUserImage.getMainView());
                break;
            case 15:
                Effects.applyEffect14(stickerUserImage.getMainView());
                break;
            case 16:
                Effects.applyEffect15(stickerUserImage.getMainView());
                break;
            case 17:
                Effects.applyEffect16(stickerUserImage.getMainView());
                break;
            case 18:
                Effects.applyEffect17(stickerUserImage.getMainView());
                break;
            case 19:
                Effects.applyEffect18(stickerUserImage.getMainView());
                break;
            case 20:
                Effects.applyEffect19(stickerUserImage.getMainView());
                break;
            case 21:
                Effects.applyEffect20(stickerUserImage.getMainView());
                break;
            case 22:
                Effects.applyEffect21(stickerUserImage.getMainView());
                break;
            case 23:
                Effects.applyEffect22(stickerUserImage.getMainView());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {


            // Only results with RESULT_OK reach these branches. A cancelled picker or crop does
            // nothing; a failed crop shows its error below.
            if (requestCode == Constents.REQUEST_CODE_FONTS) {
                // The text image is read from a static field of TextAddActivity, not from the
                // result Intent.
                addSticker(TextAddActivity.finalBitmapText);
            } else if (requestCode == Constents.REQUEST_CODE_STICKER) {
                // 0 is the default when the extra is missing and means no sticker was chosen.
                int stickerId = data.getIntExtra("selected_sticker", 0);
                if (stickerId != 0) {
                    addSticker(BitmapFactory.decodeResource(this.getResources(), stickerId));
                }
            } else if (requestCode == Constents.REQUEST_CODE_GALLERY) {
                Uri selectedImage = data.getData();
                // Gallery and camera photos both go through cropping first; the photo is only
                // added when the crop result comes back as UCrop.REQUEST_CROP.
                cropImage(selectedImage);

            } else if (requestCode == Constents.REQUEST_CODE_CAMERA) {
                cropImage(fileUri);
            } else if (requestCode == 501) {
                Uri selectedImage = data.getData();
                ivBackground.setImageURI(selectedImage);

            } else if (requestCode == 502) {
                ivBackground.setImageURI(fileUri);


            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped file replaces uriUserImage, so addStickerImage records this URI for
                // the new photo.
                uriUserImage = UCrop.getOutput(data);

                try {
                    addStickerImage(MediaStore.Images.Media.getBitmap(getContentResolver(), uriUserImage));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CommonUtils.initInter(mContext);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A failed crop returns RESULT_ERROR instead of RESULT_OK, so it is handled here and
            // its message is shown.
            CommonUtils.showToast(mContext, UCrop.getError(data).getMessage());
        }
    }

    /**
     * Writes the crop to a file in the external storage root, named from the current time in
     * milliseconds. The 10:10 ratio gives a square result, which arrives in onActivityResult as
     * UCrop.REQUEST_CROP.
     */
    void cropImage(Uri sourceUri) {
        Uri destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "Image_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(sourceUri, destinationUri).withAspectRatio(10, 10).start(this);
    }

    /**
     * Hides the controls of every sticker still in flMain. An id with no matching view gives null,
     * fails the instanceof check and is skipped.
     */
    private void removeBorder() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View frame = flMain.findViewById(stickerviewId.get(i));
            if (frame instanceof StickerImage) {
                ((StickerImage) frame).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Keeps the selected sticker's controls and makes it the current sticker; all others are
     * hidden. With ids [A, B] and B selected, A is hidden and stickerUserImage becomes B. It needs
     * selectedStickerID to be set, since it is unboxed in the comparison.
     */
    private void removeBorderRemaining() {
        for (int i = 0; i < stickerviewId.size(); i++) {
            View frame = flMain.findViewById(stickerviewId.get(i));
            if (frame instanceof StickerImage) {
                if (frame.getId() == selectedStickerID) {
                    stickerUserImage = (StickerImage) frame;
                } else {
                    ((StickerImage) frame).setControlItemsHidden(true);
                }
            }
        }
    }

    void showMainMenu() {
        llViewsRoot.setVisibility(View.VISIBLE);
        llStickersRoot.setVisibility(View.GONE);
    }

    /**
     * Adds a text or clip-art bitmap as it is, without a mask. It is not stored in userImagesList,
     * so the shape menu shows the nothing-selected toast for it.
     */
    void addSticker(Bitmap bitmap) {
        removeBorder();
        StickerImage frameSquare = new StickerImage(mContext, new ClickListenerFilters() {
            @Override
            public void filterSelected(int main_id) {
                Log.d("S_ID :", main_id + "");
                selectedStickerID = main_id;
                showMainMenu();
                removeBorderRemaining();

            }


            @Override
            public void iconSelected(int main_id, View imageview) {
                showSeekbar(true);
                selectedStickerID = main_id;
                stickerUserImage = flMain.findViewById(selectedStickerID);
            }
        });

        // The view id is the clock in milliseconds cast to int, with abs applied; it is stored in
        // stickerviewId so loops can find the view later.
        int id = Math.abs((int) System.currentTimeMillis());
        frameSquare.setImageBitmap(bitmap);
        frameSquare.setId(id);
        stickerviewId.add(id);

        flMain.addView(frameSquare);

        // A new sticker becomes the selection, so menus act on it right away.
        stickerUserImage = frameSquare;
        selectedStickerID = id;
    }

    /**
     * Adds the user's photo cut to the first shape in maskList. Unlike addSticker, its callbacks
     * ignore an id of -1, and the unmasked photo is recorded so it can be reshaped later.
     */
    void addStickerImage(Bitmap bitmap) {
        removeBorder();
        StickerImage frameSquare = new StickerImage(mContext, new ClickListenerFilters() {
            @Override
            public void filterSelected(int main_id) {
                if (main_id != -1) {
                    selectedStickerID = main_id;
                    showMainMenu();
                    removeBorderRemaining();
                }


            }


            @Override
            public void iconSelected(int main_id, View imageview) {
                if (main_id != -1) {
                    showSeekbar(true);
                    selectedStickerID = main_id;
                    stickerUserImage = flMain.findViewById(selectedStickerID);
                }

            }
        });
        int id = Math.abs((int) System.currentTimeMillis());

        frameSquare.setImageBitmap(applyMasking(maskList[0], bitmap));
        frameSquare.setId(id);
        stickerviewId.add(id);


        flMain.addView(frameSquare);

        stickerUserImage = frameSquare;
        selectedStickerID = id;

        /*Adding User Images to List*/
        ModelImageData imageData = new ModelImageData();
        imageData.setImageID(id);
        imageData.setImageBitmap(bitmap);
        imageData.setImagePath(uriUserImage);
        userImagesList.add(imageData);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llMenuNewImage:
                DialogUtils.showImageSelectionDialog(mContext, new ClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Position 0 is the camera and needs the CAMERA permission. If the
                        // permission is missing, this branch only asks for it and does not open
                        // the camera.
                        if (position == 0) {
                            if (ActivityCompat.checkSelfPermission(FrameSetActivity.this,
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(FrameSetActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, Constents.REQUEST_CODE_CAMERA);
                            } else
                                OpenCamera();
                        } else {
                            OpenGallery();
                        }
                    }
                });
                break;

            case R.id.ivBackStickers:
                showMainMenu();
                break;

            // Swaps the menu for the background list. Position 0 opens the gallery (result code
            // 501); any other position sets the drawable with the same index in backgroundList,
            // which matches the thumbnail shown there.
            case R.id.llMenuBackground:
                llViewsRoot.setVisibility(View.GONE);
                llStickersRoot.setVisibility(View.VISIBLE);
                rvStickers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvStickers.setAdapter(new BackgroundAdapter(mContext, backgroundListBitmap, new ClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (position == 0) {
                            OpenGalleryPhoto();
                        } else {
                            ivBackground.setImageResource(backgroundList[position]);
                        }
                    }
                }));
                break;

            // The tapped position goes to setFilter, which maps it to an effect on the current
            // sticker.
            case R.id.llMenuFilter:
                llViewsRoot.setVisibility(View.GONE);
                llStickersRoot.setVisibility(View.VISIBLE);
                rvStickers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvStickers.setAdapter(new FilterAdapter(mContext, new ClickListener() {
                    @Override
                    public void onClick(int position) {

                        setFilter(position);

                    }
                }));
                break;


            // Only photos added by addStickerImage can be reshaped, because the original bitmap is
            // found through userImagesList by the selected id.
            case R.id.llMenuShape:
                if (selectedStickerID != null) {
                    for (int i = 0; i < userImagesList.size(); i++) {
                        if (selectedStickerID == userImagesList.get(i).getImageID()) {
                            llViewsRoot.setVisibility(View.GONE);
                            llStickersRoot.setVisibility(View.VISIBLE);
                            int finalI = i;
                            setAdapter(rvStickers, StickerUtils.shape_thumb_list, new ClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // Re-masks the stored original with the chosen mask, so
                                    // switching shapes several times never cuts an already cut
                                    // image.
                                    stickerUserImage.setImageBitmap(applyMasking(maskList[position], userImagesList.get(finalI).getImageBitmap()));
                                    shapePosition = position;

                                }
                            });
                            positionFromList = i;
                            // Returning leaves onClick, so the toast after the loop only shows
                            // when no entry matched the selected id.
                            return;
                        }
                    }
                    CommonUtils.showToast(mContext, getString(R.string.nothing_selected));
                } else {
                    CommonUtils.showToast(mContext, getString(R.string.nothing_selected));
                }
                break;


            case R.id.llMenuStickers:
                startActivityForResult(new Intent(mContext, StickersAddActivity.class), Constents.REQUEST_CODE_STICKER);
                break;

            case R.id.llMenuText:
                startActivityForResult(new Intent(mContext, TextAddActivity.class), Constents.REQUEST_CODE_FONTS);
                break;

            // Hides the handles on every sticker before the snapshot so they do not appear in the
            // saved image.
            case R.id.llMenuSave:
                for (int i = 0; i < stickerviewId.size(); i++) {
                    View frame = flMain.findViewById(stickerviewId.get(i));
                    if (frame instanceof StickerImage) {
                        ((StickerImage) frame).setControlItemsHidden(true);
                    }
                }

                new SaveFrameTask().execute();
                break;
        }

    }

    /**
     * The picked image comes back as REQUEST_CODE_GALLERY and is then sent to cropping.
     */
    private void OpenGallery() {
        CommonUtils.initInter(mContext);
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, Constents.REQUEST_CODE_GALLERY);
    }

    private void OpenCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file comes from CommonUtils and is shared through the FileProvider authority;
        // the grant flags let the camera app write to it.
        fileUri = FileProvider.getUriForFile(this, "com.belvatia.photopeshayarilikhe.provider", CommonUtils.getOutputMediaFileCrop(mContext));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, Constents.REQUEST_CODE_CAMERA);
    }

    /**
     * Same picker as OpenGallery, but result code 501 sends the image straight to the background.
     */
    private void OpenGalleryPhoto() {
        CommonUtils.initInter(mContext);
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 501);
    }

    /**
     * Same as OpenCamera, but result code 502 makes the photo the background.
     */
    private void OpenCameraPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = FileProvider.getUriForFile(this, "com.belvatia.photopeshayarilikhe.provider", CommonUtils.getOutputMediaFileCrop(mContext));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 502);
    }

    /**
     * Saves on the calling thread: it hides controls, copies flMain's drawing cache into a new
     * bitmap and passes it to ImageSave.
     */
    void saveImage() {

        removeBorder();

        flMain.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(flMain.getDrawingCache());
        ImageSave(b);//calling a custom method to save image
    }

    /**
     * Writes the bitmap as a PNG; the quality value has no effect for the lossless PNG format.
     * Write errors are only logged, and the ImageSaveActivity intent is still built with the
     * file's URI and passed to InterstitialAdsCall.
     */
    private void ImageSave(Bitmap bitmap) {

        File imageFile = CommonUtils.getOutputMediaFileCrop(mContext);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());

        }
        // The dialog is only dismissed if it is showing, so calling this when no dialog was shown
        // does nothing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        Uri uri = Uri.fromFile(imageFile);
        Intent intent = new Intent(FrameSetActivity.this, ImageSaveActivity.class);
        intent.putExtra(Constents.SELECTED_IMAGE_PATH, uri.toString());
        SplashLaunchActivity.InterstitialAdsCall(FrameSetActivity.this,intent);
    }

    /**
     * Required by BaseActicity; all setup happens in onCreate.
     */
    @Override
    public void initialization() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Writes the PNG like ImageSave but does not open another screen. A null file is only logged
     * before the write is tried.
     */
    private void saveBitmapAsImage(Bitmap b) {


        File imageFile = CommonUtils.getOutputMediaFileCrop(mContext);
        if (imageFile == null) {
            Log.d(TAG, "Error creating media file, check storage permissions: ");
        }

        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d(TAG, "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, "Error accessing file: " + e.getMessage());
        }


    }

    /**
     * Shows a horizontal FaceFrameAdapter and keeps it in mAdapter. The maskList parameter hides
     * the field of the same name; the shape menu passes thumbnail ids here, while the click maps
     * the position to the field maskList.
     */
    @SuppressLint("LongLogTag")
    private void setAdapter(RecyclerView recyclerView, Integer[] maskList, ClickListener
            listener) {

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new FaceFrameAdapter(this, maskList, listener);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * The output has the size of the mask. The photo is stretched to that size without keeping its
     * aspect ratio, drawn, and then the mask is drawn with DST_IN, which keeps photo pixels scaled
     * by the mask's alpha. For a 500x400 mask and a 1000x1000 photo, the result is 500x400: pixels
     * under mask alpha 0 turn transparent, alpha 255 stay unchanged, and alpha 128 become about
     * half opaque.
     */
    public Bitmap applyMasking(int maskId, Bitmap imageBitmap) {
        // Load the mask
        Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), maskId);

        Bitmap scaledImage = Bitmap.createScaledBitmap(imageBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), false);

        // Create a new Bitmap to hold the result
        Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Draw the scaled image onto the result Bitmap
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledImage, 0, 0, null);

        // Apply the mask to the result Bitmap
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        // Reset the Xfermode to null
        paint.setXfermode(null);


        return resultBitmap;

    }

    /**
     * Showing the bar resets it to 0, which means fully opaque, and installs a new listener that
     * always changes the current stickerUserImage.
     */
    void showSeekbar(boolean showHide) {
        if (showHide) {
            alphaSeekBar.setProgress(0);
            llSeekbnar.setVisibility(View.VISIBLE);
            alphaSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // US symbols keep the decimal point a dot, so Float.valueOf can parse the
                    // formatted text in any locale.
                    DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
                    // Rounds to one decimal and then inverts: a value of 37 gives 0.37, which
                    // formats as 0.4, so the alpha is 0.6.
                    float opacity = Float.valueOf(df.format((float) value / 100));
                    opacity = 1 - opacity;
                    stickerUserImage.iv_main.setAlpha(opacity);
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    // Lifting the finger hides the bar again, so each opacity change starts from
                    // the sticker's icon.
                    llSeekbnar.setVisibility(View.GONE);
                }
            });
        } else {
            llSeekbnar.setVisibility(View.GONE);
        }
    }


    /**
     * Splits the save across threads. onPreExecute runs on the UI thread and copies the view,
     * doInBackground writes the file, and onPostExecute closes the dialog and passes the
     * ImageSaveActivity intent on.
     */
    private class SaveFrameTask extends AsyncTask<Void, String, String> {
        Uri imageUri;
        Bitmap b;
        private String resp;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage("Getting Data ...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(true);
            pDialog.show();
            flMain.setDrawingCacheEnabled(true);
            // The snapshot is taken here, on the UI thread, because views must not be read from
            // the background thread.
            b = Bitmap.createBitmap(flMain.getDrawingCache());
        }

        @Override
        protected String doInBackground(Void... params) {

            // The matching onProgressUpdate is empty, so this message is never shown.
            publishProgress("Sleeping...");
            File imageFile = CommonUtils.getOutputMediaFileCrop(mContext);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                b.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                Log.d(TAG, "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d(TAG, "Error accessing file: " + e.getMessage());

            }
            // The URI is built even if writing failed, so onPostExecute always gets a path.
            imageUri = Uri.fromFile(imageFile);

            // resp is never assigned, so the result is null; onPostExecute does not use it.
            return resp;
        }


        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            Intent intent = new Intent(mContext, ImageSaveActivity.class);
            intent.putExtra(Constents.SELECTED_IMAGE_PATH, imageUri.toString());
            SplashLaunchActivity.InterstitialAdsCall(mContext,intent);
        }


        @Override
        protected void onProgressUpdate(String... text) {
        }
    }
}
