package com.iflytek.inputmethod.depend.smart.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ClassDictInfoCreator;

/**
 * Class dictionary info as it passes between processes: the engine's dictionary entity plus the
 * flag of a dictionary shipped inside the app (inner), parcelable.
 */
public class ClassDictInfo extends com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo
        implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ClassDictInfoCreator();

    /**
     * Whether the dictionary is one shipped inside the app.
     */
    private boolean inner;

    public ClassDictInfo() {
    }

    public ClassDictInfo(String dictPath, boolean inAssets) {
        super(dictPath, inAssets);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Booleans travel as ints,
     * with 0 as false and anything else as true. A new field must go at the same position in both
     * methods.
     */
    public ClassDictInfo(Parcel in) {
        setDictId(in.readString());
        setDictVersion(in.readInt());
        setDictSize(in.readInt());
        setDictUpdateTime(in.readString());
        setDictAuthor(in.readString());
        setDictName(in.readString());
        setDictCategory(in.readString());
        setDictDescription(in.readString());
        setDictExamples(in.readString());
        setDictPath(in.readString());
        setInAssets(in.readInt() != 0);
        setState(in.readInt());
        setKeys(in.readString());
        inner = in.readInt() != 0;
    }

    public boolean isInnerDict() {
        return inner;
    }

    public void setInner(boolean inner) {
        this.inner = inner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the read order of ClassDictInfo(Parcel). The inner flag goes last, after the
        // base-class fields.
        dest.writeString(getDictId());
        dest.writeInt(getDictVersion());
        dest.writeInt(getDictSize());
        dest.writeString(getDictUpdateTime());
        dest.writeString(getDictAuthor());
        dest.writeString(getDictName());
        dest.writeString(getDictCategory());
        dest.writeString(getDictDescription());
        dest.writeString(getDictExamples());
        dest.writeString(getDictPath());
        dest.writeInt(isInAssets() ? 1 : 0);
        dest.writeInt(getState());
        dest.writeString(getKeys());
        dest.writeInt(inner ? 1 : 0);
    }
}
