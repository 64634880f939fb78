package com.iflytek.inputmethod.depend.input.aitalk.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One slot of an offline speech result: the slot name and the items recognised in it, with their
 * ids and texts, best first.
 */
public class Slot implements Parcelable {

    public static final Parcelable.Creator<Slot> CREATOR = new Parcelable.Creator<Slot>() {
        @Override
        public Slot createFromParcel(Parcel in) {
            return new Slot(in);
        }

        @Override
        public Slot[] newArray(int size) {
            return new Slot[size];
        }
    };

    public String mSlotName;
    public int mItemCount;
    public int[] mItemIds;
    public String[] mItemTexts;
    public int mConfidence;

    /**
     * The arrays are kept as passed, not copied, and mItemCount is not checked against their
     * lengths.
     */
    public Slot(String slotName, int itemCount, int[] itemIds, String[] itemTexts, int confidence) {
        mSlotName = slotName;
        mItemCount = itemCount;
        mItemIds = itemIds;
        mItemTexts = itemTexts;
        mConfidence = confidence;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Slot(Parcel in) {
        mSlotName = in.readString();
        mItemCount = in.readInt();
        // Null arrays survive the round trip: the write side writes -1 for null, which these calls
        // read back as null.
        mItemIds = in.createIntArray();
        mItemTexts = in.createStringArray();
        mConfidence = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSlotName);
        dest.writeInt(mItemCount);
        dest.writeIntArray(mItemIds);
        dest.writeStringArray(mItemTexts);
        dest.writeInt(mConfidence);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
