/*
 * Holds one downloadable app entry for display, built from either a recommendation protobuf item
 * or a hot-word item, and exposes it through read-only getters. The fields are package-private,
 * which lets NetAppAdItem in the same package assign them directly, and the no-argument
 * constructor serves that subclass. writeToParcel and the private Parcel constructor serialize the
 * fields in one fixed order, with screenshots written as a count followed by that many strings,
 * and CREATOR turns parcels back into plain NetAppItem objects. isAd returns false here and is
 * overridden for ad entries.
 */
package com.iflytek.inputmethod.blc.entity.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.blc.entity.HotWordItem;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;

/** 
 * @ClassName: NetAppItem 
 * @Description: 应用条目模型 
 */
public class NetAppItem implements Parcelable {
	
    /**
     * Fields carry no access modifier; NetAppAdItem assigns them directly, and any field a
     * constructor does not set stays null or 0.
     */
    String mAppId;//条目ID
    String mCategoryId;//类目ID
    String mTitle;//标题
    String mDescription;//描述
    String mDownloadUrl;//下载链接
    String mLogoUrl;//logo链接
    String[] mImageUrls;//截图链接
    String mPackageName;//包名
    String mVersion;//版本号
    String mPackageSize;//文件大小
    String mDownloadCount;//下载次数
    int mHalfStarCount;//半颗星星数
    int mCategoryType;//移动升级节点类型
    String mDetailDescription;//详情描述
    int mSortNumber;//排序
    String mFileName;//文件名
    String mSource; // 应用来源
    String mMd5;
    String mBackupUrl;
    String mRecommendCategoryId;
    
	/**
	 * Copies the recommendation item field by field: stars, subctg and sortno go through
	 * ConvertUtils.getInt to become ints, and imgurl is split on ';' into the screenshot array.
	 */
	public NetAppItem(GetAppRecommendProtos.RecommendItem item) {
		if (item == null) {
			throw new NullPointerException("recommend item is null");
		}

		mAppId = item.clientid;
		mCategoryId = item.typeid;
		mTitle = item.title;
		mDescription = item.desc;
		mDownloadUrl = item.linkurl;
		mLogoUrl = item.logourl;
		mImageUrls = StringUtils.splitString(item.imgurl, ';');
		mPackageName = item.pkgname;
		mVersion = item.version;
		mPackageSize = item.pkgsize;
		mDownloadCount = item.downcount;
		mHalfStarCount = ConvertUtils.getInt(item.stars);
		mCategoryType = ConvertUtils.getInt(item.subctg);
		mDetailDescription = item.detaildesc;
		mSortNumber = ConvertUtils.getInt(item.sortno);
		mFileName = item.filename;
		mSource = item.source;
		// filecheck supplies the value later returned by getMd5.
		mMd5 = item.filecheck;
		mBackupUrl = item.backupLinkUrl;
		mRecommendCategoryId = item.detailrecmdcid;
	}

	/**
	 * Fills only what a hot-word item provides: category id, version, download count, screenshots,
	 * detail description, md5 and recommend category id stay null, and star count, category type
	 * and sort number stay 0. The item name serves as both title and file name, and the app id
	 * becomes a string by concatenation with an empty string.
	 */
	public NetAppItem(HotWordItem item) {
		if (item == null) {
			throw new NullPointerException("wordItem  is null");
		}

		mAppId = item.mAppId + "";
		mTitle = item.mName;
		mDescription = item.mDesc;
		mDownloadUrl = item.mLinkUrl;
		mLogoUrl = item.mImageUrl;
		mPackageName = item.mPackageName;
		mPackageSize = item.mSize;
		mFileName = item.mName;
		mSource = item.mSource;
		mBackupUrl = item.mBackupLinkUrl;
	}

	/**
	 * app条目Id
	 * 
	 * @return
	 */
	public String getAppId() {
		return mAppId;
	}

	/**
	 * app类目Id
	 * 
	 * @return
	 */
	public String getCategoryId() {
		return mCategoryId;
	}

	/**
	 * app标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * app描述
	 * 
	 * @return
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * app下载地址
	 * 
	 * @return
	 */
	public String getDownloadUrl() {
		return mDownloadUrl;
	}

	/**
	 * app logo链接
	 * 
	 * @return
	 */
	public String getLogoUrl() {
		return mLogoUrl;
	}

	/**
	 * app条目截图（多张）
	 * 
	 * @return
	 */
	public String[] getImageUrls() {
		return mImageUrls;
	}

	/**
	 * 包名
	 * 
	 * @return
	 */
	public String getPackageName() {
		return mPackageName;
	}

	/**
	 * 版本号
	 * 
	 * @return
	 */
	public String getVersion() {
		return mVersion;
	}

	/**
	 * 文件大小
	 * 
	 * @return
	 */
	public String getPackageSize() {
		return mPackageSize;
	}

	/**
	 * 下载次数
	 * 
	 * @return
	 */
	public String getDownloadCount() {
		return mDownloadCount;
	}

	/**
	 * 星级：半颗星星的个数
	 * 
	 * @return
	 */
	public int getHalfStartCount() {
		// Comes from stars for both protobuf sources and is 0 for entries built from a hot-word
		// item.
		return mHalfStarCount;
	}

	/**
	 * 移动升级节点类型
	 * 
	 * @return
	 */
	public int getCategoryType() {
		return mCategoryType;
	}

	/**
	 * 详情描述
	 * 
	 * @return
	 */
	public String getDetailDescription() {
		return mDetailDescription;
	}

	/**
	 * app类目条目排序
	 * 
	 * @return
	 */
	public int getSortNumber() {
		return mSortNumber;
	}

	/**
	 * 文件名
	 * 
	 * @return
	 */
	public String getFileName() {
		return mFileName;
	}

	/**
	 * 应用来源
	 * 
	 * @return
	 */
	public String getSource() {
		return mSource;
	}

	/**
	 * md5值
	 * 
	 * @return
	 */
	public String getMd5() {
		return mMd5;
	}

	/**
	 * 备份链接
	 * 
	 * @return
	 */
	public String getBackupUrl() {
		return mBackupUrl;
	}

	/**
	 * 详情页推荐位类目编号
	 * 
	 * @return
	 */
	public String getRecommendCategoryId() {
		return mRecommendCategoryId;
	}

    /**
     * 是否是广告
     * 
     * @return
     */
    public boolean isAd() {
        // NetAppAdItem overrides this to return true.
        return false;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppId);
        dest.writeString(mCategoryId);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mDownloadUrl);
        dest.writeString(mLogoUrl);
        // Null and empty screenshot arrays are both written as count 0.
        if (mImageUrls != null && mImageUrls.length > 0) {
            dest.writeInt(mImageUrls.length);
            for (String name : mImageUrls) {
                dest.writeString(name);
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeString(mPackageName);
        dest.writeString(mVersion);
        dest.writeString(mPackageSize);
        dest.writeString(mDownloadCount);
        dest.writeInt(mHalfStarCount);
        dest.writeInt(mCategoryType);
        dest.writeString(mDetailDescription);
        dest.writeInt(mSortNumber);
        dest.writeString(mFileName);
        dest.writeString(mSource);
        dest.writeString(mMd5);
        dest.writeString(mBackupUrl);
        dest.writeString(mRecommendCategoryId);
    }
    
    /**
     * Leaves every field at its default; NetAppAdItem's constructors run this and then assign the
     * fields themselves.
     */
    NetAppItem() {
    }
    
    /**
     * Private, so subclasses cannot reuse it and must read this same layout on their own.
     */
    private NetAppItem(Parcel source) {
        mAppId = source.readString();
        mCategoryId = source.readString();
        mTitle = source.readString();
        mDescription = source.readString();
        mDownloadUrl = source.readString();
        mLogoUrl = source.readString();
        int imageCount = source.readInt();
        // A count of 0 leaves the array null, so getImageUrls can return null after a round trip
        // even if an empty array was written.
        if (imageCount > 0) {
            mImageUrls = new String[imageCount];
            for (int i = 0; i < imageCount; i++) {
                mImageUrls[i] = source.readString();
            }
        }
        mPackageName = source.readString();
        mVersion = source.readString();
        mPackageSize = source.readString();
        mDownloadCount = source.readString();
        mHalfStarCount = source.readInt();
        mCategoryType = source.readInt();
        mDetailDescription = source.readString();
        mSortNumber = source.readInt();
        mFileName = source.readString();
        mSource = source.readString();
        mMd5 = source.readString();
        mBackupUrl = source.readString();
        mRecommendCategoryId = source.readString();
    }
    
    public static final Parcelable.Creator<NetAppItem> CREATOR = new Parcelable.Creator<NetAppItem>() {

        @Override
        public NetAppItem createFromParcel(Parcel source) {
            // Always produces a plain NetAppItem, never a subclass instance.
            return new NetAppItem(source);
        }

        @Override
        public NetAppItem[] newArray(int size) {
            return new NetAppItem[size];
        }
    };
}
