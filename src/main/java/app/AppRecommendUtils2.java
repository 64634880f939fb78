/*
 * Stateless static helpers for the app recommendation screens. One turns a download-count string
 * into a localized label scaled to ten-thousands, with a fixed text above a hundred million. One
 * turns a byte-count string into a megabyte label. One launches an installed app by finding its
 * launcher activity through the package manager. The three methods share no state and can be
 * called in any order.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.util.List;

/**
 * 应用推荐帮助类：处理单位转换、应用启动
 */
public final class AppRecommendUtils2 {
    /**
     * 将下载次数String转换为合适的显示
     * @param countStr 下载次数String
     * @return 转换后适合界面显示的String
     */
    public static String formatDownloadCount(Context context, String countStr){
        String result;
        // Counts under 10,000 are shown as the plain number; both of the first two branches build
        // the same text, and negative values also land in the first one.
        long count = ConvertUtils.getLong(countStr);
        if(count < 1000){
            result = count + context.getString(ClassDictStrings.apprecommend_download_times);
        }else{
            if(count < 10000){
                result = String.valueOf(count) + context.getString(ClassDictStrings.apprecommend_download_times);
            }else{
                // From 10,000 up to 999,999 the count becomes ten-thousands with one decimal,
                // taken from whole thousands: 123,456 gives 123 thousands, so 12.3; 120,000 gives
                // 12.0, which is printed as 12 because the last digit is 0.
                long nCount = count / 1000;
                if(count < 1000000){
                    long temp = nCount % 10;
                    double d = nCount / 10.0;
                    if(temp == 0){
                        result = String.valueOf((int)d) + context.getString(ClassDictStrings.theme_download_times_ten_thousand) + context.getString(ClassDictStrings.apprecommend_download_times);
                    }else{
                        result = String.valueOf(d) + context.getString(ClassDictStrings.theme_download_times_ten_thousand) + context.getString(ClassDictStrings.apprecommend_download_times);
                    }
                }else{
                    // From one million up to 99,999,999 whole ten-thousands are shown, so
                    // 5,678,901 gives 567; any larger count gets the fixed hundred-million-plus
                    // text.
                    long tenThousands = count / 10000;
                    if(count < (100000 * 1000)){
                        result = String.valueOf(tenThousands) + context.getString(ClassDictStrings.theme_download_times_ten_thousand) + context.getString(ClassDictStrings.apprecommend_download_times);
                    }else{
                        result = context.getString(ClassDictStrings.theme_download_times_hundred_million_more) + context.getString(ClassDictStrings.apprecommend_download_times);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 用于转换单位，需要协议给的单位为byte
     * @return 单位带“MB”的字符串
     */
    public static String formatFileSize(String sizeStr){
        // Empty strings and strings that already end in MB are returned unchanged.
        if(!TextUtils.isEmpty(sizeStr) && !sizeStr.endsWith("MB")){
            float size = 0;
            try{
                // The input is read as a byte count within int range; text that does not parse,
                // including larger values, leaves size at 0, so the input is returned as is.
                size = Integer.parseInt(sizeStr) / (1024f * 1024f);
            }catch(NumberFormatException e){

            }
            if(size > 0){
                // Rounds to two decimals: 1572864 bytes is 1.5, giving 1.5MB.
                sizeStr = Math.round(size * 100) / 100f + "MB";
            }
        }
        return sizeStr;
    }

    /**
     * 使用包名启动应用
     */
    public static void launchApp(Context context, String pkgName){
        if(TextUtils.isEmpty(pkgName)){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if(PhoneInfoUtils.getTelephoneSDKVersionInt() > 3)//大于Android1.5的SDK版本
        {
            CommonSettingUtils.setPackageSdkHighter3(intent, pkgName, null);
        }
        // The first matching activity is started by its class name with ACTION_VIEW and the
        // launcher category; when nothing matches, nothing is launched.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        if(resolveInfoList != null && !resolveInfoList.isEmpty()){
            CommonSettingUtils.lauchExternalActivity(context, pkgName, resolveInfoList.get(0).activityInfo.name, Intent.ACTION_VIEW, new String[]{Intent.CATEGORY_LAUNCHER} , "");
        }
    }
}
