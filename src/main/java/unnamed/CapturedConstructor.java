package unnamed;

import java.util.Collection;
import java.util.Collections;
import kotlin.jvm.functions.Function0;

/**
 * The constructor of a captured type: the captured argument, a supplier of its supertypes, the
 * constructor it was refined from and the type parameter it stands for.
 */
public final class CapturedConstructor extends TypeConstructorBase {
    public final TypeArgument argument;
    public final Function0 supplier;
    public final CapturedConstructor original;
    public final TypeParam typeParameter;

    public CapturedConstructor(TypeArgument argument, Function0 supplier, CapturedConstructor original, TypeParam typeParameter) {
        this.argument = argument;
        this.supplier = supplier;
        this.original = original;
        this.typeParameter = typeParameter;
    }

    @Override
    public Collection getSupertypes() {
        return supplier == null ? Collections.emptyList() : (Collection) supplier.invoke();
    }

    @Override
    public String toString() {
        return "CapturedType(" + argument + ")";
    }
}
