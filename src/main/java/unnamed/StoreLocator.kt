package unnamed

import android.content.Context

/**
 * Finds the store of the plugin's preferences file for a context, held as a ScopeHolder whose
 * provider opens it.
 */
object StoreLocator {
    @JvmStatic
    fun get(context: Context): Any = ScopeHolder().apply {
        provider = StoreProvider(context.applicationContext, "FlutterSharedPreferences")
    }
}
