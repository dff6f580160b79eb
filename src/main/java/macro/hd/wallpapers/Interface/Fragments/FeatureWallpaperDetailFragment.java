/*
 * Shows one featured wallpaper full screen and lets the user save it or set it, downloading the
 * file first when needed. onCreate reads the preview path and the download name from the
 * arguments, and onViewCreated loads the preview plus a small bitmap for the blurred header, then
 * wires the buttons. The buttons lead to downloadOrApply, which checks the download gate and
 * storage permission. It then either starts a download or, when the file is already in the
 * download folder, opens it, offers it to "set as", or shows the saved path. Below API 33 the
 * download runs through ThinDownloadManager and reports back through downloadListener, keyed by
 * downloadId; from API 33 it runs in a FileDownloader task with its own dialog.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.BaseBannerActivity;
import macro.hd.wallpapers.Interface.Activity.MyDownloadActivity;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.MyCustomView.GlideImageView;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.BlurImage;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.EventManager;
import macro.hd.wallpapers.WallpapersApplication;
import macro.hd.wallpapers.notifier.NotifierFactory;

public class FeatureWallpaperDetailFragment extends Fragment {

    public static final int INITIAL_INDEX = 0;
    /**
     * Id returned by the manager for the request added in startDownload; it stays 0 until then.
     * The listener ignores callbacks whose id differs, and startDownload queries this id before
     * adding another request.
     */
    public int downloadId;
    public ImageView wallpaperView;

    /**
     * Preview image source from the "path" argument; an empty value makes onViewCreated finish the
     * activity.
     */
    public String imagePath = "";
    /**
     * Name of the full-size file from the "staticwall" argument. It is the file name in the
     * download folder and, unless it already starts with "http", the suffix of the download URL.
     */
    public String staticWallName = "";
    public FloatingActionButton saveButton, setButton;

    // Download manager from the ThinDownloadManager library
    public ThinDownloadManager downloadManager;
    /**
     * Local path set by downloadOrApply before any download or existing-file check, and read later
     * by shareImage and showSavedPath.
     */
    public String filePath;
    public View loadingView;
    /**
     * When set, an existing file is opened in a viewer instead of being set or reported.
     */
    public boolean openInViewer;
    public CardView previewCard;
    /**
     * Marks that the current request came from setting the wallpaper. downloadOrApply clears it
     * only when it opens the "set as" chooser, so after a fresh download it stays set until the
     * next press finds the file.
     */
    public boolean applyAfterDownload;

    public FeatureWallpaperDetailFragment() {
        // Required empty public constructor
    }

    /**
     * One listener instance serves every request this fragment adds, so callbacks are told apart
     * by downloadId.
     */
    public final WallpaperDownloadListener downloadListener = new WallpaperDownloadListener();

    /**
     * Receives ThinDownloadManager callbacks and drives the host activity's progress dialog, so
     * the host must be a BaseBannerActivity.
     */
    public class WallpaperDownloadListener implements DownloadStatusListenerV1 {
        /**
         * Logs and notifies only for the current request, but dismisses the activity's dialogs for
         * any completed request.
         */
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            int id = downloadRequest.getDownloadId();
            if (id == downloadId) {
                EventManager.logEvent("4K Wallpaper", "Download Wallpaper", "Success");
                NotifierFactory.getInstance().getNotifier(4).notifyEvent(4, 0);

            }
            ((BaseBannerActivity) getActivity()).dismissDialogs();
        }

        /**
         * Failures of other requests are ignored. For the current one the dialog closes and the
         * library's error text is appended to the failure message. The try block keeps a detached
         * fragment, where getActivity() is null, from crashing the callback.
         */
        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            try {
                int id = downloadRequest.getDownloadId();
                if (id == downloadId) {
                    ((BaseBannerActivity) getActivity()).dismissDialogs();
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.download_failed) + "" + errorMessage, Toast.LENGTH_SHORT).show();
                    EventManager.logEvent("4K Wallpaper", "Download Wallpaper", "Fail:" + errorMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Mirrors progress into the activity's indicator and message text, so 42 becomes "42%".
         * The null check skips activities without an indicator, and the catch covers a fragment
         * that is no longer attached.
         */
        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            int id = downloadRequest.getDownloadId();

            System.out.println("######## onProgress ###### " + id + " : " + totalBytes + " : " + downloadedBytes + " : " + progress);

            if (id == downloadId) {
                try {
                    if (((BaseBannerActivity) getActivity()).progressIndicator != null) {
                        ((BaseBannerActivity) getActivity()).progressIndicator.setCurrentProgress(progress);
                        ((BaseBannerActivity) getActivity()).messageText.setText(progress + "%");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Network lifecycle: a "please wait" dialog opens on start and is dismissed on error or on
     * data. Not a network listener: its start would be the fragment's own onStart.
     */
    public void onRequestStarted() {
        ((BaseBannerActivity) getActivity()).showMessageDialog(getActivity().getResources().getString(R.string.please_wait));
    }

    /**
     * Dismisses on the UI thread so it can be called from a worker thread, and does nothing once
     * the fragment has no activity.
     */
    public void onWebServiceError(WebServiceError serviceError) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseBannerActivity) getActivity()).dismissDialogs();
                }
            });
        }
    }


    /**
     * Dismisses directly, without the thread hop and null check used on error.
     */
    public void onDataLoaded(IModel response) {
        ((BaseBannerActivity) getActivity()).dismissDialogs();
    }


    /**
     * getArguments() must be non-null. Both values are read as Serializable and cast to String, so
     * a missing key leaves null and a non-String value throws ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = (String) getArguments().getSerializable("path");
        staticWallName = (String) getArguments().getSerializable("staticwall");

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1000, the WRITE_EXTERNAL_STORAGE (READ_MEDIA_IMAGES from API 33)
        // request, is handled here. On grant, downloadOrApply reruns with the flags still set by
        // the last button press. An empty result from a cancelled request does nothing.
        if (requestCode == 1000) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadOrApply();
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.permission_denied_write_external), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.feature_wallpaper_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wallpaperView = view.findViewById(R.id.fullWall);
        loadingView = view.findViewById(R.id.rlLoadingFullWall);

        // With no preview path there is nothing to show, so the host activity is closed before any
        // button is wired.
        if (TextUtils.isEmpty(imagePath)) {
            getActivity().finish();
            return;
        }
        ImageView backButton = view.findViewById(R.id.imageViewBack);
        saveButton = view.findViewById(R.id.save_button);
        setButton = view.findViewById(R.id.set_button);
        previewCard = view.findViewById(R.id.mainLayout);
        FloatingActionMenu actionMenu = view.findViewById(R.id.ffabContainer);
        ImageView download = view.findViewById(R.id.downloadButton);
        download.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyDownloadActivity.class)));
        // Each click listener receives this fragment and acts through its fields and methods.
        previewCard.setOnClickListener(new PreviewClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        setButton.setOnClickListener(new SetWallpaperClickListener(this));
        saveButton.setOnClickListener(new SaveWallpaperClickListener(this));


        // HeaderBlurTarget casts the result to Bitmap, so this request must decode
        // to a bitmap. It only feeds the blurred header.
        if (imagePath != "" && imagePath != null) {
            // override(600, 300) with centerCrop keeps the decoded bitmap at 600 by 300, which is
            // enough for a header that is blurred anyway.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(imagePath)
                    .apply(new RequestOptions().override(600, 300).centerCrop())
                    .into(new HeaderBlurTarget(this));
        }

        if (!TextUtils.isEmpty(imagePath)) {
            // Theme mode 0 picks the dark shimmer placeholder and any other value the light one;
            // the cross-fade replaces it once the image arrives.
            Glide.with(requireActivity()).load(imagePath).apply(new RequestOptions().placeholder(SettingStore.getInstance(requireActivity()).getThemeMode() == 0 ? R.drawable.shimmer_layer_dark : R.drawable.shimmer_layer)).transition(DrawableTransitionOptions.withCrossFade()).listener(
                    new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide still put the image or
                        // error into the view. The listener only hides the loading overlay, which
                        // happens on success and on failure alike.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loadingView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            loadingView.setVisibility(View.GONE);
                            return false;
                        }
                    }
            ).into(wallpaperView);
        }
    }

    /**
     * Blurs the given bitmap into the header view found in the activity's layout, not in this
     * fragment's view, with radius 25 and off the main thread. Because Error is caught as well as
     * Exception, even an OutOfMemoryError during blurring only prints a trace.
     */
    public final void blurBackground(Bitmap currentWallPaper) {
        try {
            GlideImageView imageView = getActivity().findViewById(R.id.wallPaperBackgroundHeader);

            BlurImage blurImage = new BlurImage(getActivity().getApplicationContext());
            blurImage.bitmap = currentWallPaper;
            blurImage.radius = 25;
            blurImage.runAsync = true;
            blurImage.blurIntoGlide(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a download of url into downloadPath, both parsed as Uri. It uses high priority, the
     * library's default retry policy and downloadListener for callbacks.
     */
    public final void startDownload(String downloadPath, String url) {
        // The manager and its one download thread are made once per screen and released in
        // onDestroy.
        if (downloadManager == null) {
            downloadManager = new ThinDownloadManager(1);
        }


        DefaultRetryPolicy downloadRetryPolicy = new DefaultRetryPolicy();
        Uri downloadUri = Uri.parse(url);
        Uri destinationUri = Uri.parse(downloadPath);
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                .setRetryPolicy(downloadRetryPolicy)
                .setDownloadContext("Download1")    //Optional
                .setStatusListener(downloadListener);

        // A new request is added only when querying the stored id returns 64, and its id then
        // replaces downloadId. For any other status nothing is added and downloadId keeps its
        // value.
        if (downloadManager.query(downloadId) == 64) {
            downloadId = downloadManager.add(downloadRequest);
        }
    }

    /**
     * Offers the file at filePath to apps that accept ACTION_ATTACH_DATA, through a FileProvider
     * content URI under the authority string resource. FLAG_GRANT_READ_URI_PERMISSION lets the
     * chosen app read that URI, and filePath must already be set by downloadOrApply.
     */
    public final void shareImage() {
        String authority = getResources().getString(R.string.authority);
        Uri contentUri = FileProvider.getUriForFile(getActivity(), authority, new File(filePath));
        Intent newIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        newIntent.addCategory(Intent.CATEGORY_DEFAULT);
        newIntent.setDataAndType(contentUri, "image/*");
        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        newIntent.putExtra("mimeType", "image/*");
        startActivity(Intent.createChooser(newIntent, getActivity().getResources().getString(R.string.set_as_string)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadManager != null) {
            downloadManager.release();
        }
    }

    /**
     * The path is appended directly to the success message.
     */
    public final void showSavedPath() {
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.saved_successfully) + filePath, Toast.LENGTH_SHORT).show();
    }

    /**
     * Entry point for saving or setting. From API 33 it asks for READ_MEDIA_IMAGES and downloads
     * with FileDownloader. Below that it asks for WRITE_EXTERNAL_STORAGE and downloads through
     * startDownload after opening the activity's progress dialog. Both branches first check
     * CommonFunctions.isDownloadAllowed, and neither does anything further when staticWallName is
     * empty.
     */
    public final void downloadOrApply() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (!CommonFunctions.isDownloadAllowed(getActivity())) {
                CommonFunctions.showDownloadBlockedMessage(getActivity());
                return;
            }
            boolean hasPermission = (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED);
            // Without the permission a request is made and the method returns;
            // onRequestPermissionsResult calls it again on grant.
            if (!hasPermission) {
                this.requestPermissions(
                        new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
                        1000);
            } else {
                hasPermission = true;
            }

            if (!hasPermission) {
                return;
            }

            if (!TextUtils.isEmpty(staticWallName)) {
                // The download writes to this same path, so on the next call the exists() check
                // finds the file and takes the open, set or report route instead.
                filePath = CommonFunctions.getDownloadFolder() + "/" + staticWallName;

                File downloadedFile = new File(filePath);
                if (!downloadedFile.exists()) {
                    try {
                        // For a name such as "a.jpg" the URL is CommonFunctions.getUrl() +
                        // "uhd/a.jpg"; a name starting with "http" is used as the whole URL.
                        String downloadUrl = CommonFunctions.getUrl() + "uhd/" + staticWallName;

                        if (staticWallName.startsWith("http")) {
                            downloadUrl = staticWallName;
                        }

                        // The task runs on its own and this method does not wait for it, so
                        // nothing is opened or set when it finishes, and applyAfterDownload stays
                        // set.
                        new FileDownloader(getContext()).execute(downloadUrl, staticWallName);
                        // When the fb_ad_download setting equals "1", ignoring case, the
                        // application-wide fbAdDownloadEnabled flag is turned on; this method
                        // never turns it off.
                        if (!TextUtils.isEmpty(WallpapersApplication.getSettings().getFb_ad_download())) {
                            if (WallpapersApplication.getSettings().getFb_ad_download().equalsIgnoreCase("1")) {
                                if (!WallpapersApplication.instance.fbAdDownloadEnabled) {
                                    WallpapersApplication.instance.fbAdDownloadEnabled = true;
                                }
                            }
                        }
                        // isAdReady is called only for downloads started while applyAfterDownload
                        // is set.
                        if (applyAfterDownload) {
                            WallpapersApplication.instance.isAdReady();
                        }
                    } catch (Exception e) {
                        // A failure while starting the download only prints a trace and shows a
                        // toast.
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // openInViewer wins first. Otherwise the set button's flag is consumed and the
                    // "set as" chooser opened, while the save button shows the saved path.
                    if (openInViewer) {
                        CommonFunctions.openImage(getActivity(), filePath, false);
                    } else {
                        if (applyAfterDownload) {
                            applyAfterDownload = false;
                            shareImage();
                        } else {
                            showSavedPath();
                        }
                    }
                }
            }

        } else {
            // Same order of steps as the API 33 branch; only the permission and the downloader
            // differ.
            if (!CommonFunctions.isDownloadAllowed(getActivity())) {
                CommonFunctions.showDownloadBlockedMessage(getActivity());
                return;
            }
            boolean hasPermission = (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                this.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1000);
            } else {
                hasPermission = true;
            }

            if (!hasPermission) {
                return;
            }

            if (!TextUtils.isEmpty(staticWallName)) {
                filePath = CommonFunctions.getDownloadFolder() + "/" + staticWallName;

                File downloadedFile = new File(filePath);
                if (!downloadedFile.exists()) {
                    try {
                        ((BaseBannerActivity) getActivity()).showProgress(getActivity().getResources().getString(R.string.downloading));
                        ((BaseBannerActivity) getActivity()).messageText.setText(0 + "%");

                        String downloadUrl = CommonFunctions.getUrl() + "uhd/" + staticWallName;

                        if (staticWallName.startsWith("http")) {
                            downloadUrl = staticWallName;
                        }

                        // Progress, completion and failure come back through downloadListener,
                        // which closes the dialog opened above.
                        startDownload(filePath, downloadUrl);
                        if (!TextUtils.isEmpty(WallpapersApplication.getSettings().getFb_ad_download())) {
                            if (WallpapersApplication.getSettings().getFb_ad_download().equalsIgnoreCase("1")) {
                                if (!WallpapersApplication.instance.fbAdDownloadEnabled) {
                                    WallpapersApplication.instance.fbAdDownloadEnabled = true;
                                }
                            }
                        }
                        if (applyAfterDownload) {
                            WallpapersApplication.instance.isAdReady();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (openInViewer) {
                        CommonFunctions.openImage(getActivity(), filePath, false);
                    } else {
                        if (applyAfterDownload) {
                            applyAfterDownload = false;
                            shareImage();
                        } else {
                            showSavedPath();
                        }
                    }
                }
            }

        }
    }

}
