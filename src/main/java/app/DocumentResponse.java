/*
 * Parses a backend JSON string into a list of SmartWordItem entries, built only when the code
 * field equals "000000" and result holds a non-empty documents array. JSON errors are swallowed,
 * so callers get an empty or partly filled list instead of an exception.
 */
package app;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台返回的document解析类
 */
public class DocumentResponse {

	/**
	 * document数组
	 */
	public ArrayList<SmartWordItem> documents;

	public DocumentResponse(String resultString) {

		documents = new ArrayList<SmartWordItem>();
		try {
			JSONObject orininal = new JSONObject(resultString);
			String retCode = orininal.optString("code");
			if (TextUtils.equals("000000", retCode)) {
				JSONObject resultObj = orininal.optJSONObject("result");
				if (resultObj != null) {

					JSONArray suggestions = resultObj.optJSONArray("documents");
					if (suggestions != null && suggestions.length() > 0) {
						for (int sen = 0; sen < suggestions.length(); sen++) {
							// getJSONObject throws on a non-object element; the catch then ends
							// the loop, keeping items added before it.
							JSONObject sugObj = suggestions.getJSONObject(sen);
							if (sugObj != null) {
								SmartWordItem doc = new SmartWordItem(this, sugObj);
								if (documents != null) {
									documents.add(doc);
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
		}
	}
}
