/*
 * Groups the app entries of one category with its ad info items and the paging state used to load
 * further pages. The constructor converts protobuf ad items into NetAppAdInfoItem objects and
 * starts with more apps expected and no more ads; append then merges each later page by adding its
 * entries and taking over its more flags and more id. hasMore reports true while either flag is
 * set.
 */
package com.iflytek.inputmethod.blc.entity.v2;

import com.iflytek.inputmethod.blc.entity.StatInfo;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 
 * @ClassName: NetAppSubCategory 
 * @Description: 子类目模型
 */
public class NetAppSubCategory extends StatInfo {
	private String mId;//类目ID
	private String mName;//类目名称
	private String mMoreId; // 更多接口需要用到的ID
	private List<NetAppItem> mAppItems;//条目
	private boolean mHasMoreApp;//是否有更多数据
	private boolean mHasMoreAd;//是否有更多广告
	private NetAppAdInfoItem[] mAdInfoItems;//广告信息
	
    /**
     * A null or empty ad array yields a zero-length array, so getAdInfoItems never returns null.
     * appItems is kept by reference, so later additions go into the caller's list.
     */
    public NetAppSubCategory(String categoryId, String categoryName,
            List<NetAppItem> appItems, GetAppRecommendProtos.AdItem[] adInfoItems) {
        mId = categoryId;
        mName = categoryName;
        mAppItems = appItems;
        // A new category reports hasMore true until setHasMoreApp(false) is called, even when it
        // has no ads.
        mHasMoreApp = true;
        mHasMoreAd = false;
        if (adInfoItems != null && adInfoItems.length != 0) {
            mAdInfoItems = new NetAppAdInfoItem[adInfoItems.length];
            for (int i = 0; i < adInfoItems.length; i++) {
                mAdInfoItems[i] = new NetAppAdInfoItem(adInfoItems[i]);
            }
        } else {
            mAdInfoItems = new NetAppAdInfoItem[0];
        }
    }
	
	/** 
	 * 设置类目名称
	 * @param name
	 */
	public void setName(String name) {
		mName = name;
	}
	
	/**
     * 获取类目ID
     * @return
     */
    public String getId() {
        return mId;
    }
	
	/**
	 * 获取类目名称
	 * @return
	 */
	public String getName() {
		return mName;
	}
	
	/**
	 * 设置条目信息，如果是重头加载，直接调用赋值，如果是加载更多，则使用{@link #addAppItems(List)}
	 * @param appItems
	 */
	public void setAppItems(List<NetAppItem> appItems) {
		mAppItems = appItems;
	}
	
	/**
	 * 获取条目信息
	 * @return
	 */
	public List<NetAppItem> getAppItems() {
		// The empty list returned for null cannot be modified; add entries through addAppItems or
		// addAppItem instead.
		return mAppItems == null ? Collections.<NetAppItem>emptyList() : mAppItems;
	}
	
    public boolean hasMore() {
        return mHasMoreAd || mHasMoreApp;
    }
	
	/**
	 * 设置app是否有更多数据
	 * @param hasMore
	 */
	public void setHasMoreApp(boolean hasMore) {
		mHasMoreApp = hasMore;
	}
	
	/**
	 * 请求接口时app是否有更多数据，请求更多
	 * @return
	 */
	public boolean hasMoreApp() {
		return mHasMoreApp;
	}
	
    /**
     * 设置广告是否有更多数据
     * @param hasMore
     */
    public void setHasMoreAd(boolean hasMore) {
        mHasMoreAd = hasMore;
    }
    
    /**
     * 请求接口时广告是否有更多数据，请求更多
     * @return
     */
    public boolean hasMoreAd() {
        return mHasMoreAd;
    }
	
	/**
	 * 在条目添加新的条目，加载更多时使用
	 * @param appItems
	 */
	public void addAppItems(List<NetAppItem> appItems) {
		if (mAppItems == null) {
			mAppItems = new ArrayList<NetAppItem>();
		}
		// appItems must not be null, since addAll would throw NullPointerException; the held list
		// must also accept additions, which fails if an unmodifiable list was passed in earlier.
		mAppItems.addAll(appItems);
	}
	
	/**
	 * 在条目中添加一条条目
	 * @param appItem
	 */
	public void addAppItem(NetAppItem appItem) {
		// Null entries are ignored rather than stored.
		if (appItem != null) {
	        if (mAppItems == null) {
	            mAppItems = new ArrayList<NetAppItem>();
	        }
	        mAppItems.add(appItem);
		}
	}
	
	public NetAppAdInfoItem[] getAdInfoItems() {
		return mAdInfoItems;
	}
	
	/**
	 * 设置更多id
	 * @param moreId
	 */
	public void setMoreId(String moreId) {
		mMoreId = moreId;
	}
	
	/**
	 * 获取更多id
	 * @return
	 */
	public String getMoreId() {
		return mMoreId;
	}
	
	/**
	 * 从一个NetAppSubCategory添加已有内容
	 * @param subCategory
	 * @return 新追加内容的长度
	 */
    public int append(NetAppSubCategory subCategory) {
        // Flags and more id are replaced by those of the newer page, not combined, e.g. a page
        // with hasMoreApp false ends app paging even if earlier pages had more. getAppItems never
        // returns null, so the result is the size of the appended page, 0 for an empty one, and a
        // null argument returns 0 without changing anything.
        if (subCategory != null) {
            List<NetAppItem> newItems = subCategory.getAppItems();
            addAppItems(newItems);
            setHasMoreApp(subCategory.hasMoreApp());
            setHasMoreAd(subCategory.hasMoreAd());
            setMoreId(subCategory.getMoreId());
            return newItems == null ? 0 : newItems.size();
        } else {
            return 0;
        }
        
    }
}
