/*
 * Parses a category id and the list of background ids under it from a JSON object.
 */
package app;

import com.iflytek.common.util.data.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatBgCategoryIds {
  public int categoryId; //分类id

  public List<Integer> chatBgIds; //该分类下的底图id列表

  public void fromJson(JSONObject jobj) {
    this.categoryId = JsonUtils.getIntFromJsonObject(jobj, "mCategoryId");

    JSONArray ids = JsonUtils.getJsonArrayFromJsonObject(jobj, "mChatBgIds");

    // chatBgIds stays null when "mChatBgIds" is missing or empty, so callers must handle null
    // instead of an empty list.
    if (ids != null) {
      try {
        int length = ids.length();
        for (int i = 0; i < length; i++) {
          // An element that is not an Integer throws, the catch ends the loop, and ids added
          // before it remain.
          int chatBgId = (Integer) ids.get(i);
          if (this.chatBgIds == null) {
            this.chatBgIds = new ArrayList<Integer>();
          }

          this.chatBgIds.add(chatBgId);
        }
      } catch (Exception e) {
        // ignore
      }
    }
  }
}
