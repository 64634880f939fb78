package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.util.Arrays;

/**
 * Checks that an apk file (a plugin or a language package) is signed with the same certificate as
 * this app.
 */
public class IFlyImeSignCheck {

    private final Context mContext;

    public IFlyImeSignCheck(Context context) {
        mContext = context;
    }

    /**
     * True only when the apk at path carries exactly this app's signatures.
     */
    public boolean check(String path) {
        // The path must name an existing regular file. Directories and missing files fail before
        // any package lookup.
        if (mContext == null || path == null || !new File(path).isFile()) {
            return false;
        }
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo own = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (own == null || archive == null) {
                return false;
            }
            Signature[] ownSigns = own.signatures;
            Signature[] archiveSigns = archive.signatures;
            // An empty own signature list fails here, so two empty lists never count as a match.
            if (ownSigns == null || archiveSigns == null || ownSigns.length == 0) {
                return false;
            }
            // Both lists need the same number of signatures in the same order.
            return Arrays.equals(ownSigns, archiveSigns);
        } catch (Exception e) {
            // Any lookup or parse error counts as a mismatch.
            return false;
        }
    }
}
