/*
 * One recommended entry with text, link, package and ranking fields, plus an optional decoded
 * bitmap. getBitmapBytes turns the bitmap into PNG bytes and setBitmaoBytes decodes such bytes
 * back, so the image can be kept as bytes and restored later. getDrawable wraps the current bitmap
 * for display. Every other member is a plain get/set pair with no checks.
 */
package com.iflytek.business.operation.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 推荐信息项
 */
public class RecommendItem {
    
    /** 标题 */
    private String title;
    
    /** 描述语*/
    private String summary;
    
    /** 跳转Link */
    private String linkUrl;
    
    /** logo路径 */
    private String logoUrl;
    
    private String pkgName;
    
    private String pkgSize;
    
    private String version;
    
    private int downloadCount;
    
    /** 等级 */
    private int grade;
    
    /** 是否显示过 */
    private boolean showed;
    
    /** 广告类型 */
    private int appRecommendType;
    
    /** 是否固定位置 */
    private boolean posFixed;
    
    /** 排序规则 */
    private String sortNo;
    
    /**
     * The only field that has a byte conversion; all the others are stored as given.
     */
    private Bitmap bitmap;
    
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
    
    /**
     * 将位图压缩为PNG字节，无位图时返回null
     */
    public byte[] getBitmapBytes() {
        // Stays null when no bitmap is set, so the caller receives null rather than an empty
        // array.
        byte[] b = null;
        if (null != bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // The bytes are copied out before the stream is closed; closing a
            // ByteArrayOutputStream does not discard them.
            b = baos.toByteArray();
            try {
                baos.flush();
                baos.close();
            }
            catch (IOException ignore) {}
        }
        return b;
    }


    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    
    public void setBitmaoBytes(byte[] data) {
        // Null data leaves the current bitmap unchanged.
        if (null != data) {
            try {
                // decodeByteArray returns null for bytes it cannot decode, and that null replaces
                // the current bitmap. Only an OutOfMemoryError keeps the previous bitmap.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }catch (OutOfMemoryError e) {
                // 内存不足时保留原位图
            }
        }
    }
    
    public Drawable getDrawable() {
        // Each call builds a new BitmapDrawable over the same bitmap, so drawables from separate
        // calls share its pixels; with no bitmap the result is null.
        return null == bitmap ?  null : new BitmapDrawable(bitmap);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public boolean isPosFixed() {
        return posFixed;
    }

    public void setPosFixed(boolean posFixed) {
        this.posFixed = posFixed;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(String pkgSize) {
        this.pkgSize = pkgSize;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getAppRecommendType() {
        return appRecommendType;
    }

    public void setAppRecommendType(int appRecommendType) {
        this.appRecommendType = appRecommendType;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }
}
