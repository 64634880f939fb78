/*
 * Keeps no data: insert, count and max row id return 0, queries return null and clear does
 * nothing, so callers see an empty store.
 */
package app;

import android.content.Context;

import java.util.ArrayList;

public class HcrPointStore {
	public HcrPointStore(Context ctx){
	}
	
	public long insert(HcrPointInfo pointInfo){
		return 0;
	}

	public long getCount() {
		return 0;
	}


	public long getMaxRowId() {
		return 0;
	}
	
	public ArrayList<HcrPointInfo> queryRange(long startId, long endId) {
		return null;
	}
	
	public void clear() {
	}

	public ArrayList<HcrPointInfo> getPoints(int blockCount) {
		return null;
	}
}
