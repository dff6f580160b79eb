/*
 * Callable that stores two objects and a kind, and on call hands them to one of five targets. Kind
 * 0 runs a callable under a thread name taken from a Supplier. The other kinds pass the pair to a
 * static method of UserMetadata, FirebaseRemoteConfig, ConfigCacheClient or the Vungle executor
 * companion. The target's result is returned, and any exception it throws propagates out of call.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class DelegatingCallable implements Callable {

    /**
     * 0 through 3 pick the matching case. Any other value, including the 4 set by the two-argument
     * constructor, goes to the Vungle branch.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0: {
                // Runs the callable under the supplied thread name and restores the old name afterwards.
                Supplier supplier = (Supplier) first;
                Callable callable = (Callable) second;
                Thread currentThread = Thread.currentThread();
                String name = currentThread.getName();
                // The boolean returned here gates the restore in finally, so the old name is put
                // back only when this call returned true, and it is restored even if the callable
                // throws.
                boolean nameChanged = Callables.a((String) supplier.get(), currentThread);
                try {
                    return callable.call();
                } finally {
                    if (nameChanged) {
                        Callables.a(name, currentThread);
                    }
                }
            }
            case 1:
                return UserMetadata.b((UserMetadata) first, (List) second);
            case 2:
                return FirebaseRemoteConfig.b((FirebaseRemoteConfig) first, (FirebaseRemoteConfigSettings) second);
            case 3:
                return ConfigCacheClient.a((ConfigCacheClient) first, (ConfigContainer) second);
            default:
                // The order is reversed here: second is passed first as the Callable, and first is
                // passed as the Function0.
                return VungleThreadPoolExecutor.Companion.a((Callable) second, (Function0) first);
        }
    }

    /**
     * Stores function0 in first and callable in second, which matches the order the default branch
     * reads them in.
     */
    public DelegatingCallable(Callable callable, Function0 function0) {
        kind = 4;
        second = callable;
        first = function0;
    }

    public DelegatingCallable(int i, Object obj, Object obj2) {
        kind = i;
        first = obj;
        second = obj2;
    }
}
