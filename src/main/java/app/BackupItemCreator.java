/*
 * Parcelable.Creator for BackupItem whose untyped methods forward to typed helpers for single
 * items and arrays.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.BackupItem;

public final class BackupItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBackupItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newBackupItemArray(i);
    }

    public BackupItem createBackupItem(Parcel parcel) {
        // Parsing is left entirely to the BackupItem(Parcel) constructor.
        return new BackupItem(parcel);
    }

    public BackupItem[] newBackupItemArray(int size) {
        return new BackupItem[size];
    }
}
