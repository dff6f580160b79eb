/*
 * One callback object for four unrelated interfaces. What target holds depends on the method
 * called: a ProgressiveDownloader for cache progress, a LicensesActivity for license row clicks, a
 * Configs for advertising id results, and a DownloadManager for requirement changes. Each method
 * casts target, so calling one that doesn't match the wrapped object throws ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;

import com.calldorado.configs.Configs;
import com.calldorado.ui.settings.LicensesActivity;
import com.calldorado.ui.settings.SettingsActivity;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;

public final class CallbackAdapter2
implements RequirementsWatcher.Listener,
CacheWriter.ProgressListener,
LicenseListAdapter.ItemClickListener,
AdvertisingIdLoader.Callback {
    public final Object target;

    @Override
    public void a(long requestLength, long bytesCached, long newBytesCached) {
        if (((ProgressiveDownloader)this.target).e != null) {
            // Percent is -1 when the total length is unknown (-1) or zero, which also avoids
            // dividing by zero. For example, 512 bytes cached of 2048 gives 25.0.
            float percent = requestLength == -1L || requestLength == 0L ? -1.0f : (float)bytesCached * 100.0f / (float)requestLength;
            ((ProgressiveDownloader)this.target).e.a(requestLength, bytesCached, percent);
        }
    }

    @Override
    public void onItemClick(int position) {
        LicensesActivity licensesActivity = (LicensesActivity)this.target;
        int ignored = LicensesActivity.o;
        licensesActivity.getClass();
        // Shows a dialog with the text of the license item at the clicked position, using the
        // given theme resource.
        new AlertDialog.Builder(licensesActivity, 2132017613).setMessage(((LicenseItem)((ArrayList)LicenseItem.items).get(position)).text).show();
    }

    @Override
    public void onInfoLoaded(AdvertisingIdClient.Info info) {
        Configs configs = (Configs)this.target;
        int ignored = SettingsActivity.y1;
        if (info != null) {
            // Stores the inverse of the limit-ad-tracking flag under advertisingON. A null info
            // leaves the stored setting untouched.
            configs.b().c("advertisingON", info.isLimitAdTrackingEnabled() ^ true, true, true);
        }
    }

    public CallbackAdapter2(Object object) {
        this.target = object;
    }

    @Override
    public void d(RequirementsWatcher requirementsWatcher, int notMetRequirements) {
        DownloadManager downloadManager = (DownloadManager)this.target;
        Requirements ignored = DownloadManager.o;
        downloadManager.b(requirementsWatcher, notMetRequirements);
    }
}
