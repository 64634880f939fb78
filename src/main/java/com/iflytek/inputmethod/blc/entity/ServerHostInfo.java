/*
 * Holds a domain name with its list of IP addresses and carries them across Android Parcels:
 * writeToParcel writes the domain then the list, and the Parcel constructor reads them back in
 * that same order. Instances are created from a parcel through the CREATOR field.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ServerHostInfoCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器域名信息
 *
 */
public class ServerHostInfo implements Parcelable {

    public static final Creator<ServerHostInfo> CREATOR = new ServerHostInfoCreator();
    public String mDomain;
    public List<String> mIpList;

    public ServerHostInfo(String domain, List<String> ipList) {
        this.mDomain = domain;
        this.mIpList = ipList;
    }

    public ServerHostInfo(Parcel in) {
        mDomain = in.readString();
        // readStringList fills an existing list, so a new empty list must be made before the read.
        mIpList = new ArrayList<>();
        in.readStringList(mIpList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDomain);
        dest.writeStringList(mIpList);
    }
}
