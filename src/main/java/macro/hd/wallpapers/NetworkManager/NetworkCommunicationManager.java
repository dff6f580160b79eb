/*
 * Subclasses fill params in their constructor and turn the response body into a model. sendRequest
 * runs onRequestStart and the callback's onStart on the calling thread, then starts a new thread
 * for the work. That thread posts the form, parses the body and repeats the whole post-and-parse
 * pass up to getRetryCount() extra times. It then hands exactly one onSuccess or onError to the
 * main looper. params and requestId are plain public fields that the worker thread reads, so set
 * them before sendRequest for the request to carry them.
 */
package macro.hd.wallpapers.NetworkManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.Utilily.CommonFunctions;

/**
 * Base of every request to the app's server: posts params as a form to the url (relative to
 * CommonFunctions.getBaseUrl() when it has no scheme) on a background thread, parses the answer
 * there and calls back on the main thread.
 */
public abstract class NetworkCommunicationManager {
    public final Context context;
    public final String url;
    public final IWebServiceCallback callback;
    /**
     * Form fields. A null value goes out as an empty string, and HashMap order means the fields go
     * out in no fixed order.
     */
    public Map<String, String> params = new HashMap<>();
    /**
     * Handed back as onSuccess's requestCode; it stays 0 unless the caller sets it.
     */
    public int requestId;

    /** Listener of a request's outcome, relayed by RequestManager. */
    public interface CommunicationListnerNew<T extends IModel> {
        void onStart();

        void onSuccess(T model);

        void onError(WebServiceError error);
    }

    public NetworkCommunicationManager(Context context, String url, IWebServiceCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    /**
     * Runs on the worker thread. Any exception it throws counts as a failed attempt and is retried
     * like a network error.
     */
    public abstract IModel parseResponse(String response) throws Exception;

    /** Runs when the request is sent, before the callback's onStart. */
    public void onRequestStart() {
    }

    public Observable createObservable() {
        // Null unless a subclass overrides it.
        return null;
    }

    /** Extra attempts after a failed one; none unless a request says otherwise. */
    public int getRetryCount() {
        return 0;
    }

    public void sendRequest() {
        onRequestStart();
        if (callback != null) {
            callback.onStart();
        }
        // Each call starts its own thread, so calling sendRequest twice sends the request twice.
        new Thread(this::run).start();
    }

    private void run() {
        Exception failure = null;
        // With the default 0 retries the loop runs once; a count of 2 gives three attempts, back
        // to back with no pause between them.
        for (int i = 0; i <= getRetryCount(); i++) {
            try {
                IModel model = parseResponse(post());
                // The return skips the error path once one attempt parses.
                deliver(() -> callback.onSuccess(model, requestId));
                return;
            } catch (Exception e) {
                failure = e;
            }
        }
        WebServiceError error = new WebServiceError();
        // Only the last attempt's exception is reported, as its toString, e.g.
        // "java.lang.Exception: HTTP 500".
        error.errorMessage = String.valueOf(failure);
        deliver(() -> callback.onError(error));
    }

    private void deliver(Runnable result) {
        if (callback != null) {
            // A Handler on the main looper queues the callback behind whatever the main thread is
            // doing. With no callback the result is dropped.
            new Handler(Looper.getMainLooper()).post(result);
        }
    }

    private String post() throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue();
            // Keys and values are URL-encoded as UTF-8 and joined with '&', e.g. {a="1 2", b="x"}
            // gives "a=1+2&b=x" in map order.
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        // An absolute url is used as given. "likes" becomes the base url followed by "likes",
        // which relies on the base url ending with "/".
        String address = url.contains("://") ? url : CommonFunctions.getBaseUrl() + url;
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // 15-second limits for connecting and for each read; a timeout throws and counts as a
            // failed attempt.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status but 200, even another 2xx, is a failure, and its message carries the
            // code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until the stream ends.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, so each attempt releases its connection.
            connection.disconnect();
        }
    }
}
