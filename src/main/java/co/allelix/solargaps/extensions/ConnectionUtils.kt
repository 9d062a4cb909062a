/*
 * Checks reachability by opening a TCP connection to a public DNS host, and reports the result as
 * a Single of Boolean; the companion also holds negative integer error codes.
 */
package co.allelix.solargaps.extensions

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class ConnectionUtils {
    companion object {
        val AP_CONECTION_ERR = -1
        val SERVER_CONNECTION_ERROR_IPV4 = -2
        val CANT_FOUND_SERVER_IPV4 = -3
        val SERVER_CONNECTION_ERROR_IPV6 = -4
        val CANT_FOUND_SERVER_IPV6 = -5
        val UNAUTHORIZED = -6

        fun hasInternetConnection(): Single<Boolean> {
            // fromCallable waits until subscription to run the probe, runs it on the IO scheduler
            // and delivers true or false on the main thread.
            return Single.fromCallable {
                try {
                    val sock = Socket()
                    val socketAddress = InetSocketAddress("8.8.8.8", 53)

                    try {
                        // Without a connection within 1500 ms this throws an IOException; finally
                        // closes the socket either way, and the outer catch turns the failure into
                        // false.
                        sock.connect(socketAddress, 1500)
                    } finally {
                        sock.close()
                    }

                    true
                } catch (e: IOException) {
                    false
                }

            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

    }

}
