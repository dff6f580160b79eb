/*
 * Requests one page of the wallpaper list, narrowed by search, category, filter and type, and
 * turns the JSON reply into a WallInfoModel. The constructor fills the inherited params map.
 * parseResponse stores the raw reply in SharedPreferences when it is page 1 with no category, then
 * parses it with Gson. No observable is supplied and the retry count is zero.
 */
package macro.hd.wallpapers.NetworkManager.WebServices;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Observable;

import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.Model.WallInfoModel;
import macro.hd.wallpapers.NetworkManager.IWebServiceCallback;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;

import org.json.JSONException;

import unnamed.StringLogHelpers;
import unnamed.StringHelpers;

public class WallpaperListWebservice extends NetworkCommunicationManager {
    public final String page;
    public final String cacheKeyBase;
    public final String category;
    public final Context context;

    /**
     * Every argument except category goes into params as given, with filter turned into text (3
     * becomes "3"). category is sent only when it is non-empty and not "-1", the same test
     * parseResponse uses to decide caching.
     */
    public WallpaperListWebservice(Context context, String url, String page, String deviceId, String search, String category, String usedIds, String cacheKeyBase, int filter, String type, IWebServiceCallback callback) {
        super(context, url, callback);
        this.page = page;
        this.category = category;
        this.context = context;
        this.cacheKeyBase = cacheKeyBase;
        params.put("page", this.page);
        params.put("filter", filter + "");
        params.put("device_id", deviceId);
        params.put("search", search);
        params.put("used_ids", usedIds);
        params.put("type", type);
        if (!TextUtils.isEmpty(this.category) && !this.category.equalsIgnoreCase("-1")) {
            params.put("category", this.category);
        }
    }


    @Override
    public final IModel parseResponse(String response) throws JSONException, Exception {
        // Only the first page of the unfiltered list is cached
        if (!(!TextUtils.isEmpty(category) && !category.equalsIgnoreCase("-1")) && !TextUtils.isEmpty(page) && page.equalsIgnoreCase("1")) {
            SettingStore store = SettingStore.getInstance(context);
            if (!TextUtils.isEmpty(cacheKeyBase)) {
                // The raw text is saved before parsing, so a reply Gson cannot parse is still
                // cached. The key is built by concatStrings from cacheKeyBase and "_103", and
                // nothing is saved when cacheKeyBase is empty.
                StringHelpers.saveStringPreference(store.preferences, StringLogHelpers.concatStrings(cacheKeyBase, "_103"),response);
            }
        }
        IModel model = new WallInfoModel();
        // If fromJson throws, the empty WallInfoModel made above is returned. A null or empty
        // reply makes Gson return null, and that null is returned.
        try {
            Gson gson = new Gson();
            model = gson.fromJson(response, WallInfoModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    @Override
    public final void onRequestStart() {

    }

    @Override
    public final Observable createObservable() {
        return null;
    }

    @Override
    public final int getRetryCount() {
        return 0;
    }
}
