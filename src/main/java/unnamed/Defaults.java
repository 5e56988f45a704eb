package unnamed;

import java.util.Objects;

public abstract class Defaults {
    public static final TaggedValue primaryOptions = new TaggedValue(2, Objects.requireNonNull(Presets.PRIMARY));
    public static final TaggedValue secondaryOptions = new TaggedValue(2, Objects.requireNonNull(Presets.SECONDARY));
}
