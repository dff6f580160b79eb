/*
 * Blurs a bitmap with RenderScript's ScriptIntrinsicBlur and shows the result in an ImageView or
 * GlideImageView. Callers set bitmap, and optionally radius and runAsync, before calling blurInto
 * or blurIntoGlide. Those run createBlurredBitmap on the calling thread or, when runAsync is true,
 * in an AsyncTask whose result is applied back on the main thread. The async tasks are inner
 * classes that read bitmap and radius when they run, not when they are created.
 */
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

public class BlurImage {
    public final Context context;
    /**
     * Passed to ScriptIntrinsicBlur.setRadius, which accepts values above 0 up to 25. Any other
     * value throws inside createBlurredBitmap, and the unblurred copy is returned.
     */
    public float radius = 8.0f;
    public boolean runAsync = false;
    public Bitmap bitmap;

    public BlurImage(Context activity) {
        this.context = activity;
    }

    public final Bitmap createBlurredBitmap() {
        Bitmap sourceBitmap = bitmap;
        // With no bitmap set, nothing is allocated and null is returned, so the blur methods leave
        // the view untouched.
        if (sourceBitmap == null) {
            return null;
        }
        Bitmap blurredBitmap = null;
        RenderScript renderScript = null;
        ScriptIntrinsicBlur blurScript = null;
        Allocation inputAllocation = null;
        Allocation outputAllocation = null;
        try {
            // Width and height are the source's own, so the scaled bitmap keeps the source's size.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, Math.round(sourceBitmap.getWidth()), Math.round(this.bitmap.getHeight()), false);
            // blurredBitmap is assigned before any RenderScript work, so an exception in a later
            // step makes the method return this unblurred copy. Only a failure here or above
            // yields null.
            blurredBitmap = Bitmap.createBitmap(scaledBitmap);
            renderScript = RenderScript.create(context);
            // U8_4 describes four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
            outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
            blurScript.setRadius(this.radius);
            blurScript.setInput(inputAllocation);
            blurScript.forEach(outputAllocation);
            // forEach writes only into outputAllocation, and copyTo moves those blurred pixels
            // back into blurredBitmap.
            outputAllocation.copyTo(blurredBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The allocations and the script are destroyed one by one: from API 23 the context is
            // the process's shared one, on which destroy does nothing.
            if (inputAllocation != null) {
                inputAllocation.destroy();
            }
            if (outputAllocation != null) {
                outputAllocation.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
        return blurredBitmap;
    }

    public final void blurInto(ImageView imageView) {
        if (runAsync) {
            new AsyncBlurImage(imageView).execute(new Void[0]);
        } else {
            try {
                Bitmap blurredBitmap = createBlurredBitmap();
                if (blurredBitmap != null) {
                    imageView.setImageBitmap(blurredBitmap);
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
                Bitmap blurredBitmap = createBlurredBitmap();
                if (blurredBitmap != null) {
                    imageView.setImageBitmap(blurredBitmap);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public class AsyncBlurImage extends AsyncTask<Void, Void, Bitmap> {
        /**
         * A weak reference lets the view be collected while the task runs; if it has been,
         * onPostExecute drops the result.
         */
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
        public void onPostExecute(Bitmap blurredBitmap) {
            ImageView imageView = imageViewWeakReference.get();
            if (imageView != null && blurredBitmap != null) {
                imageView.setImageBitmap(blurredBitmap);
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
        public void onPostExecute(Bitmap blurredBitmap) {
            GlideImageView imageView = imageViewWeakReference.get();
            if (imageView != null && blurredBitmap != null) {
                imageView.setImageBitmap(blurredBitmap);
            }
        }
    }
}
