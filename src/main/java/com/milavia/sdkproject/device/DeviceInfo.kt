/*
 * Keeps process-wide app, device and attribution values in one singleton and turns them into
 * request objects and an analytics Bundle. setDeviceParams fills the app fields through
 * getAppVersion, plus the advertising ID, a fresh session id and the hash ID, so it should run
 * before getConfigData, getEnvironmentRequest or getEventMetadata read them. The builders also
 * read SDKProject.userConfig and SDKProject.application when called, and add live values such as
 * locale, build properties, connection type and local IP. Because the object is shared, values
 * stored by one call are seen by every later one.
 */
package com.milavia.sdkproject.device

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.milavia.sdkproject.SDKProject
import com.milavia.sdkproject.restapi.requests.App
import com.milavia.sdkproject.restapi.requests.Attribution
import com.milavia.sdkproject.restapi.requests.Device
import com.milavia.sdkproject.restapi.requests.EnvironmentRequest
import com.milavia.sdkproject.restapi.requests.InitConfigRequest
import com.milavia.sdkproject.restapi.requests.User
import java.net.NetworkInterface
import java.util.Locale
import java.util.regex.Pattern

object DeviceInfo {
    private var email: String = ""
    private var displayName: String = ""
    private var phoneNumber: String = ""
    private var appsFlyerId: String = ""
    private var fbAnonId: String = ""
    private var ironsourceId: String = ""
    private var ua_mediaSource: String = ""
    private var ua_campaign  = ""
    private var ua_adGroup = ""
    private var ua_ad = ""
    private var ua_keyword = ""
    private var ua_creative = ""
    private var apns_tokens = ""
    private var fcmTokens: String  = ""
    /**
     * An empty string means not yet fetched; setDeviceParams only queries the ad ID while it is
     * empty.
     */
    private var advertisingID: String = ""
    private var androidID: String  = ""
    private var hashID: String  = ""
    private var adjustID: String = ""
    private var sid: String  = ""
    /**
     * Public app fields filled by getAppVersion; setDeviceParams treats an empty appVersion as not
     * yet loaded.
     */
    var appVersion: String  = ""
    var appBundle: String  = ""
    var appBuild: String = ""
    var appName: String = ""


    /**
     * Copies this package's PackageInfo and label into the four app fields; if the lookup fails,
     * the error is only printed and the fields keep their previous values.
     */
    fun getAppVersion(context: Context) {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo.versionName
            appBundle = packageInfo.packageName
            appBuild = packageInfo.versionCode.toString()
            appName = getApplicationName(context)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    // First non-loopback address; IPv6 addresses are returned without their zone suffix
    private fun getLocalIpAddress(preferV4: Boolean = true): String {
        // With preferV4 true, IPv6 addresses are skipped and the first IPv4 one wins; with false
        // it is the reverse. Any exception, or no match at all, yields an empty string.
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()

            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses

                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress) {
                        var ipAddress = address.hostAddress

                        // hostAddress is asserted non-null; a null would throw into the catch
                        // below and give an empty result.
                        val isV4 = isV4(ipAddress!!)
                        if (preferV4) {
                            if (isV4) return ipAddress
                        } else {
                            if (!isV4) {
                                // For example, fe80::1%wlan0 becomes fe80::1.
                                ipAddress =
                                    if (ipAddress.indexOf('%') < 0) ipAddress else ipAddress.substring(
                                        0,
                                        ipAddress.indexOf('%')
                                    )
                                return ipAddress
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
        return ""
    }

    private fun isV4(s: String): Boolean {
        val ipv4Regex =
            "^(([1-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){1}(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){2}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\$"
        return Pattern.compile(ipv4Regex).matcher(s).matches()
    }

    fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        // labelRes is 0 when the label is not a string resource; then the literal
        // nonLocalizedLabel is used instead of a localized string.
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

    /**
     * aId becomes the attribution appsFlyerId; carrier name and location come from the caller,
     * while country and language are the default locale's codes, e.g. US and en.
     */
    fun getConfigData(carrierName: String, carrierLocation: String, aId: String): InitConfigRequest {
        val app = App(
            this.appBuild,
            this.appBundle,
            this.appVersion
        )

        val attribution = Attribution(
            appsFlyerId = aId,
            advertisingID = this.advertisingID,
            ua_adGroup = "",
            ua_creative = "",
        )

        val carrierCountry = Locale.getDefault().country
        val carrierLanguage = Locale.getDefault().language
        val maker = Build.MANUFACTURER

        val device = Device(
            carrierCountry = carrierCountry,
            carrierName = carrierName,
            carrierLanguage = carrierLanguage,
            maker = maker,
            model = Build.MODEL,
            net = getConnection(SDKProject.application),
            os = "android",
            os_ver = Build.VERSION.RELEASE,
        )

        // IpAddress uses the default preferV4, so it is the first IPv4 address or an empty string.
        val user = User(
            carrierLocation,
            email = this.email,
            display_name = this.displayName,
            phone_number = this.phoneNumber,
            user_agent = System.getProperty("http.agent") ?: "",
            IpAddress = getLocalIpAddress()
        )

        // The userConfig values are read here at build time, so the request reflects that state
        // when this method runs.
        return InitConfigRequest(
            adjustID = this.adjustID,
            app = app,
            attribution = attribution,
            device = device,
            fbAnonId = this.fbAnonId,
            gdprConsent = SDKProject.userConfig.consent,
            hashID = this.hashID,
            ironsourceId = this.ironsourceId,
            isFirstOpen = SDKProject.userConfig.isFirstOpen,
            lowPower = SDKProject.userConfig.lowPower,
            sdk_user_id = SDKProject.userConfig.sdk_user_id,
            sdkVersionString = "1.0.3",
            segment = "",
            sid = this.sid,
            subscribed = SDKProject.userConfig.subscribed,
            user = user
        )
    }


    /**
     * Returns UNKNOWN below API 23, when there is no active network, or when its transport is none
     * of the three checked.
     */
    fun getConnection(context: Context): String {
        val connMgr =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val networkCapabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
            if (networkCapabilities != null) {
                // Cellular is tested first, so a network reporting both cellular and Wi-Fi
                // transport is labelled CELLULAR.
                return if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    "CELLULAR"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    "TRANSPORT_WIFI"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    "TRANSPORT_ETHERNET"
                } else {
                    "UNKNOWN"
                }
            }
        }
        return "UNKNOWN"
    }

    /**
     * hashID is whatever the latest setDeviceParams stored, empty before that.
     */
    fun getEnvironmentRequest(aId: String): EnvironmentRequest {
        return EnvironmentRequest(
            hashID = hashID,
            appsFlyerId = aId,
            sdkVersion = "1.0.3"
        )
    }

    /**
     * Every value is stored as a string; booleans become the text true or false.
     */
    fun getEventMetadata() : Bundle {
        val metadata = Bundle()
        metadata.putString("hash_id", this.hashID)
        metadata.putString("sdk_user_id", SDKProject.userConfig.sdk_user_id)
        metadata.putString("sid", this.sid)
        metadata.putString("isFirstOpen", SDKProject.userConfig.isFirstOpen.toString())
        metadata.putString("subscribed", SDKProject.userConfig.subscribed.toString())
        metadata.putString("lowPower", SDKProject.userConfig.lowPower.toString())

        metadata.putString("package", this.appBundle)
        metadata.putString("version", this.appVersion)
        metadata.putString("build", this.appBuild)
        metadata.putString("name", this.appName)

        metadata.putString("maker", Build.MANUFACTURER)
        metadata.putString("os", "android")
        metadata.putString("os_ver", Build.VERSION.RELEASE)
        metadata.putString("net", DeviceInfo.getConnection(SDKProject.application))
        // Unlike getConfigData, this sends the language's display name (e.g. English), not its
        // code (en).
        metadata.putString("lang", Locale.getDefault().getDisplayLanguage())

        metadata.putString("country", Locale.getDefault().country)
        metadata.putString("email", this.email)
        metadata.putString("display_name", this.displayName)
        metadata.putString("phone_number", this.phoneNumber)
        metadata.putString("user_agent", System.getProperty("http.agent"))
        // Country ISO of the current mobile network as TelephonyManager reports it.
        metadata.putString("country_store", (SDKProject.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso)

        // These keys are always sent with empty values.
        metadata.putString("sdk_v", "")
        metadata.putString("adjust_id","")
        metadata.putString("fb_anon_Id", "")
        metadata.putString("ironsource_id", "")

        metadata.putString("idfv", "")
        metadata.putString("idfa", "")
        metadata.putString("gps_ad_id", this.advertisingID)
        metadata.putString("android_id", this.androidID)
        metadata.putString("segment", "")
        metadata.putString("gdpr_consent", SDKProject.userConfig.consent)

        return metadata
    }

    suspend fun setDeviceParams(application: Application, hashId: String) {

        // App info is loaded once; a failed lookup leaves appVersion empty, so the next call tries
        // again.
        if (this.appVersion == "") {
            this.getAppVersion(application)
        }

        // advertising id
        try {
            // If getAdvertisingIdInfo throws, the field stays empty and a later call retries.
            if (this.advertisingID == "") {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
                // When adInfo or its id is null, toString stores the text null, which is non-empty
                // and so is never queried again.
                this.advertisingID = adInfo?.id.toString()
            }
        } catch (_: java.lang.Exception) { }

        // A new session id is made on every call, even when the other values were already cached.
        sid = "${System.currentTimeMillis()}"
        this.hashID = hashId
    }

}
