package unnamed;

public abstract class ProcessorBase {
   public ProcessorBase() {
      // Delegates with new insets, so every instance goes through the one-argument constructor.
      this(new WindowInsetsCompat());
   }

   public final void reset() {
   }

   public ProcessorBase(WindowInsetsCompat insets) {
   }

   public abstract WindowInsetsCompat build();

   public abstract void dispatch(Insets2 insets);

   public abstract void handle(Insets2 insets);
}
