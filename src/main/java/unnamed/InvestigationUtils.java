/*
 * Helpers for a diagnostic timing record kept in the "investigation_prefs" SharedPreferences file.
 * saveTimestamp and saveWaterfallError write entries, and getValue reads one back as display text.
 * getDiff gives the gap between two stored timestamps, and formatTime renders a millisecond string
 * as a clock time. createScrollView builds a padded, weighted ScrollView for showing such values.
 * Every reader and writer opens the same file with mode 0 (private), so keys written by one are
 * visible to the others.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calldorado.util.CustomizationUtil;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class InvestigationUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new AtomicInteger(1);
    }

    // Returns the stored value for the key; timestamps are formatted, unset ones show "-".
    public static String getValue(Context context, String key) {
        // Timestamp keys return formatted time, or "-" when the stored value is 0 or missing.
        // String keys return the stored text or "". A key not listed here returns "".
        SharedPreferences prefs = context.getSharedPreferences("investigation_prefs", 0);
        StringBuilder result = new StringBuilder();
        // Built on every call, so concurrent callers never share a SimpleDateFormat, which is not
        // thread-safe. The pattern gives 24-hour time with colon-separated milliseconds, such as
        // 13:05:07:042.
        Format timeFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault());
        if ("INVESTIGATION_KEY_TRIGGER_NAME".equals(key)) {
            result.append(prefs.getString("INVESTIGATION_KEY_TRIGGER_NAME", ""));
        } else if ("INVESTIGATION_KEY_TRIGGER_TIME_START".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_TRIGGER_TIME_START", 0L);
            // Format.format boxes the long as a Long, which SimpleDateFormat reads as epoch
            // milliseconds. A stored 0 would be the epoch, so it is shown as "-" instead.
            result.append(time != 0L ? timeFormat.format(time) : "-");
        } else if ("INVESTIGATION_KEY_LATEST_CALL_START".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_LATEST_CALL_START", 0L);
            result.append(time != 0L ? timeFormat.format(time) : "-");
        } else if ("INVESTIGATION_KEY_LATEST_CALL_END".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_LATEST_CALL_END", 0L);
            result.append(time != 0L ? timeFormat.format(time) : "-");
        } else if ("INVESTIGATION_KEY_WATERFALL_ERROR".equals(key)) {
            result.append(prefs.getString("INVESTIGATION_KEY_WATERFALL_ERROR", ""));
        } else if ("INVESTIGATION_KEY_AFTERCALL_STARTED".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_AFTERCALL_STARTED", 0L);
            result.append(time != 0L ? timeFormat.format(time) : "-");
        } else if ("INVESTIGATION_KEY_AFTERCALL_CREATED".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_AFTERCALL_CREATED", 0L);
            result.append(time != 0L ? timeFormat.format(time) : "-");
        } else if ("INVESTIGATION_KEY_WIC_STARTED".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_WIC_STARTED", 0L);
            result.append(time != 0L ? timeFormat.format(time) : "-");
        } else if ("INVESTIGATION_KEY_WIC_CREATED".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_WIC_CREATED", 0L);
            result.append(time != 0L ? timeFormat.format(time) : "-");
        } else if ("INVESTIGATION_KEY_WIC_DESTROYED".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_WIC_DESTROYED", 0L);
            result.append(time != 0L ? timeFormat.format(time) : "-");
        } else if ("INVESTIGATION_KEY_NETWORK_COMM_END".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_NETWORK_COMM_END", 0L);
            // Only this key treats -1 specially, showing it literally as "-1" rather than
            // formatting it as one millisecond before the epoch.
            if (time == 0L) {
                result.append("-");
            } else if (time == -1L) {
                result.append("-1");
            } else {
                result.append(timeFormat.format(time));
            }
        } else if ("INVESTIGATION_KEY_SERVER_RESULT".equals(key)) {
            long time = prefs.getLong("INVESTIGATION_KEY_SERVER_RESULT", 0L);
            result.append(time != 0L ? timeFormat.format(time) : "-");
        }
        return result.toString();
    }

    public static String getDiff(Context context, String startKey, String endKey) {
        SharedPreferences prefs = context.getSharedPreferences("investigation_prefs", 0);
        // Missing keys read as 0, so with only the end stored the diff is that whole epoch value.
        // With end 1500 and start 1200 the diff is 300.
        long diff = prefs.getLong(endKey, 0L) - prefs.getLong(startKey, 0L);
        // A negative gap returns fixed dash text without a number. This happens, for example, when
        // the start is stored but the end is not yet.
        if (diff < 0L) {
            return "diff = - ";
        }
        // Builds the text from the prefix, the diff and the suffix through StringConcat.
        return StringConcat.concat(" (diff = ", diff, " ms)");
    }

    // Formats a millisecond timestamp string as HH:mm:ss.millis.
    public static String formatTime(String millis) {
        // Empty input returns at once, before any parsing.
        if (millis.isEmpty()) {
            return "";
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(millis));
            // Uses the default time zone. Milliseconds are appended without padding, so 01:02:03
            // plus 5 ms prints "01:02:03.5", unlike the three-digit SSS in getValue.
            return String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":"
                    + String.format("%02d", calendar.get(Calendar.MINUTE)) + ":"
                    + String.format("%02d", calendar.get(Calendar.SECOND)) + "." + calendar.get(Calendar.MILLISECOND);
        } catch (Exception e) {
            // A non-numeric string makes parseLong throw NumberFormatException, which ends up
            // here, so the method returns "" instead of failing.
            e.printStackTrace();
            return "";
        }
    }

    public static void saveTimestamp(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("investigation_prefs", 0).edit();
        // Stores the current wall-clock time and overwrites any earlier value for the key. apply()
        // writes asynchronously.
        editor.putLong(key, System.currentTimeMillis());
        editor.apply();
    }

    public static ScrollView createScrollView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        // Width MATCH_PARENT (-1) and height 0 with weight 2, so in a vertical LinearLayout the
        // view takes its weighted share of space instead of sizing to its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 2.0F);
        layoutParams.topMargin = CustomizationUtil.b(context, 20);
        layoutParams.bottomMargin = CustomizationUtil.b(context, 20);
        // fillViewport stretches short content to the ScrollView's full height.
        scrollView.setFillViewport(true);
        scrollView.setLayoutParams(layoutParams);
        scrollView.setPadding(CustomizationUtil.b(context, 20), 0, CustomizationUtil.b(context, 20), 0);
        return scrollView;
    }

    public static void saveWaterfallError(Context context, String error) {
        SharedPreferences.Editor editor = context.getSharedPreferences("investigation_prefs", 0).edit();
        // Only the latest waterfall error is kept, since each call overwrites the single key.
        editor.putString("INVESTIGATION_KEY_WATERFALL_ERROR", error);
        editor.apply();
    }

    public interface Marker {}
}
