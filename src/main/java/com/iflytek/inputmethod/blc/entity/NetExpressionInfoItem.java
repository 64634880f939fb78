package com.iflytek.inputmethod.blc.entity;

import android.text.TextUtils;

import com.iflytek.common.util.data.JsonUtils;
import com.iflytek.inputmethod.common.entity.JsonParcelObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
    public String[] mImgUrls;

    public int mAppDownloadState;
    public String mAppId;

    /**
     * Takes TYPE_IMAGE_BIG or TYPE_IMAGE_SMALL; these share the values 0 and 1 with
     * TYPE_EXPRESSION and TYPE_APP.
     */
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
     * These short keys are the stored JSON field names; changing one stops fromJson from reading
     * data written by toJson.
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
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObj = JsonUtils.getJsonObjectFromString(jsonStr);
            fromJson(jsonObj);
        }
    }

    /**
     * A null object leaves all fields at their current values.
     */
    protected void fromJson(JSONObject obj) {
        if (obj != null) {
            mId = JsonUtils.getStringFromJsonObject(obj, ID_TAG);
            mResId = JsonUtils.getStringFromJsonObject(obj, RES_ID_TAG);
            mName = JsonUtils.getStringFromJsonObject(obj, NAME_TAG);
            mPreUrl = JsonUtils.getStringFromJsonObject(obj, PRE_URL_TAG);
            mAuthor = JsonUtils.getStringFromJsonObject(obj, AUTHOR_TAG);
            mAuthorUrl = JsonUtils.getStringFromJsonObject(obj, AUTHOR_URL_TAG);
            mDesc = JsonUtils.getStringFromJsonObject(obj, DESC_TAG);
            mDetail = JsonUtils.getStringFromJsonObject(obj, DETAIL_TAG);
            mLinkUrl = JsonUtils.getStringFromJsonObject(obj, LINK_URL);
            JSONArray imgUrlArray = JsonUtils.getJsonArrayFromJsonObject(obj, IMG_URL_TAG);
            // A missing or empty array leaves mImgUrls as it was instead of an empty array.
            if (imgUrlArray != null && imgUrlArray.length() > 0) {
                int arrayLen = imgUrlArray.length();
                mImgUrls = new String[arrayLen];
                for (int i = 0; i < arrayLen; i++) {
                    // An entry that cannot be read stays null; a non-string entry fails the cast
                    // with ClassCastException, which is not caught here.
                    try {
                        mImgUrls[i] = (String) imgUrlArray.get(i);
                    } catch (JSONException e) {
                    }
                }
            }
            mImgUrlType = JsonUtils.getIntFromJsonObject(obj, IMG_URL_TYPE);

            // The version may arrive as any numeric JSON type, so each is widened to float; a
            // non-numeric value keeps the old version.
            Object object = JsonUtils.getObjectFromJsonObject(obj, VERSION_TAG);
            if (object != null) {
                if (object instanceof Float)
                    mVersion = ((Float) object).floatValue();
                else if (object instanceof Integer)
                    mVersion = ((Integer) object).floatValue();
                else if (object instanceof Number)
                    mVersion = ((Number) object).floatValue();
            }
            mDownCount = JsonUtils.getIntFromJsonObject(obj, DOWN_CNT_TAG);
            mUptime = JsonUtils.getStringFromJsonObject(obj, UPTIME_TAG);
            mScore = JsonUtils.getIntFromJsonObject(obj, SCORE_TAG);
            mSize = JsonUtils.getStringFromJsonObject(obj, SIZE_TAG);
            mAttritype = JsonUtils.getIntFromJsonObject(obj, ATTRI_TYPE_TAG);
            mShareText = JsonUtils.getStringFromJsonObject(obj, SHARE_TEXT_TAG);
            mShareUrl = JsonUtils.getStringFromJsonObject(obj, SHARE_URL_TAG);
            mShareImageUrl = JsonUtils.getStringFromJsonObject(obj, SHARE_IMG_URL_TAG);
            mType = JsonUtils.getIntFromJsonObject(obj, TYPE_TAG);
            mPackageName = JsonUtils.getStringFromJsonObject(obj, PACKAGE_NAME_TAG);
            mSource = JsonUtils.getStringFromJsonObject(obj, SOURCE_TAG);
            mAppDownloadState = JsonUtils.getIntFromJsonObject(obj, APP_DOWNLOAD_STATE_TAG);
            mAppId = JsonUtils.getStringFromJsonObject(obj, APP_ID_TAG);
        }

    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        JsonUtils.putValueToJson(obj, ID_TAG, mId);
        JsonUtils.putValueToJson(obj, RES_ID_TAG, mResId);
        JsonUtils.putValueToJson(obj, NAME_TAG, mName);
        JsonUtils.putValueToJson(obj, PRE_URL_TAG, mPreUrl);
        JsonUtils.putValueToJson(obj, AUTHOR_TAG, mAuthor);
        JsonUtils.putValueToJson(obj, AUTHOR_URL_TAG, mAuthorUrl);
        JsonUtils.putValueToJson(obj, DESC_TAG, mDesc);
        JsonUtils.putValueToJson(obj, DETAIL_TAG, mDetail);
        JsonUtils.putValueToJson(obj, LINK_URL, mLinkUrl);
        // The image array is written only when it has entries, matching the read side, which
        // ignores an empty array.
        if (mImgUrls != null && mImgUrls.length > 0) {
            ArrayList<String> imgUrls = new ArrayList<String>(mImgUrls.length);
            for (String str : mImgUrls) {
                imgUrls.add(str);
            }
            JsonUtils.putArrayValueToJson(obj, IMG_URL_TAG, imgUrls);
        }
        JsonUtils.putValueToJson(obj, IMG_URL_TYPE, mImgUrlType);

        // Written as a float, so a whole version such as 2 may read back as a number type handled
        // by the Number branch.
        JsonUtils.putValueToJson(obj, VERSION_TAG, mVersion);
        JsonUtils.putValueToJson(obj, DOWN_CNT_TAG, mDownCount);
        JsonUtils.putValueToJson(obj, UPTIME_TAG, mUptime);
        JsonUtils.putValueToJson(obj, SCORE_TAG, mScore);
        JsonUtils.putValueToJson(obj, SIZE_TAG, mSize);
        JsonUtils.putValueToJson(obj, ATTRI_TYPE_TAG, mAttritype);
        JsonUtils.putValueToJson(obj, SHARE_TEXT_TAG, mShareText);
        JsonUtils.putValueToJson(obj, SHARE_URL_TAG, mShareUrl);
        JsonUtils.putValueToJson(obj, SHARE_IMG_URL_TAG, mShareImageUrl);
        JsonUtils.putValueToJson(obj, TYPE_TAG, mType);
        JsonUtils.putValueToJson(obj, PACKAGE_NAME_TAG, mPackageName);
        JsonUtils.putValueToJson(obj, SOURCE_TAG, mSource);
        JsonUtils.putValueToJson(obj, APP_DOWNLOAD_STATE_TAG, mAppDownloadState);
        JsonUtils.putValueToJson(obj, APP_ID_TAG, mAppId);
        return obj;
    }
}
