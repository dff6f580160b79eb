package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.ql;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.pGh;
import com.calldorado.configs.AdConfig;
import com.calldorado.configs.Configs;
import com.calldorado.configs.Ubh;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.util.CampaignUtil;
import com.calldorado.util.GenericCompletedListener;
import com.calldorado.util.IntentUtil;
import com.chartboost.sdk.impl.e2;
import com.chartboost.sdk.impl.h0;
import com.chartboost.sdk.impl.ld;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

import macro.hd.wallpapers.utils.AdsConsentManager;

import unnamed.ActiveUserCheck;
import unnamed.AdsLogUtil;
import unnamed.BooleanCallback;
import unnamed.GeneralUtils;
import unnamed.Logger2;
import unnamed.PostedAction;
import unnamed.SprintTimer;

/**
 * Implements several callback interfaces at once; {@link #selector} picks the behaviour
 * of the methods that serve more than one use.
 */
public final class SwitchingCallback implements CallbackToFutureAdapter.Resolver,
        Function,
        GenericCompletedListener,
        BooleanCallback,
        ActiveUserCheck.Callback,
        CampaignUtil.ReferralListener,
        ld.b,
        SynchronizationGuard.CriticalSection,
        ListenerSet.IterationFinishedEvent,
        ListenerSet.Event,
        DefaultTrackSelector.TrackInfo.Factory,
        com.google.android.gms.tasks.Continuation,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Which branch runs depends on this value only in invoke(Object), execute, then and create.
     * Values 10 to 18 pick an analytics event, 7 picks the Uploader step, 22 and 23 pick a fetch
     * handler, and 20 picks a track selector method. Any other value falls to each method's
     * default branch. All other methods ignore it.
     */
    public final int selector;
    /**
     * The type expected here depends on which interface method is called. A mismatch shows up only
     * as a ClassCastException at the cast.
     */
    public final Object receiver;
    public final Object argument;

    @Override
    public final void a() {
        h0.a((h0)this.receiver, (e2)this.argument);
    }

    public SwitchingCallback(
            int selector,
            Object functions,
            Object dowable
    ) {
        this.selector = selector;
        this.receiver = functions;
        this.argument = dowable;
    }

    @Override
    public final void invoke(Object p0) {
        // Every case casts the receiver to EventTime and the argument to one payload type. Any
        // selector outside 10 to 18 lands in the default branch, which needs a List as the
        // argument.
        int mt = this.selector;
        Object obj = this.argument;
        Object functions = this.receiver;
        switch (mt) {
            case 10:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) functions;
                Metadata metadata = (Metadata) obj;
                ((AnalyticsListener)p0).onMetadata(eventTime, metadata);
                return;
            case 11:
                AnalyticsListener.EventTime eventTime2 = (AnalyticsListener.EventTime) functions;
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                ((AnalyticsListener)p0).onDeviceInfoChanged(eventTime2, deviceInfo);
                return;
            case 12:
                AnalyticsListener.EventTime eventTime3 = (AnalyticsListener.EventTime) functions;
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) obj;
                ((AnalyticsListener)p0).onTrackSelectionParametersChanged(eventTime3, trackSelectionParameters);
                return;
            case 13:
                AnalyticsListener.EventTime eventTime4 = (AnalyticsListener.EventTime) functions;
                VideoSize videoSize = (VideoSize) obj;
                AnalyticsListener analyticsListener = (AnalyticsListener)p0;
                analyticsListener.onVideoSizeChanged(eventTime4, videoSize);
                // Both overloads are called so that listeners overriding either form still get the
                // size change.
                analyticsListener.onVideoSizeChanged(eventTime4, videoSize.width, videoSize.height,
                        videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
                return;
            case 14:
                AnalyticsListener.EventTime eventTime5 = (AnalyticsListener.EventTime) functions;
                Tracks tracks = (Tracks) obj;
                ((AnalyticsListener)p0).onTracksChanged(eventTime5, tracks);
                return;
            case 15:
                AnalyticsListener.EventTime eventTime6 = (AnalyticsListener.EventTime) functions;
                AudioAttributes audioAttributes = (AudioAttributes) obj;
                ((AnalyticsListener)p0).onAudioAttributesChanged(eventTime6, audioAttributes);
                return;
            case 16:
                AnalyticsListener.EventTime eventTime7 = (AnalyticsListener.EventTime) functions;
                Player.Commands commands = (Player.Commands) obj;
                ((AnalyticsListener)p0).onAvailableCommandsChanged(eventTime7, commands);
                return;
            case 17:
                AnalyticsListener.EventTime eventTime8 = (AnalyticsListener.EventTime) functions;
                CueGroup cueGroup = (CueGroup) obj;
                ((AnalyticsListener)p0).onCues(eventTime8, cueGroup);
                return;
            case 18:
                AnalyticsListener.EventTime eventTime9 = (AnalyticsListener.EventTime) functions;
                PlaybackParameters playbackParameters = (PlaybackParameters) obj;
                ((AnalyticsListener)p0).onPlaybackParametersChanged(eventTime9, playbackParameters);
                return;
            default:
                AnalyticsListener.EventTime eventTime10 = (AnalyticsListener.EventTime) functions;
                List list = (List) obj;
                ((AnalyticsListener)p0).onCues(eventTime10, list);
                return;
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flags) {
        Object dowable = this.argument;
        Object functions = this.receiver;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // The receiver must be a DefaultAnalyticsCollector and the argument the Player, because
        // the Events pair the given flags with the collector's field g.
        AnalyticsListener.Events events = 
                new AnalyticsListener.Events(flags, ((DefaultAnalyticsCollector) functions).g);
        analyticsListener.onEvents((Player) dowable, events);
    }

    @Override
    public final void c(final AdvertisingIdClient.Info info) {
        final Configs configs = (Configs) this.receiver;
        Object referralListener = this.argument;
        // A null info skips storing the ID, but the referral check below still runs.
        if (info != null) {
            final AdConfig adConfig = configs.b();
            adConfig.p = info.getId();
            adConfig.c("advertisingID", adConfig.p, true, false);
            // XOR with true negates, so advertisingON is stored as the inverse of
            // limit-ad-tracking. A limit value of true stores false, and false stores true.
            configs.b().c("advertisingON", info.isLimitAdTrackingEnabled() ^ true, true, true);
            final StringBuilder sb = new StringBuilder();
            sb.append("getAdvertisingID = ");
            sb.append(configs.b().p);
            Logger2.log("CampaignUtil", sb.toString());
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("getAdvertisingON = ");
            sb2.append(configs.b().a.getBoolean("advertisingON", false));
            Logger2.log("CampaignUtil", sb2.toString());
        }
        else {
            Logger2.log("CampaignUtil", "AdvertisingIdClient.Info = null");
        }
        final StringBuilder sb3 = new StringBuilder();
        sb3.append("cfg.getGooglePlayReferral() = ");
        GeneralUtils.logWithTag(sb3, configs.i().m0, "CampaignUtil");
        // The listener is told only when one was supplied and a stored referral is non-empty. It
        // gets no arguments, so it reads the referral itself.
        if (referralListener != null && !TextUtils.isEmpty((CharSequence)configs.i().m0)) {
            String referral = configs.i().m0;
            ((CampaignUtil.ReferralListener)referralListener).d();
        }
    }

    @Override
    public void d() {
        final Calldorado.OrganicListener organicListener = (Calldorado.OrganicListener)this.receiver;
        // This runs before the organic listener is notified, so the listener runs after the call
        // returns.
        CampaignUtil.d((Context) this.argument);
        organicListener.a();
    }

    @Override
    public final void onSkippableEvent(Boolean result) {
        final pGh adLoader = (pGh)this.receiver;
        final SprintTimer timer = (SprintTimer)this.argument;
        final Context c = adLoader.c;
        // The instanceof test also rules out null. Without an Activity the timer is always
        // cancelled.
        if (c != null && c instanceof Activity) {
            final StringBuilder sb = new StringBuilder();
            sb.append("SprintTimer: loadSuccessFull = ");
            sb.append(adLoader.i);
            sb.append(", isLastProfileInList = ");
            AdsLogUtil.logBooleanBuilder(sb, adLoader.f, "pGh");
            // The timer stops once a load has succeeded or the last entry has been tried.
            // Otherwise the next step is posted to the UI thread.
            if (adLoader.i || adLoader.f) {
                Logger2.d("pGh", "SprintTimer: last in list. Stopping timer");
                Logger2.d("ocj", "cancelTimer");
                timer.cancel();
            }
            else {
                Logger2.d("pGh", "SprintTimer: Moving to next!");
                ((Activity)c).runOnUiThread(new PostedAction(adLoader, 12));
            }
        }
        else {
            Logger2.d("ocj", "cancelTimer");
            timer.cancel();
        }
    }

    @Override
    public Object execute() {
        int mt = this.selector;
        Object obj = this.argument;
        Object functions = this.receiver;
        switch (mt) {
            // In case 7 the argument must be an Iterable. In the default branch it must be a Map
            // from String keys to Integer counts.
            case 7:
                ((Uploader)functions).c.M((Iterable) obj);
                return null;
            default:
                Uploader uploader = (Uploader) functions;
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    // Each entry records its count of dropped events under INVALID_PAYLOD, keyed
                    // by the map key. A null value throws on intValue.
                    uploader.i.i(
                            ((Integer) entry.getValue()).intValue(),
                            LogEventDropped.Reason.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                return null;
        }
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

    @Override
    public Object then(Task task) {
        // The argument's type follows the selector: a Date for 22, a Map for 23, and otherwise a
        // Task that is passed along with the completed one.
        switch (this.selector) {
            case 22:
                return ConfigFetchHandler.d(
                        (ConfigFetchHandler)this.receiver,
                        (Date)this.argument,
                        task);
            case 23:
                return ConfigFetchHandler.e(
                        (ConfigFetchHandler)this.receiver,
                        (Map) this.argument,
                        task);
            default:
                return ConfigRealtimeHttpClient.a(
                        (ConfigRealtimeHttpClient)this.receiver,
                        (Task)this.argument,
                        task);
        }
    }

    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        // For 20 the argument must be a String. For any other selector it must be an int array.
        switch (this.selector) {
            case 20:
                return DefaultTrackSelector.i(
                        rendererIndex,
                        trackGroup,
                        (DefaultTrackSelector.Parameters)this.receiver,
                        (String)this.argument,
                        formatSupports);
            default:
                return DefaultTrackSelector.h(
                        (DefaultTrackSelector.Parameters)this.receiver,
                        (int[])this.argument,
                        rendererIndex,
                        trackGroup,
                        formatSupports);
        }
    }

    @Override
    public void reportActiveUsers(boolean b) {
        Context applicationContext = (Context)this.receiver;
        Calendar calendar2 = (Calendar)this.argument;

        Ubh config = CalldoradoApplication.q(applicationContext).a.i();
        // The report time is saved whether or not b is set. Only the broadcast and the stat below
        // depend on b.
        config.s = calendar2.getTimeInMillis();
        config.h("latestDauReportedtimestamp", config.s, true, false);
        // The broadcast and the stat are sent only when b is false.
        if (!b) {
            IntentUtil.e(
                    applicationContext,
                    "active_users_cdo",
                    IntentUtil.EXTERNAL_BROADCAST_TYPE.firebase,
                    "active_users_reported_once_a_day",
                    null
            );
            StatsReceiver.o(applicationContext, "ActiveUsers", null);
        }
    }

    @Override
    public final Object apply(final Object o) {
        String first = (String) this.receiver;
        String second = (String) this.argument;
        ql q = (ql) o;
        // The receiver and the argument supply the two string inputs in that fixed order, followed
        // by the incoming object.
        return AppLovinAdImpl.b(first, second, q);
    }

    @Override
    public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        Deferred deferred = (Deferred) this.receiver;
        // The completer is resolved from the Deferred's completion handler, not here.
        deferred.invokeOnCompletion(
                new CoroutineAdapterKt$asListenableFuture$1$1(completer, deferred));
        // CallbackToFutureAdapter uses the object returned by attachCompleter as a debug label for
        // the future, so the argument serves as that tag.
        return this.argument;
    }
}
