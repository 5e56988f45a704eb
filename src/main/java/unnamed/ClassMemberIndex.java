package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

/** The names of the methods and fields a Java class declares that pass the filter. */
public final class ClassMemberIndex implements MemberIndex {
    public final JavaClassRef javaClass;
    public final UnaryFunction filter;

    public ClassMemberIndex(JavaClassRef javaClass, UnaryFunction filter) {
        this.javaClass = javaClass;
        this.filter = filter;
    }

    @Override
    public Set functionNames() {
        Set names = new LinkedHashSet();
        for (Method method : javaClass.klass.getDeclaredMethods()) {
            if (!method.isSynthetic() && Boolean.TRUE.equals(filter.invoke(method))) {
                names.add(Identifier.of(method.getName()));
            }
        }
        return names;
    }

    @Override
    public Set fieldNames() {
        Set names = new LinkedHashSet();
        for (Field field : javaClass.klass.getDeclaredFields()) {
            if (!field.isSynthetic() && Boolean.TRUE.equals(filter.invoke(field))) {
                names.add(Identifier.of(field.getName()));
            }
        }
        return names;
    }
}
