/*
 * Adapts a platform MediaDrm event listener to an ExoMediaDrm listener. Only the session id bytes
 * and the event code are passed on, and the extra code and data are dropped.
 */
package unnamed;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {

    public final ExoMediaDrm.OnEventListener listener;

    public final FrameworkMediaDrm drm;

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] bArr, int i, int i2, byte[] bArr2) {
        // getClass only forces a NullPointerException if drm is null; drm is not otherwise used
        // here.
        drm.getClass();
        listener.a(bArr, i);
    }

    public DrmEventForwarder(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnEventListener onEventListener) {
        drm = frameworkMediaDrm;
        listener = onEventListener;
    }
}
