/*
 * Declares paired getters and setters for adapter flags and the adapter keyboard type, plus
 * read-only access to the KeyMappingConfig, whether adaptation is needed, and a tip string.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.KeyMappingConfig;

public interface IAdapter {
    boolean isSystemConfigChanged();

    void setSystemConfigChanged(boolean changed);

    void setShowFootnote(boolean bShow);

    boolean isShowFootnote();

    void setNextHkShowType(int state);

    int getNextHkShowType();

    int getAdapterKeyboardType();

    void setAdapterKeyboardType(int keyboard);

    KeyMappingConfig getAdapterData();

    boolean isNeedAdapter();

    String getAdapterTip();

}
