/*
 * Fetches the device's advertising ID through a per-instance AdvertisingIdClient, connecting it
 * and reading its info on the IO dispatcher; a null ID throws.
 */
package com.milavia.sdkproject.device

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceIdentifiers(val context: Context) {
    private val adInfo = AdvertisingIdClient(context.applicationContext)

    suspend fun getAdvertisingId(): String =
        withContext(Dispatchers.IO) {
            adInfo.start()
            adInfo.info.id!!
        }
}
