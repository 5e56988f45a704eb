/*
 * Computes one of four reflective views of the owner's descriptor, chosen by kind: annotations
 * (0), the full parameter list (1), the return type wrapped in ReflectType (2), or, for any other
 * kind, the type parameters. Each call to compute reads owner.descriptor() again and builds new
 * objects, and nothing is stored in this class between calls.
 */
package unnamed

class ParameterListProvider(
    private val owner: CallableOwner,
    private val kind: Int
) : BaseLambda(0), Computation {

    override fun compute(): Any? {
        when (kind) {
            0 -> return ReflectUtils.computeAnnotations(owner.descriptor())
            1 -> {
                val descriptor = owner.descriptor()
                val list = ArrayList<Any?>()
                // A bound owner leaves out both receiver entries, so its value parameters are
                // numbered from 0.
                val bound = owner.isBound()
                var valueIndex = 0
                var index: Int
                // index is the position across all entries, while valueIndex counts only value
                // parameters. Example: an unbound member extension with two value parameters gives
                // INSTANCE 0, EXTENSION_RECEIVER 1, VALUE 2 and VALUE 3. When bound, the same
                // function gives only VALUE 0 and VALUE 1.
                if (!bound) {
                    val dispatchReceiver = descriptor.dispatchReceiver
                    var instanceReceiver: ReceiverParam? = null
                    if (dispatchReceiver != null) {
                        val container = descriptor.containingDeclaration
                        if (container == null) {
                            // When the container is missing, the failure is reported and compute
                            // returns null instead of a list.
                            Failures.nullCast("null cannot be cast to non-null type org.jetbrains.kotlin.descriptors.ClassDescriptor")
                            return null
                        }
                        instanceReceiver = (container as ClassDescriptor).receiverParameter()
                    }
                    if (instanceReceiver != null) {
                        val receiver = ReceiverSupplier(instanceReceiver, 0)
                        list.add(ReflectParameter(owner, 0, ParameterKind.INSTANCE, receiver))
                        index = 1
                    } else {
                        index = 0
                    }
                    val extensionReceiver = descriptor.extensionReceiver
                    if (extensionReceiver != null) {
                        val receiver = ReceiverSupplier(extensionReceiver, 1)
                        list.add(ReflectParameter(owner, index, ParameterKind.EXTENSION_RECEIVER, receiver))
                        index++
                    }
                } else {
                    index = 0
                }
                val valueParameters = descriptor.valueParameters
                val size = valueParameters.size
                while (valueIndex < size) {
                    // The supplier keeps the descriptor and a position, not the parameter object,
                    // so each parameter is resolved later through that position.
                    val valueParameter = ValueParameterSupplier(descriptor, valueIndex)
                    list.add(ReflectParameter(owner, index, ParameterKind.VALUE, valueParameter))
                    valueIndex++
                    index++
                }
                // Sorting happens only when all three conditions hold; a list with one entry or
                // none is left in its built order.
                if (owner.sortsParameters() && descriptor is ArgumentBuilder && list.size > 1) {
                    CollectionUtils.sortWith(list, ParameterComparator(4))
                }
                // The finished list is trimmed to its size before it is returned.
                list.trimToSize()
                return list
            }
            2 -> {
                val returnType: KotlinType = owner.descriptor().returnType
                return ReflectType(returnType)
            }
            else -> {
                val typeParameters = owner.descriptor().typeParameters
                // The list's capacity is set ahead of time from the type-parameter count given by
                // Collections2.sizeOrDefault.
                val capacity = Collections2.sizeOrDefault(typeParameters)
                val list = ArrayList<Any?>(capacity)
                for (typeParameter in typeParameters) {
                    // Each element is cast to TypeParameterDeclaration, so an element of any other
                    // type throws ClassCastException.
                    list.add(ReflectTypeParameter(owner, typeParameter as TypeParameterDeclaration))
                }
                return list
            }
        }
    }
}
