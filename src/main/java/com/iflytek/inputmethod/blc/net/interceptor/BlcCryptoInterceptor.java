/*
 * Encodes outgoing request bodies and decodes incoming response bodies, and the request tag
 * chooses the scheme. A Map tag may carry a time string and the no_encode, des_encode and
 * des_encode_json flags, while a String tag is taken as the time itself. When no_encode or
 * des_encode_json is set, the body passes through unchanged. Otherwise DES is used with a key from
 * getOldKey, or XOR with a key built from the time and the body length.
 */
package com.iflytek.inputmethod.blc.net.interceptor;

import com.iflytek.common.lib.net.exception.FlyLocalNetException;
import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.security.XorUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class BlcCryptoInterceptor extends BlcInterceptor
{
  public BlcCryptoInterceptor()
  {
    super(true, true);
  }

  /**
   * Needs a time of at least three characters: a null or shorter value throws, and the body
   * methods turn that into their error codes. Casting each char to byte keeps only its low eight
   * bits.
   */
  public static byte[] getOldKey(String time)
  {
    // bytes 0-4: key prefix placeholder; bytes 5-7: last three characters of the time
    byte[] key = { 0, 0, 0, 0, 0, 0, 0, 0 };
    key[5] = ((byte)time.charAt(-3 + time.length()));
    key[6] = ((byte)time.charAt(-2 + time.length()));
    key[7] = ((byte)time.charAt(-1 + time.length()));
    return key;
  }

  @Override
  public byte[] processRequestBody(byte[] body, Object tag)
    throws FlyLocalNetException
  {
    try
    {
      String time = null;
      boolean noEncode = false;
      boolean desEncode = false;
      boolean desEncodeJson = false;
      if ((tag instanceof Map))
      {
        Map map = (Map)tag;
        if (map.containsKey("time"))
          time = (String)map.get("time");
        if (map.containsKey("no_encode"))
          noEncode = ((Boolean)map.get("no_encode")).booleanValue();
        if (map.containsKey("des_encode"))
          desEncode = ((Boolean)map.get("des_encode")).booleanValue();
        if (map.containsKey("des_encode_json"))
          desEncodeJson = ((Boolean)map.get("des_encode_json")).booleanValue();
      }
      else if ((tag instanceof String))
      {
        time = (String)tag;
      }
      if (Logging.isDebugLogging())
        Logging.d("BlcCryptoInterceptor", "Request.tag | time = " + time);
      if ((!noEncode) && (!desEncodeJson))
      {
        // The XOR key is the time text followed by the body length. For example, time "123456" and
        // a 10-byte body give the UTF-8 bytes of "12345610", and a null time gives "null10".
        if (desEncode)
          body = DesUtils.desEncrypt(body, getOldKey(time));
        else
          body = XorUtils.encrypt(body, string2Bytes(time + body.length));
      }
      return body;
    }
    catch (Exception e)
    {
      // Every failure, including a null or too-short time in DES mode, surfaces as code 703.
      throw new FlyLocalNetException(703, "request encode error");
    }
  }

  @Override
  public byte[] processResponseBody(byte[] body, Object tag)
    throws FlyLocalNetException
  {
    try
    {
      String time = null;
      boolean noEncode = false;
      boolean desEncode = false;
      boolean desEncodeJson = false;
      if ((tag instanceof Map))
      {
        Map map = (Map)tag;
        if (map.containsKey("time"))
          time = (String)map.get("time");
        if (map.containsKey("no_encode"))
          noEncode = ((Boolean)map.get("no_encode")).booleanValue();
        if (map.containsKey("des_encode"))
          desEncode = ((Boolean)map.get("des_encode")).booleanValue();
        if (map.containsKey("des_encode_json"))
          desEncodeJson = ((Boolean)map.get("des_encode_json")).booleanValue();
      }
      else if ((tag instanceof String))
      {
        time = (String)tag;
      }
      if (Logging.isDebugLogging())
        Logging.d("CryptoRequestInterceptor", "Request.tag | time = " + time);
      // The XOR key uses the response body's own length, which equals the length of the body
      // before encoding because XOR does not change the length.
      if ((!noEncode) && (!desEncodeJson))
      {
        if (desEncode)
          body = DesUtils.desDecrypt(body, getOldKey(time));
        else
          // XOR is symmetric, so the same call decodes
          body = XorUtils.encrypt(body, string2Bytes(time + body.length));
      }
      return body;
    }
    catch (Exception e)
    {
      // Any decoding failure, such as a bad tag value or a short time for DES, is reported as code
      // 711.
      throw new FlyLocalNetException(711, "response decode error");
    }
  }

  @Override
  public Map<String, String> requestHeader(Object tag)
  {
    // Returns no extra headers, because this interceptor only transforms bodies.
    return null;
  }

  private byte[] string2Bytes(String text)
  {
    byte[] bytes;
    try
    {
      // Null text yields null. If UTF-8 were unsupported, the platform default charset is used
      // instead.
      bytes = text == null ? null : text.getBytes("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      bytes = text.getBytes();
    }
    return bytes;
  }
}
