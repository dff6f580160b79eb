/*
 * Click listener that starts PreviewActivity for the detail fragment's wallpaper, passing the
 * full-size image URL as the "path" extra.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.content.Intent;
import android.view.View;

import macro.hd.wallpapers.Interface.Activity.PreviewActivity;
import macro.hd.wallpapers.Utilily.CommonFunctions;

/**
 * Opens PreviewActivity with the full-size URL, built by the same "http" or "uhd/" rule as the
 * download URL in downloadOrApply.
 */
class PreviewClickListener implements View.OnClickListener {
    public final FeatureWallpaperDetailFragment fragment;

    public PreviewClickListener(FeatureWallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.requireActivity(), PreviewActivity.class);
        // The default URL is the server's uhd folder plus the name, so "abc.jpg" becomes getUrl()
        // + "uhd/abc.jpg". A name that already starts with "http" replaces it below and is used as
        // it is.
        String url = CommonFunctions.getUrl() + "uhd/" + fragment.staticWallName;
        // A null staticWallName throws inside startsWith. The exception is caught, and the "uhd/"
        // form of the URL is kept.
        try {
            if (fragment.staticWallName.startsWith("http")) {
                url = fragment.staticWallName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PreviewActivity reads this URL under the "path" key.
        intent.putExtra("path", url);
        fragment.requireActivity().startActivity(intent);
    }
}
