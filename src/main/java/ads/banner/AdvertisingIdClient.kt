/*
 * Binds to the Google Play services advertising-ID service and reads the advertising ID and the
 * limit-ad-tracking flag through raw Binder transactions. fetchAdvertisingInfo checks the calling
 * thread and that the Play Store package is installed. It then binds with a
 * ServiceBinderConnection and blocks in takeBinder until onServiceConnected hands over the binder.
 * The binder is wrapped in AdIdServiceProxy for the two reads, and the service is unbound in
 * finally whether or not the reads succeed.
 */
package ads.banner

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

object AdvertisingIdClient {

    fun fetchAdvertisingInfo(context: Context): AdvertisingInfo {
        // This must run off the main thread because takeBinder blocks until the connection
        // callback arrives, and Android delivers that callback on the main thread, so waiting
        // there would never return.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw IllegalStateException("Cannot be called from the main thread")
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception reaches the caller unchanged.
            context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (e: Exception) {
            throw e
        }
        val connection = ServiceBinderConnection()
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        val bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // When bindService returns false there is no connection to wait on, so the method fails
        // here instead of blocking in takeBinder.
        if (!bound) throw IOException("Google Play connection failed")
        try {
            val adInfo = AdIdServiceProxy(connection.takeBinder())
            return AdvertisingInfo(
                adInfo.advertisingId,
                adInfo.isLimitAdTrackingEnabled(true)
            )
        } catch (e: Exception) {
            throw e
        } finally {
            // Unbinding in finally releases the connection on both the success path and the
            // exception path.
            context.unbindService(connection)
        }
    }

    internal class ServiceBinderConnection : ServiceConnection {
        /**
         * The queue has capacity 1 and carries the single binder from the callback thread to the
         * thread waiting in takeBinder.
         */
        private val binderQueue = LinkedBlockingQueue<IBinder>(1)
        private var taken = false

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            try {
                binderQueue.put(service)
            } catch (_: InterruptedException) {
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {}

        @Throws(InterruptedException::class)
        fun takeBinder(): IBinder {
            // takeBinder may be called only once per connection; a second call fails check with
            // IllegalStateException.
            check(!taken)
            taken = true
            // This blocks with no timeout until onServiceConnected has put the binder.
            return binderQueue.take()
        }
    }

    class AdIdServiceProxy(private val remote: IBinder) : IInterface {
        override fun asBinder(): IBinder = remote

        @get:Throws(RemoteException::class)
        val advertisingId: String?
            get() {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // The interface token has to be written first so the remote service accepts
                    // the transaction.
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    remote.transact(1, data, reply, 0)
                    // readException rethrows any exception the remote side wrote into the reply
                    // before the result is read.
                    reply.readException()
                    return reply.readString()
                } finally {
                    // Both parcels come from the shared pool and are returned in finally, even
                    // when transact throws.
                    reply.recycle()
                    data.recycle()
                }
            }

        @Throws(RemoteException::class)
        fun isLimitAdTrackingEnabled(
            preference: Boolean
        ): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                // The Boolean is sent as int 1 or 0, and the reply is read back as true for any
                // nonzero int.
                val flag = if (preference) 1 else 0
                data.writeInt(flag)
                remote.transact(2, data, reply, 0)
                reply.readException()
                return reply.readInt() != 0
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }

    /**
     * advertisingId is null whenever the service replied with a null string.
     */
    class AdvertisingInfo(
        val advertisingId: String?,
        val isLimitAdTrackingEnabled: Boolean
    )
}
