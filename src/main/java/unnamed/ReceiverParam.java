package unnamed;

/**
 * The receiver of a callable: its type.
 */
public interface ReceiverParam {
    KotlinType type();
}
