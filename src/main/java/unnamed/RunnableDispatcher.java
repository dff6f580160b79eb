/*
 * Packs an integer type code and two untyped operands into one Runnable, so unrelated callbacks
 * can be posted to handlers or executors without a class for each. The callbacks include ad SDK
 * listeners, media event dispatch, performance tracing and thread renaming. run() switches on
 * type, casts first and second to what that branch expects and makes one call. Case 2 is the only
 * branch that creates another dispatcher: it builds a bitmap on the current thread and posts a
 * type-3 dispatcher to the main looper. Operands of the wrong type show up only as a
 * ClassCastException inside run().
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.mediation.adapters.NimbusMediationAdapter;
import com.applovin.sdk.AppLovinAd;
import com.calldorado.Calldorado;
import com.calldorado.util.AppUtils;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.a_2$e;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class RunnableDispatcher implements Runnable {

    /**
     * Selects the branch in run(). The constructor does no checking, so the operands must already
     * match that branch.
     */
    public final int type;
    /**
     * The meaning of the operands depends on type; for type 2, first is the Context and second is
     * the icon callback.
     */
    public final Object first;
    public final Object second;

    public RunnableDispatcher(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Types 0 and 1 forward an AppLovin ad to the static handler of the AppLovin listener
            // and the Nimbus listener respectively.
            case 0:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.first, (AppLovinAd) this.second);
                return;
            case 1:
                NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                        (NimbusMediationAdapter.NimbusAdapterAdViewListener) this.first, (AppLovinAd) this.second);
                return;
            // Turns the app logo bytes into a 100x100 icon, falling back so that the callback
            // still gets a bitmap when decoding fails. The result goes to the main looper as type
            // 3, so the loading runs on this thread and the callback runs on the UI thread.
            case 2: {
                Context ctx = (Context) this.first;
                AppUtils.IconLoadedAsyncCallback iconLoadedAsyncCallback = (AppUtils.IconLoadedAsyncCallback) this.second;
                Bitmap iconBitmap = null;

                try {
                    // Any exception from reading or decoding is caught below and leaves iconBitmap
                    // null. That includes the NullPointerException from logo.length if c returns
                    // null.
                    byte[] logo = AppUtils.c(ctx);
                    Bitmap logoDecodeBmp = BitmapFactory.decodeByteArray(logo, 0, logo.length);
                    if (logoDecodeBmp != null) {
                        // Scales to a fixed 100x100 whatever the source aspect ratio is, with
                        // filtering turned on.
                        iconBitmap = Bitmap.createScaledBitmap(logoDecodeBmp, 100, 100, true);
                    } else {
                        Logger2.d("Util", "xmlAttributes.getLogo() logoDecodeBmp is null!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached when decoding returned null or threw; the error event is reported before
                // the fallback is built.
                if (iconBitmap == null) {
                    Calldorado.d(ctx, "wic_app_icon_load_error");
                    // Decoding a zero-length buffer is tried first. If that yields null, a blank
                    // 100x100 ARGB_8888 bitmap is created instead.
                    iconBitmap = BitmapFactory.decodeByteArray((byte[]) (new byte[0]), 0, 0, new BitmapFactory.Options());
                    if (iconBitmap == null) {
                        iconBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                    }
                }

                (new Handler(Looper.getMainLooper())).post(new RunnableDispatcher(3, iconLoadedAsyncCallback, iconBitmap));
                return;
            }
            // The main-thread half of type 2, which hands over the bitmap built there.
            case 3:
                ((AppUtils.IconLoadedAsyncCallback) this.first).a((Bitmap) this.second);
                return;
            case 4:
                com.chartboost.sdk.impl.qa.a((StartCallback) this.first, (StartError) this.second);
                return;
            // Passing false to jobFinished tells the JobScheduler that the job does not need to be
            // rescheduled.
            case 5: {
                int i = JobInfoSchedulerService.b;
                ((JobInfoSchedulerService) this.first).jobFinished((JobParameters) this.second, false);
                return;
            }
            // Types 6, 9, 10 and 11 take the dispatcher's listener field b and pass it one
            // payload: an audio message string, a video codec name, a VideoSize or an Exception.
            case 6: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.first;
                String message = (String) this.second;
                AudioRendererEventListener listener = eventDispatcher.b;
                int i = Util.a;
                listener.d(message);
                return;
            }
            // Flushes and releases the track, then calls cv.c() and decrements the shared count
            // DefaultAudioSink.f0 while holding the lock d0. When the count reaches zero, the
            // shared executor e0 is shut down and cleared. The catch block repeats these steps
            // before rethrowing, so the count drops whether release succeeds or throws.
            case 7: {
                AudioTrack audioTrack = (AudioTrack) this.first;
                ConditionVariable cv = (ConditionVariable) this.second;
                Object lock = DefaultAudioSink.d0;

                try {
                    audioTrack.flush();
                    audioTrack.release();
                } catch (Throwable e) {
                    cv.c();
                    synchronized(DefaultAudioSink.d0) {
                        // The value is decremented before it is compared. With f0 at 1 it becomes
                        // 0 and e0 is shut down; at 2 it only drops to 1.
                        if (--DefaultAudioSink.f0 == 0) {
                            DefaultAudioSink.e0.shutdown();
                            DefaultAudioSink.e0 = null;
                        }
                    }

                    // The cleanup is already done at this point, and the caller still sees the
                    // original failure.
                    throw e;
                }

                cv.c();
                synchronized(DefaultAudioSink.d0) {
                    if (--DefaultAudioSink.f0 == 0) {
                        DefaultAudioSink.e0.shutdown();
                        DefaultAudioSink.e0 = null;
                    }

                    return;
                }
            }
            // Copies field d while holding lock c, then calls the listener after the lock is
            // released, so the listener never runs while holding c.
            case 8: {
                NetworkTypeObserver that = (NetworkTypeObserver) this.first;
                NetworkTypeObserver.Listener networkTypeListener = (NetworkTypeObserver.Listener) this.second;
                int networkType;
                synchronized (that.c) {
                    networkType = that.d;
                }
                networkTypeListener.a(networkType);
                return;
            }
            case 9: {
                VideoRendererEventListener.EventDispatcher that = (VideoRendererEventListener.EventDispatcher) this.first;
                String videoCodecName = (String) this.second;
                VideoRendererEventListener listener = that.b;
                int i = Util.a;
                listener.b(videoCodecName);
                return;
            }
            case 10: {
                VideoRendererEventListener.EventDispatcher that = (VideoRendererEventListener.EventDispatcher) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                VideoRendererEventListener listener = that.b;
                int i = Util.a;
                listener.onVideoSizeChanged(videoSize);
                return;
            }
            case 11: {
                VideoRendererEventListener.EventDispatcher that = (VideoRendererEventListener.EventDispatcher) this.first;
                Exception exception = (Exception) this.second;
                VideoRendererEventListener listener = that.b;
                int i = Util.a;
                listener.g(exception);
                return;
            }
            case 13: {
                // Runs the task under the supplied thread name, then restores the old name.
                Supplier nameSupplier = (Supplier) this.first;
                Runnable task = (Runnable) this.second;
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                // The old name is captured before this call. It is written back only if this call
                // returns true, and finally makes that happen even when task.run() throws.
                boolean restoreName = Callables.a((String) nameSupplier.get(), thread);

                try {
                    task.run();
                } finally {
                    if (restoreName) {
                        Callables.a(oldName, thread);
                    }

                }

                return;
            }
            // Types 14 to 28 each pass both operands to one static method in the Firebase
            // Performance or InMobi code; this class does nothing besides the casts.
            case 14:
                DeviceCacheManager.a((DeviceCacheManager) this.first, (Context) this.second);
                return;
            case 15:
                AppStartTrace.e((AppStartTrace) this.first, (TraceMetric.Builder) this.second);
                return;
            case 16:
                InMobiBanner.a((InMobiBanner) this.first, (Function0) this.second);
                return;
            case 17:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.first, (com.inmobi.media.vc) this.second);
                return;
            case 18:
                com.inmobi.ads.controllers.a_2.a((Context) this.first, (com.inmobi.ads.controllers.a_2) this.second);
                return;
            case 19:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.first, (JSONObject) this.second);
                return;
            case 20:
                a_2$e.a((com.inmobi.media.i8) this.first, (com.inmobi.ads.controllers.a_2) this.second);
                return;
            case 21:
                com.inmobi.ads.controllers.b.a((com.inmobi.ads.controllers.b) this.first, (RelativeLayout) this.second);
                return;
            case 22:
                com.inmobi.ads.controllers.e.p((com.inmobi.ads.controllers.e) this.first, (byte[]) this.second);
                return;
            case 23:
                com.inmobi.ads.controllers.e.n((com.inmobi.ads.controllers.e) this.first, (AdMetaInfo) this.second);
                return;
            case 24:
                com.inmobi.ads.controllers.e.m((com.inmobi.ads.controllers.e) this.first,
                        (com.inmobi.ads.banner.a_2) this.second);
                return;
            case 25:
                com.inmobi.ads.controllers.e.l((com.inmobi.ads.controllers.e) this.first, (String) this.second);
                return;
            case 26:
                com.inmobi.ads.controllers.e.j((com.inmobi.ads.controllers.e) this.first, (com.inmobi.media.vc) this.second);
                return;
            case 27:
                com.inmobi.media.a1.b((com.inmobi.media.g) this.first, (String) this.second);
                return;
            case 28:
                com.inmobi.media.b7.a((com.inmobi.media.b7) this.first, (Context) this.second);
                return;
            // Any type value that no case above matches, negatives included, lands here, and the
            // operands are cast for the InMobi b8 call.
            default:
                com.inmobi.media.b8.a((com.inmobi.media.b8) this.first, (com.inmobi.media.de) this.second);
        }
    }
}
