/*
 * Parcelable snapshot of a layout anchor: position, pixel offset and whether it was measured from
 * the end. writeToParcel and the Parcel constructor must keep the same field order, with the
 * boolean stored as 1 or 0, and a negative position means there is no anchor.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

class SavedState implements Parcelable {
    int anchorPosition;
    int anchorOffset;
    boolean anchorFromEnd;

    SavedState() {

    }

    /**
     * Reads fields in the order writeToParcel writes them; any int other than 1 reads back as
     * false.
     */
    SavedState(Parcel in) {
        anchorPosition = in.readInt();
        anchorOffset = in.readInt();
        anchorFromEnd = in.readInt() == 1;
    }

    SavedState(SavedState other) {
        anchorPosition = other.anchorPosition;
        anchorOffset = other.anchorOffset;
        anchorFromEnd = other.anchorFromEnd;
    }

    boolean hasValidAnchor() {
        return anchorPosition >= 0;
    }

    /**
     * Only the position is reset; offset and direction keep their values, but hasValidAnchor now
     * reports false.
     */
    void invalidateAnchor() {
        anchorPosition = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(anchorPosition);
        dest.writeInt(anchorOffset);
        dest.writeInt(anchorFromEnd ? 1 : 0);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
}
