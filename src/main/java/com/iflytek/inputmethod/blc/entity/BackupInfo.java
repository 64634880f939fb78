package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * Response of a backup query: one item per kind of data the account has backed up.
 */
public class BackupInfo extends BasicInfo {

    /**
     * Public and unset by default, so it is null until filled in.
     */
    public List<BackupItem> mBackupItems;
}
