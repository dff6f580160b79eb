package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;

public final class AnimatedDrawableHelper {
    /** Makes the animated image drawable play its animation only once. */
    public static void resetRepeatCount(AnimatedImageDrawable drawable) {
        // A count of 0 means no repeats after the first pass.
        drawable.setRepeatCount(0);
    }
}
