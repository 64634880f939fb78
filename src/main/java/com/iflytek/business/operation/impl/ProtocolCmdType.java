/*
 * Holds the command names used in protocol requests as String constants; InterfaceNumber matches
 * against them with case-sensitive equals.
 */
package com.iflytek.business.operation.impl;

public class ProtocolCmdType
{
    
    /**
     * config through notice map to interface codes 1001, 1002, 1003 and 1006.
     */
    public static final String config = "config";
    public static final String uplog = "uplog";
    public static final String version = "version";
    public static final String notice = "notice";
    
    /**
     * downres, downuserdata and upuserdata, together with getopfacade, are the names
     * InterfaceNumber.isNewOsspType checks.
     */
    public static final String downres = "downres";// 下载资源文件接口
    public static final String downuserdata = "downuserdata";// 下载用户资料接口
    public static final String upuserdata = "upuserdata";// 上传用户资料接口
    
    public static final String getadapt = "getadapt";// 适配接口
    public static final String getopfacade = "getopfacade";// 运营接口
    
    public static final String login = "login";
    public static final String register = "register";
    public static final String logoff = "logoff";
    
    public static final String getcustomize = "getcustomize";
    public static final String getabout = "getabout";
    public static final String applyprofile = "applyprofile";
    public static final String getsmscategory = "getsmscategory";
    public static final String getsms = "getsms";
    public static final String feedback = "feedback";
    public static final String getrcmdctg = "getrcmdctg";
    public static final String getrecommend = "getrecommend";
    public static final String forward = "forward";
    /**
     * From lxmsg to the end, none of these names has an entry in
     * InterfaceNumber.getInterfaceNumber, which returns null for them.
     */
    public static final String lxmsg = "lxmsg";
    public static final String downdict = "downdict";
    public static final String uselog = "uselog";
    public static final String clientinfo = "clientinfo";
    public static final String getskin = "getskin";
    
    public static final String updict = "updict";
    public static final String gettoast = "gettoast";
    public static final String getstroke = "getstroke";
    public static final String imestatistics = "imestatistics";
    public static final String gethotword = "gethotword";
    public static final String errorlog = "errorlog";
    /**
     * The mixed case matters: equals-based lookups will not match getfeeinfo.
     */
    public static final String getfeeInfo = "getfeeInfo";
}
