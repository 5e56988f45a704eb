package unnamed;

import java.util.List;

/** Predefined enhancement of a method: its return type and each parameter, in order. */
public final class SignatureEnhancement {
    public final TypeEnhancementInfo returnInfo;
    public final List parameterInfos;

    public SignatureEnhancement(TypeEnhancementInfo returnInfo, List parameterInfos) {
        this.returnInfo = returnInfo;
        this.parameterInfos = parameterInfos;
    }
}
