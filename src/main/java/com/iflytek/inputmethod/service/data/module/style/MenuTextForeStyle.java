package com.iflytek.inputmethod.service.data.module.style;

/**
 * [菜单文字前景styledata] The multi-state text style of menu items.
 */
public class MenuTextForeStyle extends MultiTextForeStyle {

    @Override
    public BaseStyleData clone() {
        MenuTextForeStyle newData = new MenuTextForeStyle();
        cloneAttribute(newData);
        return newData;
    }
}
