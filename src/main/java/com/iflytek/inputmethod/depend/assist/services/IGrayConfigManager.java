package com.iflytek.inputmethod.depend.assist.services;

import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;

/**
 * Fetches the client (gray) config of the assist process.
 */
public interface IGrayConfigManager {
    /**
     * configName names the config to fetch, and its value comes back through callBack.
     */
    boolean getGrayConfig(GetConfigCallBack callBack, String configName, boolean isRemoteGray);
}
