/*
 * Gzips outgoing request bodies, gunzips response bodies and adds gzip encoding headers for
 * requests made through the BlcInterceptor base. A tag that is a Map can turn this off per
 * request. With no_gzip set to true, bodies pass through unchanged and no headers are added. With
 * no_gzipheader set to true, only the headers are left out, so the body is still compressed. Any
 * other tag, including null, means full gzip handling.
 */
package com.iflytek.inputmethod.blc.net.interceptor;

import app.GzipRequestBody;

import com.iflytek.common.lib.net.exception.FlyLocalNetException;
import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.common.util.data.ZipUtils;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class BlcGzipInterceptor extends BlcInterceptor
{
  public BlcGzipInterceptor()
  {
    super(true, true);
  }

  private RequestBody gzip(RequestBody body)
  {
    return new GzipRequestBody(this, body);
  }

  @Override
  public byte[] processRequestBody(byte[] body, Object tag)
    throws FlyLocalNetException
  {
    try
    {
      boolean noGzip = false;
      if ((tag instanceof Map))
      {
        Map map = (Map)tag;
        // The no_gzip value must be a Boolean, because another type throws ClassCastException at
        // the cast.
        if (map.containsKey("no_gzip"))
          noGzip = ((Boolean)map.get("no_gzip")).booleanValue();
      }
      if (!noGzip)
      {
        body = ZipUtils.gZip(body);
        // A null or zero-length compressed result is treated as a failure and reported with code
        // 702.
        if ((body == null) || (body.length <= 0))
          throw new FlyLocalNetException(702, "request compress error");
      }
    }
    catch (Exception e)
    {
      // Every failure in this block, such as a bad cast, is reported as code 702 carrying the
      // caught exception's message.
      throw new FlyLocalNetException(702, e.getMessage());
    }
    return body;
  }

  @Override
  public byte[] processResponseBody(byte[] body, Object tag)
    throws FlyLocalNetException
  {
    try
    {
      boolean noGzip = false;
      if ((tag instanceof Map))
      {
        Map map = (Map)tag;
        if (map.containsKey("no_gzip"))
          noGzip = ((Boolean)map.get("no_gzip")).booleanValue();
      }
      if (!noGzip)
        body = ZipUtils.unGZip(body);
      return body;
    }
    catch (Exception e)
    {
      // Any decompression failure, including a body that is not gzip data, becomes code 710 with a
      // fixed message, so the cause is lost.
      throw new FlyLocalNetException(710, "response uncpress error");
    }
  }

  @Override
  public Map<String, String> requestHeader(Object tag)
  {
    boolean noGzip = false;
    boolean noGzipHeader = false;
    if ((tag instanceof Map))
    {
      Map map = (Map)tag;
      if (map.containsKey("no_gzip"))
        noGzip = ((Boolean)map.get("no_gzip")).booleanValue();
      // For example, a tag of {no_gzipheader=true} leaves the headers out here while
      // processRequestBody still compresses the body.
      if (map.containsKey("no_gzipheader"))
        noGzipHeader = ((Boolean)map.get("no_gzipheader")).booleanValue();
    }
    // null is returned rather than an empty map when no headers apply.
    if ((noGzipHeader) || (noGzip))
      return null;
    Map<String, String> headers = new HashMap<>();
    headers.put("Content-Encoding", "gzip");
    headers.put("Accept-Encoding", "gzip");
    return headers;
  }
}
