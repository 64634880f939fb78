/*
 * Collects name/value pairs in insertion order and renders them as a URL query string. Typed add
 * methods turn each value into a string before storing it. The static builders fill a new instance
 * with device and app fields from AppConfig in a fixed order, append optional user fields, and
 * return the full GET URL.
 */
package com.iflytek.business.operation.impl;

import android.text.TextUtils;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.common.util.time.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

public class ProtocolParams
{
    /**
     * Insertion order is the order in the query string; repeated names are kept as separate
     * entries.
     */
    private ArrayList<ParamEntry> params = new ArrayList<ParamEntry>();
    
    public void addIntParam(String k, int v)
    {
        params.add(new ParamEntry(this, k, String.valueOf(v)));
    }
    
    public void addLongParam(String k, long v)
    {
        params.add(new ParamEntry(this, k, String.valueOf(v)));
    }
    
    public void addStringParam(String k, String v)
    {
        params.add(new ParamEntry(this, k, v));
    }
    
    public void addBooleanParam(String k, boolean v)
    {
        // Booleans are sent as the literal strings true and false.
        params.add(new ParamEntry(this, k, v ? "true" : "false"));
    }
    
    /**
     * The given date is written in TimeUtils' default pattern (yyyy-MM-dd HH:mm:ss).
     */
    public void addDateParam(String k, Date date)
    {
        // A null date throws NullPointerException from getTime before anything is added.
        params.add(new ParamEntry(this, k, TimeUtils.getSimpleDateFormatTime(date.getTime())));
    }
    
    public ArrayList<ParamEntry> getParams()
    {
        // Returns the live list, so entries the caller adds or removes show up in later
        // getURLGetParams output.
        return params;
    }
    
    public String getURLGetParams(String url)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // The ? is appended even with no params, so an empty instance yields the url followed by
        // ?.
        sb.append("?");
        for (int i = 0; i < params.size(); i++)
        {
            if (i != 0)
            {
                sb.append("&");
            }
            // UTF-8 is a charset every Java platform must support, so the empty catch is not
            // reached in practice; if it were, name= would already be written with no value.
            try
            {
                // value为空时只添加参数名
                if (TextUtils.isEmpty(params.get(i).value))
                {
                    sb.append(params.get(i).name);
                    sb.append("=");
                }
                else
                {
                    sb.append(params.get(i).name);
                    sb.append("=");
                    // Only values are encoded and names go in as given; URLEncoder uses form
                    // encoding, so a value a b&c becomes a+b%26c.
                    String param = URLEncoder.encode(params.get(i).value, "utf-8");
                    sb.append(param);
                }
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }
        return sb.toString();
    }
    
    /**
     * 移动应用ID : Aid
     * 用户手机IMSI码 : IMSI
     * 用户手机IMEI码 : IMEI
     * Caller
     * 操作系统编号 : OSId
     * 客户端软件 : Ua
     * 应用程序版本号 : Version
     * Sid
     * 接入点类型 : Ap
     * 用户ID : Uid
     * 下载途径 : df
     * 
     * @param url
     * @param userhash
     * @param appcfg
     * @return
     */
    public static String buildUrlParams(String url, String userhash, AppConfig appcfg)
    {
        ProtocolParams params = new ProtocolParams();
        // Parameter order is fixed and shared by all three builders; a null or empty AppConfig
        // value is written as a bare name=.
        params.addStringParam("Aid", appcfg.getAid());
        params.addStringParam("IMSI", appcfg.getIMSI());
        params.addStringParam("IMEI", appcfg.getIMEI());
        params.addStringParam("Caller", appcfg.getCaller());
        params.addStringParam("OSId", appcfg.getOSID());
        params.addStringParam("Ua", appcfg.getUserAgent());
        params.addStringParam("Version", appcfg.getVersion());
        params.addStringParam("Sid", appcfg.getSid());
        params.addStringParam("Ap", appcfg.getAllApnType().toString());
        params.addStringParam("Uid", appcfg.getUid());
        params.addStringParam("df", appcfg.getDownloadFromId());
        // 如果用户已登陆,将登陆的用户名发送给服务器
        if (!TextUtils.isEmpty(userhash))
        {
            params.addStringParam("UserName", userhash);
        }
        // userid is sent only when non-empty, after UserName if that was added.
        String userid = appcfg.getUserId();
        if (!TextUtils.isEmpty(userid))
        {
            params.addStringParam("userid", userid);
        }
        return params.getURLGetParams(url);
    }
    
    /**
     * Same fields as buildUrlParams, with the feedback type inserted after df and before the
     * optional user fields.
     */
    public static String buildFeedBackUrlParams(String url, int type, String userhash,
            AppConfig appcfg)
    {
        ProtocolParams params = new ProtocolParams();
        params.addStringParam("Aid", appcfg.getAid());
        params.addStringParam("IMSI", appcfg.getIMSI());
        params.addStringParam("IMEI", appcfg.getIMEI());
        params.addStringParam("Caller", appcfg.getCaller());
        params.addStringParam("OSId", appcfg.getOSID());
        params.addStringParam("Ua", appcfg.getUserAgent());
        params.addStringParam("Version", appcfg.getVersion());
        params.addStringParam("Sid", appcfg.getSid());
        params.addStringParam("Ap", appcfg.getAllApnType().toString());
        params.addStringParam("Uid", appcfg.getUid());
        params.addStringParam("df", appcfg.getDownloadFromId());// 下载途径
        // 反馈类型
        params.addStringParam("type", String.valueOf(type));
        // 如果用户已登陆,将登陆的用户名发送给服务器
        if (!TextUtils.isEmpty(userhash))
        {
            params.addStringParam("UserName", userhash);
        }
        String userid = appcfg.getUserId();
        if (!TextUtils.isEmpty(userid))
        {
            params.addStringParam("userid", userid);
        }
        return params.getURLGetParams(url);
    }
    
    /**
     * Same as buildUrlParams, plus a fixed isFilter=1 after df.
     */
    public static String buildRecommendUrlParams(String url, String userhash, AppConfig appcfg)
    {
        ProtocolParams params = new ProtocolParams();
        params.addStringParam("Aid", appcfg.getAid());
        params.addStringParam("IMSI", appcfg.getIMSI());
        params.addStringParam("IMEI", appcfg.getIMEI());
        params.addStringParam("Caller", appcfg.getCaller());
        params.addStringParam("OSId", appcfg.getOSID());
        params.addStringParam("Ua", appcfg.getUserAgent());
        params.addStringParam("Version", appcfg.getVersion());
        params.addStringParam("Sid", appcfg.getSid());
        params.addStringParam("Ap", appcfg.getAllApnType().toString());
        params.addStringParam("Uid", appcfg.getUid());
        params.addStringParam("df", appcfg.getDownloadFromId());// 下载途径
        
        params.addIntParam("isFilter", 1);
        // 如果用户已登陆,将登陆的用户名发送给服务器
        if (!TextUtils.isEmpty(userhash))
        {
            params.addStringParam("UserName", userhash);
        }
        String userid = appcfg.getUserId();
        if (!TextUtils.isEmpty(userid))
        {
            params.addStringParam("userid", userid);
        }
        return params.getURLGetParams(url);
    }
    
}
