/*
 * Tests two reflective call paths: ReflectiveMethodInvoker and PropertyAccessor wrapping a
 * java.lang.reflect.Method, and FieldBindingFactory choosing a FieldCaller for a Field. The bind
 * helper builds stubbed property and container objects from TypeFixtures.stub, so each case varies
 * only the bound flag, getter or setter choice, constant flag, owning declaration and receiver.
 * The companion helper builds a companion-object declaration whose containing declaration reports
 * a chosen class kind.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.junit.Test;

public class ReflectiveMethodInvokerTest {
    /**
     * Gives one instance field (x = 5) and one static field (Y = 7), so both field shapes can be
     * bound.
     */
    public static class P {
        public int x = 5;
        public static int Y = 7;
    }

    /**
     * Joins ClassNode and DeclarationInfo so one proxy can answer both isCompanionObject and
     * getClassKind.
     */
    interface Companion extends ClassNode, DeclarationInfo {
    }

    /**
     * The container's property root yields owner as its descriptor and receiver as its bound
     * receiver; of the factory's two suppliers, the first always answers true and the second
     * answers constant.
     */
    static FieldCaller bind(Field field, boolean bound, boolean getter, boolean constant, DeclarationInfo owner, Object receiver) {
        PropertyRoot root = stub(PropertyRoot.class, "getDescriptor", (PropertyInfo) () -> owner, "getBoundReceiver", receiver);
        AccessorContainer container = stub(AccessorContainer.class, "getProperty", root, "isBound", bound);
        return (FieldCaller) new FieldBindingFactory(container, getter, () -> true, () -> constant).invoke(field);
    }

    /**
     * Returns a proxy that reports itself as a companion object; its containing declaration is a
     * non-companion that reports outerKind as its class kind.
     */
    static Companion companion(int outerKind) {
        return stub(Companion.class, "isCompanionObject", true, "getContainingDeclaration",
                stub(Companion.class, "getClassKind", outerKind, "isCompanionObject", false));
    }

    @Test
    public void callsMethodAndDescribesGetter() throws Exception {
        // The type list starts with the receiver type, so array element 0 ("ab") is the receiver
        // and "cd" is the argument.
        assertEquals("abcd", new ReflectiveMethodInvoker(String.class.getMethod("concat", String.class), List.of(String.class, String.class)).call(new Object[]{"ab", "cd"}));
        ReflectiveMethodInvoker length = new ReflectiveMethodInvoker(String.class.getMethod("length"), List.of(String.class));
        assertEquals(3, length.call(new Object[]{"abc"}));
        // A second argument for a method that takes only the receiver is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> length.call(new Object[]{"abc", "x"}));
        ReflectiveMethodInvoker charAt = new ReflectiveMethodInvoker(String.class.getMethod("charAt", int.class), List.of(String.class, int.class));
        // An exception thrown inside charAt arrives wrapped in InvocationTargetException, not
        // unwrapped.
        assertThrows(InvocationTargetException.class, () -> charAt.call(new Object[]{"abc", 5}));
        // describe gives the method name followed by its JVM descriptor: no parameters and a
        // String return.
        assertEquals("getName()Ljava/lang/String;", new PropertyAccessor(Thread.class.getMethod("getName"), null).describe());
    }

    @Test
    public void fieldBindingPicksAccessorByRoute() throws Exception {
        Field x = P.class.getField("x");
        Field y = P.class.getField("Y");
        P p = new P();
        DeclarationInfo plain = stub(DeclarationInfo.class);
        // An unbound instance getter takes the receiver as its first argument; the bound one on
        // the next line reads from the stored receiver p and takes none.
        assertEquals(5, bind(x, false, true, false, plain, null).call(new Object[]{p}));
        assertEquals(5, bind(x, true, true, false, plain, p).call(new Object[0]));
        // A static field on a plain owner yields kind 2, the same kind the interface-companion
        // case expects below.
        assertEquals(2, ((FieldGetter) bind(y, false, true, false, plain, null)).kind);
        assertEquals(7, bind(y, false, true, false, plain, null).call(new Object[0]));
        // With the constant supplier true, the static read accepts one extra argument and still
        // yields 7.
        assertEquals(7, bind(y, false, true, true, plain, null).call(new Object[]{p}));
        FieldCaller setter = bind(x, false, false, false, plain, null);
        // The setter takes the receiver and then the value, writing 9 into p.x.
        setter.call(new Object[]{p, 9});
        assertEquals(9, p.x);
        // A null value for the primitive int field is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> setter.call(new Object[]{p, null}));
        // A static field of a companion is read as an instance field unless the outer class is an interface.
        assertEquals(0, ((FieldGetter) bind(y, false, true, false, companion(ClassNode.CLASS), null)).kind);
        assertEquals(2, ((FieldGetter) bind(y, false, true, false, companion(ClassNode.INTERFACE), null)).kind);
    }
}
