/*
 * Turns on TLS session tickets for a socket through the platform SSLSockets API, which exists from
 * API level 29.
 */
package unnamed;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSocketUtils {

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
