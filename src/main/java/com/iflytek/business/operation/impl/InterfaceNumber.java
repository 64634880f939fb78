/*
 * Lookup helpers over the ProtocolCmdType names: one maps a command name to a four-digit interface
 * code string, one tests a command and content-type pair, and one maps a data type to a MIME type.
 */
package com.iflytek.business.operation.impl;

public class InterfaceNumber
{
    
    /**
     * Compares against each constant in turn and returns null for any name not listed, such as
     * lxmsg or getskin; a null procName throws NullPointerException at the first comparison.
     */
    public static String getInterfaceNumber(String procName)
    {
        return (procName.equals(ProtocolCmdType.config.toString())) ? "1001"
                : (procName.equals(ProtocolCmdType.uplog.toString())) ? "1002"
                : (procName.equals(ProtocolCmdType.version.toString())) ? "1003"
                : (procName.equals(ProtocolCmdType.notice.toString())) ? "1006"
                : (procName.equals(ProtocolCmdType.downres.toString())) ? "1008"
                : (procName.equals(ProtocolCmdType.downuserdata.toString())) ? "1009"
                : (procName.equals(ProtocolCmdType.upuserdata.toString())) ? "1010"
                : (procName.equals(ProtocolCmdType.getadapt.toString())) ? "1012"
                : (procName.equals(ProtocolCmdType.getopfacade.toString())) ? "1014"
                : (procName.equals(ProtocolCmdType.login.toString())) ? "2001"
                : (procName.equals(ProtocolCmdType.register.toString())) ? "2002"
                : (procName.equals(ProtocolCmdType.logoff.toString())) ? "2003"
                : (procName.equals(ProtocolCmdType.getcustomize.toString())) ? "3001"
                : (procName.equals(ProtocolCmdType.getabout.toString())) ? "3002"
                : (procName.equals(ProtocolCmdType.applyprofile.toString())) ? "3003"
                : (procName.equals(ProtocolCmdType.getsmscategory.toString())) ? "4004"
                : (procName.equals(ProtocolCmdType.getsms.toString())) ? "4005"
                : (procName.equals(ProtocolCmdType.feedback.toString())) ? "4006"
                : (procName.equals(ProtocolCmdType.getrcmdctg.toString())) ? "4007"
                : (procName.equals(ProtocolCmdType.getrecommend.toString())) ? "4008"
                : (procName.equals(ProtocolCmdType.forward.toString())) ? "4008"
                : null;
    }
    
    public static boolean isNewOsspType(String cmdType, int contentType)
    {
        // && binds tighter than ||, so downres and any name ending in getopfacade match whatever
        // contentType is, while upuserdata needs contentType 9 and downuserdata needs 8.
        return cmdType != null
                && (cmdType.equals(ProtocolCmdType.downres) || cmdType
                        .endsWith(ProtocolCmdType.getopfacade)
                        || cmdType.equals(ProtocolCmdType.upuserdata)
                        && contentType == 9
                        || cmdType.equals(ProtocolCmdType.downuserdata)
                        && contentType == 8);
    }
    
    public static String getContentType(int dataType)
    {
        // Only data type 9 has a MIME type, the same value that isNewOsspType pairs with
        // upuserdata; every other value gives null.
        return (dataType == 9) ? "application/x-dict"
                : null;
    }
    
}
