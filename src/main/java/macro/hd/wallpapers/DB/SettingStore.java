package macro.hd.wallpapers.DB;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.billingclient.api.ProductDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.utils.Constants;

/**
 * The app's settings, kept in the default shared preferences. One instance serves the application;
 * screens may also build their own, which read and write the same preferences.
 */
public class SettingStore {
    private static SettingStore instance;

    public final Context context;
    public final SharedPreferences preferences;

    public SettingStore(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public static synchronized SettingStore getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SettingStore(context);
        }
        return instance;
    }

    /** 0 is English, 1 is Hindi. */
    public int getLanguage() {
        return preferences.getInt("language", 0);
    }

    /** 0 is light, 1 is dark. */
    public int getThemeMode() {
        return preferences.getInt("theme", 0);
    }

    public void setThemeMode(int mode) {
        preferences.edit().putInt("theme", mode).commit();
    }

    /** A bought subscription ("purchased") or one the server confirmed ("pro_user") takes the ads away. */
    public boolean isAdFree() {
        return preferences.getBoolean("purchased", false) || preferences.getBoolean("pro_user", false);
    }

    /** Counts the user's back and finish actions. */
    public void recordAction() {
        preferences.edit().putInt("action_count", preferences.getInt("action_count", 0) + 1).apply();
    }

    /** Post ids the user liked, "_"-joined, not yet sent to the server. */
    public String getLikedPostIds() {
        return preferences.getString("IS_LIKE_COUNT_LIVE", "");
    }

    public void setLikedPostIds(String ids) {
        preferences.edit().putString("IS_LIKE_COUNT_LIVE", ids).apply();
    }

    /** The golden-ticket packs that the last ticket query loaded; the store dialog lists them. */
    public static List<ProductDetails> productDetailsList;

    public int getInteger(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInteger(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    /** The server accepted a purchase, or a subscription verified. */
    public void setProUser(boolean proUser) {
        preferences.edit().putBoolean("pro_user", proUser).apply();
    }

    /** Billing reported a subscription as bought. */
    public void setPurchased(boolean purchased) {
        preferences.edit().putBoolean("purchased", purchased).apply();
    }

    public void setPurchasePending(boolean pending) {
        preferences.edit().putBoolean("purchase_pending", pending).apply();
    }

    /** The kind of purchase reported to the server: the subscription. */
    public String getPurchaseType() {
        return preferences.getString("purchase_type", "subs");
    }

    /** The subscription offer was declined; the tutorial no longer opens it. */
    public void setSubscriptionSkipped() {
        preferences.edit().putBoolean(Constants.SKIP_SUBSCRIPTION_KEY, true).apply();
    }

    /** The saved wallpapers: the files of the download folder (not its folders), oldest first. */
    public List<File> getDownloads() {
        File[] files = new File(CommonFunctions.getDownloadFolder()).listFiles(File::isFile);
        List<File> downloads = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        downloads.sort(Comparator.comparingLong(File::lastModified));
        return downloads;
    }

    /** Writes the settings still pending from apply() before going on. */
    public void commitPending() {
        preferences.edit().commit();
    }

    /** The auto and slideshow wallpapers changed their picture now (the preview's own time below). */
    public void updateLastAutoChangeTime() {
        preferences.edit().putLong("Last_Auto_Change_Time", System.currentTimeMillis()).commit();
    }

    public void updateLastAutoChangeTimeTemp() {
        preferences.edit().putLong("Last_Auto_Change_Time_Temp", System.currentTimeMillis()).commit();
    }

    /** The picture of the exclusive 4K live wallpaper. */
    public void saveExclusiveWallpaperPath(String path) {
        preferences.edit().putString("four_k_wallpaper_path", path).commit();
    }

    // The live, video and exclusive wallpaper detail screens and the video live wallpaper

    /** A subscriber: the same purchase that takes the ads away. */
    public boolean isPremium() {
        return isAdFree();
    }

    /** The wallpapers unlocked with golden tickets. */
    public ArrayList<Wallpapers> getUnlockedWallpapers() {
        return new Gson().fromJson(preferences.getString("unlocked_wallpapers", "[]"), new TypeToken<ArrayList<Wallpapers>>() { }.getType());
    }

    public void setUnlockedWallpapers(ArrayList<Wallpapers> list) {
        preferences.edit().putString("unlocked_wallpapers", new Gson().toJson(list)).apply();
    }

    public boolean isUnlocked(Wallpapers wallpaper) {
        for (Wallpapers unlocked : getUnlockedWallpapers()) {
            if (unlocked.getPostId().equals(wallpaper.getPostId())) {
                return true;
            }
        }
        return false;
    }

    /** The video that the video live wallpaper plays. */
    public String getVideoPath() {
        return preferences.getString("video_wallpaper", "");
    }

    public void setVideoWallpaperPath(String path) {
        preferences.edit().putString("video_wallpaper", path).commit();
    }

    /** Post ids the user viewed and downloaded, "_"-joined like the liked ones. */
    public String getViewedPostIds() {
        return preferences.getString("IS_VIEW_COUNT_LIVE", "");
    }

    public void setViewedPostIds(String ids) {
        preferences.edit().putString("IS_VIEW_COUNT_LIVE", ids).apply();
    }

    public String getDownloadedPostIds() {
        return preferences.getString("IS_DOWNLOAD_COUNT_LIVE", "");
    }

    public void setDownloadedPostIds(String ids) {
        preferences.edit().putString("IS_DOWNLOAD_COUNT_LIVE", ids).apply();
    }
}
