/*
 * Renders Kotlin function and property declarations as one-line signature text, such as "fun
 * Foo.(String.)bar(...): R". Both public renderers follow the same order: a keyword, then the
 * receiver types written by appendReceivers, then the name and ": " plus the rendered type. Every
 * name and type goes through the single shared SignatureFormatter held in the companion.
 */
package unnamed

abstract class CallableRenderer {

    companion object {
        @JvmField
        val renderer: SignatureFormatter = SignatureFormatter.DEFAULT

        @JvmStatic
        fun renderFunction(descriptor: FunctionDeclaration): String {
            val builder = StringBuilder()
            builder.append("fun ")
            // Receivers come right before the name, so the name is glued to the trailing "." that
            // appendReceivers writes.
            appendReceivers(descriptor, builder)
            val name = (descriptor as Named).name
            builder.append(renderer.renderName(name, true))
            val list = descriptor.valueParameters
            // Value parameters are joined with ", " between "(" and ")", each one rendered by
            // Annotations2.parameterTypeRenderer.
            Lists.joinTo(list, builder, ", ", "(", ")", Annotations2.parameterTypeRenderer, 48)
            val result = builder.append(": ")
            val type: KotlinType = descriptor.returnType
            return result.append(renderer.renderType(type)).toString()
        }

        @JvmStatic
        fun renderProperty(property: PropertyDeclaration): String {
            val builder = StringBuilder()
            builder.append(if (property.isVar) "var " else "val ")
            appendReceivers(property, builder)
            val name = property.name
            val result = builder.append(renderer.renderName(name, true)).append(": ")
            val type: KotlinType = property.type()
            return result.append(renderer.renderType(type)).toString()
        }

        @JvmStatic
        fun appendReceivers(callable: CallableDeclaration, builder: StringBuilder) {
            // Only whether dispatchReceiver is non-null is used here; the rendered type comes from
            // the containing class's own receiver parameter instead.
            val dispatch: ReceiverParam? = if (callable.dispatchReceiver != null) {
                val container = callable.containingDeclaration
                if (container == null) {
                    // The failure is reported through Failures.nullCast, and nothing has been
                    // appended to builder when this returns.
                    Failures.nullCast("null cannot be cast to non-null type org.jetbrains.kotlin.descriptors.ClassDescriptor")
                    return
                }
                (container as ClassDescriptor).receiverParameter()
            } else {
                null
            }
            val extension = callable.extensionReceiver
            if (dispatch != null) {
                // Example: dispatch type Foo with extension String writes "Foo." then "(" then
                // "String." then ")", giving "Foo.(String.)".
                builder.append(renderer.renderType(dispatch.type()))
                builder.append(".")
            }
            // Both receivers present: the extension receiver is wrapped in parentheses
            val parenthesize = dispatch != null && extension != null
            if (parenthesize) {
                builder.append("(")
            }
            if (extension != null) {
                builder.append(renderer.renderType(extension.type()))
                builder.append(".")
            }
            if (parenthesize) {
                builder.append(")")
            }
        }
    }
}
