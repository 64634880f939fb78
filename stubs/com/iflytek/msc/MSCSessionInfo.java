// Stand-in for the cloud SDK's session status holder (see MSC.java).
package com.iflytek.msc;

public class MSCSessionInfo {
    /** error of the last call, 0 when none */
    public int errorcode;
    /** result status of the session */
    public int rsltstatus;
}
