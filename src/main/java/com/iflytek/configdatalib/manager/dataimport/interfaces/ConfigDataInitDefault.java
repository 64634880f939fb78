package com.iflytek.configdatalib.manager.dataimport.interfaces;

import java.util.Map;

/**
 * Receives the default values of the configuration groups ("setting", "runconfig", "url_blc",
 * ...) when the configuration library imports them.
 */
public interface ConfigDataInitDefault {

    /**
     * Adds all defaults of one group at once. addStringDefault adds a single key.
     */
    void addMapDefault(String group, Map<String, Object> defaults);

    void addStringDefault(String group, String key, String value);
}
