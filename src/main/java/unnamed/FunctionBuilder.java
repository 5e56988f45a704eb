package unnamed;

import java.util.ArrayList;

/**
 * Records a method's parameters and return type as JVM type descriptors, each with its
 * enhancement. The return type is V until set.
 */
public final class FunctionBuilder {
    public final AnnotationResolver owner;
    public final String name;
    public final ArrayList parameters = new ArrayList();
    public ValuePair returnType = new ValuePair("V", null);

    public FunctionBuilder(AnnotationResolver owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public FunctionBuilder parameter(String type, TypeEnhancementInfo info) {
        parameters.add(new ValuePair(type, info));
        return this;
    }

    public FunctionBuilder returns(String type, TypeEnhancementInfo info) {
        returnType = new ValuePair(type, info);
        return this;
    }
}
