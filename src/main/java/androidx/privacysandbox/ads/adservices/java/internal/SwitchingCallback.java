package androidx.privacysandbox.ads.adservices.java.internal;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function1;

import macro.hd.wallpapers.utils.AdsConsentManager;

/**
 * The consent information update's failure callback: the receiver is the AdsConsentManager and
 * the argument its callback. The SDK kinds are left out with the SDKs.
 */
public final class SwitchingCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int selector;
    /**
     * The type expected here depends on which interface method is called. A mismatch shows up only
     * as a ClassCastException at the cast.
     */
    public final Object receiver;
    public final Object argument;

    public SwitchingCallback(
            int selector,
            Object receiver,
            Object argument
    ) {
        this.selector = selector;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AdsConsentManager adsConsentManager = (AdsConsentManager)this.receiver;
        Function1 function1 = (Function1)this.argument;
        // The failure is logged as "code: message" and then handed to the callback. The callback's
        // return value is ignored.
        android.util.Log.w(adsConsentManager.tag, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        function1.invoke(formError);
    }
}
