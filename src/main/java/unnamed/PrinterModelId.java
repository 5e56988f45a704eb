/*
 * Names the printer models a model lookup can yield. Unknown is listed first, so its ordinal is 0,
 * and it is the default model in PrinterInfo and PrinterModel.
 */
package unnamed;

/**
 * The printer models of PrinterRegistry's table, and Unknown.
 */
public enum PrinterModelId {
    Unknown,
    TSP100IV_SK,
    TSP100IV,
    TSP100IIIW,
    TSP100IIILAN,
    TSP100LAN,
    TSP100IIIBI,
    TSP100IIIU,
    TSP100IIU_Plus,
    TSP100ECO,
    mPOP,
    mC_Print2,
    mC_Print3,
    mC_Label2,
    mC_Label3,
    BSC10II,
    TSP650II,
    TSP700II,
    TSP800II,
    SP700,
    SM_S210i,
    SM_T300,
    SM_T300i,
    SM_T400i,
    SM_L200,
    SM_L300,
    SK1_2xx,
    SK1_3xx
}
