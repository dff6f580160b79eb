/*
 * App-wide constants and mutable static state, including two seven-entry arrays read by a shared
 * index.
 */
package macro.hd.wallpapers.Utilily;

import macro.hd.wallpapers.R;

public class AppConstant {
    public static final int[] labelResIds = {R.string.minutes_30, R.string.hours_1, R.string.hours_2, R.string.hours_6, R.string.hours_12, R.string.days_1, R.string.days_3};
    /**
     * Milliseconds at the same index as labelResIds, so 1800000 is 30 × 60 × 1000.
     */
    public static final int[] intervalMillis = {1800000, 3600000, 7200000, 21600000, 43200000, 86400000, 259200000};
    public static int selectedPosition = -1;
    public static boolean enabled = true;
    public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
