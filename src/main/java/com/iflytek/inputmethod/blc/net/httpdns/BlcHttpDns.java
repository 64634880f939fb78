/*
 * Resolves host names for OkHttp, first through an HTTP DNS service and then through the system
 * resolver if that gives no address or throws. One shared instance keeps the context from its
 * first creation.
 */
package com.iflytek.inputmethod.blc.net.httpdns;

import android.content.Context;

import okhttp3.Dns;

import com.iflytek.common.util.log.Logging;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class BlcHttpDns
  implements Dns
{
  private static BlcHttpDns instance;
  private Context mContext;

  private BlcHttpDns(Context context)
  {
    this.mContext = context;
  }

  /**
   * Synchronized so that concurrent first calls create only one instance. A context passed on any
   * later call is ignored.
   */
  public static synchronized BlcHttpDns getInstance(Context context)
  {
    if (instance == null)
      instance = new BlcHttpDns(context);
    return instance;
  }

  @Override
  public List<InetAddress> lookup(String hostname)
    throws UnknownHostException
  {
    String ip = null;
    try
    {
      // Any exception here leaves ip as null, which sends the lookup to Dns.SYSTEM below.
      ip = HttpDnsFactory.getService(this.mContext, HttpDnsHelper.useDripHttpDns()).getIpByHost(hostname);
    }
    catch (Exception e)
    {
      // HTTP DNS failed; fall back to the system resolver below
    }
    List<InetAddress> addresses;
    if (ip != null)
    {
      // Only the single returned string is resolved, so the list usually holds one address. A
      // resolution failure here is thrown as UnknownHostException with no fallback.
      addresses = Arrays.asList(InetAddress.getAllByName(ip));
      if (Logging.isDebugLogging())
        Logging.d("OkHttpDns", "inetAddresses:" + addresses);
    }
    else
    {
      addresses = Dns.SYSTEM.lookup(hostname);
    }
    return addresses;
  }
}
