/*
 * Supplies a User-Agent header taken from ClientInfoManager for each request, while both body
 * hooks return an empty array whatever they receive.
 */
package com.iflytek.inputmethod.blc.net.interceptor;

import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;

import java.util.HashMap;
import java.util.Map;

public class BlcHeaderInterceptor extends BlcInterceptor
{
  public BlcHeaderInterceptor()
  {
    super(false, false);
  }

  @Override
  public byte[] processRequestBody(byte[] body, Object tag)
  {
    return new byte[0];
  }

  @Override
  public byte[] processResponseBody(byte[] body, Object tag)
  {
    return new byte[0];
  }

  @Override
  public Map<String, String> requestHeader(Object tag)
  {
    // A new map is built on every call, so callers may add more headers to it.
    Map<String, String> headers = new HashMap<>();
    headers.put("User-Agent", ClientInfoManager.getUserAgent());
    return headers;
  }
}
