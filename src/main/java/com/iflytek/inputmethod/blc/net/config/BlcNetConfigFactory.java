/*
 * Builds the table of network client configurations keyed by the same five strings declared in
 * BlcConstants, so callers can look up a configuration by name.
 */
package com.iflytek.inputmethod.blc.net.config;

import app.NetClientConfigFullInterceptors;
import app.NetClientConfigHeaderOnly;
import app.NetClientConfigFastTimeout;
import app.NetClientConfigNoRedirect;
import app.NetClientConfigNoInterceptor;

import com.iflytek.common.lib.net.manager.INetClientConfig;

import java.util.HashMap;
import java.util.Map;

public final class BlcNetConfigFactory
{
  private BlcNetConfigFactory()
  {
  }

  /**
   * Each call returns a new mutable HashMap filled with new config instances, so a caller can
   * change its copy without affecting later calls.
   */
  public static Map<String, INetClientConfig> getBlcClientConfigs()
  {
    Map<String, INetClientConfig> configs = new HashMap<>();
    configs.put("blc_fast_config", new NetClientConfigFastTimeout());
    configs.put("blc_default_config", new NetClientConfigFullInterceptors());
    configs.put("blc_download_config", new NetClientConfigHeaderOnly());
    configs.put("blc_redirect_config", new NetClientConfigNoRedirect());
    configs.put("blc_simple_config", new NetClientConfigNoInterceptor());
    return configs;
  }
}
