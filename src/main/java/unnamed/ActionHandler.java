/*
 * A one-argument function object (arity 1 via ArityLambda) whose invoke requires a TypeRefiner
 * argument, then runs owner.compute() and always returns null.
 */
package unnamed;

import java.util.List;

public final class ActionHandler extends ArityLambda implements UnaryFunction {

    public final int mode;
    public final TypeConstructor owner;

    public ActionHandler(RecordSet unused, TypeConstructor owner,
            List inputs, boolean nullable) {
        super(1);
        // The four-argument constructor selects mode 0; the five-argument one, which also takes
        // ExtraInfo, selects mode 1.
        this.mode = 0;
        this.owner = owner;
    }

    public ActionHandler(RecordSet unused, ExtraInfo extraInfo, TypeConstructor owner,
            List inputs, boolean nullable) {
        super(1);
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0:
                ((TypeRefiner) value).getClass();
                owner.compute();
                break;
            default:
                ((TypeRefiner) value).getClass();
                owner.compute();
                break;
        }
        return null;
    }
}
