/*
 * Function object naming MemberLoader.loadProperty. invoke casts its two arguments and calls that
 * method, while the name, owner and JVM signature describe the target.
 */
package unnamed;

public final class PropertyLoaderReference extends MemberReference implements BinaryFunction {
   /**
    * The shared instance is built with arity 2, matching the two arguments of invoke.
    */
   public static final PropertyLoaderReference INSTANCE = new PropertyLoaderReference(2);

   @Override
   public final Object invoke(Object loader, Object proto) {
      final PropertyProto property = (PropertyProto)proto;
      ((MemberLoader)loader).getClass();
      // getClass on both arguments throws NullPointerException for a null loader or property
      // before the call.
      property.getClass();
      return ((MemberLoader)loader).loadProperty(property);
   }

   @Override
   public final String getName() {
      return "loadProperty";
   }

   @Override
   public final DeclarationOwner getOwner() {
      return ReflectionSupport.factory.classOf(MemberLoader.class);
   }

   @Override
   public final String getSignature() {
      return "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;";
   }

   public PropertyLoaderReference(int arity) {
      super(arity);
   }
}
