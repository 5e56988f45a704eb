package unnamed;

/**
 * Same intrinsics as {@link CoroutineIntrinsics}; callers read the suspension marker here.
 */
public final class SuspendMarkers extends CoroutineIntrinsics {
}
