package com.iflytek.inputmethod.depend.download;

import android.text.TextUtils;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class DownloadOpLogUtils {

    //劫持
    public static final String HIJACK = "1";
    //未被被劫持
    public static final String NO_HIJACK = "0";

    //下载完成拿不到md5值
    public static final String MD5_IS_NULL = "2";

    //md5解析异常
    public static final String MD5_EXCEPTION = "3";

    private static final String INSTALL_SUCCESS = "1";
    private static final String INSTALL_FAILURE = "0";
    /**
     * Separator between the source and the URL digest in i_sid, so an empty source still yields a
     * leading underscore.
     */
    private static final String UNION_CHARACTER = "_";

    private static final String TAG = DownloadOpLogUtils.class.getSimpleName();

    public static HashMap<String, String> getDownloadStartLogStr(
            int requestType, String url, String source,
            DownloadExtraBundle extraBundle) {

        HashMap<String, String> opLogMap = null;
        switch (requestType) {
            case 1:
            case 7:
            case 9:
                opLogMap = toDownloadOPlogMap("FT03001", url, null, null, null, source, extraBundle);
                break;

            // Request type 14 splits on the bundle's type entry: 3 reuses the opcode of types 3, 8
            // and 40, while anything else, including a missing bundle (type stays -1), takes its
            // own opcode.
            case 14:
                int type = -1;
                if (extraBundle != null) {
                    type = extraBundle.getInt("type", -1);
                }
                if (type == 3) {
                    opLogMap = toDownloadOPlogMap("FT05101", url, null, null, null, source, extraBundle);
                } else {
                    opLogMap = toDownloadOPlogMap("FT07001", url, null, null, null, source, extraBundle);
                }
                break;

            case 15:
                opLogMap = toDownloadOPlogMap("FT04001", url, null, null, null, source, extraBundle);
                break;

            case 2:
            case 33:
                opLogMap = toDownloadOPlogMap("FT06001", url, null, null, null, source, extraBundle);
                break;

            case 5:
                opLogMap = toDownloadOPlogMap("FT08001", url, null, null, null, source, extraBundle);
                break;

            case 3:
            case 8:
            case 40:
                opLogMap = toDownloadOPlogMap("FT05101", url, null, null, null, source, extraBundle);
                break;

            case 13:
                opLogMap = toDownloadOPlogMap("FT09001", url, null, null, null, source, extraBundle);
                break;

            // Type 37 is logged only when app_upd_app_type is 1; otherwise, and with a null
            // bundle, the map stays null.
            case 37:
                if (extraBundle != null && extraBundle.getInt("app_upd_app_type", 0) == 1)
                    opLogMap = toDownloadOPlogMap("FT05101", url, null, null, null, source, extraBundle);
                break;

            case 17:
                opLogMap = toDownloadOPlogMap("FT24001", url, null, null, null, source, extraBundle);
                break;
        }
        return opLogMap;
    }

    public static HashMap<String, String> getDownloadErrorLogStr(
            int requestType, String url, String source,
            DownloadExtraBundle extraBundle) {

        HashMap<String, String> opLogMap = null;
        switch (requestType) {
            case 1:
            case 7:
            case 9:
                opLogMap = toDownloadOPlogMap("FT03004", url, null, null, null, source, extraBundle);
                break;

            case 14:
                int type = -1;
                if (extraBundle != null) {
                    type = extraBundle.getInt("type", -1);
                }
                if (type == 3) {
                    opLogMap = toDownloadOPlogMap("FT05104", url, null, null, null, source, extraBundle);
                } else {
                    opLogMap = toDownloadOPlogMap("FT07004", url, null, null, null, source, extraBundle);
                }
                break;

            case 15:
                opLogMap = toDownloadOPlogMap("FT04004", url, null, null, null, source, extraBundle);
                break;

            case 2:
            case 33:
                opLogMap = toDownloadOPlogMap("FT06004", url, null, null, null, source, extraBundle);
                break;

            case 5:
                opLogMap = toDownloadOPlogMap("FT08004", url, null, null, null, source, extraBundle);
                break;

            case 3:
            case 8:
            case 40:
                opLogMap = toDownloadOPlogMap("FT05104", url, null, null, null, source, extraBundle);
                break;

            case 13:
                opLogMap = toDownloadOPlogMap("FT09004", url, null, null, null, source, extraBundle);
                break;

            case 37:
                if (extraBundle != null && extraBundle.getInt("app_upd_app_type", 0) == 1)
                    opLogMap = toDownloadOPlogMap("FT05104", url, null, null, null, source, extraBundle);
                break;


            case 17:
                opLogMap = toDownloadOPlogMap("FT24004", url, null, null, null, source, extraBundle);
                break;
        }

        return opLogMap;
    }

    /**
     * 下载完成时通过通知栏下载的埋点（sus,fail）
     *
     * @param isSuc       下载是否成功：成功记为 "sus"，失败记为 "fail"
     * @param from        日志的opcode
     */
    public static HashMap<String, String> getDownloadFinishLogByNotice(
            int requestType, boolean isSuc, String from,
            DownloadExtraBundle extraBundle) {
        // Any exception while reading the bundle or building the map is swallowed and turns into a
        // null result.
        try {
            // Only request type 14 with a bundle qualifies; every other call returns null without
            // building a map.
            if (requestType != 14 || extraBundle == null)
                return null;

            if (extraBundle.getBoolean("plugin_download_from_notice", false)) {
                int msgId = extraBundle.getInt("plugin_download_from_notice_msg_id", -1);
                // A message id of -1 is the default read from the bundle, meaning no id was
                // recorded, so no log is produced.
                if (msgId != -1) {
                    HashMap<String, String> opLogMap = new HashMap<>();

                    // Only two opcodes add extra fields; any other from value yields a map holding
                    // just opcode. FD03002 stores the id as notice_id, while FT38001 stores it as
                    // d_noticeid plus a sus/fail d_state.
                    opLogMap.put("opcode", from);
                    if (TextUtils.equals(from, "FD03002")) {
                        opLogMap.put("notice_id", String.valueOf(msgId));
                    } else if (TextUtils.equals(from, "FT38001")) {
                        opLogMap.put("d_noticeid", String.valueOf(msgId));

                        if (isSuc) {
                            opLogMap.put("d_state", "sus");
                        } else {
                            opLogMap.put("d_state", "fail");
                        }
                    }

                    return opLogMap;
                }
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Differs from the start and error getters in two cases: type 37 always produces a map,
     * choosing between two opcodes by app_upd_app_type, and only type 17 passes md5StringPath, so
     * only its map can carry a d_md5 entry.
     */
    public static HashMap<String, String> getDownloadFinishLogStr
            (int requestType, String url, String source, String md5StringPath, DownloadExtraBundle extraBundle) {
        HashMap<String, String> opLogMap = null;
        switch (requestType) {
            case 1:
            case 7:
            case 9:
                opLogMap = toDownloadOPlogMap("FT03007", url, null, null, null, source, extraBundle);
                break;

            case 14:
                int type = -1;
                if (extraBundle != null) {
                    type = extraBundle.getInt("type", -1);
                }
                if (type == 3) {
                    opLogMap = toDownloadOPlogMap("FT05102", url, null, null, null, source, extraBundle);
                } else {
                    opLogMap = toDownloadOPlogMap("FT07007", url, null, null, null, source, extraBundle);
                }
                break;
            case 37:
                if (extraBundle != null && extraBundle.getInt("app_upd_app_type", 0) == 1) {
                    opLogMap = toDownloadOPlogMap("FT05102", url, null, null, null, source, extraBundle);
                } else {
                    opLogMap = toDownloadOPlogMap("FT87004", url, null, null, null, source, extraBundle);
                }
                break;

            case 15:
                opLogMap = toDownloadOPlogMap("FT04007", url, null, null, null, source, extraBundle);
                break;

            case 2:
            case 33:
                opLogMap = toDownloadOPlogMap("FT06007", url, null, null, null, source, extraBundle);
                break;

            case 5:
                opLogMap = toDownloadOPlogMap("FT08007", url, null, null, null, source, extraBundle);
                break;

            case 3:
            case 8:
            case 40:
                opLogMap = toDownloadOPlogMap("FT05102", url, null, null, null, source, extraBundle);
                break;

            case 13:
                opLogMap = toDownloadOPlogMap("FT09007", url, null, null, null, source, extraBundle);
                break;

            case 17:
                opLogMap = toDownloadOPlogMap("FT24007", url, null, null, null, source, md5StringPath, extraBundle);
                break;
        }
        return opLogMap;
    }

    /**
     * Install logs use the five-argument builder, so the bundle only selects the opcode: none of
     * its fields are copied and log_not_collect is not checked. Unmatched types, and type 37
     * without app_upd_app_type 1, return null.
     */
    public static HashMap<String, String> getInstallFinishLogStr(
            int requestType, String url, int isInstall, String source, String md5StringPath,
            DownloadExtraBundle extraBundle) {
        HashMap<String, String> opLogMap = null;

        switch (requestType) {
            case 1:
            case 7:
            case 9:
                opLogMap = toDownloadOPlogMap("FT03009", url, isInstall, source, md5StringPath);
                break;

            case 14:
                int type = -1;
                if (extraBundle != null) {
                    type = extraBundle.getInt("type", -1);
                }
                if (type == 3) {
                    opLogMap = toDownloadOPlogMap("FT05103", url, isInstall, source, md5StringPath);
                } else {
                    opLogMap = toDownloadOPlogMap("FT07009", url, isInstall, source, md5StringPath);
                }
                break;

            case 15:
                opLogMap = toDownloadOPlogMap("FT04009", url, isInstall, source, md5StringPath);
                break;

            case 2:
            case 33:
                opLogMap = toDownloadOPlogMap("FT06009", url, isInstall, source, md5StringPath);
                break;

            case 5:
                opLogMap = toDownloadOPlogMap("FT08009", url, isInstall, source, md5StringPath);
                break;

            case 3:
            case 8:
            case 40:
                opLogMap = toDownloadOPlogMap("FT05103", url, isInstall, source, md5StringPath);
                break;

            case 13:
                opLogMap = toDownloadOPlogMap("FT09009", url, isInstall, source, md5StringPath);
                break;

            case 37:
                if (extraBundle != null && extraBundle.getInt("app_upd_app_type", 0) == 1)
                    opLogMap = toDownloadOPlogMap("FT05103", url, isInstall, source, md5StringPath);
                break;

            case 17:
                opLogMap = toDownloadOPlogMap("FT24009", url, isInstall, source, md5StringPath);
                break;
        }
        return opLogMap;
    }

    /**
     * Builds the reduced install map: opcode, i_sid, d_key, and d_pkg taken from giveString when
     * that is non-empty. An isInstallSuc of 0 records "1" and any other value records "0"; for
     * example 0 gives d_key=1 and -1 gives d_key=0.
     */
    private static HashMap<String, String> toDownloadOPlogMap(String opCode, String url
            , int isInstallSuc, String from, String giveString) {
        String md5String = getMD5String(url);
        HashMap<String, String> resultMap = new HashMap<>();

        resultMap.put("opcode", opCode);

        String frontSidString = "";
        if (from != null && !TextUtils.isEmpty(from)) {
            frontSidString = frontSidString + from;
        }
        frontSidString = frontSidString + UNION_CHARACTER;
        // When the URL digest is null, as with a null url, i_sid is only the prefix: source "x"
        // gives "x_". Otherwise it is "x_" followed by 32 hex digits.
        resultMap.put("i_sid", md5String != null ? frontSidString + md5String : frontSidString);

        if (isInstallSuc == 0)
            resultMap.put("d_key", INSTALL_SUCCESS);
        else
            resultMap.put("d_key", INSTALL_FAILURE);

        if (!TextUtils.isEmpty(giveString)) {
            resultMap.put("d_pkg", giveString);
        }
        return resultMap;
    }

    /**
     * Overload without a file path, so no d_md5 entry is produced.
     */
    private static HashMap<String, String> toDownloadOPlogMap(String opCode, String url
            , String downloadIpString, String redirectUrlStr, String redirectIpString, String from,
                                                              DownloadExtraBundle extraBundle) {
        return toDownloadOPlogMap(opCode, url, downloadIpString, redirectUrlStr, redirectIpString, from, null, extraBundle);
    }

    private static HashMap<String, String> toDownloadOPlogMap(String opCode, String url
            , String downloadIpString, String redirectUrlStr, String redirectIpString, String from, String md5StringPath,
                                                              DownloadExtraBundle extraBundle) {
        // A true log_not_collect entry turns the whole log off by returning null before the digest
        // or map is built.
        if (extraBundle != null && extraBundle.getBoolean("log_not_collect"))
            return null;

        String md5String = getMD5String(url);
        HashMap<String, String> resultMap = new HashMap<>();

        resultMap.put("opcode", opCode);
        String frontSidString = "";
        if (from != null && !TextUtils.isEmpty(from)) {
            frontSidString = frontSidString + from;
        }
        frontSidString = frontSidString + UNION_CHARACTER;
        resultMap.put("i_sid", md5String != null ? frontSidString + md5String : frontSidString);
        if (!TextUtils.isEmpty(url)) {
            resultMap.put("i_download_url", url);
        }
        if (!TextUtils.isEmpty(downloadIpString)) {
            resultMap.put("i_download_ip", downloadIpString);
        }
        if (!TextUtils.isEmpty(redirectUrlStr)) {
            resultMap.put("i_redirect_url", redirectUrlStr);
        }
        if (!TextUtils.isEmpty(redirectIpString)) {
            resultMap.put("i_redirect_ip", redirectIpString);
        }
        // d_md5 holds the return value of Md5Utils.md5EncodeFile for that path; a null or empty
        // path skips the entry.
        if (!TextUtils.isEmpty(md5StringPath))
            resultMap.put("d_md5", Md5Utils.md5EncodeFile(new File(md5StringPath)));

        // Each bundle string is copied only when non-empty, so absent keys leave no entry rather
        // than an empty value.
        if (extraBundle != null) {
            String pack = extraBundle.getString("package_name");
            String source = extraBundle.getString("source");
            String appName = extraBundle.getString("app_name");
            String planid = extraBundle.getString("plan_id");
            String resid = extraBundle.getString("res_id");
            String gid = extraBundle.getString("gid");
            String cid = extraBundle.getString("cid");
            String appDownloadArea = extraBundle.getString("app_download_area");
            String appId = extraBundle.getString("app_id");
            int errorCode = extraBundle.getInt("error_code", Integer.MIN_VALUE);

            if (!TextUtils.isEmpty(pack))
                resultMap.put("d_pkg", pack);
            if (!TextUtils.isEmpty(source))
                resultMap.put("d_source", source);
            if (!TextUtils.isEmpty(appName))
                resultMap.put("d_appname", appName);
            if (!TextUtils.isEmpty(planid))
                resultMap.put("d_planid", planid);
            if (!TextUtils.isEmpty(resid))
                resultMap.put("d_resid", resid);
            if (!TextUtils.isEmpty(gid))
                resultMap.put("d_gid", gid);
            if (!TextUtils.isEmpty(cid))
                resultMap.put("d_cid", cid);
            if (!TextUtils.isEmpty(appDownloadArea))
                resultMap.put("d_download_area", appDownloadArea);
            // app_id is written after res_id under the same d_resid key, so when both are present
            // the app_id value is kept.
            if (!TextUtils.isEmpty(appId))
                resultMap.put("d_resid", appId);

            // Only the values 1 and 2 are recorded as d_from; any other value read from the bundle
            // is dropped.
            int from_app = extraBundle.getInt("app_upd_app_from");
            if (from_app == 1
                    || from_app == 2)
                resultMap.put("d_from", String.valueOf(from_app));

            // Integer.MIN_VALUE marks a missing error code, so any stored code, including 0 or a
            // negative value, is logged.
            if (errorCode != Integer.MIN_VALUE) {
                resultMap.put("d_download_error_code", String.valueOf(errorCode));
            }

            try {
                CrashHelper.log(TAG, NetExpressionInfoItem.class.getClassLoader().toString());
            } catch (Exception e) {
            }
        }

        return resultMap;
    }

    /**
     * 获取结算下载日志
     *
     * @param opCode      日志的opcode
     */
    public static HashMap<String, String> getAppSettlementLog(String opCode, String url,
                                                              String source, String filePath,
                                                              DownloadExtraBundle extraBundle) {
        String md5String = getMD5String(url);
        HashMap<String, String> resultMap = new HashMap<>();

        resultMap.put("opcode", opCode);
        String frontSidString = "";
        if (source != null && !TextUtils.isEmpty(source)) {
            frontSidString = frontSidString + source;
        }
        frontSidString = frontSidString + UNION_CHARACTER;
        resultMap.put("i_sid", md5String != null ? frontSidString + md5String : frontSidString);
        if (!TextUtils.isEmpty(url)) {
            resultMap.put("i_download_url", url);
        }
        if (!TextUtils.isEmpty(filePath)) {
            resultMap.put("d_md5", Md5Utils.md5EncodeFile(new File(filePath)));
        }

        if (extraBundle != null) {
            // If a bundle read or the logging call throws, the exception is swallowed and the map
            // keeps whatever entries were put before the failure.
            try {
                CrashHelper.log(TAG, NetExpressionInfoItem.class.getClassLoader().toString());
                String scene = extraBundle.getString("scene");
                String subScene = extraBundle.getString("sub_scene");
                int sort = extraBundle.getInt("sort_no", -1);
                String resId = extraBundle.getString("res_id");
                String app_pkg = extraBundle.getString("package_name");
                String source_bundle = extraBundle.getString("source");

                if (!TextUtils.isEmpty(scene)) {
                    resultMap.put("d_scene", scene);
                }
                if (!TextUtils.isEmpty(subScene)) {
                    resultMap.put("d_position", subScene);
                }
                // sort_no is zero-based in the bundle and recorded one-based; the -1 default and
                // other negatives are skipped, e.g. sort 0 becomes d_sortno "1".
                if (sort >= 0) {
                    resultMap.put("d_sortno", String.valueOf(sort + 1));
                }
                if (!TextUtils.isEmpty(resId)) {
                    resultMap.put("d_resid", resId);
                }
                if (!TextUtils.isEmpty(app_pkg)) {
                    resultMap.put("d_pkg", app_pkg);
                }
                if (!TextUtils.isEmpty(source_bundle)) {
                    resultMap.put("d_source", source_bundle);
                }
            } catch (Exception e) {
            }
        }

        return resultMap;
    }

    /**
     * Returns the lowercase hex MD5 of the URL's bytes in the platform default charset, always 32
     * characters. Returns null when url is null (the NullPointerException is caught) or when the
     * MD5 algorithm is unavailable.
     */
    public static String getMD5String(String url) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(url.getBytes());
            byte[] bytes = messageDigest.digest();

            StringBuilder builder = new StringBuilder();
            int digit;
            for (byte aByte : bytes) {
                // Java bytes are signed, so negative values are shifted into 0..255: byte -1
                // becomes 255 and prints as "ff".
                digit = aByte;
                if (digit < 0) {
                    digit += 256;
                }
                // Values below 16 get a leading zero so each byte takes exactly two digits, e.g.
                // 10 becomes "0a" rather than "a".
                if (digit < 16) {
                    builder.append(0);
                }
                builder.append(Integer.toHexString(digit));
            }
            result = builder.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (NullPointerException e) {
        }
        return result;
    }
}
