/*
 * Tests AnnotationResolver in several roles: it maps nullability annotations to qualifiers at a
 * report level and resolves aliases through QualifierResolver. It also enhances Java members,
 * built as dynamic proxies, from predefined signatures, from their own annotations or from
 * overridden members, and it matches printer replies, drops settings generations and refreshes.
 * Fixtures such as STRING, function and stub come from the statically imported TypeFixtures.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AnnotationResolverTest {
    static final QualifierWithStatus NULLABLE = new QualifierWithStatus(Nullability.NULLABLE, false);
    static final QualifierWithStatus NOT_NULL = new QualifierWithStatus(Nullability.NOT_NULL, false);
    static final NullabilitySettings STRICT = new NullabilitySettings(Severity.STRICT);

    /**
     * With no argument the annotation has no arguments; otherwise only the first one is stored,
     * under the name when.
     */
    static Annotation annotation(String fqName, Object... argument) {
        return new ModuleDescriptorHolder(null, new QualifiedName(fqName), argument.length == 0 ? Map.of() : Map.of(Identifier.of("when"), argument[0]));
    }

    static QualifierWithStatus nullability(Severity level, Annotation annotation) {
        return new AnnotationResolver(new NullabilitySettings(level), null).resolveNullability(annotation, false);
    }

    /**
     * Builds a Nonnull annotation whose when argument is the named entry of the When enum,
     * resolved at STRICT.
     */
    static QualifierWithStatus nonnullWhen(String entry) {
        return nullability(Severity.STRICT, annotation("javax.annotation.Nonnull", new EnumValue(ClassId.fromString("javax/annotation/meta/When"), Identifier.of(entry))));
    }

    @Test
    public void nullabilityAnnotationsMapToQualifiers() {
        assertEquals(NULLABLE, nullability(Severity.STRICT, annotation("org.jetbrains.annotations.Nullable")));
        assertEquals(NULLABLE, nonnullWhen("MAYBE"));
        // Only the qualifier is compared here, because UNKNOWN yields a forced-flexibility
        // qualifier rather than one of the constants above.
        assertEquals(Nullability.FORCE_FLEXIBILITY, nonnullWhen("UNKNOWN").qualifier);
        assertEquals(NOT_NULL, nonnullWhen("ALWAYS"));
        assertNull(nonnullWhen("OTHER"));
        assertTrue(nullability(Severity.WARN, annotation("org.jspecify.annotations.Nullable")).warningOnly);
        assertTrue(nullability(Severity.STRICT, annotation("lombok.NonNull")).warningOnly);
    }

    static QualifierWithStatus alias(Severity level, Map levels) {
        Annotation alias = annotation("a.MyNullable");
        Map aliases = Map.of(alias.getFqName(), annotation("org.jetbrains.annotations.Nullable"));
        // The outer resolver stays STRICT; only the inner QualifierResolver's level and per-name
        // levels vary between the cases below.
        return new AnnotationResolver(STRICT, new QualifierResolver(new NullabilitySettings(level), aliases, levels)).resolveQualifier(alias, false);
    }

    @Test
    public void aliasesTakeTheirReportLevel() {
        // A per-name WARN level overrides the STRICT global level for the alias.
        assertTrue(alias(Severity.STRICT, Map.of(new QualifiedName("a.MyNullable"), Severity.WARN)).warningOnly);
        assertEquals(NULLABLE, alias(Severity.STRICT, Map.of()));
        assertNull(alias(Severity.IGNORE, Map.of()));
    }

    // A Java member of kind 0 answering by name; copyWithEnhancements records its arguments in copies.
    static <T extends ArgumentBuilder> T member(Class<T> type, List<Object[]> copies, Map<String, Object> answers) {
        // Every call on the proxy goes through this switch, so the member answers only what these
        // cases or the map supply.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, m, args) -> switch (m.getName()) {
                    case "getKind" -> 0;
                    // ArrayList.add returns true, so each copy call records its arguments and
                    // returns the proxy itself as the copy.
                    case "copyWithEnhancements" -> copies.add(args) ? proxy : null;
                    default -> answers.get(m.getName());
                }));
    }

    @Test
    public void predefinedSignatureEnhancesJavaMethod() throws Exception {
        TypeEnhancementInfo notNull = new TypeEnhancementInfo(Map.of(0, NOT_NULL));
        // Registers concat for String: one String parameter without info and a String return that
        // carries notNull.
        PredefinedEnhancements.forClass("java/lang/String").addMethodSignature("concat",
                builder -> ((FunctionBuilder) builder).parameter("Ljava/lang/String;", null).returns("java/lang/String", notNull));
        // The registry key joins the class, the method name and the JVM descriptor, and the stored
        // info must be the same instance.
        assertSame(notNull, ((SignatureEnhancement) PredefinedEnhancements.bySignature.get("java/lang/String.concat(Ljava/lang/String;)Ljava/lang/String;")).returnInfo);
        List<Object[]> copies = new ArrayList<>();
        // The member's own return type is nullable String, so the non-null return checked below
        // shows the predefined signature at work.
        JavaMethodNode method = member(JavaMethodNode.class, copies, Map.of("getOverridden", List.of(),
                "getValueParameters", function(null, null, null, STRING, "s", STRING).getValueParameters(), "getReturnType", STRING.withNullability(true),
                "getAnnotations", RecordSets.EMPTY, "getOwner", stub(ClassNode.class, "getClassId", ClassId.fromString("java/lang/String")),
                "getMember", String.class.getMethod("concat", String.class)));
        Descriptor other = stub(Descriptor.class);
        assertEquals(List.of(method, other), new AnnotationResolver().resolveAll(new TypeContext(null, null), List.of(method, other)));
        // In each recorded call, index 1 holds the parameter types, index 2 the return type, and
        // index 3 is null here.
        Object[] copy = copies.get(0);
        assertEquals(STRING, ((ProjectedType) ((List) copy[1]).get(0)).type);
        // Nullable String became plain STRING through the notNull return info.
        assertEquals(STRING, copy[2]);
        assertNull(copy[3]);
    }

    // The parameter and return types of the copy enhancement makes of a platform String m(String s) with this annotation
    // and these overridden members.
    static String enhanced(String annotation, Object... overridden) {
        KotlinType platform = new FlexibleType(STRING, STRING.withNullability(true));
        List<Object[]> copies = new ArrayList<>();
        ArgumentBuilder method = member(ArgumentBuilder.class, copies, Map.of("getReturnType", platform,
                "getValueParameters", function(null, null, null, platform, "s", platform).getValueParameters(), "getOverridden", List.of(overridden),
                "getAnnotations", annotation == null ? RecordSets.EMPTY : RecordSets.of(List.of(annotation(annotation)))));
        // STRICT with no aliases or per-name levels, so annotations apply at full strength.
        new AnnotationResolver(STRICT, new QualifierResolver(STRICT, Map.of(), Map.of())).resolveAll(new TypeContext(null, null), List.of(method));
        return ((ProjectedType) ((List) copies.get(0)[1]).get(0)).type + " " + copies.get(0)[2];
    }

    @Test
    public void javaMethodIsEnhancedByItsOwnAnnotationsElseByWhatItOverrides() {
        // An annotation on the method changes only the return type; the parameter stays flexible.
        assertEquals("(kotlin.String..kotlin.String?) kotlin.String?", enhanced("org.jetbrains.annotations.Nullable"));
        assertEquals("(kotlin.String..kotlin.String?) kotlin.String", enhanced("org.jetbrains.annotations.NotNull"));
        // With no annotations, the expected types match the overridden function built here: a
        // String? parameter and a String return.
        assertEquals("kotlin.String? kotlin.String", enhanced(null, function(null, null, null, STRING, "s", STRING.withNullability(true))));
    }

    @Test
    public void printerReplyIsMatched() {
        AnnotationResolver matcher = new AnnotationResolver();
        // createChild takes a reply length and its byte values and updates source on the resolver,
        // so later replies see earlier state.
        ChildNode node = matcher.createChild(10, List.of(9, 9, 27, 29, 3, 0, 0, 0, 5, 0));
        assertEquals(2, node.status);
        assertEquals(new Range<>(2, 10), node.range);
        assertEquals(5, matcher.source);
        matcher.createChild(8, List.of(27, 29, 3, 1, 0, 0, -1, 0));
        // The -1 byte is read as unsigned and comes back as 255.
        assertEquals(255, matcher.source);
        assertEquals(1, matcher.createChild(8, List.of(27, 29, 3, 2, 0, 0, 5, 0)).status);
    }

    @Test
    public void settingsReplyDropsItsGenerationAndRefreshRelaunches() {
        ConfigQueueHolder holder = new ConfigQueueHolder();
        ConfigEntry first = new ConfigEntry(1, null);
        holder.queue.addAll(List.of(first, new ConfigEntry(2, null)));
        // A resolver built on the holder and an entry removes that entry from the queue.
        new AnnotationResolver(holder, first).discardGeneration(null);
        assertEquals(1, holder.queue.size());
        assertEquals("The queue becomes empty after removing config generation 1", ShadowLog.getLogsForTag("SettingsChannel").get(0).msg);
        new AnnotationResolver(holder, holder.queue.peek()).discardGeneration(null);
        assertTrue(holder.queue.isEmpty());
        // A one-element array carries the count because the anonymous class can capture only
        // effectively final locals.
        int[] refreshes = {0};
        // The unconfined dispatcher runs the refresh in the calling thread, so the count is
        // already updated when the assertion runs.
        EntryTracker tracker = new EntryTracker(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), null, new Producer() {
            public Object produce() {
                return ++refreshes[0];
            }
        });
        new AnnotationResolver(null, tracker).refresh();
        assertEquals(1, refreshes[0]);
    }
}
