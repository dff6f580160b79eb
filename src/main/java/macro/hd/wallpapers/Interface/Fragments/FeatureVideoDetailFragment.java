/*
 * Shows one live video wallpaper in detail and lets the user unlock, apply, share or save it.
 * onViewCreated loads a blurred thumbnail, starts a looping loading animation and calls
 * startDownload, which plays a cached MP4 from the temp directory or downloads it with
 * ThinDownloadManager and plays it when the download completes. Which of the unlock panel,
 * subscribe button and apply/share buttons are visible depends on settings.isPremium() and on
 * whether the wallpaper is stored as unlocked; spending five golden tickets stores it. Applying
 * opens the system live-wallpaper picker with request code 200, and onActivityResult stores
 * videoFilePath as the video wallpaper path when the result counts as success. videoFilePath,
 * videoStarted and retried are shared by the download callbacks, playback, lifecycle cleanup and
 * the save flow behind permission request 1000.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.LiveWallDetailActivity;
import macro.hd.wallpapers.Interface.Activity.MyDownloadActivity;
import macro.hd.wallpapers.Interface.Activity.SubscriptionActivity;
import macro.hd.wallpapers.LiveWallpaperService;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.AppConstant;
import macro.hd.wallpapers.Utilily.BlurImage;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.EventManager;
import macro.hd.wallpapers.Utilily.SnackbarHelper;
import macro.hd.wallpapers.WallpapersApplication;
import macro.hd.wallpapers.billing.BillingManager;

public class FeatureVideoDetailFragment extends Fragment implements View.OnClickListener {
    public LinearLayout unlockLayout, infoLayout;
    public Button subscribeButton;
    public TextView ticketCountView;
    /**
     * The request last built by startDownload; the failure callback and onDestroy cancel it, but
     * only while videoStarted is still false.
     */
    public DownloadRequest downloadRequest;
    public VideoView videoView;
    public View rootView, overlayView;
    public ImageView previewImage;
    public FloatingActionButton setFab, shareFab, applyFab;
    /**
     * The wallpaper from the "post" argument; it is added to the unlocked list and its post id
     * names the saved copy.
     */
    public Wallpapers wallpaper;
    /**
     * The live wallpaper active when the fragment was created, read in onCreate only when
     * AppConstant.enabled is set; otherwise it stays null, and apply_fab then always opens the
     * picker.
     */
    public WallpaperInfo wallpaperInfo;
    /**
     * One id names both the remote file and the local cached file.
     */
    public String videoId = "";
    /**
     * Id returned by the download manager's add; it starts at 0 and is replaced only when a
     * request is actually queued.
     */
    public int downloadId;
    public ThinDownloadManager downloadManager;
    /**
     * Local cache path of the video, set by startDownload or playVideo and used for playback,
     * sharing, saving and applying.
     */
    public String videoFilePath;
    public ProgressBar progressBar;
    public TextView downloadedSizeText, totalSizeText;
    public SettingStore settings;
    public String thumbnailPath = "";
    /**
     * Set to true at the start of playVideo and never reset; once true, the cached file is no
     * longer deleted on failure or destroy, and play_pause_fab becomes active.
     */
    public boolean videoStarted;
    public static final int defaultFlag;

    /**
     * Allows exactly one automatic restart of a failed download per creation of the fragment;
     * onCreate resets it.
     */
    public boolean retried = false;

    static {
        defaultFlag = 0;
    }

    /**
     * Returns at once when the host activity is gone. Otherwise it plays the cached file straight
     * away or queues one download, whose callbacks drive playback, progress display and a single
     * retry. Any exception while building or queueing the request shows a generic error toast.
     */
    public final void startDownload() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The cache path is keyed only by the video id. For example, id "abc" gives "<temp
        // dir>/abc.mp4", and both the download destination and the playback source use it.
        videoFilePath = CommonFunctions.getTempDirectory() + "/" + videoId + ".mp4";
        CommonFunctions.getBaseUrl();
        try {
            // A file already at the path is taken as a complete download and played; the failure
            // and destroy handlers delete unfinished files so that this check does not pick one
            // up.
            if (new File(videoFilePath).exists()) {
                playVideo();
            } else {
                // Shows the download progress layout; playVideo later hides it or fades it out.
                rootView.findViewById(R.id.download_gif_layout).setVisibility(View.VISIBLE);
                // A new single-thread manager is made on each call, so a retry gets its own queue;
                // the manager of the failed download is released first.
                if (downloadManager != null) {
                    downloadManager.release();
                }
                downloadManager = new ThinDownloadManager(1);
                DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
                // Remote address is the base URL, then "live/", then the id and ".mp4"; for id
                // "abc" it ends in "live/abc.mp4".
                Uri downloadUri = Uri.parse(CommonFunctions.getBaseUrl() + "live/" + videoId + ".mp4");
                Uri destinationUri = Uri.parse(videoFilePath);
                downloadRequest = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(retryPolicy)
                        .setDownloadContext("Download1")
                        .setStatusListener(new DownloadStatusListenerV1() {
                            @Override
                            public void onDownloadComplete(DownloadRequest downloadRequest) {
                                try {
                                    // Runs only while the fragment still has an activity; it
                                    // counts the download in the application-wide
                                    // liveDownloadCount and then plays from videoFilePath.
                                    if (getActivity() != null) {
                                        ++WallpapersApplication.instance.liveDownloadCount;
                                        playVideo();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {
                                try {
                                    // Without a network the screen closes with a network toast,
                                    // and the return skips the retry below.
                                    if (!CommonFunctions.isNetworkAvailable(getActivity())) {
                                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                        getActivity().finish();
                                        return;
                                    } else {
                                        if (downloadRequest != null) {
                                            // The partial file is removed only if playback never
                                            // started, so the next attempt starts from an empty
                                            // path instead of playing a truncated video.
                                            if (!videoStarted) {
                                                downloadRequest.cancel();
                                                File file = new File(videoFilePath);
                                                if (file != null) {
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The first failure restarts the whole download; retried is set
                                // before the call, so a second failure ends with an error toast
                                // and closes the activity.
                                if (!retried) {
                                    retried = true;
                                    startDownload();
                                } else {
                                    try {
                                        // The failure may arrive after the screen has closed, so
                                        // nothing is shown then.
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }
                                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                                        getActivity().finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                                try {
                                    // Each view is checked because onDestroy clears these fields
                                    // while the download may still report progress; the two texts
                                    // read together as "downloaded / total".
                                    if (progressBar != null) {
                                        progressBar.setProgress(progress);
                                    }
                                    if (downloadedSizeText != null) {
                                        downloadedSizeText.setText(CommonFunctions.formatSize(downloadedBytes) + " / ");
                                    }
                                    if (totalSizeText != null) {
                                        totalSizeText.setText(CommonFunctions.formatSize(totalBytes));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                // 64 is the status reported for an id that is not queued
                if (downloadManager.query(downloadId) == 64) {
                    // add returns the new request's id, which later query calls check, so the same
                    // request is not queued twice.
                    downloadId = downloadManager.add(downloadRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    settings.setVideoWallpaperPath(videoFilePath);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel with AppConstant.enabled, the current system wallpaper is read
                    // again; a null result means no live wallpaper is active, so nothing is
                    // stored.
                    if (AppConstant.enabled) {
                        WallpaperInfo info = WallpaperManager.getInstance(getActivity()).getWallpaperInfo();
                        if (info == null) {
                            return;
                        }
                        // Since && binds tighter than ||, the path is stored when no live
                        // wallpaper was captured in onCreate, or when the active class has changed
                        // since then and is now LiveWallpaperService.
                        String is = info.getComponent().getClassName();
                        // the chooser may report a cancel even though our service was applied
                        if (wallpaperInfo == null || !wallpaperInfo.getComponent().getClassName().equals(is) && info
                                .getComponent().getClassName().equals(LiveWallpaperService.class.getCanonicalName())) {
                            settings.setVideoWallpaperPath(videoFilePath);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subscribe_button:
                startActivity(new Intent(requireActivity(), SubscriptionActivity.class));
                break;
            case R.id.unlock_layout:
                // Unlocking costs five golden tickets: with 7 stored, confirming leaves 2; with 4
                // stored, the out-of-tickets dialog opens instead.
                int totalTickets = settings.getInteger("total_golden_tickets");
                if (totalTickets >= 5) {
                    CommonFunctions.showMessageDialog(getActivity(), false, true,
                            "Unlock\nWallpaper", "No",
                            new CommonFunctions.DialogOnButtonClickListener() {
                                @Override
                                public void onSecondaryClick() {

                                }

                                @Override
                                public void onPrimaryClick() {
                                    // The count is read again when the user confirms, and five are
                                    // subtracted from that fresh value before the label is
                                    // refreshed from storage.
                                    int ticketCount = settings.getInteger("total_golden_tickets");
                                    settings.setInteger(ticketCount - 5, "total_golden_tickets");
                                    ticketCountView.setText("" + settings.getInteger("total_golden_tickets"));
                                    Toast.makeText(getActivity(), "Successfully", Toast.LENGTH_SHORT).show();
                                    // Switches to the same layout onViewCreated uses for an
                                    // unlocked wallpaper; the cast requires the host to be
                                    // LiveWallDetailActivity so its proBadge can be hidden.
                                    infoLayout.setVisibility(View.GONE);
                                    unlockLayout.setVisibility(View.GONE);
                                    subscribeButton.setVisibility(View.GONE);
                                    setFab.setVisibility(View.GONE);
                                    applyFab.setVisibility(View.VISIBLE);
                                    shareFab.setVisibility(View.VISIBLE);
                                    ((LiveWallDetailActivity) getActivity()).proBadge.setVisibility(View.GONE);
                                    // The wallpaper is appended to the stored unlocked list and
                                    // written back.
                                    ArrayList<Wallpapers> list = settings.getUnlockedWallpapers();
                                    list.add(wallpaper);
                                    settings.setUnlockedWallpapers(list);
                                }
                            });
                } else {
                    CommonFunctions.showMessageDialog(getActivity(), false, false,
                            "Oops, it seems you are\nout of tickets", "BUY MORE\nTICKETS",
                            new CommonFunctions.DialogOnButtonClickListener() {
                                @Override
                                public void onSecondaryClick() {
                                    // The "BUY MORE TICKETS" button is the secondary one here: it
                                    // queries ticket products, and the store dialog opens only
                                    // when at least one product comes back, after the list is
                                    // placed in the static SettingStore.productDetailsList.
                                    new BillingManager(getActivity(), new BillingManager.QueryListener() {
                                        @Override
                                        public void onProductDetailsLoaded(ArrayList productDetailsList) {
                                            if (productDetailsList.size() > 0) {
                                                Log.d("LiveWallDetailFragment", new Gson().toJson(productDetailsList));
                                                SettingStore.productDetailsList = productDetailsList;
                                                new StoreDialogFragment().show(getChildFragmentManager(), "dialog");
                                            }
                                        }
                                    }).queryTicketProducts();
                                }

                                @Override
                                public void onPrimaryClick() {

                                }
                            });
                }
                break;
            case R.id.play_pause_fab:
                // Does nothing before playback has started or for users who are not premium.
                if (!videoStarted) {
                    return;
                }
                if (!settings.isPremium()) {
                    return;
                }
                if (rootView.findViewById(R.id.set_fab).getVisibility() == View.VISIBLE) {
                    rootView.findViewById(R.id.set_fab)
                            .setVisibility(View.GONE);
                    rootView.findViewById(R.id.apply_fab).setVisibility(View.GONE);
                    rootView.findViewById(R.id.share_fab)
                            .setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.set_fab).setVisibility(View.GONE);
                    rootView.findViewById(R.id.apply_fab).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.share_fab:
                // Shares the cached file at videoFilePath.
                CommonFunctions.shareVideo(getActivity(), videoFilePath, true);
                break;
            case R.id.apply_fab:
                EventManager.logEvent("Live Wallpaper Screen", "Set Live Wallpaper", "Set");
                // True when no live wallpaper was captured in onCreate or a different service was
                // active then; with AppConstant.enabled false, the picker path is always taken.
                boolean serviceNotActive = wallpaperInfo == null
                        || !wallpaperInfo
                        .getComponent()
                        .getClassName()
                        .equals(LiveWallpaperService.class.getCanonicalName());
                if (!AppConstant.enabled || serviceNotActive) {
                    try {

                        // Asks the system to preview this app's LiveWallpaperService directly; the
                        // result comes back to onActivityResult under request code 200.
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(
                                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(getActivity(), LiveWallpaperService.class));
                        startActivityForResult(intent, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // Fallback if the direct change action cannot be started: the general
                            // live-wallpaper chooser, with the same component extra and request
                            // code.
                            Intent intent = new Intent(
                                    WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                            intent.putExtra(
                                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                            new ComponentName(getActivity(), LiveWallpaperService.class));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 200);
                        } catch (Exception ex) {
                            // When neither picker can be started, a long toast reports it.
                            Toast.makeText(
                                    getActivity(), R.string.live_wallpaper_chooser_error,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }


                } else {
                    // our service is already the live wallpaper, only the video has to change
                    CommonFunctions.showConfirmDialog(getActivity(),
                            getActivity().getResources().getString(R.string.advanced_options),
                            getActivity().getResources().getString(R.string.apply_or_close),
                            new CommonFunctions.DialogOnButtonClickListener() {
                                @Override
                                public void onSecondaryClick() {

                                }

                                @Override
                                public void onPrimaryClick() {
                                    // Confirming only stores the cached path and reports success;
                                    // the secondary button does nothing.
                                    settings.setVideoWallpaperPath(videoFilePath);
                                    Toast.makeText(getActivity(),
                                            getActivity().getResources().getString(R.string.wallpaper_set_successfully),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.feature_video_detail_full, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoManager.getInstance(getActivity().getApplicationContext());
        Bundle bundle = getArguments();
        wallpaper = (Wallpapers) bundle.getSerializable("post");
        videoId = (String) bundle.getSerializable("vid");
        thumbnailPath = (String) bundle.getSerializable("path");

        // settings is fetched here because onViewCreated, onResume and the click handlers all use
        // it.
        settings = SettingStore.getInstance(getActivity().getApplicationContext());
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The active wallpaper is read once; Errors as well as Exceptions are caught, so any
        // failure just leaves wallpaperInfo null.
        try {
            if (AppConstant.enabled) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
                wallpaperInfo = wallpaperManager.getWallpaperInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Gives every new creation of the fragment its own single retry.
        retried = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        settings = null;
        previewImage = null;
        downloadedSizeText = null;
        totalSizeText = null;

        try {
            if (downloadRequest != null) {
                // An unfinished download is cancelled and its partial file deleted, so
                // startDownload's existence check cannot later play a truncated file; after
                // playback starts, the file is kept as the cache.
                if (!videoStarted) {
                    downloadRequest.cancel();
                    File file = new File(videoFilePath);
                    if (file != null) {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The download manager's thread ends with the screen.
        if (downloadManager != null) {
            downloadManager.release();
        }

        try {
            // Playback is stopped and the source cleared before the reference is dropped.
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.setVideoURI(null);
                videoView = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        wallpaperInfo = null;
        progressBar = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                videoView.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1000) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String sourcePath = videoFilePath;
                String destinationDirPath = CommonFunctions.getDownloadFolder();
                String filePath = destinationDirPath + "/exclusive_" + wallpaper.getPostId() + CommonFunctions.getFileExtension(wallpaper.getVid(), true);
                try {
                    File f = new File(filePath);
                    // The copy runs only when the target does not exist yet; an existing file gets
                    // the same success dialog and snackbar without copying.
                    if (!f.exists()) {
                        f.createNewFile();
                        InputStream in = new FileInputStream(sourcePath);
                        OutputStream out = new FileOutputStream(filePath);
                        // Copies in 1 KB chunks until read returns -1, writing only the len bytes
                        // actually read each time.
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.flush();
                        out.close();
                        CommonFunctions.showMessageDialog(getActivity(), false, false, "Wallpaper\nsuccessfully saved",
                                "MY\nDOWNLOADS",
                                new CommonFunctions.DialogOnButtonClickListener() {
                                    @Override
                                    public void onSecondaryClick() {
                                        startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                                    }

                                    @Override
                                    public void onPrimaryClick() {

                                    }
                                });
                        showDownloadSnackbar(filePath);
                    } else {
                        CommonFunctions.showMessageDialog(getActivity(), false, false, "Wallpaper\nsuccessfully saved",
                                "MY\nDOWNLOADS",
                                new CommonFunctions.DialogOnButtonClickListener() {
                                    @Override
                                    public void onSecondaryClick() {
                                        startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                                    }

                                    @Override
                                    public void onPrimaryClick() {

                                    }
                                });
                        showDownloadSnackbar(filePath);
                    }
                } catch (FileNotFoundException fnfe1) {
                    fnfe1.getMessage();
                } catch (Exception e) {
                    e.getMessage();
                }
                // Asks the media scanner to index the saved file so gallery apps can list it.
                CommonFunctions.scanMediaFile(getActivity(), filePath);
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.without_permission_cant_download), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (videoView != null) {
                playVideo();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        ticketCountView.setText("" + settings.getInteger("total_golden_tickets"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewImage = rootView.findViewById(R.id.preview);
        overlayView = rootView.findViewById(R.id.overlay_layout);
        final TextView titleText = rootView.findViewById(R.id.title);
        downloadedSizeText = rootView.findViewById(R.id.downloaded_size);
        totalSizeText = rootView.findViewById(R.id.total_size);
        subscribeButton = rootView.findViewById(R.id.subscribe_button);
        unlockLayout = rootView.findViewById(R.id.unlock_layout);
        infoLayout = rootView.findViewById(R.id.info_layout);
        ticketCountView = rootView.findViewById(R.id.ticket_count);
        TextView title = rootView.findViewById(R.id.ticket_title);
        setFab = rootView.findViewById(R.id.set_fab);
        shareFab = rootView.findViewById(R.id.share_fab);
        applyFab = rootView.findViewById(R.id.apply_fab);
        subscribeButton.setOnClickListener(this);
        unlockLayout.setOnClickListener(this);
        ticketCountView.setText("" + settings.getInteger("total_golden_tickets"));
        // A non-premium unlocked wallpaper gets the premium layout plus the host's proBadge
        // hidden; a locked one shows the subscribe and unlock controls and hides all three action
        // buttons.
        if(!settings.isPremium()) {
            if (settings.isUnlocked(wallpaper)) {
                infoLayout.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.GONE);
                subscribeButton.setVisibility(View.GONE);
                setFab.setVisibility(View.GONE);
                applyFab.setVisibility(View.VISIBLE);
                shareFab.setVisibility(View.VISIBLE);
                ((LiveWallDetailActivity) getActivity()).proBadge.setVisibility(View.GONE);
            } else {
                subscribeButton.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
                unlockLayout.setVisibility(View.VISIBLE);
                setFab.setVisibility(View.GONE);
                applyFab.setVisibility(View.GONE);
                shareFab.setVisibility(View.GONE);
            }
        }else{
            infoLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.GONE);
            setFab.setVisibility(View.GONE);
            applyFab.setVisibility(View.VISIBLE);
            shareFab.setVisibility(View.VISIBLE);
        }
        progressBar = rootView.findViewById(R.id.progress_bar);
        // On tablets the loading image's height is set to the screen width, so a 1600 px wide
        // screen gives it a height of 1600 px.
        int deviceWidth = CommonFunctions.getScreenWidth(getActivity());
        if (CommonFunctions.isTablet(getActivity())) {
            ImageView gifImageView = rootView.findViewById(R.id.gif_image_view);
            if (gifImageView != null) {
                ViewGroup.LayoutParams params = gifImageView.getLayoutParams();
                params.height = deviceWidth;
            }
        }

        // A missing thumbnail path closes the screen before anything is loaded.
        if (thumbnailPath == null) {
            getActivity().finish();
            return;
        }
        applyFab.setOnClickListener(this);
        if (thumbnailPath != "") {
            // Glide loads the thumbnail as a bitmap with no view target, so the listener is the
            // only consumer: it blurs the bitmap with radius 25 into the blur view off the main
            // thread, and returning false leaves Glide's normal handling in place.
            final ImageView blurTarget = rootView.findViewById(R.id.blur);
            Glide.with(getActivity().getApplicationContext())
                    .asBitmap()
                    .load(thumbnailPath)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                BlurImage blurImage = new BlurImage(getActivity().getApplicationContext());
                                blurImage.bitmap = bitmap;
                                blurImage.radius = 25.0F;
                                blurImage.runAsync = true;
                                blurImage.blurInto(blurTarget);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Error er) {
                                er.printStackTrace();
                            }
                            return false;
                        }
                    }).submit();
        }
        // The loading animation is shown at a quarter of its size and loops until its layout is
        // hidden.
        LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
        animationView.setAnimation("loading.json");
        animationView.setScaleX(0.25f);
        animationView.setScaleY(0.25f);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
        setFab.setOnClickListener(this);
        rootView.findViewById(R.id.share_fab).setOnClickListener(this);
        rootView.findViewById(R.id.play_pause_fab).setOnClickListener(this);

        if (thumbnailPath == null) {
            getActivity().finish();
            return;
        }
        // Starts the cache check and, if needed, the download.
        if (videoId != "") {
            startDownload();
        }


    }

    public final void playVideo() {
        // videoStarted is set before anything else, so the cached file is kept from then on even
        // if a later step throws. For premium users the apply button is shown.
        videoStarted = true;
        try {
            EventManager.logEvent("Live Wallpaper Screen", "Set Live Wallpaper", "Open");
            if (settings.isPremium()) {
                setFab.setVisibility(View.GONE);
                rootView.findViewById(R.id.apply_fab).setVisibility(View.VISIBLE);
            }

            previewImage.setVisibility(View.GONE);
            videoView = rootView.findViewById(R.id.video);
            videoView.setVisibility(View.VISIBLE);
            // The path is rebuilt from videoId when empty, using the same rule as startDownload.
            if (TextUtils.isEmpty(videoFilePath)) {
                videoFilePath = CommonFunctions.getTempDirectory() + "/" + videoId + ".mp4";
            }
            Uri uri = Uri.parse(videoFilePath);
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            // Once prepared, the player is muted and set to loop.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(0, 0);
                    mp.setLooping(true);
                }
            });
            videoView.start();

            try {
                // The progress overlay fades to transparent. When the download layout is not on
                // screen, as in the cached case where it was never shown, the buttons appear at
                // once; otherwise fadeOutView crossfades them in.
                rootView.findViewById(R.id.progress_overlay)
                        .animate()
                        .alpha(0);

                if (!rootView.findViewById(R.id.download_gif_layout).isShown()) {
                    rootView.findViewById(R.id.fab_layout).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.download_gif_layout)
                            .setVisibility(View.GONE);
                } else {
                    fadeOutView(rootView.findViewById(R.id.download_gif_layout));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                rootView.findViewById(R.id.fab_layout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.download_gif_layout)
                        .setVisibility(View.GONE);
            }
            // The playing path is written synchronously with commit under "video_wallpaper_temp".
            settings.preferences.edit().putString("video_wallpaper_temp", videoFilePath).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fades the given view from 1 to 0 over 800 ms after a 200 ms delay, then hides the download
     * layout and shows the video. The button layout fades from 0 to 1 over 300 ms after a 700 ms
     * delay, so both animations end at the same 1000 ms mark.
     */
    public final void fadeOutView(final View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                "alpha", 1f, 0f);
        anim.setDuration(800);
        anim.setStartDelay(200);
        AnimatorSet set = new AnimatorSet();
        set.play(anim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // rootView and previewImage are checked because onDestroy may clear them
                    // before the animation ends.
                    if (rootView != null) {
                        rootView.findViewById(R.id.download_gif_layout)
                                .setVisibility(View.GONE);
                        videoView = rootView.findViewById(R.id.video);
                        videoView.setVisibility(View.VISIBLE);
                    }
                    if (previewImage != null) {
                        previewImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        set.start();
        // The button layout is made visible at alpha 0 first, so it does not flash at full opacity
        // before its fade starts.
        rootView.findViewById(R.id.fab_layout).setAlpha(0);
        rootView.findViewById(R.id.fab_layout).setVisibility(View.VISIBLE);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.fab_layout),
                "alpha", 0f, 1f);
        anim2.setDuration(300);
        anim2.setStartDelay(700);
        AnimatorSet set2 = new AnimatorSet();
        set2.play(anim2);
        set2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        set2.start();
    }

    public final void showDownloadSnackbar(final String path) {
        // Shows a long snackbar with the saved path; its SHOW action opens the file in a video
        // viewer.
        Snackbar snackbar = Snackbar
                .make(rootView.findViewById(R.id.content_view), "Downloaded at " + path,
                        Snackbar.LENGTH_LONG).setAction("SHOW", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The saved video is shown through the app's FileProvider.
                            intent.setDataAndType(FileProvider.getUriForFile(getActivity(), getString(R.string.authority), new File(path)), "video/*");
                            // The read grant lets the receiving app open the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The snackbar is positioned using the navigation bar height, and its message and action
        // texts are set to white before it is shown.
        SnackbarHelper.adjustSnackbar(getActivity(), snackbar,
                CommonFunctions.getNavigationBarHeight(getActivity()));
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        Button actionButton = sbView.findViewById(R.id.snackbar_action);
        textView.setTextColor(Color.WHITE);
        actionButton.setTextColor(getResources().getColor(R.color.actual_white));
        snackbar.show();
    }
}
