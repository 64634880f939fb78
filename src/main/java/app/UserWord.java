/*
 * Parcelable holder for a named list of words, with a helper that turns a list of holders into one
 * JSON string.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserWord implements Parcelable {
	public static final Parcelable.Creator<UserWord> CREATOR = new UserWordCreator();

	private String name = null;
	private List<String> words = new ArrayList<String>();

	public UserWord(String name, List<String> words) {
		this.name = name;
		// Keeps the caller's list itself, and getWords returns that same list.
		this.words = words;
	}

	public UserWord(Parcel in) {
		name = in.readString();
		words = new ArrayList<String>();
		// Reads the name, then the list, in the same order writeToParcel writes them. Changing one
		// side without the other breaks unparceling.
		in.readList(words, String.class.getClassLoader());
	}

	public String getName() {
		return name;
	}

	public List<String> getWords() {
		return words;
	}

	public static String toJson(List<UserWord> uw) {
		if (uw == null) {
			// A null list gives an empty string, a JSON failure below gives null, and an empty
			// list gives {"userword":[]}.
			return "";
		}

		JSONObject json = null;
		try {
			json = new JSONObject();
			JSONArray jsonArrayOut = new JSONArray();
			// Each entry becomes {"words":[...],"name":...} inside the userword array.
			for (UserWord userword : uw) {
				JSONObject jo = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				for (String word : userword.getWords()) {
					jsonArray.put(word);
				}
				jo.put("words", jsonArray);
				jo.put("name", userword.getName());
				jsonArrayOut.put(jo);
			}
			json.put("userword", jsonArrayOut);
		} catch (JSONException e) {
			if(Logging.isDebugLogging()){
			   Logging.d("UserWord", "getJson JSONException", e);
			}
			
			json = null;
		}

		return null == json ? null : json.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeList(words);
	}
}
