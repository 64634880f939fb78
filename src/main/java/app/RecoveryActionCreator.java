/*
 * Parcelable creator for RecoveryAction; the untyped interface methods forward to typed helpers
 * that read one action through its parcel constructor or allocate an all-null array of the given
 * size.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.recovery.internal.RecoveryAction;

public final class RecoveryActionCreator implements Parcelable.Creator {
    public RecoveryAction createRecoveryAction(Parcel parcel) {
        return new RecoveryAction(parcel);
    }

    public RecoveryAction[] newRecoveryActionArray(int size) {
        return new RecoveryAction[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createRecoveryAction(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newRecoveryActionArray(size);
    }
}
