/*
 * Local skin record for a keyboard layout: adds a description to the inherited fields and stores
 * its numeric id as a decimal string.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;

public class LayoutSkinData extends LocalSkinData {    public static final Parcelable.Creator<LayoutSkinData> CREATOR = new LayoutSkinDataCreator();
    public LayoutSkinData() {
    }

    public void setNumericId(int i) {
        setId(Integer.toString(i));
    }

    /**
     * Throws NumberFormatException if the stored id is not a decimal int.
     */
    public int getNumericId() {
        return Integer.valueOf(getId()).intValue();
    }
    public LayoutSkinData(Parcel parcel) {
        // Base fields are read first and desc last, the order writeToParcel writes them; the two
        // must stay in step or the parcel is misread.
        super(parcel);
        desc = parcel.readString();
    }

    /**
     * Description of the layout, shown as the summary of its row; written after the base fields.
     */
    private String desc;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(desc);
    }
}
