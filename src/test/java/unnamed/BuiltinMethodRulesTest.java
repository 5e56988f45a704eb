/*
 * Exercises the table of built-in member rules and the pieces it is built from: arity checks over
 * value parameters, the groups in BuiltinMethodRules.RULES with their name, regex, checks and
 * optional additional check, visibility comparison, constant values, annotation holders and a few
 * class, version-error and loader-reference helpers. Members come from the TypeFixtures helpers,
 * and passes mirrors how a group decides: every check must hold, then the additional check must
 * return null. The group indexes used in the tests depend on the fixed order of RULES.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BuiltinMethodRulesTest {
    /**
     * Stubs a callable whose value-parameter list holds count copies of a placeholder string, so
     * each arity check below sees only a list of the chosen length.
     */
    static CallableDescriptor withParameters(int count) {
        return stub(CallableDescriptor.class, "getValueParameters", Collections.nCopies(count, "p"));
    }

    @Test
    public void arityCheckCountsValueParameters() {
        // A custom check with its own description and count; it rejects 1 parameter and accepts 2,
        // so the count must match exactly rather than act as a minimum.
        ParameterArityCheck two = new ParameterArityCheck("must have exactly 2 value parameters", 2);
        assertTrue(ParameterArityCheck.SINGLE_VALUE_PARAMETER.check(withParameters(1)));
        assertFalse(ParameterArityCheck.NO_VALUE_PARAMETERS.check(withParameters(1)));
        assertFalse(two.check(withParameters(1)));
        assertTrue(two.check(withParameters(2)));
        assertEquals("must have a single value parameter", ParameterArityCheck.SINGLE_VALUE_PARAMETER.getDescription());
    }

    /**
     * Applies group number rule as the test expects: every entry of checks must accept the member,
     * and then the member passes only if there is no additional check or it returns null. A
     * non-null answer counts as a failure. The cast throws ClassCastException if that RULES entry
     * is not a Group.
     */
    static boolean passes(int rule, CallableDescriptor member) {
        Group group = (Group) BuiltinMethodRules.RULES.get(rule);
        for (MemberCheck check : group.checks) {
            if (!check.check(member)) return false;
        }
        return group.additionalCheck == null || group.additionalCheck.invoke(member) == null;
    }

    @Test
    public void rulesTakeMembersOfTheirNamedShape() {
        Ctor bool = new Ctor("kotlin.Boolean", List.of(), ANY);
        bool.classifier = (Named) () -> Identifier.of("Boolean");
        SimpleKotlinType booleanType = type(bool);
        ReceiverParameter self = receiver(ANY);
        // The third argument of function is the dispatch receiver. Group 0 accepts a function with
        // no value parameters returning Int, and adding one parameter x makes it fail.
        assertTrue(passes(0, function(null, null, self, INT)));
        assertFalse(passes(0, function(null, null, self, INT, "x", ANY)));
        // Group 2 accepts a Boolean-returning function with one nullable Any parameter and rejects
        // the same function with no parameter.
        assertTrue(passes(2, function(null, null, self, booleanType, "other", ANY.withNullability(true))));
        assertFalse(passes(2, function(null, null, self, booleanType)));
        assertTrue(passes(10, function(null, null, self, booleanType, "value", ANY)));
        // Group 4 accepts Boolean with a String other and a Boolean ignoreCase; the same
        // parameters with an Int return fail, so the return type is checked as well.
        assertTrue(passes(4, function(null, null, self, booleanType, "other", STRING, "ignoreCase", booleanType)));
        assertFalse(passes(4, function(null, null, self, INT, "other", STRING, "ignoreCase", booleanType)));
        // Group 6 accepts an Int parameter named index, and the same parameter with a null type
        // fails.
        assertTrue(passes(6, function(null, null, self, ANY, "index", INT)));
        assertFalse(passes(6, function(null, null, self, ANY, "index", null)));
        // A list-of-String type built from the LIST fixture constructor; group 12 accepts it as a
        // return type and rejects its nullable form.
        SimpleKotlinType set = type(LIST, STRING);
        assertTrue(passes(12, function(null, null, self, set)));
        assertFalse(passes(12, function(null, null, self, set.withNullability(true))));
        assertTrue(passes(13, function(null, null, self, ANY, "key", STRING, "defaultValue", ANY)));
        // Group 13 passes only with a dispatch receiver: the same key and defaultValue signature
        // with a null receiver fails.
        assertFalse(passes(13, function(null, null, null, ANY, "key", STRING, "defaultValue", ANY)));
        assertTrue(passes(16, function(null, null, self, set)));
        // A missing return type fails group 16, and the shared RETURN_TYPE check rejects it on its
        // own as well.
        assertFalse(passes(16, function(null, null, self, null)));
        assertFalse(SharedInstances.RETURN_TYPE.check(function(null, null, self, null)));
    }

    @Test
    public void rulesListGroupsInOrder() {
        // Eighteen groups in a fixed order: the first matches hashCode by name with the EMPTY
        // check first, and index 11 carries the MAP_SIZE additional check.
        assertEquals(18, BuiltinMethodRules.RULES.size());
        Group first = (Group) BuiltinMethodRules.RULES.get(0);
        assertSame(MemberNames.HASH_CODE, first.name);
        assertSame(BasicCheck.EMPTY, first.checks[0]);
        assertSame(AdditionalCheck.MAP_SIZE, ((Group) BuiltinMethodRules.RULES.get(11)).additionalCheck);
        // The last group matches by regex instead of by name, since its name is null and its regex
        // is SET_VALUE.
        Group setValue = (Group) BuiltinMethodRules.RULES.get(17);
        assertNull(setValue.name);
        assertSame(MemberNames.SET_VALUE, setValue.regex);
    }

    @Test
    public void visibilitiesCompareByRank() {
        // orderDifference gives a signed result: INTERNAL against PRIVATE is 1 and the reverse is
        // -1. A visibility named local compared with PRIVATE gives null, and a null argument
        // throws NullPointerException.
        assertEquals(Integer.valueOf(1), InternalDescriptor.INTERNAL.orderDifference(Visibility.PRIVATE));
        assertEquals(Integer.valueOf(-1), Visibility.PRIVATE.orderDifference(InternalDescriptor.INTERNAL));
        assertNull(new Visibility("local", false).orderDifference(Visibility.PRIVATE));
        assertThrows(NullPointerException.class, () -> Visibility.PRIVATE.orderDifference(null));
    }

    @Test
    public void constantsAndNamesGiveValueTextAndType() {
        // A builtins stub that answers the String and Int types, wrapped in a ModuleContext lambda
        // so the constants can look up their types.
        BuiltinsProvider builtIns = stub(BuiltinsProvider.class, "getStringType", STRING, "getPrimitiveType", INT);
        ModuleContext module = () -> builtIns;
        // StringConstant prints its value in double quotes and evaluates to the String type. A
        // non-String value makes toString throw ClassCastException, so the value is cast to String
        // when it is rendered.
        assertEquals("\"abc\"", new StringConstant("abc").toString());
        assertSame(STRING, new StringConstant("abc").evaluate(module));
        assertThrows(ClassCastException.class, () -> new StringConstant(5).toString());
        // ErrorConstant prints its message, throws UnsupportedOperationException when asked for
        // its value and evaluates to an ErrorType.
        ErrorConstant error = new ErrorConstant("oops");
        assertEquals("oops", error.toString());
        assertThrows(UnsupportedOperationException.class, error::getValue);
        assertTrue(error.evaluate(module) instanceof ErrorType);
        // IntReturnType evaluates to the primitive type that the module's builtins return, here
        // INT.
        assertSame(INT, new IntReturnType(5).evaluate(module));
        assertEquals("replaceWith", DeprecatedArgumentNames.newObj.asString());
        assertEquals("kotlin.suspend", CoroutineConstants.suspendName.asString());
    }

    @Test
    public void annotationTypeComesFromItsClass() {
        // The class lookup by qualified name returns a class whose default type is STRING, and the
        // holder reports that default type as its own. A null name throws NullPointerException as
        // soon as the holder is constructed.
        BuiltinsProvider builtIns = stub(BuiltinsProvider.class, "getBuiltInClassByFqName", stub(ClassNode.class, "getDefaultType", STRING));
        Map arguments = Map.of(DeprecatedArgumentNames.message2, new StringConstant("x"));
        ModuleDescriptorHolder holder = new ModuleDescriptorHolder(builtIns, new QualifiedName("kotlin.Deprecated"), arguments);
        assertSame(STRING, holder.getType());
        assertThrows(NullPointerException.class, () -> new ModuleDescriptorHolder(builtIns, null, arguments));
    }

    @Test
    public void classesVersionErrorsAndLoaderReference() {
        // describe turns the slashes of the internal name into dots, so a/b/C.D becomes a.b.C.D.
        assertEquals("Class 'a.b.C.D'", new ClassDescription(new ClassData("a/b/C.D"), 1).describe());
        ClassId id = ClassId.fromString("a/B");
        // toString lists the four fields in order, and equality holds against a ClassId parsed
        // again from the same string.
        IncompatibleVersionErrorData data = new IncompatibleVersionErrorData("1.9.0", null, "a/B.class", id);
        assertEquals("IncompatibleVersionErrorData(actualVersion=1.9.0, expectedVersion=null, filePath=a/B.class, classId=a/B)", data.toString());
        assertEquals(data, new IncompatibleVersionErrorData("1.9.0", null, "a/B.class", ClassId.fromString("a/B")));
        // A PropertyProto read from an empty stream. The loader reference passes it to the given
        // MemberLoader and returns that loader's answer, here P. It throws NullPointerException on
        // a null loader and names MemberLoader as its owner.
        PropertyProto proto = new PropertyProto(new CodedReader(new java.io.ByteArrayInputStream(new byte[0])), null);
        assertEquals("P", PropertyLoaderReference.INSTANCE.invoke((MemberLoader) p -> p == proto ? "P" : null, proto));
        assertThrows(NullPointerException.class, () -> PropertyLoaderReference.INSTANCE.invoke(null, proto));
        assertEquals(new ClassRef(MemberLoader.class), PropertyLoaderReference.INSTANCE.getOwner());
    }
}
