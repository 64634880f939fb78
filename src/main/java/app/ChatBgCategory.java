/*
 * Holds one background category parsed from a JSON object: its id, display name and whether a
 * superscript badge should show.
 */
package app;

import com.iflytek.common.util.data.JsonUtils;

import org.json.JSONObject;

/**
 * [聊天背景分类]<br>
 */
public class ChatBgCategory {

	public int categoryId; // id
	public String categoryName; // 窗格的显示名字
	public boolean isSuperscriptShow; // 是否显示角标

	/**
	 * 解析json
	 */
	public void fromJson(JSONObject json) {
		// JSON keys carry an "m" prefix, for example "mCategoryId", which differs from the field
		// names.
		categoryId = JsonUtils.getIntFromJsonObject(json, "mCategoryId");
		categoryName = JsonUtils.getStringFromJsonObject(json, "mCategoryName");
		isSuperscriptShow = JsonUtils.getBoolFromJsonObject(json, "isSuperscriptShow");
	}
}
