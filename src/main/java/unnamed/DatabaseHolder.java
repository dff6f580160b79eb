/*
 * Base class that gives subclasses a writable SQLite database taken from one process-wide
 * AppDatabaseHelper. The constructor creates that shared helper on first use under the class lock,
 * then opens the database from it. If opening throws SQLiteCantOpenDatabaseException, the stack
 * trace is printed and database stays null, so subclasses must check it before use.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseHolder {
    public final Context context;
    public SQLiteDatabase database;
    public AppDatabaseHelper helper;

    public DatabaseHolder(Context context) {
        this.context = context;
        AppDatabaseHelper instance;
        // Locking on the helper class stops two holders built on different threads from each
        // creating their own helper.
        synchronized (AppDatabaseHelper.class) {
            if (AppDatabaseHelper.instance == null) {
                AppDatabaseHelper.instance = new AppDatabaseHelper(context);
            }
            instance = AppDatabaseHelper.instance;
        }
        this.helper = instance;
        if (instance == null) {
            AppDatabaseHelper retried;
            synchronized (AppDatabaseHelper.class) {
                if (AppDatabaseHelper.instance == null) {
                    AppDatabaseHelper.instance = new AppDatabaseHelper(context);
                }
                retried = AppDatabaseHelper.instance;
            }
            this.helper = retried;
        }
        try {
            this.database = this.helper.getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        }
    }
}
