/*
 * Logs the message from the Audience Network SDK's initialization result under the
 * FBAudienceNetwork tag; the empty-string prefix turns a null message into text.
 */
package macro.hd.wallpapers;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {
    @Override // com.facebook.ads.AudienceNetworkAds.InitListener
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", "" + result.getMessage());
    }
}
