package unnamed;

import java.util.List;

/**
 * What a substituted copy of a function is made from: the function, the substitutor, the owner,
 * the value parameters, the original, and whether parameter names are missing.
 */
public final class CopyBuilder {
    public final SimpleFunctionBase function;
    public final TypeChecker substitutor;
    public ContainingDeclaration newOwner;
    public List valueParameters;
    public CallableDeclaration original;
    public boolean missingParameterNames;

    public CopyBuilder(SimpleFunctionBase function, TypeChecker substitutor) {
        this.function = function;
        this.substitutor = substitutor;
        this.newOwner = function.containingDeclaration;
        this.valueParameters = function.getValueParameters();
        this.missingParameterNames = function.hasSynthesizedParameterNames;
    }
}
