package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the preferences file that lookupPrinter reads.
 */
class StoreProvider(private val context: Context, private val fileName: String) {
    fun get(): SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
}
