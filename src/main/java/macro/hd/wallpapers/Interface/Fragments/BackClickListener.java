/*
 * A View.OnClickListener bound to one FeatureWallpaperDetailFragment and used for its back
 * control.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.view.View;

/**
 * Back button: finishes the whole host activity rather than only popping this fragment.
 */
class BackClickListener implements View.OnClickListener {
    /**
     * The activity is looked up from this fragment at click time, not when the listener is built.
     */
    public final FeatureWallpaperDetailFragment fragment;

    public BackClickListener(FeatureWallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
