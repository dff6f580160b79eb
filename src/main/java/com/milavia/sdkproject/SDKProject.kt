/*
 * Singleton entry point that sets up the SDK and validates purchase receipts. Each config overload
 * stores the Application and loads any saved UserConfig from APP_CONFIG.txt. It then records
 * device parameters on a background coroutine, fetches an environment, points ServiceBuilder at it
 * and registers the device through sendInitCall. A successful registration writes the user id and
 * API key back to the same file and calls initListener. Receipt validation turns the REST callback
 * into a suspend call, and then into a blocking call, and it reads hash_id and sdk_user_id, which
 * the earlier steps must have set.
 */
package com.milavia.sdkproject

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import com.milavia.sdkproject.config.UserConfig
import com.milavia.sdkproject.device.DeviceInfo
import com.milavia.sdkproject.events.EventHelper
import com.milavia.sdkproject.restapi.RestApiService
import com.milavia.sdkproject.restapi.ServiceBuilder
import com.milavia.sdkproject.restapi.requests.SDKVersions
import com.milavia.sdkproject.restapi.requests.SDKVersionsRequest
import com.milavia.sdkproject.restapi.requests.ValidateReceiptRequest
import com.milavia.sdkproject.restapi.responses.BaseResponse
import com.milavia.sdkproject.utils.SerializableManager
import com.milavia.sdkproject.utils.UserConsent
import d6.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.logging.HttpLoggingInterceptor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The object keeps the Application in a static field, which is what this lint check reports.
 */
@SuppressLint("StaticFieldLeak")
object SDKProject : SDKProjectInterface {

    /**
     * Assigned only inside the coroutine launched by internalConfig, so reading it before that
     * coroutine runs throws UninitializedPropertyAccessException.
     */
    internal lateinit var hash_id: String
    internal lateinit var sdk_app_info: String
    internal lateinit var application: Application
    internal var userConfig = UserConfig()
    /**
     * Counts every sendInitCall from every path and is never reset, so the consent callback's call
     * also uses up an attempt.
     */
    private var loginAttempts = 0

    /**
     * Set only by the overload that takes an SDKListener; otherwise it stays null and success is
     * not reported.
     */
    internal var initListener: SDKProjectInterface.SDKListener? = null

    var eventDispatcher = EventHelper()

    var logLevel = HttpLoggingInterceptor.Level.BASIC

    private fun getAndroidId(): String {
        return Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun getCarrierName(): String {
        val manager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.networkOperatorName
    }

    private fun getCarrierLocation(): String {
        val manager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.networkCountryIso
    }

    /**
     * Suspends until RestApiService invokes the callback; a second resume would throw, and a
     * callback that never fires leaves the caller suspended.
     */
    suspend fun getEnvironmentData(): BaseResponse? = suspendCoroutine { cont ->
        val environmentRequest =
            DeviceInfo.getEnvironmentRequest(
                getAndroidId()
            )
        val requestAPI = RestApiService()
        requestAPI.getEnvironment(environmentRequest) {
            cont.resume(it)
        }
    }

    private fun internalConfig(application: Application, hash_id: String, sdk_app_info: String) {
        this.application = application
        // Read before the coroutine starts, so a caller that checks userConfig (the consent
        // config) sees the stored values. readSerializable's result goes through toString, so
        // nothing stored arrives as the text "null" and the default UserConfig is kept.
        val stored_data =
            SerializableManager.readSerializable(this@SDKProject.application, "APP_CONFIG.txt")
                .toString()
        if (stored_data != "null")
            userConfig = Json.decodeFromString(stored_data)
        // Everything from here runs after config returns, so callers cannot assume registration or
        // the environment is ready.
        GlobalScope.launch(Dispatchers.Default) {
            this@SDKProject.hash_id = hash_id
            this@SDKProject.sdk_app_info = sdk_app_info

            e_2.f(this@SDKProject.application)
            DeviceInfo.setDeviceParams(application, hash_id)

            val environment = getEnvironmentData()

            // If the dev-host retry also yields null, setEnvironment receives null and
            // registration is still attempted.
            if (environment != null) {
                ServiceBuilder.setEnvironment(environment.data)
                sendInitCall()
            } else {
                // No environment received: ask again through the dev host
                var dataInit = "https://sdk.api.example:7001/".replace("sdk", "sdk-dev")
                ServiceBuilder.setEnvironment(dataInit)
                val environment2 = getEnvironmentData()
                ServiceBuilder.setEnvironment(environment2?.data)
                sendInitCall()
            }

        }
    }

    /**
     * Runs at most twice: the first failure retries with the count at 2, the next failure makes it
     * 3 and the call returns.
     */
    fun sendInitCall() {
        loginAttempts++
        if (loginAttempts > 2)
            return

        RestApiService().initConfig(
            DeviceInfo.getConfigData(
                getCarrierName(),
                getCarrierLocation(),
                getAndroidId()
            )
        ) {
            // The decoded sid is split on '-' and its second segment becomes the user id, so a sid
            // with no '-' fails here.
            if (it?.code != null) {
                val decode = String(
                    Base64.decode(it.data.sid, Base64.URL_SAFE)
                ).split("-")[1]
                userConfig.sdk_user_id = decode
                userConfig.sdkapikey = it.sdkapikey
                // Persisting here lets the next internalConfig restore the id, key and consent
                // without asking the server.
                SerializableManager.saveSerializable(
                    application,
                    Json.encodeToString(UserConfig.serializer(), userConfig),
                    "APP_CONFIG.txt"
                )
                initListener?.sdkInitiated()
            } else {
                print("Error registering user")
                userConfig.sdk_user_id = ""
                // Retries from inside the callback, bounded only by loginAttempts.
                sendInitCall()
            }
        }
    }

    private fun sendSDKVersions() {
        val timeStamp = System.currentTimeMillis().toString()
        RestApiService().sdkVersions(
            SDKVersionsRequest(
                hash_id, timeStamp, SDKVersions(
                    "", "", "", "")
            )
        ) {}
    }

    override fun config(application: Application, hash_id: String, sdk_app_info: String) {
        this.internalConfig(application, hash_id, sdk_app_info)
    }

    override fun config(
        application: Application,
        hash_id: String,
        sdk_app_info: String,
        initListener: SDKProjectInterface.SDKListener
    ) {
        PlayServicesHelper.isGooglePlayServicesAvailable(application)
        this.initListener = initListener
        this.internalConfig(application, hash_id, sdk_app_info)
    }

    /**
     * Base64-encodes a JSON text of bundle, product and token, then suspends until the server
     * callback returns.
     */
    suspend fun getValidation(productId: String?, purchaseToken: String?): String =
        suspendCoroutine { cont ->
            val requestAPI = RestApiService()
            // Values are inserted unescaped, and a null id or token appears as the text null.
            val content = """
                {"package_name":"${DeviceInfo.getAppBundle()}", "product_id":"${productId}", "purchase_token": "${purchaseToken}"}
                """.trimIndent()

            requestAPI.validateReceipt(
                ValidateReceiptRequest(
                    hash_id,
                    userConfig.sdk_user_id,
                    "android",
                    Base64.encodeToString(content.toByteArray(), Base64.DEFAULT)
                )
            ) {
                // A null response yields the string "null" instead of failing.
                cont.resume(it?.data.toString())
            }
        }

    /**
     * internalConfig loads stored settings synchronously first, so a consent already saved skips
     * the dialog.
     */
    override fun config(
        application: Application,
        activity: Activity,
        hash_id: String,
        sdk_app_info: String,
        listener: UserConsent.ConsentListener?
    ) {
        PlayServicesHelper.isGooglePlayServicesAvailable(application)
        this.internalConfig(application, hash_id, sdk_app_info)
        if (userConfig.consent == "non_setted") {
            val userConsent = UserConsent(activity, object : UserConsent.ConsentListener {
                override fun consentSetted(consent: Boolean) {
                    listener?.consentSetted(consent)

                    userConfig.consent = consent.toString()
                    SerializableManager.saveSerializable(
                        application,
                        Json.encodeToString(UserConfig.serializer(), userConfig),
                        "APP_CONFIG.txt"
                    )
                    // Registers again once consent is known, in addition to the call from
                    // internalConfig's coroutine.
                    sendInitCall()
                }
            })
            userConsent.showDialogUserConsent()
        }
    }

    /**
     * runBlocking blocks the calling thread until validateReceipt's callback resumes
     * getValidation.
     */
    @Throws(InterruptedException::class)
    override fun validateReceipt(productId: String, purchaseToken: String): String {
        return runBlocking { getValidation(productId, purchaseToken) }
    }
}
