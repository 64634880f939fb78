/*
 * Caches skin data for the settings screen in three stores. Local skins are indexed twice, both
 * keyed by main type: by id in localSkinMaps, and in an ordered list in localSkinLists. Adds,
 * replaces and removes keep the two indexes in step. Network skins sit in one id map under key
 * 256. Recommend skins are kept per module id, and any new skins in their categories are also
 * registered in that network map. addLocalSkinData reports 1 for added, 4 for replaced and 8 for
 * rejected.
 */
package app;

import android.util.SparseArray;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeMap;

public class SkinDataPool {

    /**
     * Outer key is a type, and the shown code only ever uses 256. Each inner map is keyed by
     * mResId.
     */
    private SparseArray<TreeMap<String, NetworkSkinItem>> netSkinMaps;
    /**
     * Main type to (id to local skin). It holds the same objects as localSkinLists.
     */
    private SparseArray<TreeMap<String, LocalSkinData>> localSkinMaps;

    /**
     * Module id to its recommend skin, with categories merged when the same module is added again.
     */
    private TreeMap<Long, NetworkRecommendSkin> recommendSkins;

    /**
     * Returns 8 for rejected input or an older version, 1 when the id is new to its main type, and
     * 4 when an existing entry is replaced. It throws InvalidParameterException for a type that is
     * not sub-local. The first skin of a main type always gets 1 without any conflict check.
     */
    public int addLocalSkinData(LocalSkinData localData) {
        // null data and the reserved id are rejected
        if (localData == null || "2f9f3460-e601-11ea-8b6e-0800200c9a66".equalsIgnoreCase(localData.getId())) {
            if (Logging.isDebugLogging()) {
                Logging.d("SettingSkinDataPool", "addLocalSkinData but localData == null");
            }
            return 8;
        }

        int type = localData.getType();

        if (Logging.isDebugLogging()) {
            Logging.d("SettingSkinDataPool", "addLocalSkinData by type: " + type);
        }

        // The type is checked before any map is created, so a bad type leaves the pool unchanged.
        if (!SkinDataType.isSubLocal(type)) {
            throw new InvalidParameterException();
        }
        if (localSkinMaps == null) {
            localSkinMaps = new SparseArray<TreeMap<String, LocalSkinData>>();
        }
        int mainType = SkinDataType.getMainType(type);
        TreeMap<String, LocalSkinData> typeMap = localSkinMaps.get(mainType);
        LocalSkinData oldSkinData = null;
        int result;
        if (typeMap == null) {
            // button entries (e.g. the self-made skin entry) carry no id and stand under a null key
            typeMap = new TreeMap<String, LocalSkinData>(Comparator.nullsFirst(Comparator.<String>naturalOrder()));
            localSkinMaps.put(mainType, typeMap);
            result = 1;
        } else {
            // A null id skips the lookup, so a second null-id entry counts as new. It replaces the
            // map value but is also inserted into the list again.
            if (localData.getId() != null) {
                oldSkinData = typeMap.get(localData.getId());
            }
            if (oldSkinData == null) {
                result = 1;
            } else {
                result = resolveLocalSkinConflict(oldSkinData, localData);
            }
        }

        // For 4, the list slot holding the old object is overwritten in place, so its position is
        // kept. For 8, neither index changes.
        if (result == 1) {
            addToTypeList(localData, mainType);
            typeMap.put(localData.getId(), localData);
        } else if (result == 4) {
            replaceLocalSkinData(oldSkinData, localData, mainType);
            typeMap.put(localData.getId(), localData);
        }
        return result;
    }

    /**
     * Main type to skins in display order. findLocalSkinByType and getLocalSkinList read this
     * list.
     */
    private SparseArray<ArrayList<LocalSkinData>> localSkinLists;

    // keeps the per-main-type list ordered by skin type
    private void addToTypeList(LocalSkinData item, int type) {
        if (localSkinLists == null) {
            localSkinLists = new SparseArray<ArrayList<LocalSkinData>>();
        }
        ArrayList<LocalSkinData> typeList = localSkinLists.get(type);
        if (typeList == null) {
            typeList = new ArrayList<LocalSkinData>();
            localSkinLists.put(type, typeList);
        }
        // A 275 goes just before the first existing 275. Otherwise it goes after the last 281 or
        // 277 entry, or at the front. Example: [281, 277, 300] gives index 1, so the 275 is
        // inserted at 2. Example: [281, 275] hits the 275 at i=1, so index is 0 and the new item
        // lands at 1.
        if (item.getType() == 275) {
            int index = -1;
            int cnt = typeList.size();
            for (int i = 0; i < cnt; i++) {
                LocalSkinData data = typeList.get(i);
                if (data.getType() == 281) {
                    index = i;
                } else if (data.getType() == 277) {
                    index = i;
                } else if (data.getType() == 275) {
                    index = i - 1;
                    break;
                }
            }
            typeList.add(index + 1, item);
        } else if (item.getType() == 276) {
            int index = -1;
            int cnt = typeList.size();
            for (int i = 0; i < cnt; i++) {
                LocalSkinData data = typeList.get(i);
                if (data.getType() == 274) {
                    index = i;
                } else if (data.getType() == 275) {
                    index = i;
                } else if (data.getType() == 276) {
                    index = i;
                }
            }
            typeList.add(index + 1, item);
        } else {
            typeList.add(item);
        }
    }

    /**
     * indexOf matches by equals. If the old object is not found, the list stays as it is while the
     * caller still puts the new object into the map.
     */
    private void replaceLocalSkinData(LocalSkinData oldData, LocalSkinData newData, int type) {
        if (localSkinLists == null || oldData == null || newData == null) {
            return;
        }

        ArrayList<LocalSkinData> typeList = localSkinLists.get(type);
        if (typeList == null) {
            return;
        }
        int index = typeList.indexOf(oldData);
        if (index != -1) {
            typeList.set(index, newData);
        }
    }

    /**
     * item may be null when the id was not in the map. ArrayList.remove(null) then only drops a
     * null element, if the list has one.
     */
    private void removeFromTypeList(LocalSkinData item, int type) {
        if (localSkinLists == null) {
            return;
        }
        ArrayList<LocalSkinData> typeList = localSkinLists.get(type);
        if (typeList != null) {
            typeList.remove(item);
        }
    }

    /**
     * Returns the stored list itself, or null when no skin of that main type was added.
     */
    public ArrayList<LocalSkinData> getLocalSkinList(int mainType) {
        return localSkinLists != null ? localSkinLists.get(mainType) : null;
    }

    /**
     * Old subtype 23 with any other new subtype: path, type and preview are copied onto the old
     * object, and 4 is returned. Both subtype 24: an older new version is rejected. For example,
     * old 2.0 and new 1.5 gives 8, while equal versions give 4. Every other pair gives 4.
     */
    private int resolveLocalSkinConflict(LocalSkinData oldData, LocalSkinData newData) {
        int oldType = oldData.getType();
        int nweType = newData.getType();
        int oldSubType = SkinDataType.getSubType(oldType);
        int newSubType = SkinDataType.getSubType(nweType);

        if (oldSubType == 23 && newSubType != 23) {
            oldData.setPackagePath(newData.getPackagePath());
            oldData.setType(newData.getType());
            oldData.setImagePreviewSrcPath(newData.getImagePreviewSrcPath());
        } else if (oldSubType == 24 && newSubType == 24) {
            float oldVersion = oldData.getVersion();
            float newVersion = newData.getVersion();
            if (newVersion < oldVersion) {
                return 8;
            }
        }

        return 4;
    }

    /**
     * Flattens every category of the module into a new list, keeping null elements inside a
     * category's list. It returns null, not an empty list, when there is nothing to return.
     */
    public ArrayList<NetworkSkinItem> getNetworkSkinItems(long moduleId) {
        ArrayList<NetworkSkinItem> skinItems = null;

        if (recommendSkins == null) {
            return skinItems;
        }

        NetworkRecommendSkin recommendSkin = recommendSkins.get(moduleId);
        if (recommendSkin == null) {
            return skinItems;
        }

        ArrayList<NetworkRecommendSkinCategoryItem> categoryItems = recommendSkin.mCategoryItems;
        if (categoryItems == null) {
            return skinItems;
        }

        for (NetworkRecommendSkinCategoryItem categoryItem : categoryItems) {
            if (categoryItem == null) {
                continue;
            }
            ArrayList<NetworkSkinItem> items = categoryItem.mSkinItems;
            if (items == null) {
                continue;
            }
            for (NetworkSkinItem item : items) {
                if (skinItems == null) {
                    skinItems = new ArrayList<NetworkSkinItem>();
                }
                skinItems.add(item);
            }
        }
        return skinItems;
    }

    /**
     * A later item with the same mResId replaces the earlier one. The map uses natural order, so
     * mResId must not be null.
     */
    public void addNetSkinData(NetworkSkinItem netData) {
        if (netData == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("SettingSkinDataPool", "addNetSkinData but netData == null");
            }
            return;
        }
        if (netSkinMaps == null) {
            netSkinMaps = new SparseArray<TreeMap<String, NetworkSkinItem>>();
        }
        TreeMap<String, NetworkSkinItem> typeMap = netSkinMaps.get(256);
        if (typeMap == null) {
            typeMap = new TreeMap<String, NetworkSkinItem>();
            netSkinMaps.put(256, typeMap);
        }
        typeMap.put(netData.mResId, netData);
    }

    /**
     * Returns true whenever the main type has a map, even if the id was not in it.
     */
    public boolean removeLocalSkinData(LocalSkinData surfaceData) {
        if (surfaceData == null) {
            return false;
        }
        if (localSkinMaps != null) {
            int mainType = SkinDataType.getMainType(surfaceData.getType());
            TreeMap<String, LocalSkinData> typeMap = localSkinMaps.get(mainType);
            if (typeMap != null) {
                // The stored object is fetched before the map removal, because after removal the
                // lookup would find nothing to take out of the list.
                removeFromTypeList(typeMap.get(surfaceData.getId()), mainType);
                typeMap.remove(surfaceData.getId());
                return true;
            }
        }
        return false;
    }

    /**
     * When the id is missing, falls back to the first list entry with exactly this type. That
     * fallback runs only if a map exists for the main type. A null id returns null with no
     * fallback.
     */
    public LocalSkinData getLocalSkinData(int type, String id) {
        if (Logging.isDebugLogging()) {
            Logging.d("SettingSkinDataPool", "getLocalSkinData by dataType: " + type + " id: " + id);
        }
        if (localSkinMaps == null || id == null) return null;
        TreeMap<String, LocalSkinData> typeMap = localSkinMaps.get(SkinDataType.getMainType(type));
        if (typeMap == null) {
            return null;
        }
        LocalSkinData localSkinData = typeMap.get(id);
        if (localSkinData == null) {
            localSkinData = findLocalSkinByType(type);
        }
        return localSkinData;
    }

    /**
     * Scans in list order, so the insertion rules in addToTypeList decide which entry is returned.
     */
    public LocalSkinData findLocalSkinByType(int type) {
        if (localSkinLists == null || localSkinLists.size() == 0) {
            return null;
        }
        ArrayList<LocalSkinData> localDatas = localSkinLists.get(SkinDataType.getMainType(type));
        if (localDatas == null || localDatas.isEmpty()) {
            return null;
        }
        for (LocalSkinData data : localDatas) {
            if (data.getType() == type) {
                return data;
            }
        }
        return null;
    }

    /**
     * Looks only in the 256 map.
     */
    public NetworkSkinItem getNetSkinData(String id) {
        if (Logging.isDebugLogging()) {
            Logging.d("SettingSkinDataPool", "getNetSkinData by dataType: " + " id: " + id);
        }
        if (netSkinMaps == null) {
            return null;
        } else {
            TreeMap<String, NetworkSkinItem> typeMap = netSkinMaps.get(256);
            return typeMap == null ? null : typeMap.get(id);
        }
    }

    /**
     * recommendSkin must not be null. Its category skins go into the network map first, and then
     * it is either stored or merged into the module's existing entry.
     */
    public void addRecommendSkin(long moduleId, NetworkRecommendSkin recommendSkin) {
        if (recommendSkins == null) {
            recommendSkins = new TreeMap<Long, NetworkRecommendSkin>();
        }
        NetworkRecommendSkin oldRecommendSkin = recommendSkins.get(moduleId);
        // This runs before the merge so that getCategorySkinItems compares against the module's
        // categories as they were before this add.
        addCategoryItems(moduleId, recommendSkin.mCategoryItems);
        if (oldRecommendSkin != null) {
            oldRecommendSkin.merge(recommendSkin);
        } else {
            recommendSkins.put(moduleId, recommendSkin);
        }
    }

    public NetworkRecommendSkin getRecommendSkin(long moduleId) {
        if (recommendSkins == null) {
            return null;
        } else {
            return recommendSkins.get(moduleId);
        }
    }

    /**
     * For each category that has skins: if the stored module already has a category with the same
     * mId, only skins with an unseen mResId are added. Otherwise every skin in it is added.
     */
    private void addCategoryItems(Long moduleId, ArrayList<NetworkRecommendSkinCategoryItem> categoryItems) {
        if (categoryItems == null) {
            return;
        }
        for (NetworkRecommendSkinCategoryItem item : categoryItems) {
            ArrayList<NetworkSkinItem> skinItems = item.mSkinItems;
            if (skinItems == null) {
                continue;
            }

            ArrayList<NetworkSkinItem> oldSkinItems = getCategorySkinItems(moduleId, item.mId);
            if (oldSkinItems != null) {
                // diffNewSkinItems returns null when nothing is new, which the null check below
                // covers.
                skinItems = diffNewSkinItems(oldSkinItems, item.mSkinItems);
            }
            if (skinItems != null) {
                for (NetworkSkinItem skinItem : skinItems) {
                    addNetSkinData(skinItem);
                }
            }
        }
    }

    /**
     * Returns the live list of the first category whose mId equals categoryId. A null categoryId
     * never matches.
     */
    public ArrayList<NetworkSkinItem> getCategorySkinItems(Long moduleId, String categoryId) {
        if (recommendSkins == null) {
            return null;
        }
        NetworkRecommendSkin recommendSkin = recommendSkins.get(moduleId);
        if (recommendSkin == null) {
            return null;
        }
        ArrayList<NetworkRecommendSkinCategoryItem> categoryItems = recommendSkin.mCategoryItems;
        if (categoryItems == null) {
            return null;
        }
        for (int i = 0; i < categoryItems.size(); i++) {
            NetworkRecommendSkinCategoryItem item = categoryItems.get(i);
            if (item == null) {
                continue;
            }
            if (item.mId == null) {
                continue;
            }
            if (item.mId.equals(categoryId)) {
                return categoryItems.get(i).mSkinItems;
            }
        }
        return null;
    }

    /**
     * Compares by mResId in a nested scan. A new item with a null mResId always counts as new.
     * Example: old [a, b] and new [b, c] gives [c]. When nothing is new the result is null.
     */
    private ArrayList<NetworkSkinItem> diffNewSkinItems(ArrayList<NetworkSkinItem> oldItems, ArrayList<NetworkSkinItem> newItems) {
        if (oldItems == null) {
            ArrayList<NetworkSkinItem> result = null;
            if (result == null) {
                result = new ArrayList<NetworkSkinItem>();
            }
            result.addAll(newItems);
            return result;
        }
        ArrayList<NetworkSkinItem> result = null;

        int oldSize = oldItems.size();
        int newSize = newItems.size();
        for (int i = 0; i < newSize; i++) {
            NetworkSkinItem newItem = newItems.get(i);
            if (newItem == null) {
                continue;
            }
            boolean isNew = true;
            for (int j = 0; j < oldSize; j++) {
                NetworkSkinItem oldItem = oldItems.get(j);
                if (newItem.mResId != null && newItem.mResId.equals(oldItem.mResId)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                if (result == null) {
                    result = new ArrayList<NetworkSkinItem>();
                }
                result.add(newItem);
            }
        }
        return result;
    }

    /**
     * Sums the list sizes, null elements included. Example: categories of 3 and 5 skins give 8. An
     * unknown module gives 0.
     */
    public int getSkinItemCount(Long moduleId) {
        int size = 0;
        if (recommendSkins == null) {
            return size;
        }

        if (recommendSkins.get(moduleId) == null) {
            return size;
        }

        ArrayList<NetworkRecommendSkinCategoryItem> categoryItems = recommendSkins.get(moduleId).mCategoryItems;
        if (categoryItems == null) {
            return size;
        }
        for (int i = 0; i < categoryItems.size(); i++) {
            // A category whose mSkinItems is null is skipped, like the null checks elsewhere in
            // this class.
            ArrayList<NetworkSkinItem> skinItems = categoryItems.get(i).mSkinItems;
            if (skinItems != null) {
                size += skinItems.size();
            }
        }

        return size;
    }

    /**
     * Searches the main types in ascending key order and returns the first match. A null id can
     * find a button entry, because the id maps accept a null key.
     */
    public LocalSkinData getLocalSkinDataById(String id) {
        if (localSkinMaps != null) {
            for (int i = 0; i < localSkinMaps.size(); i++) {
                TreeMap<String, LocalSkinData> typeMap = localSkinMaps.valueAt(i);
                if (typeMap != null) {
                    LocalSkinData data = typeMap.get(id);
                    if (data != null) {
                        return data;
                    }
                }
            }
        }
        return null;
    }

}
