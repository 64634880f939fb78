// Stand-in for the voice ad SDK's ad item (com.iflytek.voicead, not in the tree): the parcelable handed to its landing page.
package com.iflytek.voicead.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.VoiceAdItemCreator;

/**
 * A voice ad handed to the landing page: its recording (semantic) id, ad session id, voice app id
 * and the landing url to show.
 */
public class VoiceAdItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new VoiceAdItemCreator();

    private String semanticId;

    private String adSid;

    private String appId;

    private String showUrl;

    public VoiceAdItem() {
    }

    public VoiceAdItem(Parcel in, VoiceAdItemCreator creator) {
        semanticId = in.readString();
        adSid = in.readString();
        appId = in.readString();
        showUrl = in.readString();
    }

    public void setSemanticId(String semanticId) {
        this.semanticId = semanticId;
    }

    public void setAdSid(String adSid) {
        this.adSid = adSid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(semanticId);
        dest.writeString(adSid);
        dest.writeString(appId);
        dest.writeString(showUrl);
    }
}
