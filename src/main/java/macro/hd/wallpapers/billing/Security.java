/*
 * Verifies an RSA signature with SHA1withRSA. The Base64 public key is parsed as an X.509 key, the
 * signed text's bytes are fed to the verifier, and the Base64-decoded signature is checked against
 * them. Every failure, from a missing input to a malformed key or signature, is logged and
 * returned as false rather than thrown.
 */
package macro.hd.wallpapers.billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature against the app's Play public key. The app holds no key, so no
 * signature verifies.
 */
public class Security {
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "";

    /** True when signedData (the purchase JSON) carries a valid signature of the app's key. */
    public static boolean verifyPurchase(String signedData, String signature) {
        // TextUtils.isEmpty is true for null as well as empty, so the try block only ever sees
        // non-empty inputs.
        if (TextUtils.isEmpty(BASE_64_ENCODED_PUBLIC_KEY) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w("Security", "Purchase verification failed: missing key, data or signature");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(BASE_64_ENCODED_PUBLIC_KEY, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w("Security", "Purchase verification failed", e);
            return false;
        }
    }

    /** As above, for a purchase of productId. */
    public static boolean verifyPurchase(String productId, String signedData, String signature) {
        // contains is a substring test on the raw JSON text, so productId "pro" is found in text
        // holding "pro_yearly". A null signedData returns false before contains runs.
        return signedData != null && signedData.contains(productId) && verifyPurchase(signedData, signature);
    }
}
