/*
 * Function descriptor that rebuilds its value parameters, whenever it is substituted, with names
 * read from the parameters' own types. substitute first lets the superclass perform the
 * substitution, then scans the parameters. If any type yields a name through
 * AppContext.extractParameterName, it builds a renamed parameter list. It then substitutes once
 * more through superSubstitute, with a copy builder that carries those parameters.
 * createSubstitutedCopy builds new instances of this class, so copies keep the renaming, and the
 * repeated getClass calls act as null checks that throw NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParameterSubstitutingDescriptor extends SimpleFunctionBase {
    public ParameterSubstitutingDescriptor(ContainingDeclaration containing, ParameterSubstitutingDescriptor constructorDescriptor, int index, boolean couldUseInlineClass) {
        super(containing, constructorDescriptor, AnnotationDefaults.NONE, KnownNames.FUNCTION, index, SourceMarker.NONE);
        // operator is set true and stableParameterNames false for every instance, including copies
        // built by createSubstitutedCopy.
        operator = true;
        this.couldUseInlineClass = couldUseInlineClass;
        stableParameterNames = false;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isReified() {
        return false;
    }

    /**
     * Throws NullPointerException when newOwner or annotations is null or kind is 0. Otherwise
     * kind is passed on as the new instance's index argument, the name and source arguments go
     * unused, and original must be a ParameterSubstitutingDescriptor or the cast throws.
     */
    @Override
    public final SubstitutedDescriptor createSubstitutedCopy(int kind, AnnotationSet annotations, ContainingDeclaration newOwner, CallableDeclaration original, Identifier name, SourceMarker source) {
        if (newOwner == null) {
            throw null;
        } else if (kind == 0) {
            throw null;
        } else if (annotations == null) {
            throw null;
        } else {
            return new ParameterSubstitutingDescriptor(newOwner, (ParameterSubstitutingDescriptor) original, kind, this.couldUseInlineClass);
        }
    }

    @Override
    public final SubstitutedDescriptor substitute(CopyBuilder builder) {
        // Superclass substitution runs first, and a null result is passed straight back.
        ParameterSubstitutingDescriptor substituted = (ParameterSubstitutingDescriptor) super.substitute(builder);
        SubstitutedDescriptor result = substituted;
        if (result == null) {
            return null;
        } else {
            List parameters = result.getValueParameters();
            parameters.getClass();
            if (parameters.isEmpty()) {
                return result;
            } else {
                Iterator iterator = parameters.iterator();

                KotlinType type;
                // Scans until the first parameter whose type yields a name. If none does, the
                // superclass result is returned without renaming.
                do {
                    if (!iterator.hasNext()) {
                        return result;
                    }

                    type = ((ValueParameter) iterator.next()).getType();
                    type.getClass();
                } while (AppContext.extractParameterName(type) == null);

                // replace parameter names with those taken from their types, where present
                Iterable typeSource = result.getValueParameters();
                typeSource.getClass();
                // One entry per parameter, null where the type carries no name; sizeOrDefault
                // supplies only the initial capacity.
                ArrayList newNames = new ArrayList(CollectionHelpers.sizeOrDefault(typeSource));
                for (ValueParameter parameter : (Iterable<ValueParameter>) typeSource) {
                    KotlinType parameterType = parameter.getType();
                    parameterType.getClass();
                    newNames.add(AppContext.extractParameterName(parameterType));
                }

                // Aligns names with the trailing parameters when the counts differ. For example, 3
                // parameters and 2 names give offset 1, so index 0 maps to -1 and keeps its name,
                // while index 2 takes newNames[1]. With equal counts the offset is 0 and index i
                // takes newNames[i].
                int offset = result.getValueParameters().size() - newNames.size();
                boolean hasMissingNames = true;
                Iterable oldParameters = result.getValueParameters();
                oldParameters.getClass();
                ArrayList renamedParameters = new ArrayList(CollectionHelpers.sizeOrDefault(oldParameters));
                for (ValueParameter parameter : (Iterable<ValueParameter>) oldParameters) {
                    Identifier name = parameter.getName();
                    name.getClass();
                    int parameterIndex = parameter.index;
                    int nameIndex = parameterIndex - offset;
                    if (nameIndex >= 0) {
                        Identifier newName = (Identifier) newNames.get(nameIndex);
                        if (newName != null) {
                            name = newName;
                        }
                    }

                    // Each copy is attached to substituted and keeps its original index.
                    renamedParameters.add(parameter.copy(substituted, name, parameterIndex));
                }

                CopyBuilder copyBuilder = result.newCopyBuilder(TypeChecker.DEFAULT);
                // missingParameterNames stays true only if at least one type supplied no name.
                if (!newNames.contains(null)) {
                    hasMissingNames = false;
                }
                copyBuilder.missingParameterNames = hasMissingNames;
                copyBuilder.valueParameters = renamedParameters;
                // Carries over the original of the first pass so that the rebuilt descriptor
                // refers to the same original.
                copyBuilder.original = substituted.getOriginal();
                // Goes through superSubstitute instead of this.substitute, which would run the
                // renaming again on its own result.
                result = substituted.superSubstitute(copyBuilder);
                result.getClass();
                return result;
            }
        }
    }

    /**
     * Exposes the superclass substitute so that the second pass skips this class's override.
     */
    private SubstitutedDescriptor superSubstitute(CopyBuilder builder) {
        return super.substitute(builder);
    }
}
