/*
 * An immutable bundle of option flags and up to three linked ConfigOptions: parent, fallback and
 * override. In the constructor's mask, each set bit replaces its argument with a fixed value,
 * while lenientParsing comes from the mask alone. DEFAULT is a two-level chain whose parent is a
 * fully masked base.
 */
package unnamed;

public final class ConfigOptions {

    public static final ConfigOptions DEFAULT;
    public final boolean includeObjects;
    public final boolean includeArrays;
    public final boolean skipNulls;
    public final boolean skipEmpty;
    public final boolean strictMode;
    public final ConfigOptions parentOptions;
    public final boolean inheritDefaults;
    public final ConfigOptions fallbackOptions;
    public final ConfigOptions overrideOptions;
    public final boolean lenientParsing;

    static {
        // Mask 1023 sets all ten bits: objects and arrays are true, the skip and strict flags
        // false, inheritDefaults true, parent, fallback and override null, and lenientParsing
        // false.
        final ConfigOptions base = new ConfigOptions(false, false, false, false, false, null, false, null, null, 1023);
        // Mask 0x3DC leaves bits 0x01, 0x02 and 0x20 clear, so the false arguments and the base
        // parent are kept; fallback and override become base, inheritDefaults is true and
        // lenientParsing false.
        final ConfigOptions def = new ConfigOptions(false, false, false, false, false, base, false, null, null, 0x3DC);
        DEFAULT = def;
    }

    public ConfigOptions(boolean includeObjects, boolean includeArrays, boolean skipNulls,
            boolean skipEmpty, boolean strictMode, ConfigOptions parentOptions,
            boolean inheritDefaults, ConfigOptions fallbackOptions, ConfigOptions overrideOptions, int mask) {
        final boolean objs = (mask & 0x01) == 0 ? includeObjects : true;
        final boolean arrs = (mask & 0x02) == 0 ? includeArrays : true;
        final boolean nulls = (mask & 0x04) == 0 ? skipNulls : false;
        final boolean empty = (mask & 0x08) == 0 ? skipEmpty : false;
        final boolean strict = (mask & 0x10) == 0 ? strictMode : false;
        final ConfigOptions parent = (mask & 0x20) == 0 ? parentOptions : null;
        final boolean inherit = (mask & 0x40) == 0 ? inheritDefaults : true;
        // Bits 0x80 and 0x100 substitute the already-masked parent, so if 0x20 is also set they
        // yield null.
        final ConfigOptions fallback = (mask & 0x80) == 0 ? fallbackOptions : parent;
        final ConfigOptions override = (mask & 0x100) == 0 ? overrideOptions : parent;
        final boolean lenient = (mask & 0x200) == 0;
        this.includeObjects = objs;
        this.includeArrays = arrs;
        this.skipNulls = nulls;
        this.skipEmpty = empty;
        this.strictMode = strict;
        this.parentOptions = parent;
        this.inheritDefaults = inherit;
        this.fallbackOptions = fallback;
        this.overrideOptions = override;
        this.lenientParsing = lenient;
    }
}
