package unnamed

import android.content.SharedPreferences

/**
 * Reads the value stored under key: mode 0 a Boolean, 1 a Long (an Int is widened), any other a
 * String. null when the key is absent.
 */
class StoreQuery(private val store: SharedPreferences, private val key: RecordKey, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        val value = store.all[key.name] ?: return null
        return when (mode) {
            0 -> value as Boolean
            1 -> (value as Number).toLong()
            else -> value as String
        }
    }
}
