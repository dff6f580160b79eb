// Stand-in for uCrop (com.yalantis.ucrop, not served by any registry here): the builder that starts
// UCropActivity on a picture, with the options the app sets, and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Bundle bundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        bundle.putParcelable(EXTRA_INPUT_URI, source);
        bundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        bundle.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(bundle), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        static final String FORMAT = "com.yalantis.ucrop.CompressionFormatName";
        static final String QUALITY = "com.yalantis.ucrop.CompressionQuality";
        static final String SELECTED = "com.yalantis.ucrop.AspectRatioSelectedByDefault";
        static final String TITLES = "com.yalantis.ucrop.AspectRatioTitles";
        static final String RATIOS = "com.yalantis.ucrop.AspectRatios";
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(QUALITY, quality);
        }

        /** The ratios offered, the one at selectedByDefault first; 0:0 keeps the picture's own. */
        public void setAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
            // Unlike uCrop, which throws IllegalArgumentException when selectedByDefault is not
            // below the number of ratios and stores the AspectRatio objects themselves as a
            // parcelable list, this stub checks no index and stores only their titles and X/Y
            // quotients.
            String[] titles = new String[aspectRatios.length];
            float[] ratios = new float[aspectRatios.length];
            for (int i = 0; i < aspectRatios.length; i++) {
                titles[i] = aspectRatios[i].getAspectRatioTitle();
                ratios[i] = aspectRatios[i].getAspectRatioY() == 0 ? 0 : aspectRatios[i].getAspectRatioX() / aspectRatios[i].getAspectRatioY();
            }
            bundle.putInt(SELECTED, selectedByDefault);
            bundle.putStringArray(TITLES, titles);
            bundle.putFloatArray(RATIOS, ratios);
        }
    }
}
