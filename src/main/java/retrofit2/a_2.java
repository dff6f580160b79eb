/*
 * Delivers the result of a call to a Callback as a Runnable. The constructor stores the call
 * wrapper, the callback, a payload and a kind code. In both branches, the call handed to the
 * callback is the wrapper's this$0.
 */
package retrofit2;

import java.io.IOException;

public final class a_2 implements Runnable {
    public final int b;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 c;
    public final Callback d;
    public final Object f;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 delegateCallback, Callback callback, Object payload, int kind) {
        this.b = kind;
        this.c = delegateCallback;
        this.d = callback;
        this.f = payload;
    }

    @Override
    public final void run() {
        int kind = this.b;
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 callbackWrapper = this.c;
        Object payload = this.f;
        Callback callback = this.d;
        // Kind 0 means the payload is a Response. It is reported through onFailure with
        // IOException("Canceled") if the delegate was canceled by the time this runs. Any other
        // kind means the payload is a Throwable passed to onFailure.
        switch (kind) {
            case 0:
                Response response = (Response) payload;
                if (callbackWrapper.this$0.delegate.isCanceled()) {
                    callback.onFailure(callbackWrapper.this$0,
                     new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(callbackWrapper.this$0, response);
                    return;
                }
            default:
                Throwable th = (Throwable) payload;
                callback.onFailure(callbackWrapper.this$0, th);
                return;
        }
    }
}
