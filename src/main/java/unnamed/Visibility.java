/*
 * Named visibility descriptor; PRIVATE is the shared instance built with false.
 */
package unnamed;

public final class Visibility extends OrderedDescriptor {
   public static final Visibility PRIVATE = new Visibility("private", false);

   public Visibility(String name, boolean isPublic) {
      super(name, isPublic);
   }
}
