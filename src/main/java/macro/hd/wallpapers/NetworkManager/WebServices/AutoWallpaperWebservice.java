/*
 * Posts the category list to "auto_wallpaper", relative to the base url, and reads the body as a
 * WallInfoModel with Gson. A malformed body throws in parseResponse and reaches the callback as
 * onError after any retries.
 */
package macro.hd.wallpapers.NetworkManager.WebServices;

import android.content.Context;

import com.google.gson.Gson;

import macro.hd.wallpapers.Model.WallInfoModel;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.NetworkManager.IWebServiceCallback;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;

/** Asks for one random wallpaper of the given categories (request 124); catIds are quoted and comma-joined: 'Nature','Cars'. */
public class AutoWallpaperWebservice extends NetworkCommunicationManager {

    public AutoWallpaperWebservice(Context context, String catIds, IWebServiceCallback callback) {
        super(context, "auto_wallpaper", callback);
        // catIds goes out as one field, unsplit; a null list becomes an empty value.
        params.put("category", catIds);
    }

    @Override
    public final IModel parseResponse(String response) throws Exception {
        return new Gson().fromJson(response, WallInfoModel.class);
    }
}
