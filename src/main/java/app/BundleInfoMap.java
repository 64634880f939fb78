/*
 * Wraps a map of BundleInfo keyed by package name, adding lookups and a deep copy; a null map
 * becomes an empty one.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleInfoMap implements Cloneable {
    
    private Map<String, BundleInfo> infoMap;
    
    public BundleInfoMap(Map<String, BundleInfo> infoMap) {
        super();
		if (infoMap != null) {
			this.infoMap = infoMap;
		} else {
			this.infoMap = new HashMap<String, BundleInfo>();
		}
    }

	/**
	 * Returns the live map, so changes made through it change this object.
	 */
	public Map<String, BundleInfo> getInfoMap() {
		return infoMap;
	}

	public BundleInfo getInfo(String packageName) {
		return infoMap.get(packageName);
	}

	/**
	 * Type 0 looks up by key, 7 matches the nickname, and other types go to
	 * BundleInfoUtils.containsItem. The first match in iteration order wins, and no match gives
	 * null.
	 */
	public BundleInfo findInfo(int type, String target) {
		switch (type) {
		// 按包名查找
		case 0:
			return this.infoMap.get(target);
		// 按昵称查找
		case 7:
			for(BundleInfo bi : this.infoMap.values()) {
				if(target.equals(bi.getNickName())) {
					return bi;
				}
			}
			break;
		default:
			for(BundleInfo bi : this.infoMap.values()) {
				if(BundleInfoUtils.containsItem(bi, type, target)) {
					return bi;
				}
			}
			break;
		}
		return null;
	}
	/**
	 * Throws on an empty list or at the first unknown name, so a returned list matches the input
	 * in order and length.
	 */
	public List<BundleInfo> getInfos(List<String> packageNames) {
    	if(packageNames == null || packageNames.isEmpty()) {
    		throw new RuntimeException("package name list is empty");
    	}
    	List<BundleInfo> biList = new ArrayList<>();
    	for(String packageName : packageNames) {
    		BundleInfo bi = getInfo(packageName);
    		
    		if(bi == null) {
    			throw new RuntimeException("can't find bundle info by packageName : " + packageName);
    		}
    		biList.add(bi);
    	}
    	return biList;
	}
	/**
	 * Deep copy: each entry is copied and keyed by its own package name.
	 */
	protected BundleInfoMap copy() {
    	Map<String, BundleInfo> map = new HashMap<>();
    	for(BundleInfo bi : this.infoMap.values()) {
    		map.put(bi.getPackageName(), new BundleInfo(bi));
    	}
    	return new BundleInfoMap(map);
    }

	@Override
	protected Object clone() {
		return copy();
	}
}
