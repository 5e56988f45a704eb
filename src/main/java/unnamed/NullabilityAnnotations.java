/*
 * Names Java nullability annotations by fully qualified class name: single constants for
 * annotations handled on their own, and two sets that group the common nullable and not-null
 * spellings.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/** The class names of the Java nullability annotations. */
public final class NullabilityAnnotations {
    /**
     * The jspecify Nullable and NullnessUnspecified annotations sit outside both sets.
     */
    public static final QualifiedName STRICT_NULLABLE = new QualifiedName("org.jspecify.annotations.Nullable");
    public static final QualifiedName NULLNESS_UNSPECIFIED = new QualifiedName("org.jspecify.annotations.NullnessUnspecified");
    /**
     * Kept out of NOT_NULL_NAMES; JSR-305's Nonnull takes a when argument that can change what it
     * means.
     */
    public static final QualifiedName NONNULL_WITH_WHEN = new QualifiedName("javax.annotation.Nonnull");
    /**
     * The androidx Recently variants form their own pair, apart from androidx.annotation.Nullable
     * and NonNull in the sets.
     */
    public static final QualifiedName COMPAT_NULLABLE = new QualifiedName("androidx.annotation.RecentlyNullable");
    public static final QualifiedName COMPAT_NOT_NULL = new QualifiedName("androidx.annotation.RecentlyNonNull");
    public static final QualifiedName WARN_NOT_NULL = new QualifiedName("lombok.NonNull");
    public static final QualifiedName WARN_NULLABLE = new QualifiedName("io.reactivex.annotations.Nullable");

    /**
     * Eight nullable names, CheckForNull among them; setOf keeps this order when the set is
     * iterated.
     */
    public static final Set NULLABLE_NAMES = SetsKt.setOf(
            new QualifiedName("org.jetbrains.annotations.Nullable"),
            new QualifiedName("androidx.annotation.Nullable"),
            new QualifiedName("android.support.annotation.Nullable"),
            new QualifiedName("android.annotation.Nullable"),
            new QualifiedName("javax.annotation.Nullable"),
            new QualifiedName("javax.annotation.CheckForNull"),
            new QualifiedName("edu.umd.cs.findbugs.annotations.Nullable"),
            new QualifiedName("org.checkerframework.checker.nullness.qual.Nullable"));
    /**
     * Six not-null names; unlike the nullable set, this one has no javax.annotation entry.
     */
    public static final Set NOT_NULL_NAMES = SetsKt.setOf(
            new QualifiedName("org.jetbrains.annotations.NotNull"),
            new QualifiedName("androidx.annotation.NonNull"),
            new QualifiedName("android.support.annotation.NonNull"),
            new QualifiedName("android.annotation.NonNull"),
            new QualifiedName("edu.umd.cs.findbugs.annotations.NonNull"),
            new QualifiedName("org.checkerframework.checker.nullness.qual.NonNull"));

    private NullabilityAnnotations() {
    }
}
