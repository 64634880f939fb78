/*
 * Represents a skin offered online, adding download, preview, sharing, statistics and author-app
 * fields to the shared skin data. Both NetworkSkinItem constructors copy the shared fields through
 * the base constructor, mark the entry checked and assign flags. The second constructor also fixes
 * priority at 8 and may add a type bit. Parcelling writes the base fields first and then these,
 * and the Parcel constructor reads them back in the same sequence, so the two lists must change
 * together.
 */
package com.iflytek.inputmethod.setting.skin.manager.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.business.operation.entity.NetworkSkinItem;
import com.iflytek.inputmethod.setting.skin.constants.SkinConstants;

/** 默认在线皮肤对象 **/
public class NetSkinData extends BaseSkinData implements Parcelable {
    /**
     * Hides the base CREATOR, so unmarshalling through this class builds a NetSkinData and also
     * reads the extra fields.
     */
    public static final Parcelable.Creator CREATOR = new NetSkinDataCreator();
    /** 文件下载地址 **/
    private String downloadUrl;
    /** 预览图地址 **/
    private String preUrl;
    /** 分享信息文本 **/
    private String shareText;
    /** 分享消息的图标地址 **/
    private String shareImgUrl;
    /** 分享的链接地址 **/
    private String shareUrl;
    /** 文件大小 **/
    private String size;
    /** 评分 **/
    private int score;
    /** 下载数量 **/
    private long downloadCount;
    /** 上传时间 **/
    private long upTime;
    /** 皮肤的网络id **/
    private long netId;
    /** 详细预览图地址 **/
    private String[] imageUrls;
    /** 资源作者的介绍连接 **/
    private String authorUrl;
    /** 如果作者是应用,则应用的描述 **/
    protected String appDes;
    /** 如果作者是应用,则应用的下载地址 **/
    protected String appDownloadUrl;
    /** 如果作者是应用,则应用的图标 **/
    protected String appImageUrl;

    public NetSkinData() {
    }

    /**
     * Priority stays -1 here, while flags become FLAG_NET_SKIN. The base setFlags is used, so no
     * layout bits are added.
     */
    public NetSkinData(NetworkSkinItem netSkinData) {
        super(netSkinData);
        downloadCount = netSkinData.getDownCnt();
        downloadUrl = netSkinData.getDownUrl();
        imageUrls = netSkinData.getImageUrls();
        netId = netSkinData.getNetId();
        preUrl = netSkinData.getPreUrl();
        score = netSkinData.getScore();
        shareText = netSkinData.getShareText();
        shareImgUrl = netSkinData.getShareImgUrl();
        shareUrl = netSkinData.getShareUrl();
        size = netSkinData.getSize();
        setChecked(true); // 默认都是选中
        authorUrl = netSkinData.getAuthorUrl();
        upTime = netSkinData.getUpTime();
        setFlags(SkinConstants.FLAG_NET_SKIN);
        appDes = netSkinData.getAppDes();
        appDownloadUrl = netSkinData.getAppDownloadUrl();
        appImageUrl = netSkinData.getAppImageUrl();
    }

    /**
     * Uses the caller's flags as given, except that items of type 2 also get bit 0x1000. For
     * example, flags 0x1 on a type-2 item become 0x1001.
     */
    public NetSkinData(NetworkSkinItem netSkinData, int flags) {
        super(netSkinData);
        // The fixed priority 8 replaces the -1 default from the base class.
        setPriority(8);
        downloadCount = netSkinData.getDownCnt();
        downloadUrl = netSkinData.getDownUrl();
        imageUrls = netSkinData.getImageUrls();
        netId = netSkinData.getNetId();
        preUrl = netSkinData.getPreUrl();
        score = netSkinData.getScore();
        shareText = netSkinData.getShareText();
        shareImgUrl = netSkinData.getShareImgUrl();
        shareUrl = netSkinData.getShareUrl();
        size = netSkinData.getSize();
        upTime = netSkinData.getUpTime();
        setChecked(true); // 默认都是选中
        if (netSkinData.getType() == 2) {
            flags = flags | 0x1000;
        }
        setFlags(flags);
        authorUrl = netSkinData.getAuthorUrl();
        appDes = netSkinData.getAppDes();
        appDownloadUrl = netSkinData.getAppDownloadUrl();
        appImageUrl = netSkinData.getAppImageUrl();
    }

    /**
     * The base constructor consumes the shared fields first, which leaves the parcel positioned at
     * downloadUrl.
     */
    protected NetSkinData(Parcel in) {
        super(in);
        downloadUrl = in.readString();
        preUrl = in.readString();
        shareText = in.readString();
        shareImgUrl = in.readString();
        shareUrl = in.readString();
        size = in.readString();
        score = in.readInt();
        downloadCount = in.readLong();
        upTime = in.readLong();
        netId = in.readLong();
        // Pairs with writeStringArray in writeToParcel. Reading with any other array call would
        // misalign every field after it.
        imageUrls = in.createStringArray();
        authorUrl = in.readString();
        appDes = in.readString();
        appDownloadUrl = in.readString();
        appImageUrl = in.readString();
    }

    /** 返回下载量 **/
    public final long getDownloadCount() {
        return downloadCount;
    }

    /** 获得下载地址 **/
    public final String getDownloadUrl() {
        return downloadUrl;
    }

    /** 获得详细预览图地址 **/
    public final String[] getImageUrls() {
        // Returns the stored array itself, so a caller that changes its elements changes this
        // entry.
        return imageUrls;
    }

    /** 获得皮肤网络ID **/
    public final long getNetId() {
        return netId;
    }

    /** 获得预览图地址 **/
    public final String getPreUrl() {
        return preUrl;
    }

    /** 获得分享文本 **/
    public final String getShareText() {
        return shareText;
    }

    /** 获得分享图片链接 **/
    public final String getShareImgUrl() {
        return shareImgUrl;
    }

    /** 获得分享链接地址 **/
    public final String getShareUrl() {
        return shareUrl;
    }

    /** 获得资源大小，包括单位 **/
    public final String getSize() {
        return size;
    }

    public final String getAuthorUrl() {
        return authorUrl;
    }

    public int describeContents() {
        return 0;
    }

    public final String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public final String getAppImageUrl() {
        return appImageUrl;
    }

    public final String getAppDes() {
        return appDes;
    }

    /** 获取数据更新时间 **/
    public final long getUpTime() {
        return upTime;
    }

    /**
     * Calls the base writer first because the Parcel constructor lets the base read its fields
     * before these.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(downloadUrl);
        dest.writeString(preUrl);
        dest.writeString(shareText);
        dest.writeString(shareImgUrl);
        dest.writeString(shareUrl);
        dest.writeString(size);
        dest.writeInt(score);
        dest.writeLong(downloadCount);
        dest.writeLong(upTime);
        dest.writeLong(netId);
        dest.writeStringArray(imageUrls);
        dest.writeString(authorUrl);
        dest.writeString(appDes);
        dest.writeString(appDownloadUrl);
        dest.writeString(appImageUrl);
    }
}
