package macro.hd.wallpapers.Interface.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.CommonFunctions;

/**
 * Downloads one URL into CommonFunctions.getDownloadFolder() behind a modal progress dialog. The arguments are [0] the URL and [1] the file name. The result is true on
 * success or when the file already exists.
 */
public class FileDownloader extends AsyncTask<String, Integer, Boolean> {

    public final Context context;
    public Dialog progressDialog;
    public TextView progressText;
    public ProgressBar progressBar;

    public FileDownloader(Context context) {
        this.context = context;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        // A Dialog needs a window token, so context should be an Activity. Back presses and
        // outside taps cannot cancel it, so only onPostExecute closes it.
        progressDialog = new Dialog(context);
        progressDialog.setContentView(R.layout.dialog_download_progress);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressBar = progressDialog.findViewById(R.id.progressBar);
        progressText = progressDialog.findViewById(R.id.txtProgress);
        progressDialog.show();
    }

    @Override
    public final Boolean doInBackground(String... strings) {
        String fileUrl = strings[0];
        String fileName = strings[1];

        try {
            URL url = new URL(fileUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            // Any status other than 200 returns false without touching storage.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Create the directory structure
                String directoryPath = CommonFunctions.getDownloadFolder() + "/";
                File directory = new File(directoryPath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Check if the file already exists
                File existingFile = new File(directoryPath, fileName);
                if (existingFile.exists()) {
                    return true;
                }

                // Save the downloaded file. The streams are closed and the connection ended
                // whatever happens, and a copy cut short deletes what it wrote, so the check
                // above never takes a partial file for a finished one.
                File outputFile = new File(directory, fileName);
                try (FileOutputStream outputStream = new FileOutputStream(outputFile);
                     InputStream inputStream = connection.getInputStream()) {

                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    long totalBytesRead = 0;
                    long fileSize = connection.getContentLength();

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        totalBytesRead += bytesRead;

                        // The multiply is done in long to avoid int overflow on large files, e.g.
                        // 512000 of 2048000 bytes gives 25. Without a known size (-1) no
                        // percentage is shown.
                        if (fileSize > 0) {
                            int progress = (int) ((totalBytesRead * 100) / fileSize);
                            publishProgress(progress);
                        }
                    }
                } catch (IOException e) {
                    outputFile.delete();
                    throw e;
                } finally {
                    connection.disconnect();
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Runs on the UI thread with the latest percentage in values[0].
     */
    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        progressBar.setProgress(values[0]);
        progressText.setText(values[0] + "%");
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // These toast texts are fixed English strings, unlike the fragment's localized messages.
        if (result) {
            Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }
}
