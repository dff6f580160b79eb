/*
 * Asks Google Play Services whether it is usable on this device, caches the answer in a shared
 * flag, and offers a resolution dialog for user-fixable errors when given an Activity.
 */
package com.milavia.sdkproject

import android.app.Activity
import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesHelper {
    /**
     * Latest result; false until the first check.
     */
    var gpsAvailable: Boolean = false

    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance();
        val result = googleAPI.isGooglePlayServicesAvailable(context);
        // Reset so an earlier true never survives a failed check.
        gpsAvailable = false;

        when (result) {
            ConnectionResult.SUCCESS -> {
                gpsAvailable = true;
            }
            else -> {
                // Offer the user a resolution dialog when the context can host one
                if (googleAPI.isUserResolvableError(result)) {
                    (context as? Activity)?.let{ googleAPI.getErrorDialog(it, result, 2404) }?.show()
                }
            }
        }
        // Non-Activity contexts get no dialog but still receive false.
        return gpsAvailable
    }
}
