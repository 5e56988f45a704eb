package unnamed

/**
 * Runs a discovery step until the token stops it.
 */
interface DiscoveryRunner {
    suspend fun perform(block: Substitution, token: CancelToken)
}
