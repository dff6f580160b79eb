/*
 * A DownloadStatusListenerV1 that can be given to a download request where no status handling is
 * wanted; it has no fields, so a single instance can be shared.
 */
package macro.hd.wallpapers.Interface.Activity;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;

/**
 * All three download callbacks are empty, so completion, failure and progress are ignored and the
 * request runs with no feedback here.
 */
class IgnoreDownloadListener implements DownloadStatusListenerV1 {
    public IgnoreDownloadListener() {
    }

    @Override // com.thin.downloadmanager.DownloadStatusListenerV1
    public final void onDownloadComplete(DownloadRequest downloadRequest) {
    }

    @Override // com.thin.downloadmanager.DownloadStatusListenerV1
    public final void onDownloadFailed(DownloadRequest downloadRequest, int i, String str) {
    }

    @Override // com.thin.downloadmanager.DownloadStatusListenerV1
    public final void onProgress(DownloadRequest downloadRequest, long j, long j2, int i) {
    }
}
