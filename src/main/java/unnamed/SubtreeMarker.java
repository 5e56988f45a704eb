package unnamed;

/** Marks the static scope of a Java class, whose members are collected from subtypes. */
public interface SubtreeMarker extends NodeValue {
}
