/*
 * Static one-line wrappers over platform calls: the music stream's minimum volume, a cutout's
 * bottom safe inset, and a window's cutout layout mode.
 */
package unnamed;

import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public final class DisplayUtils {

    /**
     * getStreamMinVolume needs API level 28 or later.
     */
    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void fetchSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    /**
     * The layoutInDisplayCutoutMode field exists from API level 28.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
