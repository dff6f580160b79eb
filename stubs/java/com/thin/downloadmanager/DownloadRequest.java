// Stand-in for thin-downloadmanager's DownloadRequest (not served by any registry here): downloads
// its URI over HTTP to the destination path, with the retry policy's timeout and retries, and
// tells its listener on the main thread. The file appears at the destination only once complete;
// a failed or cancelled download leaves no file; a cancelled one tells nothing.
package com.thin.downloadmanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    public enum Priority { LOW, NORMAL, HIGH, IMMEDIATE }

    private final Uri uri;
    private Uri destination;
    private Priority priority = Priority.NORMAL;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    private Object downloadContext;
    private DownloadStatusListenerV1 listener;
    private volatile boolean cancelled;
    int downloadId;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destination) {
        this.destination = destination;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        // Stored but never read in this stub; thin-downloadmanager takes higher-priority requests
        // from its queue first.
        this.priority = priority;
        return this;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDownloadContext(Object downloadContext) {
        // Kept with no getter to read it back here, while the library's request offers
        // getDownloadContext.
        this.downloadContext = downloadContext;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 listener) {
        this.listener = listener;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void cancel() {
        cancelled = true;
    }

    void run() {
        File file = new File(destination.getPath());
        File part = new File(file.getPath() + ".part");
        for (int attempt = 0; ; attempt++) {
            int code = -1;
            String error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(retryPolicy.timeoutMs);
                connection.setReadTimeout(retryPolicy.timeoutMs);
                code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    file.getParentFile().mkdirs();
                    copy(connection, part);
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    if (!cancelled) {
                        tell(() -> listener.onDownloadComplete(this));
                    }
                    return;
                }
                error = "HTTP " + code;
            } catch (IOException e) {
                error = String.valueOf(e.getMessage());
            }
            part.delete();
            if (cancelled) {
                return;
            }
            if (attempt >= retryPolicy.retries) {
                int errorCode = code;
                String message = error;
                tell(() -> listener.onDownloadFailed(this, errorCode, message));
                return;
            }
        }
    }

    private void copy(HttpURLConnection connection, File file) throws IOException {
        long total = connection.getContentLengthLong();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1 && !cancelled; ) {
                out.write(buffer, 0, n);
                done += n;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != shown) {
                    shown = progress;
                    long downloaded = done;
                    tell(() -> listener.onProgress(this, total, downloaded, progress));
                }
            }
        }
        if (cancelled) {
            throw new IOException("cancelled");
        }
    }

    private void tell(Runnable call) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}
