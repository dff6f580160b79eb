package unnamed

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import com.applovin.impl.sdk.t
import com.calldorado.CalldoradoApplication
import com.calldorado.ui.settings.SettingsActivity
import com.chartboost.sdk.impl.w7
import com.facebook.ads.AudienceNetworkAds
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.exoplayer2.SimpleBasePlayer
import com.greedygame.core.GreedyGameAds
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.b2
import com.inmobi.media.e5
import com.inmobi.media.p5
import com.mbridge.msdk.foundation.controller.c
import com.mbridge.msdk.foundation.tools.ad
import com.mbridge.msdk.foundation.tools.ai
import macro.hd.wallpapers.WallpapersApplication
import org.json.JSONException
import org.json.JSONObject

/**
 * One object implements three SDK callback interfaces, so it can be passed wherever any of them is
 * expected.
 */
class AdsLogUtil() : AudienceNetworkAds.InitListener, SimpleBasePlayer.PositionSupplier,
    TransportScheduleCallback {

    /**
     * The position value is not stored.
     */
    constructor(position: Long) : this()

    companion object {
        @JvmStatic
        fun reportJsonError(
            e: JSONException,
            listener: p5
        ) {
            listener.a(b2(e))
        }

        @JvmStatic
        fun buildJsonPair(str: String?, i: Int, str2: String?, i2: Int): JSONObject {
            // If str equals str2, the second put overwrites the first, leaving one key holding i2.
            val json = JSONObject()
            json.put(str, i)
            json.put(str2, i2)
            return json
        }

        @JvmStatic
        fun dpToPx(i: Float): Int {
            return ai.a(c.m().c(), i)
        }

        @JvmStatic
        fun addFourStrings(
            list: ArrayList<String?>,
            a: String?,
            b: String?,
            c: String?,
            d: String?
        ) {
            list.add(a)
            list.add(b)
            list.add(c)
            list.add(d)
        }

        @JvmStatic
        fun makeBundle(key: String?, value: String?): Bundle =
            Bundle().apply { putString(key, value) }

        // This appends to the caller's builder and returns its full contents. For example, "x="
        // with 5 and ';' gives "x=5;".
        @JvmStatic
        fun appendLongAndChar(builder: StringBuilder, a: Long, b: Char): String {
            builder.append(a)
            builder.append(b)
            return builder.toString()
        }

        // A null uri becomes the text "null". For example, "uri=" with null gives "uri=null".
        @JvmStatic
        fun buildUriMessage(prefix: String, uri: Uri?): String =
            "$prefix$uri"

        @JvmStatic
        fun newStringBuilder(a: String?): StringBuilder =
            StringBuilder().append(a)

        @JvmStatic
        fun newCheckedBuilder(a: String, b: String?, c: String): StringBuilder =
            StringBuilder(c)

        @JvmStatic
        fun newConcatBuilder(a: String, b: String?, c: String?): StringBuilder =
            StringBuilder(a).append(b).append(c)

        @JvmStatic
        fun setDrawableFromResource(
            app: WallpapersApplication,
            resId: Int,
            imageView: ImageView
        ) {
            imageView.setImageDrawable(app.resources.getDrawable(resId))
        }

        @JvmStatic
        fun applyTextColor(settingsActivity: SettingsActivity, enableText: TextView) {
            enableText.setTextColor(
                CalldoradoApplication.q(settingsActivity).g().g()
            )
        }

        // A null message appends "null". The caller's builder keeps the appended text.
        @JvmStatic
        fun logExceptionMessage(e: java.lang.Exception, sb: StringBuilder, tag: String?) {
            sb.append(e.message)
            ad.b(tag, sb.toString())
        }

        @JvmStatic
        fun getAdUri(ads: GreedyGameAds, adType: String?): Uri? {
            return ads.a().a().a(adType)
        }

        @JvmStatic
        fun logAppLovinConcat(
            a: String,
            b: String?,
            c: String?,
            logger: t,
            tag: String?
        ) {
            logger.a(tag, a + b + c)
        }

        @JvmStatic
        fun logChartboostException(
            a: String,
            b: String?,
            c: String,
            e: Exception?,
            tag: String?
        ) {
            w7.a(tag, c + e)
        }

        // A null message appends "null". The caller's builder keeps the appended text.
        @JvmStatic
        fun logThrowableMessage(e: Throwable, sb: StringBuilder, tag: String?) {
            sb.append(e.message)
            ad.a(tag, sb.toString())
        }

        @JvmStatic
        fun logMessage(a: String, b: String?, tag: String?) {
            ad.a(tag, a + b)
        }

        @JvmStatic
        fun logAppLovinMessage(a: String, b: String?, logger: t, tag: String?) {
            logger.a(tag, "$a$b")
        }

        @JvmStatic
        fun sendInMobiDebug(a: String?, logger: e5, tag: String?) {
            logger.c(a_2.k(), tag)
        }

        // Int arithmetic wraps on overflow. For example, a=5L, b=1, i=31 gives (5+1)*31 = 186.
        @JvmStatic
        fun hashLongCombine(a: Long, b: Int, i: Int): Int =
            (a.hashCode() + b) * i

        // An Int's hashCode is the value itself. For example, 7, 2, 31 gives 279.
        @JvmStatic
        fun hashIntCombine(a: Int, b: Int, i: Int): Int =
            (a.hashCode() + b) * i

        @JvmStatic
        fun hashStringCombine(a: String, b: Int, i: Int): Int =
            (a.hashCode() + b) * i

        @JvmStatic
        fun logChartboostError(
            a: String,
            b: String?,
            c: String,
            e: Exception?,
            tag: String?
        ) {
            w7.b(tag, c + e)
        }

        @JvmStatic
        fun sendInMobiError(a: String?, logger: e5, tag: String?) {
            logger.b(a_2.k(), tag)
        }

        @JvmStatic
        fun logBooleanBuilder(sb: StringBuilder, value: Boolean, tag: String?) {
            sb.append(value)
            AppLog.d(tag, sb.toString())
        }

        // Checks the allocation's element type against b.
        @JvmStatic
        fun isCompatibleElement(a: Allocation, b: Element): Boolean {
            return a.type.element.isCompatible(b)
        }

    }

    override fun a(exc: java.lang.Exception) {}

    override fun onInitialized(initResult: AudienceNetworkAds.InitResult) {
        AppLog.d("initFacebook", "initializeAds: Facebook initialized. result = $initResult")
    }
}
