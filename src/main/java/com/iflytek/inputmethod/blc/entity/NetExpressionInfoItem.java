/*
 * Models one downloadable expression resource and converts it to and from a compact JSON object
 * through the JsonParcelObject contract. fromJson(String) parses the text with JsonUtils and hands
 * the object to fromJson(JSONObject), which fills each field from a short key, and toJson writes
 * the same keys back. Both directions rely on the private tag constants, so a key renamed in one
 * place must be renamed in all.
 */
package com.iflytek.inputmethod.blc.entity;

import android.text.TextUtils;

import com.iflytek.common.util.data.JsonUtils;
import com.iflytek.inputmethod.common.entity.JsonParcelObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and set directly by fromJson; apart from the version and image array handling,
 * values are taken as the JsonUtils getters return them, with no range or type checks.
 */
public class NetExpressionInfoItem implements JsonParcelObject {
    public int mScore;
    public int mAttritype;
    public float mVersion;
    public int mDownCount;
    public int mType;
    public String mId;
    public String mResId;
    public String mName;
    public String mAuthor;
    public String mAuthorUrl;
    public String mDesc;
    public String mDetail;
    public String mUptime;
    public String mLinkUrl;
    public String mBackupLinkUrl;
    public String mPreUrl;
    public String mShareImageUrl;
    public String mShareText;
    public String mShareUrl;
    public String mSize;
    public String mPackageName;
    /**
     * Image URLs stay null unless the JSON holds a non-empty iul array.
     */
    public String[] mImgUrls;

    public int mAppDownloadState;
    public String mAppId;

    public int mImgUrlType;

    // 普通表情
    public final static int TYPE_EXPRESSION = 0;

    // 广告表情
    public final static int TYPE_APP = 1;

    // 大图
    public final static int TYPE_IMAGE_BIG = 0;

    // 小图
    public final static int TYPE_IMAGE_SMALL = 1;


    public String mSource;

    /**
     * JSON produced by toJson carries these exact strings, so changing a value makes earlier
     * output unreadable by fromJson.
     */
    private static final String ID_TAG = "id";
    private static final String NAME_TAG = "nm";
    private static final String DESC_TAG = "des";
    private static final String LINK_URL = "lku";
    private static final String IMG_URL_TAG = "iul";
    private static final String IMG_URL_TYPE = "iut";
    private static final String PRE_URL_TAG = "preu";
    private static final String AUTHOR_TAG = "au";
    private static final String RES_ID_TAG = "rid";
    private static final String DETAIL_TAG = "dtl";
    private static final String VERSION_TAG = "ver";
    private static final String DOWN_CNT_TAG = "dcnt";
    private static final String UPTIME_TAG = "upt";
    private static final String SCORE_TAG = "sco";
    private static final String SIZE_TAG = "sz";
    private static final String ATTRI_TYPE_TAG = "att";
    private static final String SHARE_TEXT_TAG = "ste";
    private static final String SHARE_URL_TAG = "su";
    private static final String SHARE_IMG_URL_TAG = "siu";
    private static final String TYPE_TAG = "tp";
    private static final String PACKAGE_NAME_TAG = "pkg";
    private static final String SOURCE_TAG = "src";
    private static final String AUTHOR_URL_TAG = "auu";
    private static final String APP_DOWNLOAD_STATE_TAG = "ads";
    private static final String APP_ID_TAG = "appid";

    @Override
    public void fromJson(String jsonStr) {
        // Null or empty text is ignored and leaves every field unchanged; otherwise whatever
        // JsonUtils returns is passed on, and a null result is skipped there.
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObj = JsonUtils.getJsonObjectFromString(jsonStr);
            fromJson(jsonObj);
        }
    }

    /**
     * A null object leaves every field untouched; otherwise each field is overwritten from its key
     * through the JsonUtils getters, so a missing key yields whatever those helpers return for it.
     */
    protected void fromJson(JSONObject json) {
        if (json != null) {
            mId = JsonUtils.getStringFromJsonObject(json, ID_TAG);
            mResId = JsonUtils.getStringFromJsonObject(json, RES_ID_TAG);
            mName = JsonUtils.getStringFromJsonObject(json, NAME_TAG);
            mPreUrl = JsonUtils.getStringFromJsonObject(json, PRE_URL_TAG);
            mAuthor = JsonUtils.getStringFromJsonObject(json, AUTHOR_TAG);
            mAuthorUrl = JsonUtils.getStringFromJsonObject(json, AUTHOR_URL_TAG);
            mDesc = JsonUtils.getStringFromJsonObject(json, DESC_TAG);
            mDetail = JsonUtils.getStringFromJsonObject(json, DETAIL_TAG);
            mLinkUrl = JsonUtils.getStringFromJsonObject(json, LINK_URL);
            JSONArray imgUrlArray = JsonUtils.getJsonArrayFromJsonObject(json, IMG_URL_TAG);
            // A missing or empty array leaves mImgUrls as it was, null on a new object; otherwise
            // the array is sized to the JSON length, so ["a","b"] becomes {"a","b"}.
            if (imgUrlArray != null && imgUrlArray.length() > 0) {
                int arrayLen = imgUrlArray.length();
                mImgUrls = new String[arrayLen];
                for (int i = 0; i < arrayLen; i++) {
                    try {
                        // An element whose get throws JSONException is skipped, leaving a null
                        // slot at that index while the remaining elements are still read.
                        mImgUrls[i] = (String) imgUrlArray.get(i);
                    } catch (JSONException e) {
                    }
                }
            }
            mImgUrlType = JsonUtils.getIntFromJsonObject(json, IMG_URL_TYPE);

            // The version may arrive as any numeric JSON type and each is turned into a float: 3
            // gives 3.0f, and 2.5, which org.json parses as a Double, reaches the Number branch
            // and gives 2.5f. A non-numeric or absent value leaves mVersion unchanged.
            Object object = JsonUtils.getObjectFromJsonObject(json, VERSION_TAG);
            if (object != null) {
                if (object instanceof Float)
                    mVersion = ((Float) object).floatValue();
                else if (object instanceof Integer)
                    mVersion = ((Integer) object).floatValue();
                else if (object instanceof Number)
                    mVersion = ((Number) object).floatValue();
            }
            mDownCount = JsonUtils.getIntFromJsonObject(json, DOWN_CNT_TAG);
            mUptime = JsonUtils.getStringFromJsonObject(json, UPTIME_TAG);
            mScore = JsonUtils.getIntFromJsonObject(json, SCORE_TAG);
            mSize = JsonUtils.getStringFromJsonObject(json, SIZE_TAG);
            mAttritype = JsonUtils.getIntFromJsonObject(json, ATTRI_TYPE_TAG);
            mShareText = JsonUtils.getStringFromJsonObject(json, SHARE_TEXT_TAG);
            mShareUrl = JsonUtils.getStringFromJsonObject(json, SHARE_URL_TAG);
            mShareImageUrl = JsonUtils.getStringFromJsonObject(json, SHARE_IMG_URL_TAG);
            mType = JsonUtils.getIntFromJsonObject(json, TYPE_TAG);
            mPackageName = JsonUtils.getStringFromJsonObject(json, PACKAGE_NAME_TAG);
            mSource = JsonUtils.getStringFromJsonObject(json, SOURCE_TAG);
            mAppDownloadState = JsonUtils.getIntFromJsonObject(json, APP_DOWNLOAD_STATE_TAG);
            mAppId = JsonUtils.getStringFromJsonObject(json, APP_ID_TAG);
        }

    }

    @Override
    public JSONObject toJson() {
        // Each field goes to putValueToJson under the same key that fromJson reads it from.
        JSONObject json = new JSONObject();
        JsonUtils.putValueToJson(json, ID_TAG, mId);
        JsonUtils.putValueToJson(json, RES_ID_TAG, mResId);
        JsonUtils.putValueToJson(json, NAME_TAG, mName);
        JsonUtils.putValueToJson(json, PRE_URL_TAG, mPreUrl);
        JsonUtils.putValueToJson(json, AUTHOR_TAG, mAuthor);
        JsonUtils.putValueToJson(json, AUTHOR_URL_TAG, mAuthorUrl);
        JsonUtils.putValueToJson(json, DESC_TAG, mDesc);
        JsonUtils.putValueToJson(json, DETAIL_TAG, mDetail);
        JsonUtils.putValueToJson(json, LINK_URL, mLinkUrl);
        // The image array is written only when non-empty, so an empty mImgUrls is read back by
        // fromJson on a new object as null.
        if (mImgUrls != null && mImgUrls.length > 0) {
            ArrayList<String> imgUrls = new ArrayList<String>(mImgUrls.length);
            for (String imgUrl : mImgUrls) {
                imgUrls.add(imgUrl);
            }
            JsonUtils.putArrayValueToJson(json, IMG_URL_TAG, imgUrls);
        }
        JsonUtils.putValueToJson(json, IMG_URL_TYPE, mImgUrlType);

        // mVersion is written as a float, which fromJson accepts back through its numeric
        // branches.
        JsonUtils.putValueToJson(json, VERSION_TAG, mVersion);
        JsonUtils.putValueToJson(json, DOWN_CNT_TAG, mDownCount);
        JsonUtils.putValueToJson(json, UPTIME_TAG, mUptime);
        JsonUtils.putValueToJson(json, SCORE_TAG, mScore);
        JsonUtils.putValueToJson(json, SIZE_TAG, mSize);
        JsonUtils.putValueToJson(json, ATTRI_TYPE_TAG, mAttritype);
        JsonUtils.putValueToJson(json, SHARE_TEXT_TAG, mShareText);
        JsonUtils.putValueToJson(json, SHARE_URL_TAG, mShareUrl);
        JsonUtils.putValueToJson(json, SHARE_IMG_URL_TAG, mShareImageUrl);
        JsonUtils.putValueToJson(json, TYPE_TAG, mType);
        JsonUtils.putValueToJson(json, PACKAGE_NAME_TAG, mPackageName);
        JsonUtils.putValueToJson(json, SOURCE_TAG, mSource);
        JsonUtils.putValueToJson(json, APP_DOWNLOAD_STATE_TAG, mAppDownloadState);
        JsonUtils.putValueToJson(json, APP_ID_TAG, mAppId);
        return json;
    }
}
