package unnamed

// The alias expander's name for a type argument.
typealias TypeArg = TypeArgument
