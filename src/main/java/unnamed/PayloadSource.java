package unnamed;

/** A source of request bytes whose reply is matched by NodeSource.createChild. */
public interface PayloadSource extends NodeSource {
}
