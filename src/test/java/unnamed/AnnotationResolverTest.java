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

    static Annotation annotation(String fqName, Object... argument) {
        return new ModuleDescriptorHolder(null, new QualifiedName(fqName), argument.length == 0 ? Map.of() : Map.of(Identifier.of("when"), argument[0]));
    }

    static QualifierWithStatus nullability(Severity level, Annotation annotation) {
        return new AnnotationResolver(new NullabilitySettings(level), null).resolveNullability(annotation, false);
    }

    static QualifierWithStatus nonnullWhen(String entry) {
        return nullability(Severity.STRICT, annotation("javax.annotation.Nonnull", new EnumValue(f8.fromString("javax/annotation/meta/When"), Identifier.of(entry))));
    }

    @Test
    public void nullabilityAnnotationsMapToQualifiers() {
        assertEquals(NULLABLE, nullability(Severity.STRICT, annotation("org.jetbrains.annotations.Nullable")));
        assertEquals(NOT_NULL, nullability(Severity.STRICT, annotation("androidx.annotation.NonNull")));
        assertEquals(NULLABLE, nonnullWhen("MAYBE"));
        assertEquals(Nullability.FORCE_FLEXIBILITY, nonnullWhen("UNKNOWN").qualifier);
        assertEquals(NOT_NULL, nonnullWhen("ALWAYS"));
        assertNull(nonnullWhen("OTHER"));
        assertEquals(NOT_NULL, nullability(Severity.STRICT, annotation("javax.annotation.Nonnull", new StringConstant("x"))));
        assertEquals(new QualifierWithStatus(Nullability.NULLABLE, true), nullability(Severity.WARN, annotation("org.jspecify.annotations.Nullable")));
        assertNull(nullability(Severity.IGNORE, annotation("org.jspecify.annotations.Nullable")));
        assertTrue(nullability(Severity.STRICT, annotation("lombok.NonNull")).warningOnly);
    }

    @Test
    public void aliasesTakeTheirReportLevel() {
        Annotation alias = annotation("a.MyNullable");
        Map aliases = Map.of(alias.getFqName(), annotation("org.jetbrains.annotations.Nullable"));
        Map levels = Map.of(alias.getFqName(), Severity.WARN);
        assertEquals(new QualifierWithStatus(Nullability.NULLABLE, true), new AnnotationResolver(STRICT, new QualifierResolver(STRICT, aliases, levels)).resolveQualifier(alias, false));
        assertEquals(NULLABLE, new AnnotationResolver(STRICT, new QualifierResolver(STRICT, aliases, Map.of())).resolveQualifier(alias, false));
        NullabilitySettings ignore = new NullabilitySettings(Severity.IGNORE);
        assertNull(new AnnotationResolver(STRICT, new QualifierResolver(ignore, aliases, Map.of())).resolveQualifier(alias, false));
    }

    @Test
    public void predefinedSignatureEnhancesJavaMethod() {
        TypeEnhancementInfo notNull = new TypeEnhancementInfo(Map.of(0, NOT_NULL));
        PredefinedEnhancements.forClass("java/lang/String").addMethodSignature("concat",
                builder -> ((FunctionBuilder) builder).parameter("Ljava/lang/String;", null).returns("java/lang/String", notNull));
        Object key = "java/lang/String.concat(Ljava/lang/String;)Ljava/lang/String;";
        assertSame(notNull, ((SignatureEnhancement) PredefinedEnhancements.bySignature.get(key)).returnInfo);
        List<Object[]> copies = new ArrayList<>();
        ClassNode owner = stub(ClassNode.class, "getClassId", f8.fromString("java/lang/String"));
        Object[] parameters = {null};
        JavaMethodNode method = (JavaMethodNode) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{JavaMethodNode.class},
                (proxy, m, args) -> switch (m.getName()) {
                    case "getKind" -> 0;
                    case "getOverridden" -> List.of();
                    case "getValueParameters" -> List.of(parameters[0]);
                    case "getReturnType" -> STRING.withNullability(true);
                    case "getAnnotations" -> RecordSets.EMPTY;
                    case "getOwner" -> owner;
                    case "getMember" -> String.class.getMethod("concat", String.class);
                    case "copyWithEnhancements" -> copies.add(args) ? proxy : null;
                    default -> null;
                });
        parameters[0] = parameter(null, "s", 0, STRING);
        Descriptor other = stub(Descriptor.class);
        assertEquals(List.of(method, other), new AnnotationResolver().resolveAll(new TypeContext(null, null), List.of(method, other)));
        Object[] copy = copies.get(0);
        assertEquals(STRING, ((ProjectedType) ((List) copy[1]).get(0)).type);
        assertEquals(STRING, copy[2]);
        assertNull(copy[3]);
    }

    @Test
    public void printerReplyIsMatched() {
        AnnotationResolver matcher = new AnnotationResolver();
        ChildNode node = matcher.createChild(10, List.of(9, 9, 27, 29, 3, 0, 0, 0, 5, 0));
        assertEquals(2, node.status);
        assertEquals(new Range<>(2, 10), node.range);
        assertEquals(5, matcher.source);
        matcher.createChild(8, List.of(27, 29, 3, 1, 0, 0, -1, 0));
        assertEquals(255, matcher.source);
        assertEquals(1, matcher.createChild(7, List.of(27, 29, 3, 1, 0, 0, 5)).status);
        assertEquals(1, matcher.createChild(8, List.of(27, 29, 3, 2, 0, 0, 5, 0)).status);
    }

    @Test
    public void settingsReplyDropsItsGenerationAndRefreshRelaunches() {
        ConfigQueueHolder holder = new ConfigQueueHolder();
        ConfigEntry first = new ConfigEntry(1, null);
        holder.queue.addAll(List.of(first, new ConfigEntry(2, null)));
        new AnnotationResolver(holder, first).discardGeneration(null);
        assertEquals(1, holder.queue.size());
        assertEquals("The queue becomes empty after removing config generation 1", ShadowLog.getLogsForTag("SettingsChannel").get(0).msg);
        new AnnotationResolver(holder, holder.queue.peek()).discardGeneration(null);
        assertTrue(holder.queue.isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("SettingsChannel").size());
        int[] refreshes = {0};
        EntryTracker tracker = new EntryTracker(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), null, new Producer() {
            public Object produce() {
                return ++refreshes[0];
            }
        });
        new AnnotationResolver(null, tracker).refresh();
        assertEquals(1, refreshes[0]);
    }
}
