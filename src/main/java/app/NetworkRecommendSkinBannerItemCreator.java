/*
 * Rebuilds NetworkRecommendSkinBannerItem objects from Parcels and allocates typed arrays of them;
 * createFromParcel and newArray only forward to the typed helpers.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinBannerItem;

public final class NetworkRecommendSkinBannerItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createNetworkRecommendSkinBannerItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newNetworkRecommendSkinBannerItemArray(size);
    }

    public NetworkRecommendSkinBannerItem createNetworkRecommendSkinBannerItem(Parcel parcel) {
        // Calls the two-argument constructor, always passing null as its second argument; the
        // fields are read in that constructor.
        return new NetworkRecommendSkinBannerItem(parcel, null);
    }

    public NetworkRecommendSkinBannerItem[] newNetworkRecommendSkinBannerItemArray(int size) {
        return new NetworkRecommendSkinBannerItem[size];
    }
}
