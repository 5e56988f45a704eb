package unnamed

import kotlinx.coroutines.flow.Flow

/** The flow that an operator collects from. */
typealias UpstreamFlow<T> = Flow<T>
