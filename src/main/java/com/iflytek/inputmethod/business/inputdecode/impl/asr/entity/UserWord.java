/*
 * Models a named group of user words that can cross process boundaries as a Parcel and can be
 * converted to and from JSON shaped as {"userword":[{"name":...,"words":[...]}]}. parseJson and
 * getJson use the same key literals, so text made by getJson has the shape parseJson expects.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.asr.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UserWord implements Parcelable {

    public static final Creator<UserWord> CREATOR = new UserWordCreator();
    
    private String name = null;
    private List<String> words = new ArrayList<String>();

    /**
     * Reads the fields in the same order writeToParcel writes them, name first and then the list;
     * changing one order without the other mixes up the fields.
     */
    public UserWord(Parcel parcel)
    {
        name = parcel.readString();
        words = new ArrayList<String>();
        parcel.readList(words, String.class.getClassLoader());
    }
    public UserWord(String name) {
        this.name = name;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller show through
     * getWords; setWords behaves the same way.
     */
    public UserWord(String name, List<String> words) {
        this.name = name;
        this.words = words;
    }

    public String getName() {
        return name;
    }

    

    public void setWords(List<String> words) {
        this.words = words;
    }

    public List<String> getWords() {
        return words;
    }

    /**
     * 解析词条Json文件为JAVA对象
     *
     * @return List<UserWord>
     */
    public static List<UserWord> parseJson(String json) {
        List<UserWord> list = new ArrayList<UserWord>();
        // Null or empty input gives an empty list; a JSONException at any point stops parsing and
        // returns the entries read so far.
        if (!TextUtils.isEmpty(json)) {
            JSONTokener tokener = new JSONTokener(json);
            JSONArray userwordArray;
            try {
                JSONObject root = new JSONObject(tokener);
                userwordArray = root.getJSONArray("userword");

                for (int i = 0; i < userwordArray.length(); i++) {
                    JSONObject name = (JSONObject) userwordArray.get(i);
                    JSONArray wordArray = name.getJSONArray("words");
                    List<String> words = new ArrayList<String>();
                    for (int j = 0; j < wordArray.length(); j++) {
                        // Each word is taken with toString, so a number such as 12 in the array
                        // becomes the text "12".
                        words.add(wordArray.get(j).toString());
                    }
                    list.add(new UserWord(name.getString("name"), words));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 将List<UserWord>解析为Json字符串
     */
    public static String getJson(List<UserWord> list) {
        String jsonString = "";
        // A null list gives an empty string, while a JSONException gives null, so callers can tell
        // the two cases apart.
        if (list == null) {
	    jsonString = "";
        } else{
	    try{
		    JSONObject root = new JSONObject();
		
		    JSONArray wordArrays = new JSONArray();
		    for (UserWord w : list) {
		        JSONObject object = new JSONObject();
		        JSONArray words = new JSONArray();
		        for (String s : w.getWords()) {
		            words.put(s);
		        }
		        object.put("words", words);
		        object.put("name", w.getName());
		        wordArrays.put(object);
		    }
		
		    root.put("userword", wordArrays);
		    jsonString = root.toString();
	    } catch (JSONException e) {
	        e.printStackTrace();
	        jsonString = null;
	    }
        }
        return jsonString;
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
