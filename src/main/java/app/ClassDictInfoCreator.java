/*
 * Parcelable creator for ClassDictInfo: rebuilding from a parcel is left to ClassDictInfo's parcel
 * constructor, and arrays come back with every slot null; the untyped interface methods forward to
 * the typed ones.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

public final class ClassDictInfoCreator implements Parcelable.Creator {
    public ClassDictInfo createClassDictInfo(Parcel parcel) {
        return new ClassDictInfo(parcel);
    }

    public ClassDictInfo[] newClassDictInfoArray(int n) {
        return new ClassDictInfo[n];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createClassDictInfo(parcel);
    }

    @Override
    public Object[] newArray(int n) {
        return this.newClassDictInfoArray(n);
    }
}
