/*
 * Turns a reflective Field into a FieldCaller for one property, as a one-argument function whose
 * invoke casts its argument to Field. The variant is picked from the property descriptor's
 * container, whether the field is static, whether the accessor container is bound, and the two
 * predicates. Getters and setters follow parallel branches. Only setters receive the isNotNull
 * result.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class FieldBindingFactory extends LambdaBase implements UnaryFunction {
    public final AccessorContainer container;
    public final boolean isGetter;
    public final PropertyPredicate isNotNull;
    public final PropertyPredicate isJvmStaticInObject;

    public FieldBindingFactory(AccessorContainer container, boolean isGetter, PropertyPredicate isNotNull, PropertyPredicate isJvmStaticInObject) {
        super(1);
        this.container = container;
        this.isGetter = isGetter;
        this.isNotNull = isNotNull;
        this.isJvmStaticInObject = isJvmStaticInObject;
    }

    public final FieldCaller createFieldBinding(Field field) {
        PropertyInfo descriptor = this.container.getProperty().getDescriptor();
        DeclarationInfo owner = descriptor.getContainer();
        // a static field declared in a companion object is bound like an instance field in these cases
        boolean companionField = false;
        if (DescriptorChecks.isCompanionObject(owner)) {
            DeclarationInfo outer = owner.getContainingDeclaration();
            // True when the companion's containing declaration is neither kind 2 nor kind 5, or
            // when the property is deserialized and its proto reports it as moved from the
            // companion.
            companionField = !DescriptorChecks.isKind(outer, 2) && !DescriptorChecks.isKind(outer, 5)
                    || descriptor instanceof DeserializedProperty
                    && ProtoChecks.isMovedFromCompanion(((DeserializedProperty) descriptor).proto);
        }
        Object binding;
        // A companion case takes the instance branches even if the field itself is static.
        if (!companionField && Modifier.isStatic(field.getModifiers())) {
            // isJvmStaticInObject picks between the two static variants, and each variant passes
            // its own trailing integer.
            if (this.isJvmStaticInObject.test()) {
                // When isGetter is true a getter is built, otherwise a setter. isNotNull is
                // consulted only for setters.
                if (this.isGetter) {
                    if (this.container.isBound()) {
                        binding = new BoundStaticFieldGetter(field, false);
                    } else {
                        // The trailing integer is 1 for this static variant, 2 for the other
                        // static variant and 0 for unbound instance fields.
                        binding = new FieldGetter(field, true, 1);
                    }
                } else if (this.container.isBound()) {
                    binding = new BoundStaticFieldSetter(field, this.isNotNull.test(), false);
                } else {
                    binding = new FieldSetter(field, this.isNotNull.test(), true, 1);
                }
            } else if (this.isGetter) {
                // This static variant ignores whether the container is bound.
                binding = new FieldGetter(field, false, 2);
            } else {
                binding = new FieldSetter(field, this.isNotNull.test(), false, 2);
            }
        } else if (this.isGetter) {
            if (this.container.isBound()) {
                // Bound instance callers capture the property's bound receiver at creation time.
                binding = new BoundInstanceFieldGetter(field, this.container.getProperty().getBoundReceiver());
            } else {
                binding = new FieldGetter(field, true, 0);
            }
        } else if (this.container.isBound()) {
            binding = new BoundInstanceFieldSetter(field, this.isNotNull.test(), this.container.getProperty().getBoundReceiver());
        } else {
            binding = new FieldSetter(field, this.isNotNull.test(), true, 0);
        }

        return (FieldCaller) binding;
    }

    @Override
    public final Object invoke(Object value) {
        // An argument that is not a Field fails the cast with ClassCastException.
        return this.createFieldBinding((Field) value);
    }
}
