/*
 * Click listener for the save button, which calls downloadOrApply on the detail fragment after
 * setting its two mode flags.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.view.View;

/**
 * Save button: with both flags cleared, an already-saved file shows its saved path, and a missing
 * file is downloaded.
 */
class SaveWallpaperClickListener implements View.OnClickListener {
    public final FeatureWallpaperDetailFragment fragment;

    public SaveWallpaperClickListener(FeatureWallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both flags are set before the call because downloadOrApply reads them to decide what to
        // do with the file. They must be cleared here in case an earlier click on another button
        // left them set.
        fragment.openInViewer = false;
        fragment.applyAfterDownload = false;
        fragment.downloadOrApply();
    }
}
