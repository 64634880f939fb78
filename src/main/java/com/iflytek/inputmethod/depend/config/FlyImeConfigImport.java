package com.iflytek.inputmethod.depend.config;

import android.content.Context;

import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;
import com.iflytek.inputmethod.depend.config.settings.RunConfigInitDefault;
import com.iflytek.inputmethod.depend.config.settings.SettingInitDefault;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddressInitDefault;

/**
 * Imports the default values of the app's config groups ("runconfig", "setting", "url_blc") when
 * ConfigLoader loads.
 */
public class FlyImeConfigImport {

    /**
     * Only the setting and url defaults need the Context; RunConfigInitDefault takes none.
     */
    private final Context mContext;

    public FlyImeConfigImport(Context context) {
        mContext = context;
    }

    /**
     * All three groups write their defaults into the same initDefault, one after another.
     */
    public void importDefault(ConfigDataInitDefault initDefault) {
        RunConfigInitDefault.initDefaultSetting(initDefault);
        SettingInitDefault.initDefaultSetting(initDefault, mContext);
        UrlAddressInitDefault.initDefaultUrl(mContext, initDefault);
    }
}
