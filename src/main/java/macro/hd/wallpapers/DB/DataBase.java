package macro.hd.wallpapers.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download table tbl_download: one row per download task, with the task id, the system
 * download's id and the task's progress.
 */
public class DataBase {
    /** The columns of each table; columns[0] are those of tbl_download. */
    public static final String[][] columns = {{"_id", "id", "download_id", "url", "path", "progress"}};

    public final SQLiteOpenHelper helper;
    public SQLiteDatabase db;

    public DataBase(Context context) {
        helper = new SQLiteOpenHelper(context, "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                database.execSQL("CREATE TABLE tbl_download (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, download_id TEXT, url TEXT, path TEXT, progress TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    /** Sets the given column of tbl_download to value in the rows that match where. */
    public void updateColumn(int column, String where, String value) {
        ContentValues values = new ContentValues();
        values.put(columns[0][column], value);
        db.update("tbl_download", values, where, null);
    }
}
