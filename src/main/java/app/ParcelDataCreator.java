/*
 * Parcelable.Creator for ParcelData. The untyped interface methods delegate to typed ones that
 * call ParcelData's Parcel constructor or allocate a ParcelData array.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createParcelData(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newParcelDataArray(size);
    }

    /**
     * 获取需要序列化的对象
     * 
     * @param source
     *            Parcel对象
     * @return 目标对象
     */
    public ParcelData createParcelData(Parcel source) {
        return new ParcelData(source);
    }

    /**
     * 获取需要序列化的对象数组
     * 
     * @param size
     *            数组大小
     * @return 目标对象
     */
    public ParcelData[] newParcelDataArray(int size) {
        // The new array holds size null elements.
        return new ParcelData[size];
    }
}
