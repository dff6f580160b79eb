package unnamed

import com.amazon.device.ads.DtbDeviceRegistration
import com.applovin.impl.zp
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.inmobi.media.h2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor

import macro.hd.wallpapers.adsManager.MaxRewarded

/**
 * Kinds 0 to 19 each make one fixed static call. Any other kind loads the rewarded ad and requires
 * MaxRewarded.rewardedAd to be set, since !! throws on null.
 */
class StaticCallTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> DtbDeviceRegistration.a()
            1 -> zp.c()
            2 -> AlarmManagerSchedulerBroadcastReceiver.a
            3 -> com.inmobi.media.fb.e()
            4 -> com.inmobi.media.fb.a()
            5 -> com.inmobi.media.g5.c()
            6 -> h2.a()
            7 -> com.inmobi.media.hd.g()
            8 -> com.inmobi.media.o2.a()
            9 -> com.inmobi.media.o3.C()
            10 -> com.inmobi.media.o3.y()
            11 -> com.inmobi.media.o3.E()
            12 -> com.inmobi.media.o3.A()
            13 -> com.inmobi.media.oe.b()
            14 -> InMobiSdk.b()
            15 -> InMobiUnifiedIdService.a()
            16 -> AnalyticsClient.a()
            17 -> VungleThreadPoolExecutor.a()
            18 -> VungleThreadPoolExecutor.b()
            19 -> VungleThreadPoolExecutor.c()
            else -> MaxRewarded.rewardedAd!!.loadAd()
            }
    }
    }
