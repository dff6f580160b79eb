/*
 * Glide target that hands the loaded header bitmap to
 * FeatureWallpaperDetailFragment.blurBackground, which runs on the delivery callback.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for the header load. The resource is cast to Bitmap, and blur failures, including
 * Errors, are only logged.
 */
class HeaderBlurTarget extends SimpleTarget {
    public final FeatureWallpaperDetailFragment fragment;

    public HeaderBlurTarget(FeatureWallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.bumptech.glide.request.target.Target
    public final void onResourceReady(Object resource, Transition transition) {
        // The cast is outside the try, so the request that uses this target must deliver a Bitmap.
        Bitmap bitmap = (Bitmap) resource;
        try {
            fragment.blurBackground(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
