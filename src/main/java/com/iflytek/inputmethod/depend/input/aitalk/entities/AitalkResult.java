package com.iflytek.inputmethod.depend.input.aitalk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One sentence recognised by the offline speech engine (aitalk): sentence id, confidence and the
 * slots filled, as the engine wrappers build it; Parcelable for the IAitalkListener callback.
 */
public class AitalkResult implements Parcelable {

    public static final Parcelable.Creator<AitalkResult> CREATOR = new Parcelable.Creator<AitalkResult>() {
        @Override
        public AitalkResult createFromParcel(Parcel in) {
            return new AitalkResult(in);
        }

        @Override
        public AitalkResult[] newArray(int size) {
            return new AitalkResult[size];
        }
    };

    public int mSentenceId;
    public int mConfidence;
    public int mSlotCount;
    public List<Slot> mSlotList;
    /** True when the text came from the dynamic (user lexicon) part of the grammar. */
    public boolean mDynamicWord;

    /**
     * mSlotCount is stored as given and not kept in step with mSlotList. A negative count gives an
     * initial capacity of 0, so ArrayList does not throw.
     */
    public AitalkResult(int sentenceId, int confidence, int slotCount) {
        mSentenceId = sentenceId;
        mConfidence = confidence;
        mSlotCount = slotCount;
        mSlotList = new ArrayList<Slot>(Math.max(slotCount, 0));
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AitalkResult(Parcel in) {
        mSentenceId = in.readInt();
        mConfidence = in.readInt();
        mSlotCount = in.readInt();
        // mSlotList comes back null if a null list was written.
        mSlotList = in.createTypedArrayList(Slot.CREATOR);
        // The boolean travels as an int, 1 for true; any nonzero value reads as true.
        mDynamicWord = in.readInt() != 0;
    }

    /**
     * Appends in call order and does not change mSlotCount.
     */
    public void addSlot(String slotName, int itemCount, int[] itemIds, String[] itemTexts, int confidence) {
        mSlotList.add(new Slot(slotName, itemCount, itemIds, itemTexts, confidence));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSentenceId);
        dest.writeInt(mConfidence);
        dest.writeInt(mSlotCount);
        dest.writeTypedList(mSlotList);
        dest.writeInt(mDynamicWord ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
