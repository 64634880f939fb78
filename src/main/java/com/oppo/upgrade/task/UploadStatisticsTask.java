/*
 * Sends one usage-statistics record to an upgrade statistics server in the background.
 * doInBackground builds a single string of device and app fields joined by a fixed separator,
 * using getUid for the account id, netType for the connection code and PrefUtil for the stored new
 * version code. It then posts that string to the host chosen by getHost followed by the method
 * name. getUid reads a content provider first and falls back to the account that initMainAccount
 * marks as main, which is kept in a static field shared by every instance.
 */
package com.oppo.upgrade.task;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.oppo.common.EnvConstants;
import com.oppo.upgrade.main.CheckUpgrade;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;

public class UploadStatisticsTask extends AsyncTask<Void, Long, Boolean> {
    Context ctx;
    /**
     * Placed after every field except the last, so a complete record has eight fields joined by
     * seven separators.
     */
    private static final String separator = "#\t#";
    private String method = "ClientUpgradeUpload";

    public static final String USERDATA_MAIN_ACCOUNT = "SystemAccount";

    public static final String FLAG_USERDATA_MAIN_ACCOUNT = "true";

    public static final String USERDATA_UID = "user.data.uid";

    public static final String ACCOUNT_TYPE = "com.oppo";

    /**
     * Static and overwritten by every initMainAccount call, so it holds the result of the latest
     * account scan for all tasks.
     */
    static Account mainAccount;

    public UploadStatisticsTask(Context context) {
        ctx = context;
    }

    @Override
    public Boolean doInBackground(Void... params) {

        String url = getHost() + method;
        StringBuilder buf = new StringBuilder();
        // An exception stops the appends where it occurs, and the fields built so far are still
        // posted below, so a record can be cut short.
        try {
            buf.append(getUid(ctx) + separator);
            buf.append(Util.getIMEI(ctx) + separator);
            buf.append(Build.MODEL + separator);
            buf.append(android.os.Build.VERSION.RELEASE + separator);
            buf.append(Util
                    .getRightProduct(ctx, CheckUpgrade.produtCodeFlag)
                    + separator);
            buf.append(netType() + separator);
            // The installed version code of this package, sent alongside the stored new version
            // code appended next.
            buf.append(ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0).versionCode
                    + separator);
            buf.append(PrefUtil.getNewVersionCode(ctx));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            UpgradeHttpClient upgradeHttpClient = new UpgradeHttpClient(ctx);
            upgradeHttpClient.httpPost(url, buf.toString(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reports success whether or not building or posting failed, because both kinds of failure
        // are only printed.
        return true;
    }

    public String getHost() {
        String HOST;
        // Each listed ENV value selects its own statistics host; 0 and any unlisted value share
        // the same default host.
        switch (EnvConstants.ENV) {
        case 0:
            HOST = "http://upgrade-stats.example/statistics/";
            break;
        case 1:
            HOST = "http://203.0.113.1:8080/statistics/";
            break;
        case 2:
            HOST = "http://203.0.113.2:8089/statistics/";
            break;
        case 3:
            HOST = "http://upgrade-stats2.example/statistics/";
            break;
        default:
            HOST = "http://upgrade-stats.example/statistics/";
            break;
        }
        return HOST;

    }

    /**
     * Returns the account id as a string, or "-1" when none is known. A numeric provider value
     * above zero is returned as read, while zero, a negative or an empty value gives "-1". A query
     * or parse failure falls back to the main account's uid user data, which is returned as is and
     * can be null.
     */
    public static String getUid(Context ctx) {
        Cursor cur = null;
        String userId = "-1";
        int userIdInt = -1;
        Uri uri = Uri.parse("content://com.oppo.usercenter.accountinfo");
        try {
            cur = ctx.getContentResolver().query(uri, null, null, null, null);
            // A null cursor returns early; the finally block still runs and ignores the failed
            // close.
            if(cur==null) return userId;
            cur.moveToFirst();
            // The id is read from column 1 of the first row.
            userId = cur.getString(1);
            if (!TextUtils.isEmpty(userId)) {
                userIdInt = Integer.parseInt(userId);
                // Example: "0" or "-5" become "-1", while "42" is kept as the string "42"; a
                // non-numeric value throws and takes the catch path.
                if(userIdInt<=0){
                    userId = "-1";
                }
            }else{
                return "-1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            userId = "-1";
            // Rescans the accounts so mainAccount reflects their current state before it is read.
            initMainAccount(ctx);
            if (mainAccount != null) {
                try {
                    AccountManager account = AccountManager.get(ctx);
                    String user_id = account.getUserData(mainAccount,USERDATA_UID);
                    return user_id;
                } catch (Exception ex) {
                 
                }
            }
        }finally{
            // Close failures, including the null cursor of the early return, are ignored.
            try {
                cur.close();
            } catch (Exception e) {
            }
        }

        return userId;
    }

    /**
     * 匹配主账号
     */
    public static void initMainAccount(Context ctx) {
        // Clears mainAccount first, so it stays null when no account of type ACCOUNT_TYPE has
        // SystemAccount user data equal to "true"; otherwise the first matching account in the
        // returned order wins.
        AccountManager am = AccountManager.get(ctx);
        Account[] accounts = am.getAccountsByType(ACCOUNT_TYPE);
        mainAccount = null;
        if (accounts != null) {
            for (Account account : accounts) {
                String flag = am.getUserData(account, USERDATA_MAIN_ACCOUNT);
                if (flag != null && FLAG_USERDATA_MAIN_ACCOUNT.equals(flag)) {
                    mainAccount = account;
                    break;
                }
            }
        }
    }

    /**
     * Maps the active connection to a code: 2 for wifi, 3 to 10 for the listed mobile names, and 0
     * for anything else, including no active network or missing extra info, since the resulting
     * exceptions are swallowed.
     */
    private int netType() {
        int NetType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager
                    .getActiveNetworkInfo();
            String type = activeNetInfo.getTypeName().toLowerCase();
            if (type.equals("mobile")) {
                // Mobile connections are told apart by their extra info; example: type "MOBILE"
                // with extra info "CMNET" lowercases to "cmnet" and gives 7.
                type = activeNetInfo.getExtraInfo().toLowerCase();
            }
            if (type.equals("3gnet")) {
                NetType = 3;
            } else if (type.equals("3gwap")) {
                NetType = 4;
            } else if (type.equals("uninet")) {
                NetType = 5;
            } else if (type.equals("uniwap")) {
                NetType = 6;
            } else if (type.equals("cmnet")) {
                NetType = 7;
            } else if (type.equals("cmwap")) {
                NetType = 8;
            } else if (type.equals("ctnet")) {
                NetType = 9;
            } else if (type.equals("ctwap")) {
                NetType = 10;
            } else if (type.equals("wifi")) {
                NetType = 2;
            }
        } catch (Exception e) {

        }
        return NetType;
    }
}
