/*
 * Restores one user data file by copying rootPath + "user_bak" + separator + child over rootPath +
 * child. Because rootPath is joined directly, it ends with a separator; for example, "/data/" with
 * "a.bin" copies "/data/user_bak/a.bin" to "/data/a.bin". With no backup present, the result is
 * true.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

import java.io.File;

public final class UserDataBackup {

    public static boolean restore(UserDataBackup userDataBackup) {
        return userDataBackup.restoreBackup();
    }

    private String backupPath;

    private String targetPath;

    public UserDataBackup(String rootPath, String child, TagFileFilter filter) {
        this(rootPath, child);
    }

    private UserDataBackup(String rootPath, String child){
        backupPath = rootPath + "user_bak" + File.separator + child;
        targetPath = rootPath + child;
    }

    private boolean restoreBackup(){
        if (FileUtils.isExist(backupPath)) {
            return FileUtils.copyFile(backupPath, targetPath, true);
        }
        return true;
    }
}
