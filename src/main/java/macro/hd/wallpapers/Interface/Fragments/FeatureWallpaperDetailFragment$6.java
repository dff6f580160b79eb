package macro.hd.wallpapers.Interface.Fragments;

import android.view.View;

/**
 * Set button: with applyAfterDownload true, an already-saved file goes to the "set as" chooser
 * instead of showing its saved path, and a missing file is downloaded.
 */
class FeatureWallpaperDetailFragment$6 implements View.OnClickListener {
    public final FeatureWallpaperDetailFragment fragment;

    public FeatureWallpaperDetailFragment$6(FeatureWallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FeatureWallpaperDetailFragment featureWallpaperDetailFragment = this.fragment;
        featureWallpaperDetailFragment.openInViewer = false;
        featureWallpaperDetailFragment.applyAfterDownload = true;
        featureWallpaperDetailFragment.downloadOrApply();
    }
}
