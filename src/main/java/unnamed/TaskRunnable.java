/*
 * Runnable that holds three untyped objects (target, argument, extra) and, when run, performs one
 * of 30 calls chosen by dispatchId. Ids 0 to 28 each have a case, and every other id runs the
 * asset download call. Most cases cast the fields and pass them to a static method of the owning
 * class. The types of argument and extra are decided only inside each case. The objects given to
 * the constructor must therefore match the id, or run fails with ClassCastException. Only case 2
 * holds real logic of its own: it waits for a worker result and notifies listeners under a lock.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.room.QueryInterceptorDatabase;
import androidx.work.Logger;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;

import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.sdk.AppLovinPostbackListener;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.h2;
import com.inmobi.media.w8;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. It is set once, by whichever constructor is used, and never
     * changes.
     */
    public final int dispatchId;
    /**
     * Meaning depends on dispatchId. For id 2, target is a Processor, argument a ListenableFuture
     * and extra a WorkerWrapper. In ids 8 and 9, target is the dispatcher and argument the
     * listener.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;

    @Override
    public final void run() {
        switch (this.dispatchId) {
            case 0: {
                // Id 0 passes the bind arguments as an Object array. Id 1 makes the matching call
                // with a List instead.
                QueryInterceptorDatabase.e((QueryInterceptorDatabase)this.target, (String)this.argument, (Object[])this.extra);
                return;
            }
            case 1: {
                QueryInterceptorDatabase.f((QueryInterceptorDatabase)this.target, (String)this.argument, (List)this.extra);
                return;
            }
            case 2: {
                Processor processor = (Processor)this.target;
                ListenableFuture listenableFuture = (ListenableFuture)this.argument;
                WorkerWrapper workerWrapper = (WorkerWrapper)this.extra;
                String logTag = Processor.l;
                processor.getClass();
                // Stays true when get throws ExecutionException or InterruptedException, so a
                // failed or interrupted wait is reported to listeners with reschedule = true.
                boolean reschedule = true;
                try {
                    // get blocks this thread until the future completes if it has not already. The
                    // Boolean result is then unboxed into the flag.
                    reschedule = (Boolean)listenableFuture.get();
                }
                catch (ExecutionException | InterruptedException interruptedException) {
                    // empty catch block
                }
                // The lookup, the call to c and the listener notifications all run under
                // processor.k. Other code locking the same object sees them as one step.
                synchronized (processor.k) {
                    // The generational id comes from the wrapper's f, and its string a is the key
                    // used with d and c.
                    WorkGenerationalId workGenerationalId = WorkSpecKt.a(workerWrapper.f);
                    String workSpecId = workGenerationalId.a;
                    // Compared by reference, so c runs only when d returns this very wrapper
                    // object. A different wrapper stored under the same id does not trigger it.
                    if (processor.d(workSpecId) == workerWrapper) {
                        processor.c(workSpecId);
                    }
                    // For example, this logs "<class> <id> executed; reschedule = false" once the
                    // future returned false.
                    Logger.e().a(Processor.l, processor.getClass().getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Listeners are called in list order while the lock is still held, each
                    // getting the same generational id and flag.
                    Iterator<ExecutionListener> iterator = ((ArrayList<ExecutionListener>)processor.j).iterator();
                    while (iterator.hasNext()) {
                        ExecutionListener executionListener = iterator.next();
                        executionListener.c(workGenerationalId, reschedule);
                    }
                    return;
                }
            }
            case 3: {
                ApsAdViewImpl.d((ApsAdViewImpl)this.target, (String)this.argument, (ValueCallback)this.extra);
                return;
            }
            case 4: {
                DtbOmSdkSessionManager.c((DtbOmSdkSessionManager)this.target, (View)this.argument, (FriendlyObstructionPurpose)this.extra);
                return;
            }
            case 5: {
                com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b)this.target, (com.applovin.impl.sdk.network.d)this.argument, (AppLovinPostbackListener)this.extra);
                return;
            }
            case 6: {
                // The call order differs from the fields: extra (the Ad) goes before argument (the
                // String).
                com.chartboost.sdk.impl.d.a((AdCallback)this.target, (Ad)this.extra, (String)this.argument);
                return;
            }
            case 7: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher)this.target;
                Format format = (Format)this.argument;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation)this.extra;
                // getClass() on the dispatcher and then on its listener works as a null check.
                // Either being null throws NullPointerException before any call is made.
                eventDispatcher.getClass();
                int sdkInt = Util.a;
                AudioRendererEventListener listener = eventDispatcher.b;
                listener.getClass();
                listener.l(format, decoderReuseEvaluation);
                return;
            }
            case 8: {
                ((DrmSessionEventListener)this.argument).H(((DrmSessionEventListener.EventDispatcher)this.target).a, ((DrmSessionEventListener.EventDispatcher)this.target).b, (Exception)this.extra);
                return;
            }
            case 9: {
                ((MediaSourceEventListener)this.argument).p(((MediaSourceEventListener.EventDispatcher)this.target).a, ((MediaSourceEventListener.EventDispatcher)this.target).b, (MediaLoadData)this.extra);
                return;
            }
            case 10: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher)this.target;
                Format format = (Format)this.argument;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation)this.extra;
                // As in id 7, these getClass() calls throw NullPointerException if the dispatcher
                // or its listener is null.
                eventDispatcher.getClass();
                int sdkInt = Util.a;
                VideoRendererEventListener listener = eventDispatcher.b;
                listener.getClass();
                listener.e(format, decoderReuseEvaluation);
                return;
            }
            case 11: {
                // The callable, executor and completion source are handed over together, so the
                // callable's outcome can be routed to that completion source.
                Utils.e((Callable)this.target, (Executor)this.argument, (TaskCompletionSource)this.extra);
                return;
            }
            case 12: {
                SessionManager.a((SessionManager)this.target, (Context)this.argument, (PerfSession)this.extra);
                return;
            }
            case 13: {
                // Ids 13, 14 and 15 each send one metric type (trace, network request or gauge)
                // with the app process state to the same transport manager.
                TransportManager.f((TransportManager)this.target, (TraceMetric)this.argument, (ApplicationProcessState)this.extra);
                return;
            }
            case 14: {
                TransportManager.e((TransportManager)this.target, (NetworkRequestMetric)this.argument, (ApplicationProcessState)this.extra);
                return;
            }
            case 15: {
                TransportManager.a((TransportManager)this.target, (GaugeMetric)this.argument, (ApplicationProcessState)this.extra);
                return;
            }
            case 16: {
                // The BiConsumer receives the key string and the config container through
                // ConfigGetParameterHandler.a.
                ConfigGetParameterHandler.a((BiConsumer)this.target, (String)this.argument, (ConfigContainer)this.extra);
                return;
            }
            case 17: {
                // Ids 17 to 23 hand their three objects to InMobi helpers, each casting them to
                // the types its call expects. Here they are a controller with two Kotlin
                // functions.
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2)this.target, (Function0)this.argument, (Function1)this.extra);
                return;
            }
            case 18: {
                // The controller in target is passed as the first parameter, ahead of the e
                // instance in argument.
                com.inmobi.ads.controllers.e.v((com.inmobi.ads.controllers.a_2)this.target, (com.inmobi.ads.controllers.e)this.argument, (InMobiAdRequestStatus)this.extra);
                return;
            }
            case 19: {
                com.inmobi.media.d6.a((com.inmobi.media.d6)this.target, (com.inmobi.media.gb)this.argument, (Context)this.extra);
                return;
            }
            case 20: {
                com.inmobi.media.eb.a((com.inmobi.media.eb)this.target, (com.inmobi.media.w6)this.argument, (JSONObject)this.extra);
                return;
            }
            case 21: {
                ((h2.b)null).a((com.inmobi.media.f2)this.target, (h2.b)this.argument, (Handler)this.extra);
                return;
            }
            case 22: {
                // The unified-id listener gets a JSON object together with an Error. Either may be
                // null, depending on what the caller stored.
                com.inmobi.media.ld.b((InMobiUnifiedIdInterface)this.target, (JSONObject)this.argument, (Error)this.extra);
                return;
            }
            case 23: {
                com.inmobi.media.o8.a((com.inmobi.media.o8)this.target, (w8)this.argument, (ViewGroup)this.extra);
                return;
            }
            case 24: {
                // Only the three-argument constructor below sets id 24. This case passes argument
                // first, then target as the Map.
                com.inmobi.media.pc.b((String)this.argument, (Map)this.target, (com.inmobi.media.rc)this.extra);
                return;
            }
            case 25: {
                AbstractPowerMenu abstractPowerMenu = (AbstractPowerMenu)this.target;
                View view = (View)this.argument;
                Runnable runnable = (Runnable)this.extra;
                // The popup is shown, with the given gravity at offset 0,0, only while the menu's
                // l flag is true. The runnable in extra runs in both cases, and only after the
                // show attempt.
                if (abstractPowerMenu.l) {
                    abstractPowerMenu.f.showAtLocation(view, 17, 0, 0);
                }
                runnable.run();
                return;
            }
            case 26: {
                // Ids 26 and 27 pass extra (the Unity error) ahead of argument (the message
                // string).
                LoadOperationState.b((LoadOperationState)this.target, (UnityAds.UnityAdsLoadError)this.extra, (String)this.argument);
                return;
            }
            case 27: {
                SdkProperties.a((IUnityAdsInitializationListener)this.target, (UnityAds.UnityAdsInitializationError)this.extra, (String)this.argument);
                return;
            }
            case 28: {
                // The wrapped WebView gets the string and a ValueCallback through WebView.a.
                WebView.a((WebView)this.target, (String)this.argument, (ValueCallback)this.extra);
                return;
            }
        }
        // Any id without its own case, including negatives and 29 or above, lands here. The fields
        // are then cast to an asset downloader, a download request and a listener.
        AssetDownloader.a((AssetDownloader)this.target, (DownloadRequest)this.argument, (AssetDownloadListener)this.extra);
    }

    /**
     * General constructor. dispatchId comes third, between argument and extra, so swapping
     * positions silently changes the branch.
     */
    public TaskRunnable(Object target, Object argument, int dispatchId, Object extra) {
        this.dispatchId = dispatchId;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Same as the general constructor but typed for cases whose argument is a String, such as 0,
     * 3, 16 or 28.
     */
    public TaskRunnable(Object target, String argument, int dispatchId, Object extra) {
        this.dispatchId = dispatchId;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
    }

    /**
     * Fixes dispatchId at 24. The map, string and listener therefore always reach pc.b in the
     * order argument, target, extra.
     */
    public TaskRunnable(String argument, Map target, com.inmobi.media.rc extra) {
        this.dispatchId = 24;
        this.argument = argument;
        this.target = target;
        this.extra = extra;
    }
}
