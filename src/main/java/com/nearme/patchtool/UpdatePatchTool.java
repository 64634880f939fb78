/*
 * Rebuilds a full APK by applying a binary patch to this app's installed APK. createPatchedFile
 * finds the installed APK path through PackageManager and checks that the patch file exists. It
 * then passes the old, new and patch paths to createNewPatchedFile. That method joins them into a
 * tab-separated bspatch command line and runs it with Patch.fnExecute. newApkFile is returned only
 * when that call returns 0. A failed lookup, a missing patch, an exception or a non-zero result
 * gives null.
 */
package com.nearme.patchtool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * patch合成类
 */
public class UpdatePatchTool
{

    public static File createPatchedFile(Context context, File newApkFile, File patchFile)
    {

        PackageInfo pi = null;
        try
        {
            pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        if (pi != null)
        {
            try
            {
                File oldfile = new File(pi.applicationInfo.sourceDir);

                if (!patchFile.exists())
                {
                    return null;
                }
                boolean success = createNewPatchedFile(oldfile.getAbsolutePath(), newApkFile.getAbsolutePath(), patchFile
                        .getAbsolutePath());

                if (success)
                {
                    return newApkFile;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static boolean createNewPatchedFile(String oldApkFilePath, String newApkFilePath, String patchFilePath)
    {

        boolean result = true;
        String[] cmd =
            { oldApkFilePath, newApkFilePath, patchFilePath };
        String cmdLine = "bspatch";
        for (int i = 0; i < cmd.length; i++)
        {
            // Example: paths /a.apk, /b.apk and /p give "bspatch\t/a.apk\t/b.apk\t/p", always in
            // the order old, new, patch.
            cmdLine += ("\t" + cmd[i]);
        }
        int rst = Patch.fnExecute(cmdLine);

        if (rst != 0)
        {
            result = false;
        }

        return result;
    }

}
