/*
 * Key built on a class reference: equality, hash and text all come from that reference, and
 * getType yields its default type.
 */
package unnamed;

public final class ClassKeyWrapper implements KeyWrapper {
    public final JavaClassReference classReference;

    public ClassKeyWrapper(JavaClassReference classReference) {
        this.classReference = classReference;
    }

    @Override
    public final boolean equals(Object obj) {
        ClassKeyWrapper other;
        if (obj instanceof ClassKeyWrapper) {
            other = (ClassKeyWrapper) obj;
        } else {
            other = null;
        }
        // An argument that is not a ClassKeyWrapper becomes null here, so the answer then rests on
        // the reference's equals(null).
        return this.classReference.equals(other != null ? other.classReference : null);
    }

    @Override
    public final KotlinType getType() {
        SimpleKotlinType pickFirstResult = this.classReference.getDefaultType();
        return pickFirstResult;
    }

    @Override
    public final int hashCode() {
        // Hashes the same reference that equals compares, so wrappers that are equal share a hash.
        return this.classReference.hashCode();
    }

    @Override
    public final String toString() {
        SimpleKotlinType pickFirstResult = this.classReference.getDefaultType();
        return "Class{" + pickFirstResult + "}";
    }
}
