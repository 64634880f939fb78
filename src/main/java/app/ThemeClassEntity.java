/*
 * Cached row of theme_class_table holding a skin class id and its update time; SkinClassInfo
 * compares that time with a network item's to mark updates. It also travels through a Parcel via
 * ThemeClassEntityCreator.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

@Table(name = "theme_class_table")
public class ThemeClassEntity extends CacheSupport implements Parcelable {    @Column(name = "classid")
    private long classId;

    @Column(name = "uptime")    private long upTime;
    public static final Creator<ThemeClassEntity> CREATOR = new ThemeClassEntityCreator();

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getUpTime() {
        return this.upTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is the inherited baseObjId, then upTime, then classId; the parcel
        // constructor reads in that same order and both must change together.
        parcel.writeLong(this.baseObjId);
        parcel.writeLong(this.upTime);
        parcel.writeLong(this.classId);
    }

    public ThemeClassEntity() {
    }
    public ThemeClassEntity(Parcel parcel) {
        this.baseObjId = parcel.readLong();
        this.upTime = parcel.readLong();
        this.classId = parcel.readLong();
    }
}
