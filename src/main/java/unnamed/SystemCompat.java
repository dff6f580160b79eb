/*
 * Static one-line wrappers over platform APIs: an editor's initial surrounding text, ICU
 * formatting of the number 1, historical process-exit records, and whether a window's decor fits
 * system windows.
 */
package unnamed;

import android.app.ActivityManager;
import android.icu.number.FormattedNumber;
import android.icu.number.LocalizedNumberFormatter;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public final class SystemCompat {

    public static void setInitialSubText(EditorInfo editorInfo, CharSequence charSequence) {
        // Offset 0 marks the subtext as starting at the beginning of the surrounding text.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }

    public static FormattedNumber formatOne(LocalizedNumberFormatter localizedNumberFormatter) {
        return localizedNumberFormatter.format(1L);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package. pid 0 and maxNum 0 ask for records from
        // every process with no limit.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getProcessExitReasonsFor(ActivityManager activityManager, String packageName) {
        // maxNum 1 limits the result to the single most recent record for that package.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }

    public static void setDecorFitsWindow(Window window) {
        // Passing true lets the framework fit the decor view to system window insets.
        window.setDecorFitsSystemWindows(true);
    }
}
