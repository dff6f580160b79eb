/*
 * Click listener for the set button, which calls downloadOrApply on the detail fragment after
 * setting its two mode flags.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.view.View;

/**
 * Set button: with applyAfterDownload true, an already-saved file goes to the "set as" chooser
 * instead of showing its saved path, and a missing file is downloaded.
 */
class SetWallpaperClickListener implements View.OnClickListener {
    public final FeatureWallpaperDetailFragment fragment;

    public SetWallpaperClickListener(FeatureWallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openInViewer = false;
        // The flags have to be set before downloadOrApply runs, since it reads them once the file
        // is ready and they stay set for that handling.
        fragment.applyAfterDownload = true;
        fragment.downloadOrApply();
    }
}
