package unnamed

import android.content.SharedPreferences

/**
 * Reads the string stored under key and decodes it through host's decoder (a prefixed Double or
 * string list). null when the key is absent. kind tells the generated blocks apart.
 */
class StoreCommand(private val store: SharedPreferences, private val key: RecordKey, private val host: PreferenceStorage, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val value = store.getString(key.name, null) ?: return null
        return StorageCodec.decode(value, host.decoder)
    }
}
