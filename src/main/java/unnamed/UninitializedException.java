package unnamed;

/**
 * The same failure as MissingFieldsException, under the name the message builders use.
 */
public class UninitializedException extends MissingFieldsException {
}
