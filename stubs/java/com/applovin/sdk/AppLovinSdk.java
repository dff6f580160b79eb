// Stand-in for the AppLovin SDK (not served by any registry here): one SDK per application, which
// is initialized when the app asks for it and then reports itself initialized.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context application;
    private boolean initialized;

    private AppLovinSdk(Context application) {
        this.application = application;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) {
                // The configuration here is always empty, while the SDK passes the one it fetched.
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
