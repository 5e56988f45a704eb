package unnamed;

public abstract class ProcessorBase {
   public ProcessorBase() {
      // Delegates with a new tw0, so every instance goes through the one-argument constructor.
      this(new tw0());
   }

   public final void reset() {
   }

   public ProcessorBase(tw0 insets) {
   }

   public abstract tw0 getConfig();

   public abstract void dispatch(Insets2 insets);

   public abstract void handle(Insets2 insets);
}
