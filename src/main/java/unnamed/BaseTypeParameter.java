/*
 * Holds a type parameter's fixed facts and exposes them through TypeParameterDeclaration, while
 * subclasses supply the annotations, bound normalization and upper bounds. The shared
 * typeConstructor is an inner object that names this parameter as its classifier. It calls
 * getUpperBounds each time supertypes are asked for, so the supertypes always follow what the
 * subclass currently returns.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * A declared type parameter: owner, name, variance, reified flag and index. Its constructor's
 * classifier is the parameter itself, and its supertypes are the upper bounds.
 */
public abstract class BaseTypeParameter implements TypeParameterDeclaration {
    public final Object storageManager;
    public final DeclarationContainer containingDeclaration;
    public final Identifier name;
    public final int variance;
    public final boolean reified;
    public final int index;
    /**
     * Built once per instance and returned by typeHead, so every use of the parameter gets this
     * same constructor object.
     */
    public final TypeConstructor typeConstructor = new TypeConstructorBase() {
        @Override
        public Object classifier() {
            return BaseTypeParameter.this;
        }

        @Override
        public Collection getSupertypes() {
            return getUpperBounds();
        }

        @Override
        public String toString() {
            return name.asString();
        }
    };

    public BaseTypeParameter(Object storageManager, DeclarationContainer containingDeclaration, Identifier name, int variance, boolean reified, int index) {
        this.storageManager = storageManager;
        this.containingDeclaration = containingDeclaration;
        this.name = name;
        this.variance = variance;
        this.reified = reified;
        this.index = index;
    }

    public abstract RecordSet getAnnotations();

    // Adjusts resolved bounds, for example by enhancing them.
    public abstract List normalizeBounds(List bounds);

    @Override
    public abstract List getUpperBounds();

    @Override
    public boolean isCaptured() {
        return false;
    }

    @Override
    public TypeConstructor typeHead() {
        return typeConstructor;
    }

    @Override
    public TypeParam original() {
        // The parameter is its own original, since no substitution is applied here.
        return this;
    }

    @Override
    public int variance() {
        return variance;
    }

    @Override
    public Identifier getName() {
        return name;
    }

    @Override
    public String toString() {
        return name.asString();
    }
}
