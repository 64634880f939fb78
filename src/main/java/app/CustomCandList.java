/*
 * Holds an ordered list of custom candidate entries and keeps it in step with other sources. It
 * merges an incoming list by key id and marks existing entries that are missing from it invalid.
 * It converts to and from JSON, CustomCandData and a Parcel, and it loads each selected entry's
 * style drawable and menu data. getValidItems and getValidItemCount keep only entries that are
 * both selected and valid, so mergeFrom and clearSelection decide what they return. Only mItems
 * goes into a Parcel; mCandInfo, mMenuData and the cached mValidItems are not written.
 */
package app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData.CustomCandItem;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandInfo;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 自定义候选列表显示
 */
public class CustomCandList implements Parcelable, Cloneable{

    /** 候选项列表 */
    private List<CustomCandEntry> mItems;

    /** 有效候选项，用于显示和编辑 */
    private ArrayList<CustomCandEntry> mValidItems;

    /** 自定义候选项信息 */
    private CustomCandInfo mCandInfo;

    /** 候选菜单数据 */
    private CustomMenuData mMenuData;
    /**
     * Rebuilds lists through the Parcel constructor, which restores the items only.
     */
    public static final Creator<CustomCandList> CREATOR = new CustomCandListCreator();


    @Override
    public Object clone() {
        // Delegates to deepCopy so that a clone gets its own item list instead of sharing this
        // one.
        return deepCopy();
    }

    /**
     * 构造函数
     */
    public CustomCandList() {
    }

    /**
     * 构造函数
     *
     * @param in Parcel
     */
    public CustomCandList(Parcel in) {
        // The Parcel holds only the typed list that writeToParcel writes, so mCandInfo stays null
        // after unparceling.
        mItems = new ArrayList<CustomCandEntry>();
        in.readTypedList(mItems, CustomCandEntry.CREATOR);
    }

    /**
     * @param candInfo
     */
    public void setCandInfo(CustomCandInfo candInfo) {
        mCandInfo = candInfo;
    }

    /**
     * @return CustomCandInfo
     */
    public CustomCandInfo getCandInfo() {
        return mCandInfo;
    }

    /**
     * 设置所有条目
     *
     * @param items List<CustomCandEntry>
     */
    public void setItems(List<CustomCandEntry> items) {
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show here.
        mItems = items;
    }

    /**
     * 获取条目数量
     *
     * @return int
     */
    public int getItemCount() {
        return isEmpty() ? 0 : mItems.size();
    }

    /**
     * 获取所有列表项
     *
     * @return List<CustomCandEntry>
     */
    public List<CustomCandEntry> getItems() {
        return mItems;
    }

    /**
     * 获取已选择且有效的候选项
     * @return ArrayList<CustomCandEntry>
     */
    public ArrayList<CustomCandEntry> getValidItems() {
        // Refills one cached list on each call, so a list returned earlier changes on the next
        // call. It returns null, not an empty list, when there are no items. An entry counts only
        // if it is non-null, selected and valid; for example, [selected+valid, selected+invalid,
        // unselected] yields one entry.
        ArrayList<CustomCandEntry> ret = null;
        if (mItems != null && !mItems.isEmpty()) {
            if (mValidItems == null) {
                mValidItems = new ArrayList<CustomCandEntry>();
            } else {
                mValidItems.clear();
            }
            for (CustomCandEntry e : mItems) {
                if (e != null && e.isSelected() && e.isValid()) {
                    mValidItems.add(e);
                }
            }
            ret = mValidItems;
        }
        return ret;
    }

    /**
     * 删除条目
     *
     * @param item CustomCandEntry
     * @return boolean
     */
    public boolean removeItem(CustomCandEntry item) {
        boolean removed = false;
        if (item != null && !isEmpty()) {
            // CustomCandEntry does not override equals, so only the very same instance is removed.
            removed = mItems.remove(item);
        }
        return removed;
    }

    /**
     * 插入条目
     *
     * @param index int
     * @param item CustomCandEntry
     */
    public void insertItem(int index, CustomCandEntry item) {
        if (mItems == null) {
            mItems = new ArrayList<CustomCandEntry>();
        }
        // index must lie within 0..size or ArrayList throws IndexOutOfBoundsException; the list is
        // created first, so index 0 works on a fresh list.
        mItems.add(index, item);
    }

    public CustomCandEntry getItem(int position) {
        // Returns null only when the list is empty; a position out of range on a non-empty list
        // still throws.
        return isEmpty()? null : mItems.get(position);
    }

    /**
     * 获取有效的条目数量
     *
     * @return int
     */
    public int getValidItemCount() {
        // Counts with the same selected-and-valid rule as getValidItems, without touching the
        // cached list.
        int cnt = 0;
        if (!isEmpty()) {
            for (CustomCandEntry e : mItems) {
                if (e.isSelected() && e.isValid()) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * 添加一项
     *
     * @param entry CustomCandEntry
     */
    public void addItem(CustomCandEntry entry) {
        if (mItems == null) {
            mItems = new ArrayList<CustomCandEntry>();
        }
        mItems.add(entry);
    }

    /**
     * 合并自定义项
     * @param items CustomCandList
     */
    public void mergeFrom(CustomCandList items) {
        // Merges by key id in two passes. Pass one takes each incoming entry and finds the first
        // existing entry with the same key id. It copies the incoming styles and long-press code
        // onto that entry and records it as matched; incoming entries with no match are collected
        // for appending. Pass two marks each existing entry valid if it was matched or if any
        // incoming entry shares its key id, and invalid otherwise. A null or empty source removes
        // nothing; it marks every existing entry invalid.
        if (items != null && !items.isEmpty()) {
            if (mItems == null) {
                mItems = new ArrayList<CustomCandEntry>();
            }
            List<CustomCandEntry> list = new ArrayList<CustomCandEntry>();
            List<CustomCandEntry> matched = new ArrayList<CustomCandEntry>();
            for (CustomCandEntry item : items.getItems()) {
                boolean added = false;
                for (CustomCandEntry li : mItems) {
                    if (li.getKeyId() == item.getKeyId()) {
                        // 保持自定义样式
                        li.setStyles(item.getStyles());
                        li.setLongPressCode(item.getLongPressCode());
                        // A zero key id is filled in from the key code; for example, key code -21
                        // gives key id 4007 through toKeyId.
                        if (li.getKeyId() == 0) {
                            li.setKeyId(CustomCandList.toKeyId(li.getKeyCode()));
                        }
                        // 修用表情键盘入口
                        if ((4010 == item.getKeyId()
                                || "08734f88-c932-11e4-8830-0800200c9a66".equals(item.getPluginId()))) {
                            // Key code -22 maps back to key id 4010 in toKeyId, so this entry's
                            // code and id agree.
                            li.setKeyCode(-22);
                        }
                        matched.add(li);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    list.add(item);
                }
            }
            // 如果不在自定义候选列表中，那么标记无效
            for (CustomCandEntry item : mItems) {
                boolean rst = matched.contains(item);
                for (CustomCandEntry li : items.getItems()) {
                    if (item.getKeyId() == li.getKeyId()) {
                        // 保持自定义样式
                        item.setStyles(li.getStyles());
                        item.setLongPressCode(li.getLongPressCode());
                        rst = true;
                    }
                }
                item.setValid(rst);
            }
            // The new entries are appended after the validity pass, so their valid flags stay as
            // they arrived.
            mItems.addAll(list);
        } else {
            clearSelection();
        }
    }

    /**
     * 转换KeyId
     *
     * @param keyCode int
     * @return int
     */
    public static int toKeyId(int keyCode) {
        // Maps a fixed set of negative key codes to key ids; any other code gives 0. For example,
        // -6 gives 4004 and -22 gives 4010.
        int keyId = 0;
        switch (keyCode) {
            case -9988:
                keyId = 4011;
                break;
            case -1376:
                keyId = 3999;
                break;
            case -1064:
                keyId = 4001;
                break;
            case -1049:
                keyId = 4003;
                break;
            case -1045:
                keyId = 4002;
                break;
            case -69:
                keyId = 4012;
                break;
            case -59:
                keyId = 4013;
                break;
            case -55:
                keyId = 4009;
                break;
            case -34:
                keyId = 4008;
                break;
            case -23:
                keyId = 4005;
                break;
            case -22:
                keyId = 4010;
                break;
            case -21:
                keyId = 4007;
                break;
            case -20:
                keyId = 4006;
                break;
            case -19:
                keyId = 4000;
                break;
            case -6:
                keyId = 4004;
                break;

            default:
                break;
        }
        return keyId;
    }

    /**
     * 将所有条目标记为无效
     */
    private void clearSelection() {
        if (mItems != null && !mItems.isEmpty()) {
            for (CustomCandEntry entry : mItems) {
                // Only validity is cleared and selection flags stay set, but getValidItems then
                // returns nothing because it requires valid.
                entry.setValid(false);
            }
        }
    }

    /**
     * 判空
     *
     * @return boolean
     */
    public boolean isEmpty() {
        return mItems == null || mItems.isEmpty();
    }

    /**
     * 复制对象
     *
     * @return CustomCandList
     */
    public CustomCandList deepCopy() {
        // super.clone copies fields shallowly, so mCandInfo and mMenuData are shared with the
        // copy. The item list is replaced with a new list of entry copies. Each entry copy is
        // itself a shallow clone, so it shares its CustomCandItem with the source. mValidItems is
        // dropped so the copy builds its own cache.
        CustomCandList obj = null;
        try {
            obj = (CustomCandList) super.clone();
        } catch (CloneNotSupportedException e) {
            return obj;
        }
        obj.mValidItems = null;
        if (mItems != null) {
            ArrayList<CustomCandEntry> items = new ArrayList<CustomCandEntry>();
            for (CustomCandEntry e : mItems) {
                items.add(e.copy());
            }
            obj.mItems = items;
        }
        return obj;
    }

    /**
     * 键盘码获取，该按键是否选择
     *
     * @param keyCode int
     * @return boolean
     */
    public boolean isKeySelected(int keyCode) {
        // True when any entry with this key code is selected. A matching entry that is not
        // selected does not end the search, and validity is not checked.
        boolean rs = false;
        if (!isEmpty()) {
            for (CustomCandEntry entry : mItems) {
                if (entry.getKeyCode() == keyCode) {
                    if (entry.isSelected()) {
                        rs = true;
                        break;
                    }
                }
            }
        }
        return rs;
    }

    /**
     * toJson
     */
    public String toJson() {
        // Writes "config" only when mCandInfo is set, and always writes "items", which may be an
        // empty array; returns null if a put throws.
        JSONObject json = new JSONObject();
        try {
            if (mCandInfo != null) {
                json.put("config", mCandInfo.toJsonObject());
            }
            JSONArray array = new JSONArray();
            if (mItems != null && !mItems.isEmpty()) {
                // 构建itmes
                for (CustomCandEntry e : mItems) {
                    array.put(e.toJson());
                }
            }
            json.put("items", array);
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    /**
     * fromJson
     * @param jsonStr json格式字符串
     * @throws JSONException
     */
    public void fromJson(String jsonStr) throws JSONException {
        // A top-level value that is not an object throws ClassCastException here. If "items" is
        // missing, mCandInfo has already been replaced while mItems keeps its old list.
        JSONObject jsonObj = (JSONObject) new JSONTokener(jsonStr).nextValue();

        // A missing "config" leaves mCandInfo null, matching output of toJson with no mCandInfo.
        JSONObject configJson = jsonObj.optJSONObject("config");
        mCandInfo = configJson != null ? new CustomCandInfo(configJson) : null;

        JSONArray itemsArray = jsonObj.getJSONArray("items");
        CustomCandEntry itemEntry = null;
        mItems = new ArrayList<CustomCandEntry>();
        for (int i = 0; i < itemsArray.length(); i++) {
            JSONObject json = itemsArray.getJSONObject(i);
            // A malformed item is skipped instead of failing the whole parse, so the result can
            // hold fewer entries than the array.
            try {
                itemEntry = new CustomCandEntry(json);
            } catch (JSONException e) {
                itemEntry = null;
            }
            if (itemEntry != null) {
                mItems.add(itemEntry);
            }
        }
    }

    /**
     * 加载图片
     *
     * @param context Context
     * @param loader IDrawableLoader
     * @param landscape boolean
     * @param skin ITheme
     */
    public void loadDrawables(Context context, IDrawableLoader loader, boolean landscape, ITheme skin) {
        // Every entry gets its text style applied. For selected entries, enabled is set to the
        // inverse of loadStyleDrawable's result, so an entry drawn from the skin's custom style,
        // or with key id 3999, ends up disabled. Menu data is requested only when a drawable
        // exists. The request uses the key id derived from the key code, not the stored key id.
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        if (mMenuData == null) {
            // Created once and reused by later loads.
            mMenuData = new CustomMenuData(context);
        }
        for (CustomCandEntry entry : mItems) {
            // 加载数据
            entry.applyStyle(context, loader, landscape, skin);

            if (entry != null && entry.isSelected()) {
                // 加载样式图片
                boolean status = entry.loadStyleDrawable(context, loader, landscape, skin);
                entry.setEnabled(!status);
                // 获取菜单数据
                int keyId = toKeyId(entry.getKeyCode());
                AbsDrawable drawable = entry.getDrawable();
                if (drawable != null) {
                    mMenuData.getData(keyId, false, new CustomCandMenuDataListener(this, drawable));
                }
            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads back exactly this typed list.
        dest.writeTypedList(mItems);
    }

    /**
     * 转换为CustomCandData
     *
     * @return CustomCandData
     */
    public CustomCandData toCustomCandData() {
        // mCandInfo is passed even when null, and items are added in list order.
        CustomCandData data = new CustomCandData();
        data.setCustomCandInfo(mCandInfo);
        if (mItems != null && !mItems.isEmpty()) {
            for (CustomCandEntry entry : mItems) {
                data.add(entry.getItem());
            }
        }
        return data;
    }

    /**
     * 由CustomCandData构建列表
     * @param data CustomCandData
     * @return CustomCandList
     */
    public static CustomCandList fromCustomCandData(CustomCandData data) {
        // data must be non-null. Each item replaces the empty item that the no-arg constructor
        // creates; enabled, styles and drawable stay at their defaults.
        CustomCandList list = new CustomCandList();
        list.setCandInfo(data.getCustomCandInfo());
        if (data.getItems() != null) {
            for (CustomCandItem item : data.getItems()) {
                CustomCandEntry e = new CustomCandEntry();
                e.setItem(item);
                list.addItem(e);
            }
        }
        return list;
    }

}
