/*
 * Fronts HcrPointStore with argument checks and debug logging. Stored samples are added, counted,
 * read in row id ranges and cleared as a whole, which is how HcrReLearner replays them.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;

public class HcrPointManager {
	public static final String TAG = HcrPointManager.class.getSimpleName();
	private HcrPointStore pointStore;
	
	public HcrPointManager(Context ctx) {
		pointStore = new HcrPointStore(ctx);
	}

	public HcrPointInfo getFirstPoint() {
		ArrayList<HcrPointInfo> pointInfoList = pointStore.getPoints(1);
		if(pointInfoList== null || pointInfoList.size() == 0)
			return null;
		return pointInfoList.get(0);
	}

	/**
	 * The store returns the new row id, and -1 is taken as failure. The outcome is only logged,
	 * and only with debug logging on.
	 */
	public void addPoint(HcrPointInfo pointInfo){
		long rowId = pointStore.insert(pointInfo);
		if(Logging.isDebugLogging()) {
			if(rowId == -1) {
				Logging.e(TAG, "add hcr point info fail");
			}else {
				Logging.d(TAG, "add hcr point info success");
			}
		}
	}

	/**
	 * 数据表记录数
	 * */
	public long getRowCount() {
		return pointStore.getCount();
	}
	
	/**
	 * 自增序列值
	 * */
	public long getMaxRowId() {
		return pointStore.getMaxRowId();
	}

	/**
	 * 按照rowid的范围读取数据
	 * @param startId 读取起始id
	 * @param endId 读取结束id
	 * */
	public ArrayList<HcrPointInfo> getPointsInRange(long startId, long endId) {
		// Row ids count from 1. A zero or negative bound, or an end below the start, returns null
		// without a query, and runRelearn skips a null block.
		if(startId <= 0 || endId <= 0 || endId < startId)
			return null;
		return pointStore.queryRange(startId, endId);
	}
	
	/**
	 * 清空
	 * */
	public void clear() {
		pointStore.clear();
	}

}
