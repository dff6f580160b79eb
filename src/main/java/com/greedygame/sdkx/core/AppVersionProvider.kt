/*
 * Supplies the app version name and code for a report by looking up the current package's info
 * through the held context. When that lookup fails for any reason, both fields fall back to one
 * shared empty string value.
 */
package com.greedygame.sdkx.core

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.greedygame.commons.utils.Logger
import com.greedygame.core.reporting.crash.ReportField

class AppVersionProvider(@JvmField val contextHolder: ContextHolder): FieldProvider(ReportField.APP_VERSION_NAME, ReportField.APP_VERSION_CODE) {
    override fun getFieldValue(field: ReportField): DataValue {
        val context = contextHolder.context
        var info: PackageInfo? = null
        try {
            // Flag 0 requests only the basic package info. A null package manager leaves info
            // null, which later yields the empty value.
            info = context.packageManager?.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.log("PacWrpr", "Failed to find PackageInfo for current App : ${context.packageName}")
        } catch (t: Throwable) {
            // Any other failure leaves the package info unset
        }

        return when (info) {
            null -> emptyValue
            else -> {
                when (field) {
                    ReportField.APP_VERSION_NAME -> StringValue(info.versionName)
                    // A package whose version code is 42 yields a NumberValue that prints as 42.
                    ReportField.APP_VERSION_CODE -> NumberValue(info.versionCode)
                    else -> emptyValue
                }
            }
        }

    }

    /**
     * One shared empty instance, which DeviceInfoProvider also returns for fields it does not
     * handle.
     */
    companion object {
        @JvmField
        val emptyValue = StringValue("")
    }
}
