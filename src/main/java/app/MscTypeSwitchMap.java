/*
 * Maps each MscType constant, by ordinal, to a case number from 1 to 7, so switch code can branch
 * on the table value. The table has one slot per constant; any constant not assigned below keeps
 * 0. Each assignment sits in its own try, so a constant missing from the MscType class loaded at
 * runtime leaves its slot 0 instead of failing class initialisation.
 */
package app;

import com.iflytek.msc.constants.MscType;

class MscTypeSwitchMap {
    /**
     * The array is indexed by ordinal(). Its length follows values(), so new constants get slots
     * holding 0.
     */
    static final int[] $SwitchMap$com$iflytek$msc$constants$MscType = new int[MscType.values().length];

    static {
        // Catching NoSuchFieldError per entry keeps the remaining entries filled when one constant
        // is absent.
        try {
            $SwitchMap$com$iflytek$msc$constants$MscType[MscType.whisper.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$msc$constants$MscType[MscType.sms.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$msc$constants$MscType[MscType.contact.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$msc$constants$MscType[MscType.other.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$msc$constants$MscType[MscType.graydouble.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$msc$constants$MscType[MscType.url.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$iflytek$msc$constants$MscType[MscType.keyword.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
