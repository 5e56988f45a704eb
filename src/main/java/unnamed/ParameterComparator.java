/*
 * Orders ReflectParameter values by name through Kotlin's compareValues, which ranks a null name
 * before any non-null one.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Kind 4 orders reflected parameters by name, unnamed ones first.
 */
public final class ParameterComparator implements Comparator {
    public final int kind;

    public ParameterComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Arguments that are not ReflectParameter fail the cast.
        return ComparisonsKt.compareValues(((ReflectParameter) a).getName(), ((ReflectParameter) b).getName());
    }
}
