package unnamed;

import java.util.ArrayList;

public interface ArgumentBuilder extends BuilderBase {
    /**
     * Yields an ArgumentBuilder from the four given pieces.
     */
    ArgumentBuilder create(KotlinType returnType, ArrayList params, KotlinType typeParamsOrReceiver, PrinterModelSpec annotations);
}
