package unnamed;

/** A rule a builtin member must follow, with the text that says what it needs. */
public interface MemberCheck {
    String getDescription();

    boolean check(CallableDescriptor descriptor);
}
