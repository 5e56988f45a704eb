/*
 * Builds the ordered RULES list of 18 Group entries once, when the class loads. Each group binds
 * member names (one Identifier, a Set or List of them, or a RegexPattern) to an array of
 * MemberCheck instances. Three of the groups also take an AdditionalCheck. The check objects are
 * shared: BasicCheck.EMPTY appears in every group but the size group, and the same return-type,
 * boolean-output, null-varargs and single-value-parameter checks recur across groups.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public abstract class BuiltinMethodRules {

    public static final List RULES;

    static {
        Identifier hashCodeMethodFqName = MemberNames.HASH_CODE;
        BasicCheck emptyAnnotations = BasicCheck.EMPTY;
        // The hash-code group pairs the empty check with a ParameterCountCheck of 1; the paired
        // variant below uses a count of 2 and adds the PAIRED_HASH_CODE additional check.
        Group hashCodeGroup = new Group(hashCodeMethodFqName, new MemberCheck[]{emptyAnnotations, new ParameterCountCheck(1)});

        Identifier hashCodeRuleName = MemberNames.PAIRED_HASH_CODE;
        Group hashCodeRule = new Group(hashCodeRuleName, new MemberCheck[]{emptyAnnotations, new ParameterCountCheck(2)}, AdditionalCheck.PAIRED_HASH_CODE);

        Identifier equalsMethodFqName = MemberNames.EQUALS;
        // These shared objects are placed in several groups, so changing one of them alters every
        // group that lists it.
        MemberCheck booleanOutputParameterList = SharedInstances.BOOLEAN_OUTPUT;
        ParameterCountCheck twoParamValidator = new ParameterCountCheck(2);
        MemberCheck nullExpectedVarargsValidator = SharedInstances.NULL_EXPECTED_VARARGS;
        Group equalsGroup = new Group(equalsMethodFqName, new MemberCheck[]{emptyAnnotations, booleanOutputParameterList, twoParamValidator, nullExpectedVarargsValidator});

        Identifier identicalMethodFqName = MemberNames.IDENTICAL;
        Group identicalGroup = new Group(identicalMethodFqName, new MemberCheck[]{emptyAnnotations, booleanOutputParameterList, new ParameterCountCheck(3), nullExpectedVarargsValidator});

        Identifier containsMethodFqName = MemberNames.CONTAINS;
        // contains uses ParameterArityCheck with its own message instead of ParameterCountCheck,
        // unlike equals and identical, which take counts of 2 and 3.
        Group containsGroup = new Group(containsMethodFqName, new MemberCheck[]{emptyAnnotations, booleanOutputParameterList, new ParameterArityCheck("must have exactly 2 value parameters", 2), nullExpectedVarargsValidator});

        Identifier mainMethodValidator = MemberNames.MAIN;
        Group mainGroup = new Group(mainMethodValidator, new MemberCheck[]{emptyAnnotations});

        Identifier removeAtMethodFqName = MemberNames.REMOVE_AT;
        MemberCheck returnTypeValidator = SharedInstances.RETURN_TYPE;
        ValueParameterTypeCheck valueParameterTypeValidator = ValueParameterTypeCheck.INSTANCE;
        Group removeAtGroup = new Group(removeAtMethodFqName, new MemberCheck[]{emptyAnnotations, returnTypeValidator, valueParameterTypeValidator});

        Identifier removeFirstOrLastMethodValidator = MemberNames.REMOVE_FIRST_OR_LAST;
        // The SINGLE_VALUE_PARAMETER arity check is reused by removeFirstOrLast, containsKey, get,
        // removeInPlace and setValue.
        ParameterArityCheck elementParameterCountValidator = ParameterArityCheck.SINGLE_VALUE_PARAMETER;
        Group removeFirstOrLastGroup = new Group(removeFirstOrLastMethodValidator, new MemberCheck[]{emptyAnnotations, elementParameterCountValidator});

        Identifier containsKeyMethodFqName = MemberNames.CONTAINS_KEY;
        Group containsKeyGroup = new Group(containsKeyMethodFqName, new MemberCheck[]{emptyAnnotations, elementParameterCountValidator});

        Identifier getMethodFqName = MemberNames.GET;
        Group getGroup = new Group(getMethodFqName, new MemberCheck[]{emptyAnnotations, elementParameterCountValidator, valueParameterTypeValidator});

        Identifier containsValueMethodFqName = MemberNames.CONTAINS_VALUE;
        Group containsValueGroup = new Group(containsValueMethodFqName, new MemberCheck[]{emptyAnnotations, returnTypeValidator, booleanOutputParameterList});

        Identifier sizeMethodFqName = MemberNames.SIZE;
        // This is the only group without BasicCheck.EMPTY; it uses ADDED_VALUE_PARAMETER plus the
        // MAP_SIZE additional check.
        Group mapSizeGroup = new Group(sizeMethodFqName, new MemberCheck[]{BasicCheck.ADDED_VALUE_PARAMETER}, AdditionalCheck.MAP_SIZE);

        Identifier keysMethodFqName = MemberNames.KEYS;
        Group keysGroup = new Group(keysMethodFqName, new MemberCheck[]{emptyAnnotations, KeysCheck.INSTANCE, returnTypeValidator});

        // getOrDefault, removeInPlace and entries are keyed by a Set of names rather than a single
        // Identifier.
        Set getOrDefaultMethodFqName = MemberNames.GET_OR_DEFAULT;
        Group getOrDefaultGroup = new Group(getOrDefaultMethodFqName, new MemberCheck[]{emptyAnnotations, returnTypeValidator});

        Set removeInPlaceMethodFqName = MemberNames.REMOVE_IN_PLACE;
        Group removeInPlaceGroup = new Group(removeInPlaceMethodFqName, new MemberCheck[]{emptyAnnotations, elementParameterCountValidator});

        // VALUE_PROPERTY and VALUE_FUNCTION share one group through a List, checked by
        // VALUE_PROPERTY_IN_PLACE.
        List valueMethodFqNamesInPlaceOfFunctions = Exceptions.asList(new Identifier[]{MemberNames.VALUE_PROPERTY, MemberNames.VALUE_FUNCTION});
        Group valuePropertyInPlaceGroup = new Group(valueMethodFqNamesInPlaceOfFunctions, new MemberCheck[]{emptyAnnotations}, AdditionalCheck.VALUE_PROPERTY_IN_PLACE);

        Set entriesMethodFqName = MemberNames.ENTRIES;
        Group entriesGroup = new Group(entriesMethodFqName, new MemberCheck[]{emptyAnnotations, EntriesCheck.INSTANCE, returnTypeValidator});

        RegexPattern setValueMethodFqName = MemberNames.SET_VALUE;
        // setValue uses the five-argument constructor: a RegexPattern for the name,
        // LambdaTable.SET_VALUE, and nulls in the first and third positions.
        Group setValueGroup = new Group(null, setValueMethodFqName, null, LambdaTable.SET_VALUE, new MemberCheck[]{emptyAnnotations, elementParameterCountValidator});

        // The array order here becomes the list order, so reordering changes the order in which
        // the groups are iterated.
        RULES = Exceptions.asList(new Group[]{
                hashCodeGroup,
                hashCodeRule,
                equalsGroup,
                identicalGroup,
                containsGroup,
                mainGroup,
                removeAtGroup,
                removeFirstOrLastGroup,
                containsKeyGroup,
                getGroup,
                containsValueGroup,
                mapSizeGroup,
                keysGroup,
                getOrDefaultGroup,
                removeInPlaceGroup,
                valuePropertyInPlaceGroup,
                entriesGroup,
                setValueGroup
        });
    }
}
