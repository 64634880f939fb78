/*
 * Holds a name and its list of words, copies them through a Parcel, and turns a list of them into
 * JSON of the form {"userword":[{"words":[...],"name":...}]}.
 */
package com.iflytek.inputmethod.speechengine.msc.impl;

import android.os.Parcel;
import android.os.Parcelable;

import app.UserWordCreator;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserWord
  implements Parcelable
{
  public static final Parcelable.Creator<UserWord> CREATOR = new UserWordCreator();
  private String name = null;
  private List<String> words = new ArrayList();

  /**
   * Reads in the same order writeToParcel writes, name first and then the list; changing one order
   * without the other breaks unparceling.
   */
  public UserWord(Parcel parcel)
  {
    this.name = parcel.readString();
    this.words = new ArrayList();
    parcel.readList(this.words, String.class.getClassLoader());
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to it show through
   * getWords and toJson.
   */
  public UserWord(String name, List<String> words)
  {
    this.name = name;
    this.words = words;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public String getName()
  {
    return this.name;
  }

  public List<String> getWords()
  {
    return this.words;
  }

  public static String toJson(List<UserWord> list)
  {
    String json;
    // A null list gives an empty string while a JSONException gives null; an empty list gives
    // {"userword":[]}.
    if (list == null)
    {
      json = "";
    }
    else
    {
      try
      {
        JSONObject root = new JSONObject();
        JSONArray userWords = new JSONArray();
        for (UserWord userWord : list)
        {
          JSONObject item = new JSONObject();
          JSONArray wordArray = new JSONArray();
          for (String word : userWord.getWords())
          {
            wordArray.put(word);
          }
          item.put("words", wordArray);
          item.put("name", userWord.getName());
          userWords.put(item);
        }
        root.put("userword", userWords);
        json = root.toString();
      }
      catch (JSONException e)
      {
        if (Logging.isDebugLogging())
          Logging.d("UserWord", "getJson JSONException", e);
        json = null;
      }
    }
    return json;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.name);
    parcel.writeList(this.words);
  }
}
