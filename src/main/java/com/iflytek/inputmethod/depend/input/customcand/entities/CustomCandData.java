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

/**
 * Holds the list of custom candidate items plus an optional config. Only the items travel through
 * a Parcel; mCustomCandInfo and the selection cache are lost across parceling.
 */
public class CustomCandData implements Parcelable, Cloneable {
    public static final Creator<CustomCandData> CREATOR = new CustomCandDataCreator();
    private static final String TAG_CONFIG = "config";
    private static final String TAG_ITEM = "items";
    private CustomCandInfo mCustomCandInfo;
    private List<CustomCandItem> mItems;
    private ArrayList<CustomCandItem> mSelectItems;

    public CustomCandData() {
    }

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
        // A null list counts as empty, so size and isEmpty never throw on an unset list.
        return isEmpty() ? 0 : this.mItems.size();
    }

    public List<CustomCandItem> getItems() {
        return this.mItems;
    }

    /**
     * Returns a cached list that is rebuilt on each call. Callers that keep it will see it change
     * on the next call. Returns null, not an empty list, when there are no items.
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

    public boolean remove(CustomCandItem customCandItem) {
        if (customCandItem == null || isEmpty()) {
            return false;
        }
        return this.mItems.remove(customCandItem);
    }

    public void add(int i, CustomCandItem customCandItem) {
        if (this.mItems == null) {
            this.mItems = new ArrayList();
        }
        this.mItems.add(i, customCandItem);
    }

    public CustomCandItem get(int i) {
        if (isEmpty()) {
            return null;
        }
        // Returns null when there are no items. Otherwise the index must be in range or List.get
        // throws.
        return this.mItems.get(i);
    }

    public int validSize() {
        int i = 0;
        if (isEmpty()) {
            return 0;
        }
        for (CustomCandItem customCandItem : this.mItems) {
            if (customCandItem != null && customCandItem.mIsValid) {
                i++;
            }
        }
        return i;
    }

    public int selectSize() {
        int i = 0;
        if (isEmpty()) {
            return 0;
        }
        for (CustomCandItem customCandItem : this.mItems) {
            // Unlike validSize, this skips no null entries and so throws on a null item.
            if (customCandItem.mSelect && customCandItem.mIsValid) {
                i++;
            }
        }
        return i;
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
     * Deep-copies the item list so edits to clones do not reach the original items.
     * mCustomCandInfo and mSelectItems stay shared with the original.
     */
    @Override
    public CustomCandData clone() {
        CustomCandData customCandData = null;
        try {
            CustomCandData customCandData2 = (CustomCandData) super.clone();
            if (this.mItems == null) {
                return customCandData2;
            }
            ArrayList arrayList = new ArrayList();
            for (CustomCandItem item : this.mItems) {
                arrayList.add(item.clone());
            }
            customCandData2.mItems = arrayList;
            return customCandData2;
        } catch (CloneNotSupportedException e) {
            return customCandData;
        }
    }

    public void add(CustomCandData customCandData) {
    }

    public boolean isKeyCodeExist(int i) {
        if (isEmpty()) {
            return false;
        }
        for (CustomCandItem customCandItem : this.mItems) {
            // Only selected items count; validity is ignored here.
            if (customCandItem.mKeyCode == i && customCandItem.mSelect) {
                return true;
            }
        }
        return false;
    }

    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (this.mCustomCandInfo != null) {
                jSONObject.put(TAG_CONFIG, this.mCustomCandInfo.toJsonObject());
            }
            JSONArray jSONArray = new JSONArray();
            if (!(this.mItems == null || this.mItems.isEmpty())) {
                for (CustomCandItem item : this.mItems) {
                    jSONArray.put(item.toJsonObject());
                }
            }
            jSONObject.put(TAG_ITEM, jSONArray);
            return jSONObject.toString();
        } catch (JSONException unused) {
            // Returns null, not an empty object, if building the JSON fails.
            return null;
        }
    }

    /**
     * Both "config" and "items" are required; a missing one throws JSONException. mItems is
     * replaced only after the config parses.
     */
    public void parseJson(String str) throws JSONException {
        JSONObject jSONObject = (JSONObject) new JSONTokener(str).nextValue();
        JSONObject jSONObject2 = jSONObject.getJSONObject(TAG_CONFIG);
        this.mCustomCandInfo = new CustomCandInfo(jSONObject2);
        JSONArray jSONArray = jSONObject.getJSONArray(TAG_ITEM);
        this.mItems = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject3 = jSONArray.getJSONObject(i);
            CustomCandItem customCandItem = new CustomCandItem(jSONObject3);
            this.mItems.add(customCandItem);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.mItems);
    }

    /**
     * Items are parceled with more fields than JSON carries: text, font path, size and colour
     * exist only in the Parcel form.
     */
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

        public CustomCandItem(JSONObject jSONObject) {
            this.mKeyId = jSONObject.optInt("id");
            this.mType = jSONObject.optInt(TAG_TYPE);
            this.mKeyCode = jSONObject.optInt(TAG_KEYCODE);
            this.mPluginId = jSONObject.optString(TAG_PLUGIN_ID);
            this.mName = jSONObject.optString("name");
            this.mDesc = jSONObject.optString(TAG_DESC);
            this.mLongPressCode = jSONObject.optInt("long_code");
            this.mSelect = jSONObject.optBoolean("select");
            // optBoolean defaults to false, so an item stored without "valid" loads as invalid
            // even though new items start valid.
            this.mIsValid = jSONObject.optBoolean(TAG_VALID);
            this.mImgPath = jSONObject.optString(TAG_IMG_PATH);
            this.mShowType = jSONObject.optInt("show_type");
        }

        public CustomCandItem(Parcel parcel) {
            this.mKeyId = parcel.readInt();
            this.mType = parcel.readInt();
            this.mKeyCode = parcel.readInt();
            this.mPluginId = parcel.readString();
            this.mName = parcel.readString();
            this.mDesc = parcel.readString();
            this.mLongPressCode = parcel.readInt();
            // Field order must match writeToParcel exactly; booleans travel as 1/0 ints.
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
            CustomCandItem customCandItem = null;
            try {
                return (CustomCandItem) super.clone();
            } catch (CloneNotSupportedException unused) {
                return customCandItem;
            }
        }

        public JSONObject toJsonObject() {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("id", this.mKeyId);
                jSONObject.put(TAG_TYPE, this.mType);
                jSONObject.put(TAG_KEYCODE, this.mKeyCode);
                jSONObject.put(TAG_PLUGIN_ID, this.mPluginId);
                jSONObject.put("name", this.mName);
                jSONObject.put(TAG_DESC, this.mDesc);
                jSONObject.put("long_code", this.mLongPressCode);
                jSONObject.put("select", this.mSelect);
                jSONObject.put(TAG_VALID, this.mIsValid);
                jSONObject.put(TAG_IMG_PATH, this.mImgPath);
                jSONObject.put("show_type", this.mShowType);
            } catch (JSONException unused) {
            }
            return jSONObject;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Keep this order identical to the Parcel constructor.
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
