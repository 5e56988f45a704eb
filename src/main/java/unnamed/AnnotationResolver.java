/*
 * Holds two untyped fields, values and source, which each method casts to the type it needs, so
 * one instance only works for the methods whose casts match what its constructor stored. The
 * methods serve separate jobs: packing text-editing state into a map; tracking unique entries
 * under a lock; dropping a queued config generation; resolving nullability annotations, directly
 * or through an alias; enhancing callable signatures; recording method signatures; and finding a
 * fixed 8-byte header in a byte list. createChild stores the byte it extracts in source, and
 * awaitInt later reads source back as an Integer. resolveQualifier needs values to hold a
 * QualifierResolver and source to hold the NullabilitySettings that resolveNullability reads.
 * resolveAll builds a SignatureParts for each part of a signature through createParameterInfo.
 */
package unnamed;

import android.util.Log;
import android.util.Range;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationResolver implements ReplyHandler, PayloadSource, EntryListener, NodeSource {
    /**
     * Untyped payload; its meaning depends on the method called, e.g. an EntryTracker, a
     * ConfigEntry, a QualifierResolver, a class name or a List.
     */
    public Object values;
    /**
     * Untyped second payload, e.g. a TimerHolder, a ConfigQueueHolder, NullabilitySettings, a
     * SignatureCollector, or the Integer written by createChild.
     */
    public Object source;

    /**
     * Returns a fresh map with five fixed keys and each offset boxed; offsets are stored as given,
     * with no check against the text length.
     */
    public static HashMap buildEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap editingState = new HashMap();
        editingState.put("text", text);
        editingState.put("selectionBase", Integer.valueOf(selectionBase));
        editingState.put("selectionExtent", Integer.valueOf(selectionExtent));
        editingState.put("composingBase", Integer.valueOf(composingBase));
        editingState.put("composingExtent", Integer.valueOf(composingExtent));
        return editingState;
    }

    /**
     * Reads source as an Integer, normally the one written by createChild. If it is still null,
     * the error is first posted to this instance's event bus and then thrown, so listeners see it
     * as well as the caller. Any throwable, including a ClassCastException when source holds
     * another type, is rethrown unchanged through sneakyThrow.
     */
    public int awaitInt() {
        try {
            Integer num = (Integer) this.source;
            if (num == null) {
                PackedSizeException packedSizeException = new PackedSizeException(PacketBuilder.errorMessage());
                EventBus.forSource(this).post(new ErrorDescriber(packedSizeException, 26));
                throw packedSizeException;
            }
            return num.intValue();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List getItems() {
        // Throws ClassCastException if values does not hold a List.
        return (List) this.values;
    }

    @Override
    public void addEntry(PrinterManager entry) {
        // Entries are unique by identifier. A repeat id is ignored, and nothing is added once
        // the timer holder is stopped.
        EntryTracker tracker = (EntryTracker) this.values;
        Object lock = tracker.lock;
        TimerHolder timerHolder = (TimerHolder) this.source;
        // The duplicate scan, the stopped check and the add all run under the tracker's lock, so
        // two calls with the same identifier cannot both get past the scan and add twice.
        synchronized (lock) {
            Iterator it = tracker.entries.snapshot().iterator();
            while (it.hasNext()) {
                if (((PrinterManager) it.next()).settings.identifier.equals(entry.settings.identifier)) {
                    return;
                }
            }
            // A stopped timer holder makes the call a no-op even for a new identifier.
            if (!timerHolder.stopped) {
                tracker.entries.addAll(AppContext.setOf(entry));
                // The tracker task is launched only for a newly added entry and is not awaited.
                Launcher.launch(tracker.scope, new TrackerTask(tracker, entry, null, 10));
            }
        }
    }

    /**
     * Returns a list of the same size and order as the input; each element is either the input
     * descriptor or an enhanced copy of it.
     */
    public ArrayList resolveAll(TypeContext typeContext, Collection collection) {
        // getClass() here only forces a NullPointerException for a null context.
        typeContext.getClass();
        ArrayList resolved = new ArrayList(Collections2.sizeOrDefault(collection));
        for (Descriptor descriptor : (Collection<Descriptor>) collection) {
            if (descriptor instanceof ArgumentBuilder) {
                ArgumentBuilder callable = (ArgumentBuilder) descriptor;
                // Descriptors of kind 2 whose original overrides exactly one member pass through
                // unchanged; any other kind, or kind 2 with zero or several overridden members, is
                // processed.
                if (callable.getKind() != 2 || callable.getOriginal().getOverridden().size() != 1) {
                    TypeContext annotatedContext = TypeContexts.withAnnotations(typeContext, ((TypedElement) descriptor).getAnnotations());
                    Descriptor target = descriptor;
                    // For a Java property whose getter exists and is not default, the getter
                    // becomes the target that supplies parameters and annotations; with a null
                    // getter the comparison with FALSE fails and the property itself stays the
                    // target.
                    if (descriptor instanceof JavaPropertyNode) {
                        PropertyNode property = (JavaPropertyNode) descriptor;
                        AccessorNode accessor = property.getter;
                        if (Intrinsics.areEqual(accessor == null ? null : Boolean.valueOf(accessor.isDefault), Boolean.FALSE)) {
                            GetterNode getterNode = property.getter;
                            getterNode.getClass();
                            target = getterNode;
                        }
                    }
                    ReceiverParameter extensionReceiver = callable.getExtensionReceiver();
                    EnhancementResult receiverResult = null;
                    // A receiver result is computed only when the callable has an extension
                    // receiver; it receives no predefined info (enhance(null)), and the receiver
                    // parameter's annotations are added only when the target exposes one.
                    if (extensionReceiver != null) {
                        ExtensionCallable extension = (ExtensionCallable) (!(target instanceof ExtensionCallable) ? null : target);
                        ValueParameter receiverParameter = extension == null ? null : (ValueParameter) extension.getReceiverParameter();
                        receiverResult = createParameterInfo(callable, receiverParameter, false,
                                receiverParameter == null ? annotatedContext : TypeContexts.withAnnotations(annotatedContext, receiverParameter.getAnnotations()),
                                TypeUseTarget.VALUE_PARAMETER, TypeSelectors.receiverType).enhance(null);
                    }
                    // Predefined enhancements apply only to Java methods and are looked up by a
                    // key built from the owner class and the computed signature.
                    JavaMethodNode method = (JavaMethodNode) (!(descriptor instanceof JavaMethodNode) ? null : descriptor);
                    SignatureEnhancement enhancement = method == null ? null
                            : (SignatureEnhancement) PredefinedEnhancements.bySignature.get(
                                    PacketBuilder.signatureKey((ClassNode) method.getOwner(), TypeUtils.computeSignature(method, 3)));
                    if (enhancement != null) {
                        enhancement.parameterInfos.size();
                        callable.getValueParameters().size();
                    }
                    Iterable parameters = target.getValueParameters();
                    ArrayList parameterResults = new ArrayList(Collections2.sizeOrDefault(parameters));
                    for (ValueParameter parameter : (Iterable<ValueParameter>) parameters) {
                        CapturingFunction selector = new CapturingFunction(19, parameter);
                        SignatureParts parts = createParameterInfo(callable, parameter, false,
                                parameter == null ? annotatedContext : TypeContexts.withAnnotations(annotatedContext, parameter.getAnnotations()),
                                TypeUseTarget.VALUE_PARAMETER, selector);
                        // Predefined info is taken by parameter index; getOrNull yields null past
                        // the end, so a parameter at index 2 with a two-element info list is
                        // enhanced with no info.
                        parameterResults.add(parts.enhance(enhancement == null ? null : (TypeEnhancementInfo) Lists.getOrNull(parameter.index, enhancement.parameterInfos)));
                    }
                    PropertyNode propertyNode = (PropertyNode) (!(descriptor instanceof PropertyNode) ? null : descriptor);
                    // The use target is FIELD only for a property with no getter; methods, and
                    // properties with a getter, use METHOD_RETURN_TYPE.
                    EnhancementResult returnResult = createParameterInfo(callable, target, true, annotatedContext,
                            Intrinsics.areEqual(propertyNode == null ? null : Boolean.valueOf(propertyNode.getter == null), Boolean.TRUE) ? TypeUseTarget.FIELD : TypeUseTarget.METHOD_RETURN_TYPE,
                            TypeSelectors.returnType).enhance(enhancement == null ? null : enhancement.returnInfo);
                    // A missing receiver result counts as false; any one result needing a marker
                    // is enough.
                    boolean needsMarker = Intrinsics.areEqual(receiverResult == null ? null : Boolean.valueOf(receiverResult.needsMarker), Boolean.TRUE) || returnResult.needsMarker;
                    if (!needsMarker) {
                        for (EnhancementResult result : (ArrayList<EnhancementResult>) parameterResults) {
                            if (result.needsMarker) {
                                needsMarker = true;
                                break;
                            }
                        }
                    }
                    // Same rule as needsMarker: the callable changed if the receiver, the return
                    // type or any parameter changed.
                    boolean changed = Intrinsics.areEqual(receiverResult == null ? null : Boolean.valueOf(receiverResult.changed), Boolean.TRUE) || returnResult.changed;
                    if (!changed) {
                        for (EnhancementResult result : (ArrayList<EnhancementResult>) parameterResults) {
                            if (result.changed) {
                                changed = true;
                                break;
                            }
                        }
                    }
                    // nothing to enhance: the original descriptor is kept
                    if (changed || needsMarker) {
                        ValuePair marker = null;
                        if (needsMarker) {
                            // The marker pair is built only when at least one part asked for it;
                            // otherwise the copy gets a null marker.
                            marker = new ValuePair(Launcher.defaultKey, new MarkerValue(27));
                        }
                        KotlinType receiverType = receiverResult == null ? null : receiverResult.type;
                        ArrayList projectedTypes = new ArrayList(Collections2.sizeOrDefault(parameterResults));
                        for (EnhancementResult result : (ArrayList<EnhancementResult>) parameterResults) {
                            projectedTypes.add(new ProjectedType(result.type, false));
                        }
                        descriptor = callable.copyWithEnhancements(receiverType, projectedTypes, returnResult.type, marker);
                    }
                }
            }
            resolved.add(descriptor);
        }
        return resolved;
    }

    @Override
    public void discardGeneration(Object reply) {
        // ConcurrentLinkedQueue.remove drops one element equal to the entry, if present.
        ConcurrentLinkedQueue queue = ((ConfigQueueHolder) this.source).queue;
        ConfigEntry configEntry = (ConfigEntry) this.values;
        queue.remove(configEntry);
        // Logs at error level whenever other entries are still queued after this one is removed.
        if (!queue.isEmpty()) {
            Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + configEntry.generation);
        }
    }

    /**
     * A direct nullability match always wins. Only otherwise is the alias consulted, with a report
     * level taken from the resolver or, when that gives null, from its settings.
     */
    public QualifierWithStatus resolveQualifier(Annotation annotationDescriptor, boolean forWarning) {
        QualifierResolver qualifierResolver = (QualifierResolver) this.values;
        annotationDescriptor.getClass();
        QualifierWithStatus direct = resolveNullability(annotationDescriptor, forWarning);
        if (direct != null) {
            return direct;
        }
        Annotation alias = qualifierResolver.resolveAlias(annotationDescriptor);
        if (alias != null) {
            Severity level = qualifierResolver.reportLevelFor(annotationDescriptor);
            if (level == null) {
                level = qualifierResolver.settings.level;
            }
            // An IGNORE level suppresses the aliased result entirely.
            if (level == Severity.IGNORE) {
                return null;
            }
            QualifierWithStatus aliased = resolveNullability(alias, forWarning);
            if (aliased != null) {
                // The aliased result's warning flag is set from whether the level is WARN.
                aliased = QualifierWithStatus.withWarning(aliased, level == Severity.WARN);
            }
            return aliased;
        }
        return null;
    }

    @Override
    public void refresh() {
        EntryTracker tracker = (EntryTracker) this.values;
        // Starts the tracker's refresh block in its scope and returns without waiting.
        Launcher.launch(tracker.scope, new LaunchBlock(tracker, null, 1));
    }

    public QualifierWithStatus resolveNullability(Annotation annotationDescriptor, boolean forWarning) {
        NullabilitySettings settings = (NullabilitySettings) this.source;
        QualifiedName name = annotationDescriptor.getFqName();
        // Annotations without a fully qualified name never resolve.
        if (name == null) {
            return null;
        }
        // The caller's forWarning only takes effect for Java annotation nodes; any other
        // annotation type starts with warning false.
        boolean warning = (annotationDescriptor instanceof JavaAnnotationNode) && (((JavaAnnotationNode) annotationDescriptor).forWarning || forWarning);
        Severity level = settings.level;
        Nullability forceFlexibility = Nullability.FORCE_FLEXIBILITY;
        Nullability nullable = Nullability.NULLABLE;
        QualifierWithStatus found = null;
        // The two level-dependent names are matched only when the level is not IGNORE, and take
        // their warning flag from the level, not from the annotation. When the level is IGNORE,
        // matching falls through to the fixed name checks below.
        if (level != Severity.IGNORE) {
            boolean levelWarning = level == Severity.WARN;
            if (name.equals(NullabilityAnnotations.STRICT_NULLABLE)) {
                found = new QualifierWithStatus(nullable, levelWarning);
            } else if (name.equals(NullabilityAnnotations.NULLNESS_UNSPECIFIED)) {
                found = new QualifierWithStatus(forceFlexibility, levelWarning);
            }
        }
        if (found == null) {
            if (NullabilityAnnotations.NULLABLE_NAMES.contains(name)) {
                found = new QualifierWithStatus(nullable, warning);
            } else if (NullabilityAnnotations.NOT_NULL_NAMES.contains(name)) {
                found = new QualifierWithStatus(Nullability.NOT_NULL, warning);
            } else if (name.equals(NullabilityAnnotations.NONNULL_WITH_WHEN)) {
                Nullability notNull = Nullability.NOT_NULL;
                // Only the first argument value is inspected. No argument, or a non-enum value,
                // resolves to NOT_NULL; an enum entry outside the four listed leaves found null,
                // so the method returns null.
                ConstantNode value = (ConstantNode) Lists.firstOrNull(annotationDescriptor.getArguments().values());
                EnumValue enumValue = (EnumValue) (!(value instanceof EnumValue) ? null : value);
                if (enumValue != null) {
                    String enumEntryName = enumValue.entry.asString();
                    switch (enumEntryName) {
                        case "MAYBE":
                            found = new QualifierWithStatus(nullable, warning);
                            break;
                        case "UNKNOWN":
                            found = new QualifierWithStatus(forceFlexibility, warning);
                            break;
                        case "NEVER":
                            found = new QualifierWithStatus(nullable, warning);
                            break;
                        case "ALWAYS":
                            found = new QualifierWithStatus(notNull, warning);
                            break;
                    }
                } else {
                    found = new QualifierWithStatus(notNull, warning);
                }
            } else if (name.equals(NullabilityAnnotations.COMPAT_NULLABLE)) {
                found = new QualifierWithStatus(nullable, warning);
            } else if (name.equals(NullabilityAnnotations.COMPAT_NOT_NULL)) {
                found = new QualifierWithStatus(Nullability.NOT_NULL, warning);
            } else if (name.equals(NullabilityAnnotations.WARN_NOT_NULL)) {
                // These two names always produce a warning-only result, whatever the flags.
                found = new QualifierWithStatus(Nullability.NOT_NULL, true);
            } else if (name.equals(NullabilityAnnotations.WARN_NULLABLE)) {
                found = new QualifierWithStatus(nullable, true);
            }
        }
        if (found == null) {
            return null;
        }
        // A result that is already warning-only, or whose annotation does not force warnings, is
        // returned as is; otherwise a warning-only copy is returned.
        if (found.warningOnly || !(annotationDescriptor instanceof WarningSource) || !((WarningSource) annotationDescriptor).forcesWarning()) {
            return found;
        }
        return QualifierWithStatus.withWarning(found, true);
    }

    public void addMethodSignature(String name, Mapper body) {
        Map map = ((SignatureCollector) this.source).signatures;
        FunctionBuilder nameBuilder = new FunctionBuilder(this, name);
        // The body fills the builder's parameter list and return type, each a pair of type string
        // and enhancement info; the pairs are read only after it returns.
        body.invoke(nameBuilder);
        String className = (String) this.values;
        ArrayList args = nameBuilder.parameters;
        ArrayList parameterTypes = new ArrayList(Collections2.sizeOrDefault(args));
        Iterator it = args.iterator();
        while (it.hasNext()) {
            parameterTypes.add((String) ((ValuePair) it.next()).first);
        }
        String returnType = (String) nameBuilder.returnType.first;
        // Throws NullPointerException if the body left the return type string null.
        returnType.getClass();
        StringBuilder sb = new StringBuilder(name);
        sb.append('(');
        // Parameter type strings are joined with no separator, so they must already be in
        // descriptor form.
        sb.append(Lists.joinToString(parameterTypes, "", null, null, TypeSelectors.passThrough, 30));
        sb.append(')');
        // A return type longer than one character is wrapped in L...; and a one-character one is
        // kept. For example, name "get", parameters ["I"] and return "java/lang/Object" give
        // "get(I)Ljava/lang/Object;".
        sb.append(returnType.length() > 1 ? "L" + returnType + ";" : returnType);
        String signature = sb.toString();
        StringBuilder keyBuilder = new StringBuilder(className);
        keyBuilder.append('.');
        keyBuilder.append(signature);
        String key = keyBuilder.toString();
        TypeEnhancementInfo returnInfo = (TypeEnhancementInfo) nameBuilder.returnType.second;
        ArrayList parameterInfos = new ArrayList(Collections2.sizeOrDefault(args));
        Iterator infoIterator = args.iterator();
        while (infoIterator.hasNext()) {
            parameterInfos.add((TypeEnhancementInfo) ((ValuePair) infoIterator.next()).second);
        }
        // The key is className.signature; registering the same method again replaces the earlier
        // entry.
        map.put(key, new SignatureEnhancement(returnInfo, parameterInfos));
    }

    public SignatureParts createParameterInfo(
            ArgumentBuilder argumentBuilder,
            TypedElement typeReference,
            boolean isReturn,
            TypeContext typeContext,
            TypeUseTarget target,
            Mapper typeSelector) {
        // The selector is applied to the callable and to each overridden descriptor so
        // SignatureParts can compare the callable's type with the overridden types; the enhance
        // step is left to the caller.
        KotlinType type = (KotlinType) typeSelector.invoke(argumentBuilder);
        Iterable overridden = argumentBuilder.getOverridden();
        ArrayList overriddenTypes = new ArrayList(Collections2.sizeOrDefault(overridden));
        for (Descriptor overriddenDescriptor : (Iterable<Descriptor>) overridden) {
            overriddenDescriptor.getClass();
            overriddenTypes.add((KotlinType) typeSelector.invoke(overriddenDescriptor));
        }
        // The selector is run again on the callable here, and that type's annotations are added to
        // the context.
        TypeContext annotatedContext = TypeContexts.withAnnotations(typeContext, ((KotlinType) typeSelector.invoke(argumentBuilder)).getAnnotations());
        return new SignatureParts(this, typeReference, type, overriddenTypes, isReturn, annotatedContext, target);
    }

    @Override
    public ChildNode createChild(int size, List data) {
        // Fewer than 8 items cannot hold the 8-byte header, so result kind 1 is returned.
        if (size < 8) {
            return new ChildNode(1);
        }
        // Stopping at size - 8 keeps i + 7 inside the list; for size 10, i takes 0, 1 and 2. Only
        // the first match is used.
        for (int i = 0; i <= size - 8; i++) {
            // The byte at i + 6 is the only free position, and the byte at i + 3 may take either
            // of two values.
            if (((Number) data.get(i)).byteValue() == 27
                    && ((Number) data.get(i + 1)).byteValue() == 29
                    && ((Number) data.get(i + 2)).byteValue() == 3
                    && (((Number) data.get(i + 3)).byteValue() == 0 || ((Number) data.get(i + 3)).byteValue() == 1)
                    && ((Number) data.get(i + 4)).byteValue() == 0
                    && ((Number) data.get(i + 5)).byteValue() == 0
                    && ((Number) data.get(i + 7)).byteValue() == 0) {
                // The masked byte is stored unsigned in source for awaitInt; a byte of -1 becomes
                // 255.
                source = Integer.valueOf(((Number) data.get(i + 6)).byteValue() & 255);
                // The range covers the 8 matched items, from i inclusive to i + 8.
                return new ChildNode(2, new Range(Integer.valueOf(i), Integer.valueOf(i + 8)));
            }
        }
        return new ChildNode(1);
    }

    /**
     * The parameter order is (source, values), the reverse of the field declarations.
     */
    public AnnotationResolver(Object source, Object values) {
        this.values = values;
        this.source = source;
    }

    /**
     * Leaves source null and fills values with a six-byte list.
     */
    public AnnotationResolver() {
        this.values = Lists.toList(Exceptions.asList(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 0, (byte) 0, (byte) 0}));
    }

    /**
     * Both fields stay null.
     */
    public AnnotationResolver(int unused) {}

    // Rethrows the given throwable unchanged, whatever its type.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at runtime and a checked
        // exception escapes without being declared; the RuntimeException return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
