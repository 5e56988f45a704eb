package unnamed;

import java.util.regex.Matcher;

import kotlin.coroutines.Continuation;

/**
 * A regex match over a text: matcher holds the found match. It also serves where a reply is
 * awaited (advance) or a bound type is resolved (transformType).
 */
public final class RegexMatch {
    public final Object matcher;
    public final String input;

    public RegexMatch(Matcher matcher, String input) {
        this.matcher = matcher;
        this.input = input;
    }

    /**
     * Hands back the awaited value: on a resume the frame's value (its resume flag cleared),
     * otherwise the value given.
     */
    public Object advance(Object value, Continuation completion) {
        if (completion instanceof ReceiveContinuation) {
            ReceiveContinuation frame = (ReceiveContinuation) completion;
            if ((frame.flags & Integer.MIN_VALUE) != 0) {
                frame.flags -= Integer.MIN_VALUE;
                return frame.value;
            }
        }
        return value;
    }

    /** A match holds no type information, so a bound resolves to an error type naming it. */
    public KotlinType transformType(ReflectBoundType bound, Object attributes) {
        return ErrorMessages.createErrorType("Unresolved bound " + bound.type + " of " + input);
    }
}
