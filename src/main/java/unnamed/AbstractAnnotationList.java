/*
 * Gives lookup, emptiness and printing to any annotation set that supplies only an iterator, each
 * walking it from the start.
 */
package unnamed;

import java.util.Iterator;

/**
 * Annotations looked up by their qualified name while iterating.
 */
public abstract class AbstractAnnotationList implements AnnotationSet {
    @Override
    public Annotation get(QualifiedName key) {
        // A linear scan that returns the first match, so when two annotations share a name the
        // earlier one wins.
        for (Object annotation : this) {
            if (key.equals(((Annotation) annotation).getFqName())) {
                return (Annotation) annotation;
            }
        }
        return null;
    }

    @Override
    public boolean contains(QualifiedName key) {
        return get(key) != null;
    }

    @Override
    public boolean isEmpty() {
        return !iterator().hasNext();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (Iterator it = iterator(); it.hasNext(); ) {
            // A separator follows only elements with a successor, so two annotations print as [a,
            // b] and none as [].
            builder.append(it.next()).append(it.hasNext() ? ", " : "");
        }
        return builder.append(']').toString();
    }
}
