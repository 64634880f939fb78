/*
 * Table from ResDataType ordinal to a case number: ttf maps to 1, png to 2, and every other
 * constant to 0. Each entry has its own try, so a constant absent at run time leaves its slot 0
 * instead of failing class setup.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.IResConfig;

class ResDataTypeSwitchMap2
{
    static final int[] $SwitchMap$com$iflytek$inputmethod$service$data$interfaces$IResConfig$ResDataType = new int[IResConfig.ResDataType.values().length];

    static
    {
        try {
            $SwitchMap$com$iflytek$inputmethod$service$data$interfaces$IResConfig$ResDataType[IResConfig.ResDataType.ttf.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$iflytek$inputmethod$service$data$interfaces$IResConfig$ResDataType[IResConfig.ResDataType.png.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
