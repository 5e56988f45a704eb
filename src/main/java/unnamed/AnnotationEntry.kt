package unnamed

// The alias expander's name for an annotation; its key is the qualified name.
typealias AnnotationEntry = Annotation

fun Annotation.key(): QualifiedName = fqName
