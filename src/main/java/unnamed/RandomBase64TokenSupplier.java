/*
 * Guava supplier that returns a new random token string on each get, drawing its bytes from the
 * random source held in DefaultPlaybackSessionManager.i.
 */
package unnamed;

import android.util.Base64;

import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;
import com.google.common.base.Supplier;

public final class RandomBase64TokenSupplier implements Supplier {
    @Override
    public final Object get() {
        // 12 random bytes, URL-safe Base64 without line wrapping
        byte[] bytes = new byte[12];
        DefaultPlaybackSessionManager.i.nextBytes(bytes);
        // 12 bytes encode to exactly 16 Base64 characters, so no padding is needed.
        return Base64.encodeToString(bytes, 10);
    }
}
