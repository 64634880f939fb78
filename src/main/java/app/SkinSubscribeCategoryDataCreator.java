/*
 * Parcelable creator for SkinSubscribeCategoryData. createFromParcel and newArray delegate to
 * typed helpers that construct the object from its Parcel constructor or allocate a typed array of
 * the requested size with null elements.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

public final class SkinSubscribeCategoryDataCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel in) {
    return fromParcel(in);
  }

  @Override
  public Object[] newArray(int size) {
    return newTypedArray(size);
  }

  public SkinSubscribeCategoryData fromParcel(Parcel in) {
    return new SkinSubscribeCategoryData(in);
  }

  public SkinSubscribeCategoryData[] newTypedArray(int size) {
    return new SkinSubscribeCategoryData[size];
  }

}
