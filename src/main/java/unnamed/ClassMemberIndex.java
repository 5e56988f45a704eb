package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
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

    /**
     * The declared methods or fields of the name that pass the filter. An enum's values and
     * valueOf are left out: its static scope builds them.
     */
    @Override
    public List findMembers(Identifier name, boolean functions) {
        List found = new ArrayList();
        if (functions && javaClass.klass.isEnum() && (name.equals(EnumMemberNames.VALUES) || name.equals(EnumMemberNames.VALUE_OF))) {
            return found;
        }
        for (Member member : functions ? javaClass.klass.getDeclaredMethods() : javaClass.klass.getDeclaredFields()) {
            if (!member.isSynthetic() && member.getName().equals(name.text) && Boolean.TRUE.equals(filter.invoke(member))) {
                found.add(member);
            }
        }
        return found;
    }
}
