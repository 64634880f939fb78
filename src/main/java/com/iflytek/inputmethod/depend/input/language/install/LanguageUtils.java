/*
 * Helpers for finding language package files and showing the language choice dialog. Package file
 * names are checked against LanguageConstant.LAN_PKG_REGULAR: priewParsePak takes the locale and
 * version from the regex groups, and the assets listing keeps only full matches. The external
 * storage listing uses a shared filter created once. The listing methods report a missing or empty
 * folder as null (getSdFile as an empty array) rather than throwing.
 */
package com.iflytek.inputmethod.depend.input.language.install;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.LanguagePackFilter;
import app.ColorRes;
import app.DimenRes;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.GroupListDialogBean;
import com.iflytek.inputmethod.depend.input.language.bean.LocalLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageConstant;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class LanguageUtils {

    public static final boolean DEBUG = true;

    private static FilenameFilter sNameFilter = null;

    /**
     * A fixed folder under the external storage root, ending with a separator so file names can be
     * appended directly.
     */
    public static String getSdPackagePath() {
        final String SDCARD_PATH = SdCardUtils.getExternalStorageDirectory();
        return SDCARD_PATH + "/iFlyIME/language" + File.separator;
    }

    /**
     * 匹配字符串里的目标字符串（正则表达式的简单应用）
     * 
     * @param regular 字符串的匹配规则（正则）
     * @param src 需要匹配的字符串原型
     * @return
     */
    private static ArrayList<String> getTargetList(String regular, String src) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            Pattern p = Pattern.compile(regular);
            Matcher m = p.matcher(src);
            // Collects every non-empty capture group of every match, in order. With
            // LAN_PKG_REGULAR, "language_en_1.0.zip" gives [language_, en, _, 1.0, .zip]. Without
            // the .zip suffix the null fifth group is skipped, leaving four entries.
            while (m.find()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    if (!TextUtils.isEmpty(m.group(i))) {
                        list.add(m.group(i));
                    }
                }
            }
        } catch (PatternSyntaxException e) {
            // A bad pattern gives null, not an empty list, and priewParsePak treats that as no
            // match.
            return null;
        }
        return list;
    }

    /**
     * The rule is anchored at both ends, so pass a bare file name; a path with folders in front
     * finds nothing and returns null. The locale found is used for both the second and third
     * LocalLanguageItemData arguments.
     */
    public static LocalLanguageItemData priewParsePak(String path) {
        // 匹配规则没有资源冲突的话，资源对应的描述从匹配结果中获取
        ArrayList<String> chars = getTargetList(LanguageConstant.LAN_PKG_REGULAR, path);
        String local = "";
        String version = "";

        // Index 3 is read below, so the check requires a size of at least 4.
        if (chars == null || chars.size() < 4) {
            return null;
        }

        // Indexes follow getTargetList's list: for language_en_1.0.zip, get(1) is en and get(3) is
        // 1.0.
        local = chars.get(1);
        version = chars.get(3);

        return new LocalLanguageItemData(path, local, local, version);
    }

    /**
     * 获取SD卡语言包目录下的语言包文件名
     */
    public static String[] getLanguagePkgFromSd() {
        final String sdPath = getSdPackagePath();
        // A do-while(false) block, so break jumps to the null return when the folder is missing.
        do {
            if (!new File(sdPath).exists()) {
                break;
            }

            // Created on first use and kept in a static field for later calls.
            if (sNameFilter == null) {
                sNameFilter = new LanguagePackFilter();
            }

            File[] fileList = getSdFile(sdPath, sNameFilter);
            // getSdFile never returns null, so fileList.length can be read without a null check;
            // the result may be an empty array.
            final String[] resultPath = new String[fileList.length];

            for (int i = 0; i < fileList.length; i++) {
                resultPath[i] = fileList[i].getName();
            }

            return resultPath;
        } while (false);

        return null;
    }

    /**
     * Returns an empty array, never null, when the folder is missing, when listing returns null,
     * or when any exception is thrown.
     */
    public static File[] getSdFile(String sdPath, FilenameFilter filter) {
        File[] fileList = null;
        try {
            File file = new File(sdPath);
            if (!file.exists()) {
                return new File[0];
            }

            fileList = file.listFiles(filter);
            if (fileList == null)
                return new File[0];
        } catch (Exception e) {
            fileList = new File[0];
        }
        return fileList;
    }

    /**
     * 从assets语言包目录下获取符合语言包命名规则的文件名
     */
    public static List<String> getLanguagePkgFromAssest(Context context) {
        String[] fileList = null;

        try {
            // Lists the assets subfolder named by PKG_INSTALL_PREFIX. An empty folder or a failed
            // listing returns null, while a folder with no matching names returns an empty list.
            fileList = context.getAssets().list(LanguageConstant.PKG_INSTALL_PREFIX);
            if (fileList == null || fileList.length <= 0) {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }

        List<String> pkglist = new ArrayList<String>();
        for (int i = 0; i < fileList.length; i++) {
            // String.matches needs the whole name to match the rule.
            if (fileList[i].matches(LanguageConstant.LAN_PKG_REGULAR)) {
                pkglist.add(fileList[i]);

            }
        }

        return pkglist;
    }

    /**
     * 语言切换提示
     * 
     * @param context
     * @param tag
     * @param showService
     * @param title
     * @param groupListDialogBeans
     * @param selectID
     * @param cancleListener
     * @param positiveText
     * @param positiveListener
     * @param netClickListener
     * @param customClickListener
     */
    public static void showLanguageChangedDialog(Context context,
            String tag, IImeShow showService, String title, ArrayList<GroupListDialogBean> groupListDialogBeans, int selectID,
            DialogInterface.OnCancelListener cancleListener, DialogInterface.OnClickListener positiveListener, String positiveText,
            DialogInterface.OnClickListener netClickListener, DialogInterface.OnClickListener customClickListener) {
        // The button is 65 dp tall, converted to pixels for the current screen. The same height
        // and layout params are also passed to DialogUtils.
        final int buttonitemHeight = ConvertUtils.convertDipOrPx(context, 65);
        LinearLayout.LayoutParams button_LayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, buttonitemHeight);
        button_LayoutParams.gravity = Gravity.CENTER;
        TextView customButton = new TextView(context);
        customButton.setLayoutParams(button_LayoutParams);
        customButton.setText("添加语言");
        customButton.setTextSize(20);
        int hPadding = (int) (context.getResources().getDimension(DimenRes.DIP_12));
        customButton.setPadding(0, 0, hPadding, 0);
        customButton.setGravity(Gravity.CENTER);
        customButton.setTextColor(context.getResources().getColor(ColorRes.custom_dialog_content_color));

        Dialog dialog = DialogUtils.createExpandLanguageChoiceDialog(context,
                title, groupListDialogBeans, selectID, positiveListener, positiveText, netClickListener, customButton,
                button_LayoutParams, buttonitemHeight, customClickListener);
        DialogUtils.adaptDialogAttribute(dialog, tag);
        dialog.setOnCancelListener(cancleListener);
        // Shown through the IImeShow service instead of calling dialog.show() here; the cancel
        // listener is set beforehand so a cancel while shown reaches it.
        showService.showDialog(dialog, true);

    }

}
