/*
 * Adapts one AnalyticsDeferredProxy to three interfaces at once: deferred-provider handler,
 * breadcrumb source and analytics event logger. Each callback passes its arguments unchanged, with
 * the stored proxy first, to a static method on the proxy class. The bridge keeps no state beyond
 * that proxy.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class AnalyticsBridge
implements BreadcrumbSource,
AnalyticsEventLogger,
Deferred.DeferredHandler {
    public final AnalyticsDeferredProxy proxy;

    @Override
    public final void handle(Provider provider) {
        // The proxy is passed first, so the static method acts on this bridge's proxy instance.
        AnalyticsDeferredProxy.a(this.proxy, provider);
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c(this.proxy, breadcrumbHandler);
    }

    @Override
    public final void logEvent(String eventName, Bundle bundle) {
        AnalyticsDeferredProxy.b(this.proxy, eventName, bundle);
    }

    public AnalyticsBridge(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }
}
