/*
 * Runnable whose task depends on the mode fixed at construction. Mode 0 hands the wrapped
 * InputStream to Utils.b, and any other mode calls a() on the wrapped LottieTask. Reading each
 * static field first forces its class to be initialized before the call.
 */
package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.utils.Utils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class LottieRunner
implements Runnable {
    public final int mode;
    public final Object target;

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                ExecutorService executor = LottieTask.e;
                ((LottieTask)this.target).a();
                return;
            }
            case 0: 
        }
        HashMap cache = LottieCompositionFactory.a;
        Utils.b((InputStream)this.target);
    }

    public LottieRunner(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
