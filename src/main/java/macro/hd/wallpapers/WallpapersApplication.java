/*
 * Registers itself as the lifecycle observer of every activity and keeps app-wide state in static
 * fields, reachable through instance once onCreate has run. The resume and destroy callbacks keep
 * currentActivity pointing at the resumed screen. The create and destroy callbacks for the main
 * screen drive isAppRunning and start the consent flow. The static flags and lists are plain
 * fields with no locking, which the lifecycle callbacks update on the main thread. startLoading
 * resets loadState and asks appOpenManager to load an ad, and isAdReady asks whether it holds one.
 */
package macro.hd.wallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.calldorado.Calldorado;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Activity.MainNavigationActivity;
import macro.hd.wallpapers.Model.AppSettings;
import macro.hd.wallpapers.Model.UserInfo;
import macro.hd.wallpapers.Utilily.RemoteConfigValues;
import macro.hd.wallpapers.adsManager.MaxAdManager;
import macro.hd.wallpapers.calldorado.AftercallCustomView;
import macro.hd.wallpapers.manager.AppOpenManager;
import macro.hd.wallpapers.utils.AdsConsentManager;

/**
 * The app's Application: it knows the activity in front, whether the main screen is running, and
 * loads the app-open ad while the loading screen shows.
 */
public class WallpapersApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set at the start of onCreate and null before it, so static helpers that read it cannot run
     * earlier, e.g. from a ContentProvider's onCreate.
     */
    public static WallpapersApplication instance;
    /** True while the main screen exists. */
    public static boolean isAppRunning;
    /** The loading screen closes itself after its timeout when loading has not completed. */
    public static boolean showLoadingTimeout = true;
    /**
     * A raw list shared by the screens. resetData clears it in place, so everyone holding the same
     * reference sees it empty.
     */
    public static ArrayList dataList = new ArrayList();
    /**
     * Set on resume and not cleared on pause, so it can name an activity that is paused but not
     * yet destroyed.
     */
    public static Activity currentActivity;
    /** App-open ad flags: drop the next loaded ad, skip showing it, or block ads altogether. */
    public static boolean destroyAppOpenAd;
    public static boolean skipAppOpenAd;
    public static boolean adsBlocked;
    /** While set, purchase updates from billing are dropped. */
    public static boolean purchasesDisabled;
    /** True while the golden-ticket store shows. */
    public static boolean storeDialogShown;
    /** The exclusive wallpaper's "EXCLUSIVE_resize_bitmap" setting once read; -1 until then. */
    public static int resizeBitmapMode = -1;

    /** The main screen's data: loaded flag and items kept between reloads. */
    public boolean dataLoaded;
    public ArrayList cachedItems = new ArrayList();
    /**
     * Kept in memory only, so it restarts at 0 in each process.
     */
    public int categoryOpenCount;

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Final, so startLoading resets the same object that other code holds.
     */
    public final LoadState loadState = new LoadState();
    public final AppOpenManager appOpenManager = new AppOpenManager();

    public static class LoadState {
        public boolean completed;
    }

    public interface OnShowAdCompleteListener {
        void onComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before anything else in onCreate, so even the first activity's callbacks
        // arrive here.
        registerActivityLifecycleCallbacks(this);
        // The banner SDK starts with the app; banners show once it reports itself initialized.
        AppLovinSdk.getInstance(this).initializeSdk(configuration -> { });
        // The caller-ID SDK shows this view on its after-call screen.
        Calldorado.setAftercallCustomView(this, new AftercallCustomView(this));
    }

    /** Lets the app-open ad show again once it loads, or blocks it. */
    public void setAppOpenAllowed(boolean allowed) {
        // Only the static flag changes, and the choice holds app-wide until it is set again.
        adsBlocked = !allowed;
    }

    public boolean isAdFree() {
        // Read from SettingStore on each call, so an ad-free state saved there applies at once.
        return SettingStore.getInstance(this).isAdFree();
    }

    /** Starts loading the app-open ad, which shows on the activity in front once it loads. */
    public void startLoading() {
        // Cleared before the load starts, so no earlier run's completed flag carries over.
        loadState.completed = false;
        appOpenManager.loadAd(this);
    }

    /** The app's ad manager: the shared banner. */
    public static MaxAdManager getAdManager() {
        return MaxAdManager.INSTANCE;
    }

    public static RemoteConfigValues getRemoteConfig() {
        return RemoteConfigValues.getInstance();
    }

    /** The app's own rating dialog: "Rate now" opens the app's store page. */
    public void showRatingDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStoreRating(activity);
                    }
                })
                .setNegativeButton(R.string.rate_later, null).show();
    }

    /** Opens the app's page in the store app, or on the store's web site when no store app is there. */
    public void openStoreRating(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /** Drops the loaded data before a full reload. */
    public void resetData() {
        // Only the static dataList is cleared; cachedItems and dataLoaded keep their values.
        dataList.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // instanceof matches subclasses of the main screen too.
        if (activity instanceof MainNavigationActivity) {
            isAppRunning = true;
            // Consent for the app-open ad is asked for on the main screen, which every run reaches.
            new AdsConsentManager(this).gatherConsent(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every resume overwrites it, so it names the last resumed activity that has not been
        // destroyed.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    // The wallpaper detail and My downloads screens
    public static ArrayList wallpaperList = new ArrayList();
    public static ArrayList downloadList = new ArrayList();
    public int wallpaperViewCount;
    public boolean fbAdDownloadEnabled;

    /** The app settings of the user's profile; empty until the profile is loaded. */
    public static AppSettings getSettings() {
        UserInfo info = UserInfoManager.getInstance(instance).getUserInfo();
        // Never null: a missing profile or missing settings give a fresh AppSettings on each call,
        // so values set on that object are lost.
        return info == null || info.getApp_settings() == null ? new AppSettings() : info.getApp_settings();
    }

    /** True when a full-screen ad is loaded and can show. */
    public boolean isAdReady() {
        return appOpenManager.isAdAvailable();
    }

    // The live and video wallpaper detail screens
    /** Videos the live wallpaper screens downloaded in this run. */
    public int liveDownloadCount;

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof MainNavigationActivity) {
            // Also reset when the main screen is recreated on a configuration change, after which
            // onActivityCreated sets it again.
            isAppRunning = false;
        }
        // Cleared only when the destroyed activity is the stored one, so destroying a background
        // screen keeps the front one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
