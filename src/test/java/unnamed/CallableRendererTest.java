/*
 * Checks the text CallableRenderer builds for functions and properties: the keyword, any receivers
 * before the name, the parameter types only, then the return type. The first three arguments of
 * TypeFixtures.function are the containing declaration, the extension receiver and the dispatch
 * receiver, and they are followed by the return type and name/type pairs.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.List;
import org.junit.Test;

/** Signatures of functions and properties, with receivers. */
public class CallableRendererTest {
    static final SimpleKotlinType A = type(new Ctor("A", List.of()));
    static final ClassDescriptor CLASS_A = stub(ClassDescriptor.class, "receiverParameter", receiver(A));

    @Test
    public void rendersAFunctionWithItsParameterTypes() {
        // The parameter names x and y are dropped, and only their types appear, in order.
        assertEquals("fun invoke(kotlin.Int, kotlin.String): kotlin.String",
                CallableRenderer.renderFunction(function(() -> null, null, null, STRING, "x", INT, "y", STRING)));
    }

    @Test
    public void rendersReceiversBeforeTheName() {
        assertEquals("fun A.invoke(kotlin.Int): kotlin.Int", CallableRenderer.renderFunction(function(CLASS_A, null, receiver(A), INT, "x", INT)));
        // With both receivers, the dispatch receiver type comes first and the extension receiver
        // type follows in parentheses with a trailing dot.
        assertEquals("fun A.(kotlin.String.)invoke(): kotlin.Int", CallableRenderer.renderFunction(function(CLASS_A, receiver(STRING), receiver(A), INT)));
        // isVar chooses between var and val, and an extension receiver type goes before the name;
        // without one the name stands alone.
        assertEquals("var kotlin.String.p: kotlin.Int", CallableRenderer.renderProperty(stub(PropertyDeclaration.class,
                "getName", Identifier.of("p"), "type", INT, "isVar", true, "getExtensionReceiver", receiver(STRING))));
        assertEquals("val p: kotlin.Int", CallableRenderer.renderProperty(stub(PropertyDeclaration.class, "getName", Identifier.of("p"), "type", INT, "isVar", false)));
    }

    /**
     * A dispatch receiver whose containing declaration is null makes rendering throw
     * NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void aDispatchReceiverWithoutAClassFails() {
        CallableRenderer.renderFunction(function(null, null, receiver(A), INT));
    }
}
