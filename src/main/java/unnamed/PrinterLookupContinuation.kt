/*
 * Builds a RecordKey from path, finds the store for the host's context through StoreLocator, and
 * runs one store operation chosen by kind: a StoreCommand carrying host for kind 1, or a
 * StoreQuery variant otherwise.
 */
package unnamed

import android.content.Context

internal suspend fun lookupPrinter(kind: Int, host: PreferenceStorage, path: String): Any? {
    val key = RecordKey(path)
    val context: Context = host.context
    val store = ((StoreLocator.get(context) as ScopeHolder).provider as StoreProvider).get()
    return when (kind) {
        0 -> StoreRunner.execute(StoreQuery(store, key, 0))
        1 -> StoreRunner.execute(StoreCommand(store, key, host, 12))
        2 -> StoreRunner.execute(StoreQuery(store, key, 1))
        else -> StoreRunner.execute(StoreQuery(store, key, 2))
    }
}
