/*
 * Reports the device's current network transport and its first non-loopback local IP address. The
 * connectivity service comes from the Android context held in SDKConfig.
 */
package com.milavia.quimera.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.milavia.quimera.SDKConfig
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object Tools {
    @Suppress("DEPRECATION", "MissingPermission")
    fun getConnectionType(): String {
        val connManager: ConnectivityManager =
            SDKConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = connManager.activeNetwork
        val connManagerCapabilities: NetworkCapabilities? =
            connManager.getNetworkCapabilities(network)

        var connectionType = ""

        connManagerCapabilities?.let {
            // The checks run in order, so a network with both cellular and Wi-Fi transports
            // reports "MOBILE DATA". Missing capabilities or any other transport yields an empty
            // string.
            when {
                connManagerCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    connectionType = "MOBILE DATA"
                }
                connManagerCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    connectionType = "WIFI"
                }
                connManagerCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    connectionType = "ETHERNET"
                }
            }
        }

        return connectionType
    }

    // retorna o primeiro endereço IP local que não seja de loopback
    @Throws(SocketException::class)
    fun getCurrentIP(): String? {
        // Addresses are visited in interface enumeration order. The first non-loopback address,
        // IPv4 or IPv6, is returned, or an empty string if there is none.
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
        interfaces.forEach { networkInterface ->
            val interfaceAddresses = Collections.list(networkInterface.inetAddresses)
            interfaceAddresses.forEach { address ->
                if (address.isLoopbackAddress) return@forEach
                return address.hostAddress
            }
        }
        return ""
    }
}
