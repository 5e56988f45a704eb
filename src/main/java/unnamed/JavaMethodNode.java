package unnamed;

import java.lang.reflect.Method;

/** A member built from a Java method. */
public interface JavaMethodNode extends ArgumentBuilder {
    /** The class that declares the method. */
    ClassNode getOwner();

    Method getMember();
}
