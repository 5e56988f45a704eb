package unnamed;

import java.util.List;

/** A function or property: its receivers, value parameters, return type and type parameters. */
public interface CallableDescriptor extends DeclarationDescriptor, NamedDescriptor, TypedElement {
    List getValueParameters();

    ReceiverParameter getExtensionReceiver();

    ReceiverParameter getDispatchReceiver();

    KotlinType getReturnType();

    List getTypeParameters();
}
