/*
 * Removes installed expressions. UnInstall drops the installer's record for the key, deletes the
 * given path, then deletes the file under installDir named by the key. UninstallExpression passes
 * the same pair to an UninstallTask.
 */
package com.iflytek.inputmethod.setting.expression;

import android.content.Context;

import com.iflytek.inputmethod.install.ExpressionInstaller;
import com.iflytek.inputmethod.install.InstallPaths;
import com.iflytek.util.FileUtils;

import java.io.File;

public class ExpressionManagerImp {

    private ExpressionInstaller installer;
    public ExpressionManagerImp(Context context) {
        super();

        installer = new ExpressionInstaller(context);
    }

    public void UninstallExpression(String key, String name) {
        if (key != null && name != null) {
            new UninstallTask(this, (byte) 0).uninstall(key, name);
        }
    }

    public int UnInstall(String key, String name) {
        // Returns 1 when both arguments are non-null and -1 otherwise; the deletions do not change
        // the result.
        int ret = -1;
        if (key != null && name != null) {
            installer.removeRecord(key);
            File file = new File(name);
            FileUtils.deleteFile(file);
            file = new File(InstallPaths.installDir + File.separator + key);
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }

            ret = 1;
        }
        return ret;
    }

}
