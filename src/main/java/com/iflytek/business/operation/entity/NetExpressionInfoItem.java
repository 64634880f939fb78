/*
 * Describes one expression pack: its identity, display text, author, preview and image URLs,
 * version, download count, score, size, attribute type and share data. Every field is a plain
 * value with a matching getter and setter and no validation. Numeric fields start at 0 and
 * references start at null.
 */
package com.iflytek.business.operation.entity;

/**
 * 网络表情包信息
 */
public class NetExpressionInfoItem {

    /**
     * Numeric id held alongside the string resId; this class does not link the two.
     */
    private int id;

    private String resId;

    private String name; // 表情包名称

    private String preUrl; // 预览图url

    private String author; // 作者

    private String authorUrl; // 作者链接

    private String desc; // 一句话描述

    private String detail; // 详细描述

    private String linkUrl; // 资源请求链接

    /**
     * The setter stores the caller's array reference and the getter returns that same array, so
     * changes made through either reference show up in this object.
     */
    private String[] imgUrls; // 表情包图片url

    /**
     * Held as a float, so a version such as 1.10 cannot be told apart from 1.1.
     */
    private float version; // 版本号

    private int downCount; // 下载量

    /**
     * Kept as an unparsed string, unlike the numeric version, download count and score.
     */
    private String uptime; // 更新时间

    private int score; // 分数

    /**
     * Size is a string rather than a number, so no arithmetic is done on it here.
     */
    private String size; // 表情包大小

    /**
     * An integer attribute type whose values this class does not interpret.
     */
    private int attritype;// 属性类型

    /**
     * The three share fields are independent, so any of them may be null while the others are set.
     */
    private String shareText; // 分享文本

    private String shareUrl; // 分享链接

    private String shareImageUrl; // 分享图片

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String value) {
        resId = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public void setPreUrl(String value) {
        preUrl = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        author = value;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String value) {
        authorUrl = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        desc = value;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String value) {
        detail = value;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String value) {
        linkUrl = value;
    }

    public String[] getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String[] value) {
        imgUrls = value;
    }

    public float getVersion() {
        return version;
    }

    public void setVersion(float value) {
        version = value;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int value) {
        downCount = value;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String value) {
        uptime = value;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int value) {
        score = value;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String value) {
        size = value;
    }

    public int getAttritype() {
        return attritype;
    }

    public void setAttritype(int value) {
        attritype = value;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String value) {
        shareText = value;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String value) {
        shareUrl = value;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String value) {
        shareImageUrl = value;
    }
}
