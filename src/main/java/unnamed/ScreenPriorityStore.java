/*
 * Keeps one ScreenPriority in memory and mirrors it as JSON in the private calldorado.screenPrio
 * preferences file. A write updates the field and commits to disk before returning. A read only
 * loads from disk while the cached value is null. Every access is serialized on one lock object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenPriorityStore {

    public final Context context;
    public ScreenPriority screenPrio = null;
    public final Object lock = new Object();

    public ScreenPriorityStore(Context context) {
        this.context = context;
    }

    public final void setScreenPrio(ScreenPriority screenPrio) {
        synchronized (lock) {
            this.screenPrio = screenPrio;
            SharedPreferences.Editor sendLogEdit = context.getSharedPreferences("calldorado" +
                    ".screenPrio", Context.MODE_PRIVATE).edit();
            if (this.screenPrio != null) {
                sendLogEdit.putString("screenPrio",
                        String.valueOf(ScreenPriority.toJson(screenPrio)));
            } else {
                // A null value is stored as an empty string, which getScreenPrio treats as nothing
                // saved.
                sendLogEdit.putString("screenPrio", "");
            }
            // commit writes synchronously on the calling thread, so the value is on disk before
            // the lock is released.
            sendLogEdit.commit();
        }
    }

    public final ScreenPriority getScreenPrio() {
        synchronized (lock) {
            // Null doubles as "not loaded", so while nothing usable is saved, every call reads the
            // file again.
            if (this.screenPrio == null) {
                SharedPreferences prefs = context.getSharedPreferences("calldorado" +
                        ".screenPrio", Context.MODE_PRIVATE);
                try {
                    String result = prefs.getString("screenPrio", "");
                    if (result != null && !result.isEmpty()) {
                        this.screenPrio = ScreenPriority.fromJson(new JSONObject(result));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Bad JSON is treated as no saved priority instead of being thrown to the
                    // caller.
                    this.screenPrio = null;
                }
            }
            return this.screenPrio;
        }
    }

}
