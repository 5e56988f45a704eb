/*
 * An annotation with a fixed fqName and argument map, whose type is produced lazily by a
 * DispatchFunction bound to this holder and read through getType.
 */
package unnamed;

import java.util.Map;

public final class ModuleDescriptorHolder implements Annotation {

    public final BuiltinsProvider storage;
    public final QualifiedName fqName;
    public final Map arguments;
    public final LazyValue lazyValue;

    public ModuleDescriptorHolder(BuiltinsProvider storage, QualifiedName fqName, Map arguments) {
        // A null fqName fails with NullPointerException; storage and arguments are not checked.
        fqName.getClass();
        this.storage = storage;
        this.fqName = fqName;
        this.arguments = arguments;
        // The type is not computed here; the first getType call triggers it, under PUBLICATION
        // mode.
        this.lazyValue = UsbUtils.lazy(ThreadSafetyMode.PUBLICATION, new DispatchFunction(2, this));
    }

    @Override // Annotation
    public final KotlinType getType() {
        return (KotlinType) this.lazyValue.getValue();
    }

    @Override // Annotation
    public final Formatter getFormatter() {
        return Formatter.NONE;
    }

    @Override // Annotation
    public final QualifiedName getFqName() {
        return this.fqName;
    }

    @Override // Annotation
    public final Map getArguments() {
        return this.arguments;
    }
}
