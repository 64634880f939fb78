/*
 * Wraps a list of AppUseFlow entries that can be turned into a JSON array, or checked against a
 * target app name at a chosen distance from the end of the list. Call setTarget and setOffset
 * before matchesTarget; with the default offset of 0 it checks the last entry.
 */
package app;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUseFlowInfo {
    List<AppUseFlow> items;
    private String target;
    private int count;
    private int offset;

    public AppUseFlowInfo(List<AppUseFlow> items) {
        this.items = items;
    }

    /**
     * The list is created on first add, so items stays null until then when the constructor was
     * given null.
     */
    public void addItem(AppUseFlow item) {
        if (items == null) {
            items = new ArrayList<AppUseFlow>();
        }
        items.add(item);
    }

    /**
     * Each non-null entry becomes an object with keys app, stm and etm, and null entries are
     * skipped. A null list or any JSONException gives null rather than a partial array.
     */
    public JSONArray toJson() {
        if (items == null) {
            return null;
        }
        JSONArray json;
        try {
            json = new JSONArray();
            for (AppUseFlow item : items) {
                if (item == null) {
                    continue;
                }
                JSONObject araryItem = new JSONObject();
                araryItem.put("app", item.getApp());
                araryItem.put("stm", item.getStartTime());
                araryItem.put("etm", item.getEndTime());
                json.put(araryItem);
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * offset counts back from the newest entry: with five items and offset 1 it compares index 3.
     * An empty list, an offset of at least the list size, or a null entry all give false, and
     * TextUtils.equals treats two nulls as equal.
     */
    public boolean matchesTarget() {
        if (items != null && items.size() > 0) {
            if (items.size() <= offset) {
                return false;
            }
            AppUseFlow item = items.get(items.size() - offset - 1);
            if (item == null) {
                return false;
            }
            return TextUtils.equals(item.getApp(), target);
        }
        return false;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setCount(int count) {

        this.count = count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<AppUseFlow> getItems() {
        return items;
    }
}
