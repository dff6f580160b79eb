/*
 * Answers each device-related report field from Build constants, fixed strings, the constructor
 * arguments or the secure-settings ID read through the context. Any other field gets
 * AppVersionProvider's shared empty value.
 */
package com.greedygame.sdkx.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

import com.greedygame.commons.utils.StringUtils
import com.greedygame.core.reporting.crash.ReportField

class DeviceInfoProvider(@JvmField val context: Context?, @JvmField val nonFatal: Boolean?, @JvmField val tag: String): FieldProvider(ReportField.PHONE_MODEL, ReportField.ANDROID_VERSION, ReportField.AI5, ReportField.SDK_N, ReportField.SDK_V, ReportField.IS_NON_FATAL, ReportField.TAG, ReportField.PLATFORM) {
    override fun getFieldValue(field: ReportField): DataValue {
        return when (field) {
            ReportField.PHONE_MODEL -> StringValue(Build.MODEL)
            ReportField.ANDROID_VERSION -> StringValue(Build.VERSION.RELEASE)
            // The ID is read once for the check and again for the value. An empty ID passes
            // through unencoded, and !! requires encode to return non-null.
            ReportField.AI5 -> StringValue((if (getAndroidId().isNotEmpty()) StringUtils.encode(getAndroidId()) else getAndroidId())!!)
            ReportField.SDK_N -> StringValue("3052")
            ReportField.SDK_V -> StringValue("0.1.0")
            // Requesting this field while nonFatal is null throws through !!.
            ReportField.IS_NON_FATAL -> BooleanValue(nonFatal!!)
            ReportField.TAG -> StringValue(tag)
            ReportField.PLATFORM -> StringValue("android")
            else -> AppVersionProvider.emptyValue
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        // Requires a non-null context, and reads the ID from secure settings again on each call.
        return Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
    }

    companion object
}
