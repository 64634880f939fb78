package com.iflytek.common.util.system;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

/**
 * SimUtils
 * SIM 卡运营商、IMEI、基站信息
 */
public final class SimUtils {

    private SimUtils() {
    }

    public enum SimType {
        NULL, UNKNOWN, CMCC, UNICOM, TELECOM
    }

    /**
     * 基站信息
     */
    public static class MobileCellInfo {
        public String mMcc;
        public String mMnc;
        public int mLac;
        public int mCid;

        /**
         * "mcc,mnc,lac,cid"
         */
        public String getString() {
            // Fields that were never set print as "null".
            return mMcc + "," + mMnc + "," + mLac + "," + mCid;
        }
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static SimType getSimType(Context context) {
        TelephonyManager tm = getTelephonyManager(context);
        // NULL means no usable SIM. UNKNOWN means an empty operator code or one not listed below.
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return SimType.NULL;
        }
        String operator = tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return SimType.UNKNOWN;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return SimType.CMCC;
            case "46001":
            case "46006":
            case "46009":
                return SimType.UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return SimType.TELECOM;
            default:
                return SimType.UNKNOWN;
        }
    }

    /**
     * IMEI；无权限或读取失败时为 null
     */
    public static String getIMEINumber(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            return tm == null ? null : tm.getImei();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 当前基站；无权限或读取失败时为 null
     */
    public static MobileCellInfo getMobileCellInfo(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            if (tm == null) {
                return null;
            }
            Object location = tm.getCellLocation();
            // Only GSM cell locations are reported; any other kind, or any failure, gives null.
            if (location instanceof GsmCellLocation) {
                GsmCellLocation gsm = (GsmCellLocation) location;
                MobileCellInfo info = new MobileCellInfo();
                String operator = tm.getNetworkOperator();
                // The operator code is a 3-digit MCC followed by a 2- or 3-digit MNC, so
                // substring(3) takes the whole MNC. Shorter codes leave both fields null.
                if (operator != null && operator.length() >= 5) {
                    info.mMcc = operator.substring(0, 3);
                    info.mMnc = operator.substring(3);
                }
                info.mLac = gsm.getLac();
                info.mCid = gsm.getCid();
                return info;
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }
}
