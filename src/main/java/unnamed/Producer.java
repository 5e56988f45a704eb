package unnamed;

import kotlin.jvm.functions.Function0;

/** A function of no arguments; implementers override either produce or invoke. */
public interface Producer extends Function0<Object> {
    default Object produce() {
        return invoke();
    }

    @Override
    default Object invoke() {
        return produce();
    }
}
