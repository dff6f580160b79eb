/*
 * Dialog button listener for a geolocation permission prompt, carrying the WebView permission
 * callback and the requesting origin. Mode 0 sends the click to gb$h.a, and every other mode sends
 * it to gb$h.b. Both receive the callback, the origin, the dialog and the which-button code.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.gb$h;

public final class GeoPermissionClickListener
implements DialogInterface.OnClickListener {
    public final int mode;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            default: {
                gb$h.b(this.callback, this.origin, dialogInterface, which);
                return;
            }
            case 0: 
        }
        gb$h.a(this.callback, this.origin, dialogInterface, which);
    }

    public GeoPermissionClickListener(GeolocationPermissions.Callback callback, String origin, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.origin = origin;
    }
}
