/*
 * Holds an editable list of candidate items together with a config object, and offers list-style
 * access that treats a null list as empty, counts of valid and of selected items, a JSON round
 * trip and Parcel transport. JSON carries both the config, under "config", and the items, under
 * "items"; the Parcel form carries only the items, so the config is lost across a Parcel. clone
 * copies the list and each item in it, while the config object stays shared. CustomCandItem writes
 * its text, font path, text size and text color only to a Parcel, not to JSON, so those fields are
 * lost after a JSON round trip.
 */
package com.iflytek.inputmethod.depend.input.customcand.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.CustomCandDataCreator;
import app.CustomCandItemCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CustomCandData implements Parcelable, Cloneable {
    public static final Creator<CustomCandData> CREATOR = new CustomCandDataCreator();
    private static final String TAG_CONFIG = "config";
    private static final String TAG_ITEM = "items";
    private CustomCandInfo mCustomCandInfo;
    private List<CustomCandItem> mItems;
    /**
     * Scratch list that getSelectItems reuses; each call clears and refills the same instance, so
     * a list returned earlier changes on the next call.
     */
    private ArrayList<CustomCandItem> mSelectItems;

    public CustomCandData() {
    }

    /**
     * Restores only the items; mCustomCandInfo stays null.
     */
    public CustomCandData(Parcel parcel) {
        this.mItems = new ArrayList();
        parcel.readTypedList(this.mItems, CustomCandItem.CREATOR);
    }

    public void setCustomCandInfo(CustomCandInfo customCandInfo) {
        this.mCustomCandInfo = customCandInfo;
    }

    public CustomCandInfo getCustomCandInfo() {
        return this.mCustomCandInfo;
    }

    public void setItems(List<CustomCandItem> list) {
        this.mItems = list;
    }

    public int size() {
        return isEmpty() ? 0 : this.mItems.size();
    }

    public List<CustomCandItem> getItems() {
        return this.mItems;
    }

    /**
     * Returns null rather than an empty list when there are no items. Null entries and items that
     * are selected but invalid are left out.
     */
    public ArrayList<CustomCandItem> getSelectItems() {
        if (this.mItems == null || this.mItems.isEmpty()) {
            return null;
        }
        if (this.mSelectItems == null) {
            this.mSelectItems = new ArrayList<>();
        } else {
            this.mSelectItems.clear();
        }
        for (CustomCandItem customCandItem : this.mItems) {
            if (customCandItem != null && customCandItem.mSelect && customCandItem.mIsValid) {
                this.mSelectItems.add(customCandItem);
            }
        }
        return this.mSelectItems;
    }

    /**
     * CustomCandItem does not override equals, so this removes the first entry that is the same
     * object.
     */
    public boolean remove(CustomCandItem customCandItem) {
        if (customCandItem == null || isEmpty()) {
            return false;
        }
        return this.mItems.remove(customCandItem);
    }

    /**
     * index must lie between 0 and the current size, as for List.add; on a null list only 0 is
     * accepted.
     */
    public void add(int index, CustomCandItem customCandItem) {
        if (this.mItems == null) {
            this.mItems = new ArrayList();
        }
        this.mItems.add(index, customCandItem);
    }

    /**
     * Returns null when there are no items; an out-of-range index still throws from the list.
     */
    public CustomCandItem get(int index) {
        if (isEmpty()) {
            return null;
        }
        return this.mItems.get(index);
    }

    /**
     * Counts items with mIsValid set, skipping null entries.
     */
    public int validSize() {
        int count = 0;
        if (isEmpty()) {
            return 0;
        }
        for (CustomCandItem customCandItem : this.mItems) {
            if (customCandItem != null && customCandItem.mIsValid) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts items that are both selected and valid.
     */
    public int selectSize() {
        int count = 0;
        if (isEmpty()) {
            return 0;
        }
        for (CustomCandItem customCandItem : this.mItems) {
            if (customCandItem.mSelect && customCandItem.mIsValid) {
                count++;
            }
        }
        return count;
    }

    public void add(CustomCandItem customCandItem) {
        if (this.mItems == null) {
            this.mItems = new ArrayList();
        }
        this.mItems.add(customCandItem);
    }

    private void setAllItemsInvalid() {
        if (this.mItems != null && !this.mItems.isEmpty()) {
            for (CustomCandItem customCandItem : this.mItems) {
                customCandItem.mIsValid = false;
            }
        }
    }

    public boolean isEmpty() {
        return this.mItems == null || this.mItems.isEmpty();
    }

    /**
     * The item list is rebuilt from item clones, so editing an item in the copy leaves the
     * original unchanged; mCustomCandInfo is the same object in both.
     */
    @Override
    public CustomCandData clone() {
        try {
            CustomCandData copy = (CustomCandData) super.clone();
            if (this.mItems == null) {
                return copy;
            }
            ArrayList items = new ArrayList();
            for (CustomCandItem item : this.mItems) {
                items.add(item.clone());
            }
            copy.mItems = items;
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void add(CustomCandData customCandData) {
    }

    /**
     * Matches only items that are selected; mIsValid is not checked.
     */
    public boolean isKeyCodeExist(int keyCode) {
        if (isEmpty()) {
            return false;
        }
        for (CustomCandItem customCandItem : this.mItems) {
            if (customCandItem.mKeyCode == keyCode && customCandItem.mSelect) {
                return true;
            }
        }
        return false;
    }

    /**
     * "config" is omitted when there is no config object, while "items" is always written,
     * possibly as an empty array. Returns null if building the JSON fails.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.mCustomCandInfo != null) {
                json.put(TAG_CONFIG, this.mCustomCandInfo.toJsonObject());
            }
            JSONArray itemArray = new JSONArray();
            if (!(this.mItems == null || this.mItems.isEmpty())) {
                for (CustomCandItem item : this.mItems) {
                    itemArray.put(item.toJsonObject());
                }
            }
            json.put(TAG_ITEM, itemArray);
            return json.toString();
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Both a "config" object and an "items" array are required; if either is missing,
     * getJSONObject or getJSONArray throws JSONException. The item list is replaced, not merged.
     */
    public void parseJson(String json) throws JSONException {
        JSONObject root = (JSONObject) new JSONTokener(json).nextValue();
        JSONObject config = root.getJSONObject(TAG_CONFIG);
        this.mCustomCandInfo = new CustomCandInfo(config);
        JSONArray itemArray = root.getJSONArray(TAG_ITEM);
        this.mItems = new ArrayList();
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject itemJson = itemArray.getJSONObject(i);
            CustomCandItem customCandItem = new CustomCandItem(itemJson);
            this.mItems.add(customCandItem);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the item list is written, matching the Parcel constructor.
        parcel.writeTypedList(this.mItems);
    }

    public static class CustomCandItem implements Parcelable, Serializable, Cloneable {
        public static final Creator<CustomCandItem> CREATOR = new CustomCandItemCreator();
        private static final String TAG_DESC = "desc";
        public static final String TAG_ID = "id";
        private static final String TAG_IMG_PATH = "img_path";
        private static final String TAG_KEYCODE = "key_code";
        private static final String TAG_LONG_CODE = "long_code";
        private static final String TAG_NAME = "name";
        private static final String TAG_PLUGIN_ID = "plugin_id";
        private static final String TAG_SELECT = "select";
        private static final String TAG_SHOW_TYPE = "show_type";
        private static final String TAG_TYPE = "type";
        private static final String TAG_VALID = "valid";
        private static final long serialVersionUID = 1;
        public String mDesc;
        public String mImgPath;
        /**
         * A default-constructed item starts valid, but the JSON constructor sets mIsValid to false
         * when "valid" is absent, because optBoolean defaults to false.
         */
        public boolean mIsValid = true;
        public int mKeyCode;
        public int mKeyId;
        public int mLongPressCode;
        public String mName;
        public String mPluginId;
        public boolean mSelect;
        public int mShowType;
        public String mText;
        public int mTextColor;
        public float mTextSize;
        public String mTTFPath;
        public int mType;

        public CustomCandItem() {
        }

        /**
         * Missing keys give 0 for numbers, false for booleans and "" for strings. mText, mTTFPath,
         * mTextSize and mTextColor are not in the JSON and keep their defaults.
         */
        public CustomCandItem(JSONObject json) {
            this.mKeyId = json.optInt("id");
            this.mType = json.optInt(TAG_TYPE);
            this.mKeyCode = json.optInt(TAG_KEYCODE);
            this.mPluginId = json.optString(TAG_PLUGIN_ID);
            this.mName = json.optString("name");
            this.mDesc = json.optString(TAG_DESC);
            this.mLongPressCode = json.optInt("long_code");
            this.mSelect = json.optBoolean("select");
            this.mIsValid = json.optBoolean(TAG_VALID);
            this.mImgPath = json.optString(TAG_IMG_PATH);
            this.mShowType = json.optInt("show_type");
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them, with booleans read
         * back from 1 and 0.
         */
        public CustomCandItem(Parcel parcel) {
            this.mKeyId = parcel.readInt();
            this.mType = parcel.readInt();
            this.mKeyCode = parcel.readInt();
            this.mPluginId = parcel.readString();
            this.mName = parcel.readString();
            this.mDesc = parcel.readString();
            this.mLongPressCode = parcel.readInt();
            this.mSelect = parcel.readInt() == 1;
            this.mIsValid = parcel.readInt() == 1;
            this.mText = parcel.readString();
            this.mTTFPath = parcel.readString();
            this.mTextSize = parcel.readFloat();
            this.mTextColor = parcel.readInt();
            this.mImgPath = parcel.readString();
            this.mShowType = parcel.readInt();
        }

        @Override
        public CustomCandItem clone() {
            try {
                return (CustomCandItem) super.clone();
            } catch (CloneNotSupportedException unused) {
                return null;
            }
        }

        /**
         * The JSON keys must match those read by the JSON constructor. If a put fails, the partly
         * filled object is still returned.
         */
        public JSONObject toJsonObject() {
            JSONObject json = new JSONObject();
            try {
                json.put("id", this.mKeyId);
                json.put(TAG_TYPE, this.mType);
                json.put(TAG_KEYCODE, this.mKeyCode);
                json.put(TAG_PLUGIN_ID, this.mPluginId);
                json.put("name", this.mName);
                json.put(TAG_DESC, this.mDesc);
                json.put("long_code", this.mLongPressCode);
                json.put("select", this.mSelect);
                json.put(TAG_VALID, this.mIsValid);
                json.put(TAG_IMG_PATH, this.mImgPath);
                json.put("show_type", this.mShowType);
            } catch (JSONException unused) {
            }
            return json;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Any change to this order or set of fields must be mirrored in the Parcel
            // constructor.
            parcel.writeInt(this.mKeyId);
            parcel.writeInt(this.mType);
            parcel.writeInt(this.mKeyCode);
            parcel.writeString(this.mPluginId);
            parcel.writeString(this.mName);
            parcel.writeString(this.mDesc);
            parcel.writeInt(this.mLongPressCode);
            parcel.writeInt(this.mSelect ? 1 : 0);
            parcel.writeInt(this.mIsValid ? 1 : 0);
            parcel.writeString(this.mText);
            parcel.writeString(this.mTTFPath);
            parcel.writeFloat(this.mTextSize);
            parcel.writeInt(this.mTextColor);
            parcel.writeString(this.mImgPath);
            parcel.writeInt(this.mShowType);
        }
    }
}
