/*
 * Glide listener for the full-size image in FullImageFragment. It holds that fragment so it can
 * reach its loading overlay, hides the overlay on success, and lets Glide handle both outcomes
 * itself.
 */
package macro.hd.wallpapers.Interface.Fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the loading overlay once the image is ready.
 * Failure leaves the overlay showing.
 */
class FullImageLoadListener implements RequestListener<Drawable> {
    /**
     * The fragment whose container view is the loading overlay this listener hides.
     */
    public final FullImageFragment fragment;

    public FullImageLoadListener(FullImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The overlay is hidden only on success, so a failed load leaves it covering the image
        // area.
        this.fragment.container.setVisibility(View.GONE);
        // Returning false tells Glide the event was not consumed, so Glide still puts the drawable
        // into the target.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // False lets Glide carry on with its own failure handling, such as any error drawable set
        // on the request.
        return false;
    }
}
