/*
 * Supplies a Lottie network cache directory and a SQLite open-helper factory, both tied to the
 * context passed in. The factory rebuilds each configuration before handing it to the framework
 * factory.
 */
package unnamed

import android.content.Context

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.airbnb.lottie.network.LottieNetworkCacheProvider

import java.io.File

class CacheNetworkProvider(
    val context: Context
) : LottieNetworkCacheProvider,
    SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).apply {
                name(configuration.name)
                callback(configuration.callback)
                useNoBackupDirectory(true)
                allowDataLossOnRecovery(true)
            }.build()
        )
    }

    override fun getCacheDir(): File {
        return File(context.cacheDir, "lottie_network_cache")
    }
}
