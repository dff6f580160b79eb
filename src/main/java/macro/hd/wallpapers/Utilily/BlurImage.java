package macro.hd.wallpapers.Utilily;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import macro.hd.wallpapers.MyCustomView.GlideImageView;

/**
 * Blurs `bitmap` with RenderScript's intrinsic blur and shows the result in a view. When runAsync
 * is set, the work runs on an AsyncTask; otherwise it runs on the calling thread.
 */
public class BlurImage {
    public final Context context;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25. A value outside that range makes
     * setRadius throw, and an unblurred copy is returned.
     */
    public float radius = 8.0f;
    public boolean runAsync = false;
    public Bitmap bitmap;

    public BlurImage(Context activity) {
        this.context = activity;
    }

    /**
     * Returns null when no bitmap is set. If a step after the copy fails, the exception is caught
     * and the copy is returned unblurred.
     */
    public final Bitmap createBlurredBitmap() {
        Bitmap bitmap2 = bitmap;
        if (bitmap2 == null) {
            return null;
        }
        Bitmap createBitmap = null;
        RenderScript create = null;
        ScriptIntrinsicBlur create2 = null;
        Allocation createFromBitmap = null;
        Allocation createFromBitmap2 = null;
        try {
            // Width and height are kept unchanged, so the blur runs at full resolution.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap2, Math.round(bitmap2.getWidth()), Math.round(this.bitmap.getHeight()), false);
            createBitmap = Bitmap.createBitmap(scaledBitmap);
            create = RenderScript.create(context);
            // U8_4 is the element for four 8-bit channels per pixel, which is the layout of
            // ARGB_8888 bitmaps.
            create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
            createFromBitmap = Allocation.createFromBitmap(create, scaledBitmap);
            createFromBitmap2 = Allocation.createFromBitmap(create, createBitmap);
            create2.setRadius(this.radius);
            create2.setInput(createFromBitmap);
            create2.forEach(createFromBitmap2);
            // forEach writes only into the allocation. The pixels reach the returned bitmap only
            // through this copy.
            createFromBitmap2.copyTo(createBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The allocations and the script are destroyed one by one: from API 23 the context is
            // the process's shared one, on which destroy does nothing.
            if (createFromBitmap != null) {
                createFromBitmap.destroy();
            }
            if (createFromBitmap2 != null) {
                createFromBitmap2.destroy();
            }
            if (create2 != null) {
                create2.destroy();
            }
            if (create != null) {
                create.destroy();
            }
        }
        return createBitmap;
    }

    /**
     * In async mode the view is updated later on the main thread, and a null result leaves the
     * view unchanged.
     */
    public final void blurInto(ImageView imageView) {
        if (runAsync) {
            new AsyncBlurImage(imageView).execute(new Void[0]);
        } else {
            try {
                Bitmap createBlurredBitmap = createBlurredBitmap();
                if (createBlurredBitmap != null) {
                    imageView.setImageBitmap(createBlurredBitmap);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public final void blurIntoGlide(GlideImageView imageView) {
        if (runAsync) {
            new AsyncBlurImageGlide(imageView).execute(new Void[0]);
        } else {
            try {
                Bitmap createBlurredBitmap = createBlurredBitmap();
                if (createBlurredBitmap != null) {
                    imageView.setImageBitmap(createBlurredBitmap);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the view weakly so a pending blur does not keep it alive. If the view has been
     * collected by the time the blur finishes, the result is dropped.
     */
    public class AsyncBlurImage extends AsyncTask<Void, Void, Bitmap> {
        public final WeakReference<ImageView> imageViewWeakReference;

        public AsyncBlurImage(ImageView imageView) {
            super();
            this.imageViewWeakReference = new WeakReference<>(imageView);
        }

        @Override
        public Bitmap doInBackground(Void[] voids) {
            return createBlurredBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap2) {
            ImageView imageView = imageViewWeakReference.get();
            if (imageView != null && bitmap2 != null) {
                imageView.setImageBitmap(bitmap2);
            }
        }
    }

    public class AsyncBlurImageGlide extends AsyncTask<Void, Void, Bitmap> {
        public final WeakReference<GlideImageView> imageViewWeakReference;

        public AsyncBlurImageGlide(GlideImageView imageView) {
            super();
            this.imageViewWeakReference = new WeakReference<>(imageView);
        }

        @Override
        public Bitmap doInBackground(Void[] voids) {
            return createBlurredBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap2) {
            GlideImageView imageView = imageViewWeakReference.get();
            if (imageView != null && bitmap2 != null) {
                imageView.setImageBitmap(bitmap2);
            }
        }
    }
}
