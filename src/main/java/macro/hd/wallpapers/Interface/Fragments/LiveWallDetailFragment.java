/*
 * Shows one live video wallpaper and lets the user unlock, like, share and set it. onCreate reads
 * the Wallpapers argument and the settings, onCreateView inflates rootView, and onViewCreated
 * binds the views, shows either the actions or the ticket and subscribe controls, and calls
 * startDownload when the post has a video. startDownload fetches the video into the temp directory
 * unless it is already there; a finished download or an existing file leads to playVideo, which
 * loops the video muted and reveals the buttons. The set button opens the system live wallpaper
 * picker, onActivityResult stores videoPath as the video wallpaper path, and onDestroy cancels an
 * unfinished download and deletes its partial file.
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
import android.content.SharedPreferences;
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
import macro.hd.wallpapers.Model.UserInfo;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.AppConstant;
import macro.hd.wallpapers.Utilily.BlurImage;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.EventManager;
import macro.hd.wallpapers.Utilily.SnackbarHelper;
import macro.hd.wallpapers.WallpapersApplication;
import macro.hd.wallpapers.billing.BillingManager;

import unnamed.StringHelpers;

public class LiveWallDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Id returned by downloadManager.add; it starts at 0 and startDownload passes it to query
     * before each add.
     */
    public int downloadId;
    public View rootView, placeholderView;
    public ImageView previewImage;
    public FloatingActionButton likeButton, setButton, shareButton;
    public Wallpapers wallpaper;
    public ThinDownloadManager downloadManager;
    public DownloadRequest downloadRequest;
    public VideoView videoView;
    public TextView totalSizeText, downloadedSizeText, ticketCountText;
    public WallpaperInfo wallpaperInfo;
    public SettingStore settingStore;
    public ProgressBar progressBar;
    /**
     * videoReady turns true in playVideo. It gates the placeholder tap and decides whether
     * onDestroy or a failed download deletes the temp file. retried allows exactly one automatic
     * restart of the download per fragment instance.
     */
    public boolean videoReady, retried = false;
    /**
     * Temp-directory file named after the post id plus the extension taken from the vid name.
     * startDownload sets it, and playVideo sets it when it is empty; it is then used to play,
     * share, save and set the wallpaper.
     */
    public String videoPath;
    public static final int DEFAULT_CODE = 0;
    public Button subscribeButton;

    public LinearLayout unlockLayout,ticketInfoLayout;

    public UserInfoManager userInfoManager;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up on rootView, the same view onCreateView returned. The code below
        // depends on settingStore, wallpaper and userInfoManager from onCreate.
        previewImage = rootView.findViewById(R.id.previewImage);
        placeholderView = rootView.findViewById(R.id.placeholderView);
        TextView titleText = rootView.findViewById(R.id.title);
        totalSizeText = rootView.findViewById(R.id.totalSize);
        downloadedSizeText = rootView.findViewById(R.id.downloadedSize);
        subscribeButton = rootView.findViewById(R.id.subscribeButton);
        unlockLayout = rootView.findViewById(R.id.unlock_layout);
        ticketInfoLayout = rootView.findViewById(R.id.ticket_info_layout);
        TextView ticketTitleText = rootView.findViewById(R.id.ticket_title_text);
        ticketCountText = rootView.findViewById(R.id.ticket_count_text);
        likeButton = rootView.findViewById(R.id.like);
        shareButton = rootView.findViewById(R.id.help);
        setButton = rootView.findViewById(R.id.set);


        subscribeButton.setOnClickListener(this);
        unlockLayout.setOnClickListener(this);
        // The ticket count is shown as plain text through string concatenation; onResume refreshes
        // it.
        ticketCountText.setText(settingStore.getInteger("total_golden_tickets") + "");

        // Premium users, and non-premium users who unlocked this wallpaper, get like, set and
        // share. Anyone else sees subscribe, ticket info and unlock instead. Only the unlocked
        // branch hides the activity's pro badge, and that cast requires the host to be a
        // LiveWallDetailActivity.
        if (!settingStore.isPremium()) {
            boolean is_unlocked = settingStore.isUnlocked(wallpaper);
            if (is_unlocked) {
                ticketInfoLayout.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.GONE);
                subscribeButton.setVisibility(View.GONE);
                likeButton.setVisibility(View.VISIBLE);
                setButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                ((LiveWallDetailActivity) getActivity()).proBadge.setVisibility(View.GONE);
            } else {
                subscribeButton.setVisibility(View.VISIBLE);
                ticketInfoLayout.setVisibility(View.VISIBLE);
                unlockLayout.setVisibility(View.VISIBLE);
                likeButton.setVisibility(View.GONE);
                setButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            }
        } else {
            ticketInfoLayout.setVisibility(View.GONE);
            unlockLayout.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.VISIBLE);
            setButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
        progressBar = rootView.findViewById(R.id.progressBar);
        // On tablets the header image, when the layout has one, is stretched to the full screen
        // height.
        int screenHeight = CommonFunctions.getScreenHeight(getActivity());
        if (CommonFunctions.isTablet(getActivity())) {
            ImageView headerImage = rootView.findViewById(R.id.image);
            if (headerImage != null) {
                headerImage.getLayoutParams().height = screenHeight;
            }
        }

        // Without a wallpaper there is nothing to show, so the host activity is closed before any
        // download or view record happens.
        if (wallpaper == null) {
            getActivity().finish();
            return;
        }


        setButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(wallpaper.getImg())) {

            final ImageView backgroundImage = rootView.findViewById(R.id.thumbnailImage);
            // The thumbnail comes from the base URL's liveimg path. submit() gives no view target,
            // so the image reaches the screen only through the blur, drawn at radius 25 with
            // runAsync set into thumbnailImage. Returning false from both callbacks lets Glide
            // finish its normal handling, and any Exception or Error from the blur leaves the
            // background unchanged.
            String imageUrl = CommonFunctions.getBaseUrl() + "liveimg/" + wallpaper.getImg();
            Glide.with(getActivity().getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                BlurImage blurImage = new BlurImage(getActivity().getApplicationContext());
                                blurImage.bitmap = bitmap;
                                blurImage.radius = 25f;
                                blurImage.runAsync = true;
                                blurImage.blurInto(backgroundImage);
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    }).submit();
        }
        LottieAnimationView loadingAnimationView = rootView.findViewById(R.id.loading_animation_view);
        // The loop animation is drawn at a quarter of its size.
        loadingAnimationView.setAnimation("loading.json");
        loadingAnimationView.setScaleX(.25f);
        loadingAnimationView.setScaleY(.25f);
        // The loading animation loops until the view is hidden.
        loadingAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        loadingAnimationView.playAnimation();

        likeButton.setOnClickListener(this);
        rootView.findViewById(R.id.help).setOnClickListener(this);
        rootView.findViewById(R.id.video_wallpaper_placeholder).setOnClickListener(this);
        // The viewed ids are one "_"-separated string: the first id is stored bare and later ones
        // get a "_" prefix, e.g. "12" then "12_34". An id is looked for whole, so 2 is not in "12".
        userInfoManager.addView(wallpaper.getPostId());
        // This local settingStore, fetched from the application context, shadows the field for the
        // rest of the method.
        SettingStore settingStore = SettingStore.getInstance(getActivity().getApplicationContext());
        if (settingStore.getViewedPostIds().equalsIgnoreCase("")) {
            settingStore.setViewedPostIds(wallpaper.getPostId());
        } else {
            if (!("_" + settingStore.getViewedPostIds() + "_").contains("_" + wallpaper.getPostId() + "_")) {
                settingStore.setViewedPostIds(settingStore.getViewedPostIds() + "_" + wallpaper.getPostId());
            }
        }
        if (wallpaper == null) {
            getActivity().finish();
            return;
        }
        // Only a post with a video name starts the download. Without one, playVideo is never
        // reached and the buttons stay as set above.
        if (!TextUtils.isEmpty(wallpaper.getVid())) {
            startDownload();
        }

        // The like icon starts in the liked or unliked state, depending on whether userInfoManager
        // already lists the post as liked.
        if (CommonFunctions.isLikedPost(userInfoManager, wallpaper.getPostId())) {
            likeButton.setImageResource(R.drawable.ic_liked_exclusive);
        } else {
            likeButton.setImageResource(R.drawable.ic_add_circle_outline_white_24dp);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoManager = UserInfoManager.getInstance(getActivity().getApplicationContext());
        // The arguments must carry a Wallpapers under "post"; the log line below dereferences it
        // at once.
        wallpaper = (Wallpapers) getArguments().getSerializable("post");
        Log.e("list>>>","is" + wallpaper.getVid());
        String type = (String) getArguments().getSerializable("vid");
        this.settingStore = SettingStore.getInstance(getActivity().getApplicationContext());
        final DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // The active live wallpaper is captured here, before any picker opens. onClick uses it
            // to tell whether this app's service is already running, and onActivityResult uses it
            // to tell whether the choice changed. Any Exception or Error leaves wallpaperInfo
            // null.
            if (AppConstant.enabled) {
                wallpaperInfo = WallpaperManager.getInstance(getActivity()).getWallpaperInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Each fragment instance gets its own single retry.
        retried = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept in a field because every other method looks views up through it;
        // onDestroy clears it.
        rootView = inflater.inflate(R.layout.fragment_live_wall_detail, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (videoView != null) {
                // The video stops while the screen is not in front; an IllegalStateException from
                // the player is caught.
                videoView.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (videoView != null) {
                // videoView is only set once playVideo has run, so playback resumes only after the
                // video was ready. playVideo sets the URI again and starts it.
                playVideo();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Refreshed so that a ticket count changed while the fragment was paused shows up.
        ticketCountText.setText(settingStore.getInteger("total_golden_tickets") + "");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one onClick uses for both the live wallpaper picker and the
        // chooser fallback.
        if (requestCode == 200) {
            try {
                // The result tells whether the user picked the live wallpaper or left the picker.
                if (resultCode == Activity.RESULT_OK) {
                    settingStore.setVideoWallpaperPath(videoPath);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (AppConstant.enabled) {
                        // After a cancel, the path is still stored when no earlier wallpaper was
                        // captured, or when the active one changed to this app's
                        // LiveWallpaperService. For example, another app's wallpaper before and
                        // LiveWallpaperService now stores it, while LiveWallpaperService both
                        // before and now does not. With no active live wallpaper at all, nothing
                        // is stored.
                        final WallpaperInfo selectedWallpaper = WallpaperManager.getInstance(getActivity()).getWallpaperInfo();
                        if (selectedWallpaper == null) {
                            return;
                        }
                        if (wallpaperInfo == null || (!wallpaperInfo.getComponent().getClassName().equals(selectedWallpaper.getComponent().getClassName())
                                && selectedWallpaper.getComponent().getClassName().equals(LiveWallpaperService.class.getCanonicalName()))) {
                            settingStore.setVideoWallpaperPath(videoPath);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped here. The download callbacks and fadeOutView null-check fields
        // such as progressBar, the size texts and rootView, so late callbacks find them cleared.
        rootView = null;
        userInfoManager = null;
        settingStore = null;
        previewImage = null;
        totalSizeText = null;
        downloadedSizeText = null;
        try {
            if (downloadRequest != null) {
                // Only an unfinished download is cancelled and its partial file deleted. Once
                // videoReady is true the file stays in the temp directory, and startDownload on a
                // later visit finds it and plays it without downloading.
                if (!videoReady) {
                    downloadRequest.cancel();
                    File file = new File(videoPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The download manager's thread ends with the screen.
        if (downloadManager != null) {
            downloadManager.release();
        }
        try {
            // Playback is stopped and the URI cleared before the view reference is dropped.
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.setVideoURI(null);
                videoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wallpaperInfo = null;
        progressBar = null;
    }


    @Override
    public void onClick(View view) {
        // Clicks from all the views registered in onViewCreated arrive here and are told apart by
        // view id.
        switch (view.getId()) {
            case R.id.set:
                EventManager.logEvent("Live Wallpaper Screen", "Set Live Wallpaper", "Set");
                // wallpaperInfo is the value captured in onCreate. When the feature is off, or
                // this app's service was not the active live wallpaper at that point, the system
                // picker is opened for LiveWallpaperService; otherwise a confirm dialog only swaps
                // the stored video path.
                boolean isCurrentLiveWallpaper = wallpaperInfo != null && wallpaperInfo.getComponent().getClassName().equals(LiveWallpaperService.class.getCanonicalName());
                if (!AppConstant.enabled || !isCurrentLiveWallpaper) {

                    try {
                        // The direct change intent names this app's service. If it cannot start,
                        // the generic live wallpaper chooser is tried with the same request code
                        // 200, and a toast appears when both fail.
                        Intent liveWallpaperIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        liveWallpaperIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        liveWallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getActivity(), LiveWallpaperService.class));
                        startActivityForResult(liveWallpaperIntent, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).
                                    putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getActivity(), LiveWallpaperService.class))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 200);
                        } catch (Exception e1) {
                            Toast.makeText(getActivity(), R.string.unable_set_live_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // This app's service is already active, so the dialog's primary button just
                    // stores videoPath as the video wallpaper path; the secondary button does
                    // nothing.
                    String multiselectModeClaimPremiumLive = getActivity().getResources().getString(R.string.multiselect_mode_claim_premium_live);
                    String clickToUpdateLiveWallpaper = getActivity().getResources().getString(R.string.click_to_update_live_wallpaper);
                    CommonFunctions.showConfirmDialog(getActivity(), multiselectModeClaimPremiumLive, clickToUpdateLiveWallpaper, new CommonFunctions.DialogOnButtonClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            settingStore.setVideoWallpaperPath(videoPath);
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.liveWallpaper_changed), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSecondaryClick() {

                        }
                    });
                }
                break;
            case R.id.help:
                // Shares the downloaded temp file at videoPath.
                CommonFunctions.shareVideo(getActivity(), videoPath, true);
                break;
            case R.id.like:
                wallpaper.getPostId();
                // Like path: the id is appended once to the "_"-separated liked ids. The wallpaper
                // goes to the front of the user's like_live list, which is created first when
                // null, unless the list already contains it.
                if (!CommonFunctions.isLikedPost(userInfoManager,wallpaper.getPostId())) {
                    if (settingStore.getLikedPostIds().equalsIgnoreCase("")) {
                        settingStore.setLikedPostIds(wallpaper.getPostId());
                    } else if (!("_" + settingStore.getLikedPostIds() + "_").contains("_" + wallpaper.getPostId() + "_")) {
                        settingStore.setLikedPostIds(settingStore.getLikedPostIds() + "_" + wallpaper.getPostId());
                    }
                    UserInfoManager manager = UserInfoManager.getInstance(getActivity().getApplicationContext());
                    UserInfo userInfo = manager.userInfo;
                    if (userInfo != null) {
                        if (userInfo.getLike_live() == null) {
                            manager.userInfo.setLike_live(new ArrayList<>());
                        }
                        if (manager.userInfo.getLike_live() != null && !manager.userInfo.getLike_live().contains(wallpaper)) {
                            manager.userInfo.getLike_live().add(0, wallpaper);
                        }
                    }
                    likeButton.setImageResource(R.drawable.ic_liked_exclusive);
                } else {
                    // Remove the post id, whole, from the "_"-separated list of liked ids
                    String likedIds = ("_" + settingStore.getLikedPostIds() + "_").replace("_" + wallpaper.getPostId() + "_", "_");
                    // Worked example: removing 34 from liked "12_34_56" gives "_12_34_56_", then
                    // "_12_56_", then "12_56". Removing the only id 12 leaves "_"; Math.max keeps
                    // the substring at (1, 1), so the result is "" rather than an exception from
                    // substring(1, 0).
                    settingStore.setLikedPostIds(likedIds.substring(1, Math.max(1, likedIds.length() - 1)));
                    SharedPreferences preferences = settingStore.preferences;
                    // Unliked ids are kept in the same "_"-separated form under
                    // IS_UNLIKE_COUNT_LIVE, each id at most once.
                    if (preferences.getString("IS_UNLIKE_COUNT_LIVE", "").equalsIgnoreCase("")) {
                        StringHelpers.saveStringPreference(preferences, "IS_UNLIKE_COUNT_LIVE", wallpaper.getPostId());
                    } else if (!("_" + preferences.getString("IS_UNLIKE_COUNT_LIVE", "") + "_").contains("_" + wallpaper.getPostId() + "_")) {
                        StringHelpers.saveStringPreference(preferences, "IS_UNLIKE_COUNT_LIVE", preferences.getString("IS_UNLIKE_COUNT_LIVE", "") + "_" + wallpaper.getPostId());
                    }
                    UserInfoManager manager = UserInfoManager.getInstance(getActivity().getApplicationContext());
                    UserInfo userInfo = manager.userInfo;
                    if (userInfo != null) {
                        if (userInfo.getLike_live() == null) {
                            manager.userInfo.setLike_live(new ArrayList<>());
                        }
                        Wallpapers likedWallpaper = null;
                        // The wallpaper is found in like_live by post id, compared ignoring case,
                        // and only the first match is removed.
                        if (manager.userInfo.getLike_live() != null && manager.userInfo.getLike_live().size() > 0) {
                            for (int index = 0; index < manager.userInfo.getLike_live().size(); index++) {
                                if (wallpaper.getPostId().equalsIgnoreCase(((Wallpapers) manager.userInfo.getLike_live().get(index)).getPostId())) {
                                    likedWallpaper = (Wallpapers) manager.userInfo.getLike_live().get(index);
                                    break;
                                }
                            }
                        }
                        if (likedWallpaper != null) {
                            manager.userInfo.getLike_live().remove(likedWallpaper);
                        }
                    }
                    likeButton.setImageResource(R.drawable.ic_add_circle_outline_white_24dp);
                }
                break;
            case R.id.video_wallpaper_placeholder:
                // Taps are ignored until playVideo has run. For premium users a tap hides like,
                // set and share, or brings back like and set, plus share only when is_share is
                // "1". Non-premium users see no change.
                if (!videoReady)
                    return;
                if (settingStore.isPremium()) {
                    if (rootView.findViewById(R.id.like).getVisibility() == View.VISIBLE) {
                        rootView.findViewById(R.id.like).setVisibility(View.GONE);
                        rootView.findViewById(R.id.set).setVisibility(View.GONE);
                        rootView.findViewById(R.id.help).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.like).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.set).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(wallpaper.getIs_share())) {
                            if (wallpaper.getIs_share().equalsIgnoreCase("1")) {
                                rootView.findViewById(R.id.help).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case R.id.unlock_layout: {
                // Unlocking costs 5 tickets. With at least 5, the confirm dialog's primary button
                // rereads the count and subtracts 5 (7 becomes 2), reveals the actions, hides the
                // pro badge and writes back the stored unlocked list with this wallpaper appended.
                // With 4 or fewer, the buy dialog below appears instead.
                int total_golden_tickets = settingStore.getInteger("total_golden_tickets");

                if (total_golden_tickets >= 5) {
                    CommonFunctions.showMessageDialog(getActivity(), false, true, "Unlock\nWallpaper", "No", new CommonFunctions.DialogOnButtonClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            settingStore.setInteger(settingStore.getInteger("total_golden_tickets") - 5, "total_golden_tickets");
                            ticketCountText.setText(settingStore.getInteger("total_golden_tickets") + "");
                            Toast.makeText(getActivity(), "Successfully", Toast.LENGTH_SHORT).show();
                            ticketInfoLayout.setVisibility(View.GONE);
                            unlockLayout.setVisibility(View.GONE);
                            subscribeButton.setVisibility(View.GONE);
                            likeButton.setVisibility(View.VISIBLE);
                            setButton.setVisibility(View.VISIBLE);
                            shareButton.setVisibility(View.VISIBLE);
                            ((LiveWallDetailActivity) getActivity()).proBadge.setVisibility(View.GONE);
                            ArrayList<Wallpapers> unlockedWallpaper = settingStore.getUnlockedWallpapers();
                            unlockedWallpaper.add(wallpaper);
                            settingStore.setUnlockedWallpapers(unlockedWallpaper);
                        }

                        @Override
                        public void onSecondaryClick() {

                        }
                    });
                } else {
                    // Out of tickets: the buy button queries the ticket products and opens the
                    // store dialog only when at least one product comes back.
                    CommonFunctions.showMessageDialog(getActivity(), false, false, "Oops, it seems you are\nout of tickets", "BUY MORE\nTICKETS", new CommonFunctions.DialogOnButtonClickListener() {
                        @Override
                        public void onSecondaryClick() {
                            BillingManager billingManager = new BillingManager(getActivity(), new BillingManager.QueryListener() {
                                @Override
                                public void onProductDetailsLoaded(ArrayList productDetails) {
                                    if (productDetails.size() > 0) {
                                        Log.d("LiveWallDetailFragment", new Gson().toJson(productDetails));

                                        // The loaded products are put in the static
                                        // SettingStore.productDetailsList before the store dialog
                                        // is shown.
                                        SettingStore.productDetailsList = productDetails;

                                        new StoreDialogFragment().show(getChildFragmentManager(), "dialog");

                                    }
                                }
                            });
                            billingManager.queryTicketProducts();
                        }

                        @Override
                        public void onPrimaryClick() {

                        }
                    });
                }
            }
            break;
            case R.id.subscribeButton: {
                startActivity(new Intent(requireActivity(), SubscriptionActivity.class));
            }
            break;
        }
    }

    public final void playVideo() {
        // videoReady is set first, so it is true even if a later step throws, and onDestroy and
        // the download failure handler then keep the temp file.
        videoReady = true;
        try {
            EventManager.logEvent("Live Wallpaper Screen","Set Live Wallpaper", "Open");
            // Premium users get like and set here, and share only when is_share is "1". For
            // non-premium users visibility stays as onViewCreated or the unlock dialog left it.
            if (settingStore.isPremium()) {
                likeButton.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.set).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(wallpaper.getIs_share()) && wallpaper.getIs_share().equalsIgnoreCase("1")) {
                    rootView.findViewById(R.id.help).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.help).setVisibility(View.GONE);
                }
            }
            previewImage.setVisibility(View.GONE);
            videoView = rootView.findViewById(R.id.videoView);
            videoView.setVisibility(View.VISIBLE);
            // An existing videoPath is reused; when it is empty it is built the same way as in
            // startDownload.
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = CommonFunctions.getTempDirectory() + "/" + wallpaper.getPostId() + CommonFunctions.getFileExtension(wallpaper.getVid(), true);
            }
            Uri uri = Uri.parse(videoPath);
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            // Once prepared, the player is muted and set to loop, so the preview plays silently
            // without end.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setVolume(0, 0);
                    mediaPlayer.setLooping(true);
                }
            });
            videoView.start();
            try {
                // The loading layout fades to transparent. If the info placeholder is on screen it
                // fades out while the buttons fade in; otherwise the buttons appear at once and
                // the placeholder is hidden. Any exception takes the immediate path.
                rootView.findViewById(R.id.loadingLayout).animate().alpha(0f);
                if (!rootView.findViewById(R.id.infoPlaceholder).isShown()) {
                    rootView.findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.infoPlaceholder).setVisibility(View.GONE);

                } else {
                    fadeOutView(rootView.findViewById(R.id.infoPlaceholder));
                }
            } catch (Exception e) {
                e.printStackTrace();
                rootView.findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.infoPlaceholder).setVisibility(View.GONE);
            }
            // The temp path is saved under "video_wallpaper_temp" with commit, which writes
            // synchronously before returning.
            settingStore.preferences.edit().putString("video_wallpaper_temp", videoPath).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fadeOutView(View view) {
        // Both fades end 1000 ms after start. The given view fades out over 800 ms after a 200 ms
        // delay. buttonsLayout, set to alpha 0 and made visible first, fades in over 300 ms after
        // a 700 ms delay.
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        fadeOutAnimator.setDuration(800);
        fadeOutAnimator.setStartDelay(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeOutAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {

                    // rootView is null once onDestroy has run, which can happen during the
                    // one-second fade. previewImage is cleared there too, hence its own check.
                    if (rootView != null) {
                        rootView.findViewById(R.id.infoPlaceholder).setVisibility(View.GONE);
                        videoView = rootView.findViewById(R.id.videoView);
                        videoView.setVisibility(View.VISIBLE);

                    }
                    if (previewImage != null)
                        previewImage.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        animatorSet.start();
        rootView.findViewById(R.id.buttonsLayout).setAlpha(0);
        rootView.findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.buttonsLayout), "alpha", 0, 1);
        fadeInAnimator.setDuration(300);
        fadeInAnimator.setStartDelay(700);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(fadeInAnimator);
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet2.start();
    }

    public final void startDownload() {
        // Nothing starts when the host activity is gone or finishing, and this includes a retry
        // from the failure callback.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The video is saved in the temp directory as the post id plus the vid's extension, and
        // fetched from the base URL's live path plus the vid name.
        videoPath = CommonFunctions.getTempDirectory() + "/" + wallpaper.getPostId() + CommonFunctions.getFileExtension(wallpaper.getVid(), true);
        String videoUrl = CommonFunctions.getBaseUrl() + "live/";
        videoUrl += wallpaper.getVid();
        try {
            File file = new File(videoPath);
            // A file left by an earlier finished download is played directly, since onDestroy only
            // deletes files that never became ready.
            if (file.exists()) {
                playVideo();
            } else {

                // The info placeholder stays visible during the download; playVideo fades it out.
                rootView.findViewById(R.id.infoPlaceholder).setVisibility(View.VISIBLE);

                // The manager is created with a pool size of 1, so this screen runs a single
                // download at a time; a retry releases the manager of the failed download first.
                if (downloadManager != null) {
                    downloadManager.release();
                }
                downloadManager = new ThinDownloadManager(1);
                DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
                // The request writes straight to videoPath, with high priority and the library's
                // default retry policy.
                downloadRequest = new DownloadRequest(Uri.parse(videoUrl))
                        .setDestinationURI(Uri.parse(videoPath)).setPriority(DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(retryPolicy)
                        .setDownloadContext("Download1") //Optional
                        .setStatusListener(new DownloadStatusListenerV1() {
                            @Override
                            public void onDownloadComplete(DownloadRequest request) {
                                try {
                                    // The callback is ignored once the fragment has no activity.
                                    // Otherwise the post is marked downloaded, the app-wide live
                                    // download count grows by one and the video plays.
                                    if (getActivity() != null) {
                                        wallpaper.setDownloading(false);
                                        markDownloaded(LiveWallDetailFragment.this);
                                        WallpapersApplication.instance.liveDownloadCount++;
                                        playVideo();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {
                                try {
                                    // Without a network the screen closes at once, with no retry.
                                    // Otherwise any partial file is removed. The first failure
                                    // restarts startDownload with a new manager; the second logs
                                    // an event, shows a toast and closes the screen.
                                    if (!CommonFunctions.isNetworkAvailable(getActivity())) {
                                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                                        getActivity().finish();
                                        return;
                                    }
                                    if (downloadRequest != null) {
                                        if (!videoReady) {
                                            downloadRequest.cancel();
                                            File file = new File(videoPath);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Retry once before giving up
                                if (!retried) {
                                    retried = true;
                                    startDownload();
                                } else {
                                    try {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            EventManager.logEvent("Live Wallpaper Screen","Unable Download Wallpaper", "" + wallpaper.getPostId());
                                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.couldnt_download), Toast.LENGTH_SHORT).show();
                                            getActivity().finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
                                try {
                                    // Each field is null-checked because onDestroy may have
                                    // cleared it. totalSizeText receives the downloaded amount
                                    // followed by " / " and downloadedSizeText the total, so
                                    // together they read as downloaded / total.
                                    if (progressBar != null) {
                                        progressBar.setProgress(progress);
                                    }
                                    if (totalSizeText != null) {
                                        totalSizeText.setText((CommonFunctions.formatSize(downloadedBytes) + " / "));
                                    }
                                    if (downloadedSizeText != null) {
                                        downloadedSizeText.setText(CommonFunctions.formatSize(totalBytes));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                // The request is added only when query for the current downloadId returns 64;
                // downloadId then holds the id of the new request.
                if (downloadManager.query(downloadId) == 64) {
                    downloadId = downloadManager.add(downloadRequest);
                }
            }
        } catch (Exception e) {
            // Any exception during setup shows a toast but, unlike a failed download, leaves the
            // screen open.
            e.printStackTrace();
            try {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.couldnt_download), Toast.LENGTH_SHORT).show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Records the post as downloaded, both in userInfoManager and in the
     * "_"-separated downloaded ids, and only when userInfoManager does not already list it.
     */
    public static void markDownloaded(LiveWallDetailFragment fragment) {
        if (!fragment.userInfoManager.isDownloaded(fragment.wallpaper.getPostId())) {
            fragment.userInfoManager.addDownload(fragment.wallpaper.getPostId());

            if (fragment.settingStore.getDownloadedPostIds().equalsIgnoreCase("")) {
                fragment.settingStore.setDownloadedPostIds(fragment.wallpaper.getPostId());
            } else {
                if (!("_" + fragment.settingStore.getDownloadedPostIds() + "_").contains("_" + fragment.wallpaper.getPostId() + "_")) {
                    fragment.settingStore.setDownloadedPostIds(fragment.settingStore.getDownloadedPostIds() + "_" + fragment.wallpaper.getPostId());
                }
            }
        }
    }

    public final void showDownloadedSnackbar(final String savePath) {
        String pathText = "Downloaded at ";
        pathText += savePath;
        Snackbar snackbar = Snackbar.make(rootView.findViewById(R.id.buttonPlaceholder), pathText, Snackbar.LENGTH_LONG);
        snackbar.setAction("SHOW", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The saved video is shown through the app's FileProvider.
                    intent.setDataAndType(FileProvider.getUriForFile(getActivity(), getString(R.string.authority), new File(savePath)), "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The snackbar is lifted by the navigation bar height, then its text is set to white and
        // its action to the accent color.
        SnackbarHelper.adjustSnackbar(getActivity(), snackbar, CommonFunctions.getNavigationBarHeight(getActivity()));
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        Button viewButton = snackbarView.findViewById(R.id.snackbar_action);
        textView.setTextColor(Color.WHITE);
        viewButton.setTextColor(getResources().getColor(R.color.accentLightColor));
        snackbar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 1000: on a grant, the temp video at videoPath is copied into the
            // download folder as "exclusive_" plus the post id plus the vid's extension.
            case 1000:
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final String input = videoPath;
                    final String output = CommonFunctions.getDownloadFolder() + "/" + "exclusive_" + wallpaper.getPostId() + CommonFunctions.getFileExtension(wallpaper.getVid(), true);
                    try {
                        File f = new File(output);

                        // if file not saved yet, copy it
                        if (!f.exists()) {
                            f.createNewFile();

                            InputStream in = new FileInputStream(input);
                            OutputStream out = new FileOutputStream(output);

                            // The copy moves 1024 bytes at a time until read returns -1; a target
                            // that already exists is not copied again.
                            byte[] buffer = new byte[1024];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            in.close();

                            out.flush();
                            out.close();

                            // Both branches show the same saved dialog, whose secondary button
                            // opens MyDownloadActivity, followed by the snackbar with the output
                            // path.
                            CommonFunctions.showMessageDialog(getActivity(), false, false, "Wallpaper\nsuccessfully saved", "MY\nDOWNLOADS", new CommonFunctions.DialogOnButtonClickListener() {
                                @Override
                                public void onSecondaryClick() {
                                    startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                                }

                                @Override
                                public void onPrimaryClick() {

                                }
                            });
                            showDownloadedSnackbar(output);
                        } else {
                            CommonFunctions.showMessageDialog(getActivity(), false, false, "Wallpaper\nsuccessfully saved", "MY\nDOWNLOADS", new CommonFunctions.DialogOnButtonClickListener() {
                                @Override
                                public void onSecondaryClick() {
                                    startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                                }

                                @Override
                                public void onPrimaryClick() {

                                }
                            });
                            showDownloadedSnackbar(output);
                        }
                    } catch (FileNotFoundException fnfe1) {
                        fnfe1.getMessage();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // Exceptions from the copy are swallowed without a message to the user, and
                    // after a grant the media scan runs for the output path in every case.
                    CommonFunctions.scanMediaFile(getActivity(), output);
                } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // A denial shows a toast. An empty result array, as when the request was
                    // cancelled, does nothing.
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.permission_required), Toast.LENGTH_SHORT).show();
                }

        }
    }
}
