package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

/**
 * Parcelable creator for ExpPictureData; the fields are read back by the ExpPictureData(Parcel) constructor.
 */
public final class ExpPictureDataCreator implements Parcelable.Creator<ExpPictureData> {

    @Override
    public ExpPictureData createFromParcel(Parcel in) {
        // Fields are read in the order the ExpPictureData(Parcel) constructor expects; the writing
        // side has to keep that order.
        return new ExpPictureData(in);
    }

    @Override
    public ExpPictureData[] newArray(int size) {
        // Every element starts null.
        return new ExpPictureData[size];
    }
}
