/*
 * Describes one chat background (images, padding, text color, font and size limits, lock flag) and
 * converts it to and from JSON. toJson and fromJson use the same "m"-prefixed keys, so an object
 * written by one is read back whole by the other; ChatBgManager saves toJson output as the current
 * background.
 */
package app;

import android.graphics.Color;

import com.iflytek.common.util.data.JsonUtils;

import org.json.JSONObject;

/**
 * [聊天背景信息] <br>
 */
public class ChatBgInfo {

	public int chatBgId; // id
	// 预览图片,在分类列表中显示
	public String previewImageUrl;
	public String previewText; // 预览文字
	public String bgImageUrl; // 底图
	public String multiImageUrl; // 多合一图
	public String chatBgName; // 底图名称
	public int paddingLeft; // 左边预留
	public int paddingTop; // 上边预留
	public int paddingRight; // 右边预留
	public int paddingBottom; // 底部预留
	public String textColor; // 文字颜色
	public String fontId; // 字体
	public int width; // 宽度
	public int minHeight; // 最小高度
	/**
	 * Separate minimum height kept alongside minHeight and serialized under "mQQMinHeight".
	 */
	public int qqMinHeight; // qq最小高度
	public int maxHeight; // 最大高度
	/**
	 * Lock flag as received in the JSON; ChatBgCacheManager tracks lock state separately.
	 */
	public boolean locked; // 是否锁定

	/**
	 * 根据 textColor 返回文字颜色
	 * @return 解析后的颜色值
	 */
	public int getParsedTextColor() {
		// textColor is stored as hex digits without a leading '#', so "FF3300" becomes "#FF3300";
		// a null or non-hex value makes Color.parseColor throw IllegalArgumentException.
		return Color.parseColor("#" + textColor);
	}

	/**
	 * Writes all 17 fields; keep the key names identical to those in fromJson or saved backgrounds
	 * will not read back.
	 */
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		JsonUtils.putValueToJson(result, "mChatBgId", chatBgId);
		JsonUtils.putValueToJson(result, "mPreViewImageUrl", previewImageUrl);
		JsonUtils.putValueToJson(result, "mPreViewText", previewText);
		JsonUtils.putValueToJson(result, "mBgImageUrl", bgImageUrl);
		JsonUtils.putValueToJson(result, "mChatBgName", chatBgName);
		JsonUtils.putValueToJson(result, "mPaddingLeft", paddingLeft);
		JsonUtils.putValueToJson(result, "mPaddingTop", paddingTop);
		JsonUtils.putValueToJson(result, "mPaddingRight", paddingRight);
		JsonUtils.putValueToJson(result, "mPaddingBottom", paddingBottom);
		JsonUtils.putValueToJson(result, "mTextColor", textColor);
		JsonUtils.putValueToJson(result, "mFontId", fontId);
		JsonUtils.putValueToJson(result, "mWidth", width);
		JsonUtils.putValueToJson(result, "mMinHeight", minHeight);
		JsonUtils.putValueToJson(result, "mMaxHeight", maxHeight);
		JsonUtils.putValueToJson(result, "mLocked", locked);
		JsonUtils.putValueToJson(result, "mQQMinHeight", qqMinHeight);
		JsonUtils.putValueToJson(result, "mMultiImageUrl", multiImageUrl);
		return result;
	}

	/**
	 * Key "mQQMinHeight" is read in a different order than toJson writes it, which does not matter
	 * for JSON objects.
	 */
	public void fromJson(JSONObject json) {
		chatBgId = JsonUtils.getIntFromJsonObject(json, "mChatBgId");
		previewImageUrl = JsonUtils.getStringFromJsonObject(json, "mPreViewImageUrl");
		previewText = JsonUtils.getStringFromJsonObject(json, "mPreViewText");
		bgImageUrl = JsonUtils.getStringFromJsonObject(json, "mBgImageUrl");
		chatBgName = JsonUtils.getStringFromJsonObject(json, "mChatBgName");
		paddingLeft = JsonUtils.getIntFromJsonObject(json, "mPaddingLeft");
		paddingTop = JsonUtils.getIntFromJsonObject(json, "mPaddingTop");
		paddingRight = JsonUtils.getIntFromJsonObject(json, "mPaddingRight");
		paddingBottom = JsonUtils.getIntFromJsonObject(json, "mPaddingBottom");
		textColor = JsonUtils.getStringFromJsonObject(json, "mTextColor");
		fontId = JsonUtils.getStringFromJsonObject(json, "mFontId");
		width = JsonUtils.getIntFromJsonObject(json, "mWidth");
		minHeight = JsonUtils.getIntFromJsonObject(json, "mMinHeight");
		qqMinHeight = JsonUtils.getIntFromJsonObject(json, "mQQMinHeight");
		maxHeight = JsonUtils.getIntFromJsonObject(json, "mMaxHeight");
		locked = JsonUtils.getBoolFromJsonObject(json, "mLocked");
		multiImageUrl = JsonUtils.getStringFromJsonObject(json, "mMultiImageUrl");
	}
}
