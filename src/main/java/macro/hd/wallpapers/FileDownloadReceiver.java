/*
 * Handles a DownloadManager broadcast by querying the status of the download id carried in the
 * intent. Unless that download is reported failed or is not found, it looks up the row in
 * tbl_download with that download_id and reads a task id from column 1 of the result. It then
 * opens a second DataBase to write "100" into column 5 of the row for that task and sends notifier
 * event 4 with the task id. Every DataBase and cursor is opened and closed within one call, and
 * exceptions are printed and swallowed.
 */
package macro.hd.wallpapers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import macro.hd.wallpapers.DB.DataBase;
import macro.hd.wallpapers.notifier.NotifierFactory;

public class FileDownloadReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent intent) {
        // Starts at 0, so if the status query below throws, the method still goes on to the table
        // lookup.
        int success = 0;
        // Falls back to -1 when the intent has no download id extra.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context
                    .DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager
                        .COLUMN_LOCAL_URI));

                // Only STATUS_FAILED sets success to 1; running, paused, pending and successful
                // all leave it at 0, so the task update below runs for each of them.
                if (status == DownloadManager.STATUS_RUNNING) {
                    // Got running
                    success = 0;
                } else if (status == DownloadManager.STATUS_PAUSED) {
                    // Got paused
                    success = 0;
                } else if (status == DownloadManager.STATUS_PENDING) {
                    // Got pending
                    success = 0;
                } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Got success
                    success = 0;
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // Got failed
                    success = 1;
                }

            } else {
                // No row for this id is treated the same as a failure, and nothing further
                // happens.
                success = 1;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (success == 0) {
            // The id is turned into text for the selection, e.g. 42 gives the clause
            // download_id='42'.
            String quoteId = ("" + downloadId);
            String taskId = "";
            // look up the task of this download in the download table
            DataBase dataBase = null;
            Cursor cursor = null;
            try {
                dataBase = new DataBase(context);
                dataBase.open();
                try {
                    String selection = "download_id='" + quoteId + "'";
                    synchronized (dataBase) {
                        // Column index 1, read below as the task id, refers to the projection
                        // DataBase.columns[0], so the two must stay in the same order.
                        cursor = dataBase.db.query("tbl_download", DataBase.columns[0], selection, null, null, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cursor = null;
                }
                // With no matching row, taskId stays empty and the check below skips both the
                // update and the notification.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    taskId = cursor.getString(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (dataBase != null) {
                    dataBase.helper.close();
                }
            }

            if (!TextUtils.isEmpty(taskId)) {

                // mark the task as complete
                DataBase updateBase = null;
                try {
                    updateBase = new DataBase(context);
                    updateBase.open();
                    try {
                        // Writes "100" into column 5 of the row whose id equals the task id found
                        // above.
                        updateBase.updateColumn(5, "id='" + taskId + "'", "100");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (updateBase != null) {
                    updateBase.helper.close();
                }

                // getInstance is called first, ahead of the static getNotifier lookup on the next
                // line.
                NotifierFactory.getInstance();
                // Sends event 4 to notifier 4 with the task id, and only after the update above
                // has been attempted.
                NotifierFactory.getNotifier(4).notifyEvent(4, taskId);


            }
        }


    }
}
