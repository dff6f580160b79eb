/*
 * Lets the user pick a JPEG or PNG image, crop it with UCrop, preview it, and set it as the
 * exclusive live wallpaper. Picking first checks the media permission for the running Android
 * version, then opens a chooser; its result starts UCrop, whose output, delivered by activity
 * result or fragment callback, sets selectedImageUri. The set button copies that file into the
 * temp directory as tempImagePath. It then either launches the system live wallpaper picker for
 * ExclusiveLiveWallpaperService or, if that service is already the wallpaper, asks to just replace
 * the stored path. onActivityResult saves tempImagePath through SettingStore when the picker
 * returns.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.ExclusiveService.ExclusiveLiveWallpaperService;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.AppConstant;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.EventManager;

import unnamed.StringHelpers;

public class CreateExclusiveActivity extends BaseBannerActivity implements UCropFragmentCallback {

    public static final int NO_REQUEST = 0;
    /**
     * Request code for the image chooser; the same value 1 is used for the READ_MEDIA_IMAGES
     * permission request.
     */
    public final int pickImageRequestCode = 1;
    public ImageView previewImage;
    public SettingStore settings;
    /**
     * Set only from a successful crop; while it is null the set button only shows a toast.
     */
    public Uri selectedImageUri;
    /**
     * Absolute path of the copy made by copyImageToCache; this is the value saved as the exclusive
     * wallpaper path.
     */
    public String tempImagePath;
    /**
     * Read in onCreate only when AppConstant.enabled, and compared by class name with
     * ExclusiveLiveWallpaperService to tell whether that service is already the live wallpaper.
     */
    public WallpaperInfo currentWallpaperInfo;

    /**
     * Kept so onStop can dismiss the rationale dialog if it is still showing.
     */
    public AlertDialog permissionDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLoadingDialog();
        applyTheme();

        setContentView(R.layout.activity_create_exclusive_layout);

        previewImage = findViewById(R.id.previewImage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.gallery));

        previewImage.setBackgroundResource(CommonFunctions.getBackgroundResource(this));

        settings = SettingStore.getInstance(this);

        findViewById(R.id.pickImageFromGallery).setOnClickListener(view -> {

            // From Android 13 (TIRAMISU) the app asks for READ_MEDIA_IMAGES; older versions ask
            // for READ_EXTERNAL_STORAGE. In both branches the chooser opens here only when the
            // permission is already granted.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                            .setType("image/*")
                            .addCategory(Intent.CATEGORY_OPENABLE);

                    String[] mimeTypes = {"image/jpeg", "image/png"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    try {
                        // If no activity can handle the chooser, the catch shows the
                        // activity_not_found toast instead of crashing.
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), pickImageRequestCode);
                    } catch (Exception e) {
                        Toast.makeText(this, getResources().getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String message = getString(R.string.external_storage_permission_msg);
                    // The rationale dialog appears only when the system says one should be shown;
                    // otherwise the permission is requested at once with code 101.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        String title = getString(R.string.permission_title);

                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            int requestCode = 101;
                            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(CreateExclusiveActivity.this, new String[]{permission}, requestCode);
                            }
                        };

                        String okText = getString(R.string.ok);
                        String cancelText = getString(R.string.cancel);

                        // Can be applied based on app theme choosed by user.
                        AlertDialog.Builder builder;
                        SettingStore store = SettingStore.getInstance(this);
                        // Theme mode 1 gives the dark dialog style; 0 and any other value give the
                        // light material alert style.
                        boolean enable_dark_mode = (store.getThemeMode() == 0) ? false : (store.getThemeMode() == 1) ? true : false;
                        if (enable_dark_mode) {
                            builder = new AlertDialog.Builder(this, R.style.AlertDialogDark);
                        } else {
                            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        }
                        builder.setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(okText, onClickListener)
                                .setNegativeButton(cancelText, null);

                        if (!isFinishing()) {
                            permissionDialog = builder.show();
                        }
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    }
                } else {

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                            .setType("image/*")
                            .addCategory(Intent.CATEGORY_OPENABLE);

                    String[] mimeTypes = {"image/jpeg", "image/png"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    try {
                        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), pickImageRequestCode);
                    } catch (Exception e) {
                        Toast.makeText(this, getResources().getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });

        findViewById(R.id.set).setOnClickListener(view -> {


            // Nothing beyond a toast happens until a crop has produced selectedImageUri.
            if (selectedImageUri != null) {

                EventManager.logEvent("Exclusive Wallpaper Screen", "Create Exclusive Wallpaper", "Set");

                if (selectedImageUri != null) {
                    // Crop output is written to a Uri.fromFile target, so its scheme is file and
                    // it is copied; for a cache URI ending in SampleCropImage.jpg the copy becomes
                    // the temp directory plus /tempESampleCropImage.jpg.
                    if (selectedImageUri.getScheme().equals("file")) {
                        try {
                            copyImageToCache(selectedImageUri);
                        } catch (Exception e) {
                            Toast.makeText(CreateExclusiveActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("ResultActivity", selectedImageUri.toString(), e);
                            // A failed copy sets no wallpaper.
                            return;
                        }
                    } else {
                        Toast.makeText(CreateExclusiveActivity.this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
                    }
                }

                // True unless the current live wallpaper is already ExclusiveLiveWallpaperService,
                // compared by class name; stays true when no wallpaper info was read.
                boolean notAlreadySelectedWallpaper = true;
                if (currentWallpaperInfo != null) {

                    String className = ExclusiveLiveWallpaperService.class.getCanonicalName();
                    if (currentWallpaperInfo.getComponent().getClassName().equals(className)) {
                        notAlreadySelectedWallpaper = false;
                    }
                }

                // With AppConstant.enabled false the check is ignored and the picker is launched;
                // otherwise an already active service only needs its stored path replaced, which
                // the confirm dialog does.
                if (!AppConstant.enabled || notAlreadySelectedWallpaper) {

                    // Written before launching, so the path is already in preferences while the
                    // picker is open; the exclusive path itself is saved in onActivityResult.
                    StringHelpers.saveStringPreference(settings.preferences, "four_k_wallpaper_path_temp", tempImagePath);

                    try {

                        // ACTION_CHANGE_LIVE_WALLPAPER opens a preview of this one service;
                        // request code 200 routes its result to the picker branches of
                        // onActivityResult.
                        Intent intent = new Intent(
                                WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(CreateExclusiveActivity.this,
                                        ExclusiveLiveWallpaperService.class));
                        startActivityForResult(intent, 200);

                    } catch (Exception e) {

                        // Fallback when the direct preview intent can't be started: the generic
                        // live wallpaper chooser with the same component extra; if that also
                        // fails, errorMsg5 is shown.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT
                                    , new ComponentName(CreateExclusiveActivity.this,
                                            ExclusiveLiveWallpaperService.class));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 200);
                        } catch (Exception b) {
                            Toast.makeText(
                                    CreateExclusiveActivity.this,
                                    R.string.errorMsg5,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    CommonFunctions.showConfirmDialog(
                            CreateExclusiveActivity.this,
                            getResources().getString(R.string.title_wallpaper_in_use),
                            getResources().getString(R.string.message_wallpaper_in_use),
                            new CommonFunctions.DialogOnButtonClickListener() {
                                @Override
                                public void onPrimaryClick() {
                                    // The service is already active, so only the stored path is
                                    // replaced and no picker is opened.
                                    settings.saveExclusiveWallpaperPath(tempImagePath);
                                    Toast.makeText(CreateExclusiveActivity.this,
                                            getResources().getString(R.string.wallpaper_set_sucessfull_message), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSecondaryClick() {

                                }
                            });
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_select_wallpaper), Toast.LENGTH_SHORT).show();
            }
        });
        final FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        loadBannerAd(this, adContainerView);

        // Any failure here, such as a missing premiumInfoLayoutTop view, is only logged and the
        // frame keeps its layout size.
        try {
            RelativeLayout premiumInfoLayoutTop = findViewById(R.id.premiumInfoLayoutTop);
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);

            // The preview frame gets 62% of the display height and 65% of its width; on a 1080 by
            // 2340 display that is round(1450.8) = 1451 by round(702.0) = 702 pixels.
            final int premiumInfoLayoutTopHeight = Math.round(point.y * 0.62f);
            final int premiumInfoLayoutTopWidth = Math.round(point.x * 0.65f);

            // Get the height of the status bar.
            final float statusBarHeight = getResources().getDimension(R.dimen.statusBarHeight);
            final float marginFromRoundedRectToPhoneEdge = getResources().getDimension(R.dimen.marginFromRoundedRectToPhoneEdge);

            premiumInfoLayoutTop.getLayoutParams().height = premiumInfoLayoutTopHeight;
           premiumInfoLayoutTop.getLayoutParams().width = premiumInfoLayoutTopWidth;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // getWallpaperInfo returns null when the wallpaper is not a live one; Errors are caught as
        // well, so a failure here doesn't stop the screen from opening.
        try {
            if (AppConstant.enabled) {
                currentWallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        // The loading dialog shown while the screen is built closes once it is ready.
        dismissDialogs();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by code: 1 from the chooser starts a crop, UCrop.REQUEST_CROP shows
        // the crop, and any other OK result, such as the 200 picker request, saves tempImagePath.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                //the image URI
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    // Every crop writes to the same SampleCropImage.jpg in the cache directory,
                    // replacing the previous crop.
                    UCrop uCrop = UCrop.of(selectedImage, Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg")));
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(100);
                    // Index 0 makes the 9:16 entry the one selected when the crop opens.
                    options.setAspectRatioOptions(0,
                            new AspectRatio("9:16", 9, 16),
                            new AspectRatio(getString(R.string.other), 0, 0));
                    uCrop.withOptions(options).start(this);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (requestCode == UCrop.REQUEST_CROP) {
                    handleCropResult(data);
                } else {
                    // Register changed wallpaper
                    settings.saveExclusiveWallpaperPath(tempImagePath);
                }
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 200) {

            // When AppConstant.enabled and no live wallpaper info is reported, the method returns
            // here without saving.
            if (AppConstant.enabled) {
                WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
                if (info == null) {
                    return;
                }

                if (currentWallpaperInfo != null) {
                    currentWallpaperInfo.getComponent().getClassName();
                }
                info.getComponent().getClassName();

                // && binds tighter than ||, so this reads: no earlier info, or the class changed
                // and is now ExclusiveLiveWallpaperService.
                if (currentWallpaperInfo == null
                        || !currentWallpaperInfo.getComponent().getClassName().equals(info.getComponent().getClassName())
                        && info.getComponent().getClassName()
                        .equals(ExclusiveLiveWallpaperService.class.getCanonicalName())) {
                    settings.saveExclusiveWallpaperPath(tempImagePath);
                }
            }
            // Reached whenever the early return above did not happen, so a cancelled picker result
            // still saves the path.
            settings.saveExclusiveWallpaperPath(tempImagePath);
        }
        // Checked after the branches above because UCrop reports failure through its own result
        // code rather than RESULT_OK or RESULT_CANCELED.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        permissionDialog = null;

        previewImage = null;
        settings = null;
        selectedImageUri = null;
        tempImagePath = null;
        currentWallpaperInfo = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Copies the file behind a file-scheme URI into the CommonFunctions temp directory and leaves
     * the copy's absolute path in tempImagePath; an IO failure propagates to the set button, which
     * shows its message and stops.
     */
    public final void copyImageToCache(Uri fileUri) throws Exception {
        // The name is tempE plus the source's last path segment, so each copy of the fixed crop
        // file overwrites the previous copy.
        tempImagePath = CommonFunctions.getTempDirectory() +
                "/temp" +
                "E" +
                fileUri.getLastPathSegment();
        File tempFile = new File(tempImagePath);
        tempImagePath = tempFile.getAbsolutePath();
        FileInputStream in = new FileInputStream(new File(fileUri.getPath()));
        FileOutputStream out = new FileOutputStream(tempFile);
        FileChannel inChannel = in.getChannel();
        FileChannel outChannel = out.getChannel();
        // transferTo asks for the full input size starting at offset 0; the finally closes both
        // streams whether or not the copy succeeds.
        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Takes the crop output as the chosen image and shows it twice: in the UCropView, with frame,
     * grid and dimming turned off so it reads as a plain preview, and in previewImage through
     * Glide. Glide skips both caches because every crop reuses one file URI, so a cached entry
     * would show the previous image. A null output only toasts and keeps the earlier selection.
     */
    public final void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                // Initialize the value of selected wallpaper image uri.
                selectedImageUri = resultUri;
                UCropView mUCropView = findViewById(R.id.ucrop);
                mUCropView.getCropImageView().setImageUri(resultUri, null);
                mUCropView.getOverlayView().setShowCropFrame(false);
                mUCropView.getOverlayView().setShowCropGrid(false);
                mUCropView.getOverlayView().setDimmedColor(Color.TRANSPARENT);
            } catch (Exception e) {
                Log.e("ResultActivity", "setImageUri", e);
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();

            }
            // Display the selected file to the image view.
            Glide
                    .with(this)
                    .load(resultUri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(previewImage);

        } else {
            Toast.makeText(CreateExclusiveActivity.this, getString(R.string.toast_cannot_retrieve_cropped_image), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * UCrop.getError can return null, in which case a generic unexpected-error toast replaces the
     * error message.
     */
    public final void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("ResultActivity", "handleCropError: ", cropError);
            Toast.makeText(CreateExclusiveActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(CreateExclusiveActivity.this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The rationale dialog is dismissed when the activity stops; the field itself is cleared
        // only in onDestroy.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    /**
     * UCropFragmentCallback hook; it only invalidates the options menu, whatever showLoader is.
     */
    @Override
    public final void loadingProgress(boolean showLoader) {
        supportInvalidateOptionsMenu();
    }

    @Override
    public final void onCropFinish(UCropFragment.UCropResult result) {
        // Used when the crop runs as a fragment; result codes other than RESULT_OK and
        // RESULT_ERROR, such as a cancel, are ignored.
        switch (result.mResultCode) {
            case RESULT_OK:
                handleCropResult(result.mResultData);
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(result.mResultData);
                break;
        }
    }
}
