/*
 * Turns a batch of LogEntity objects into per-type string lists, hands them to an
 * ILogUploadInterface and forwards the server's answer to a SessionListener. upload groups entries
 * by event type, dropping unknown types, then formats each group by its storage type: type 2 gives
 * one daily count object per day, type 5 one combined interface object, and others one JSON string
 * per entry. Entries that the per-entry and interface formatters drop after an OutOfMemoryError
 * are removed from their group, so the UploadTask built afterwards leaves out their ids. All
 * entries are recycled before the upload call.
 */
package com.iflytek.statssdk.upload;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.config.LogTypeRegistry;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.StatsLogEntity;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.interfaces.ILogUploadInterface;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.interfaces.SessionListener;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将日志整理为上传格式后交给上传接口上传，并处理上传结果回调
 */
public final class LogUploadHelper implements OnRequestEndListener {
	private SessionListener dataCallback;
	private ILogUploadInterface uploadInterface;
	private Context context;

    public LogUploadHelper(Context context, ILogUploadInterface uploadInterface, SessionListener listener) {
        this.context = context;
        this.uploadInterface = uploadInterface;
        this.dataCallback = listener;
	}

    public final UploadTask upload(int type, List<LogEntity> logs) {
        Map<String, List<LogEntity>> logSet = new HashMap<String, List<LogEntity>>();

		for (LogEntity le : logs) {
			if (!LogTypeRegistry.isKnownLogName(le.eventType)) {
				if (LogX.isLoggable()) {
					LogX.warn("LogUpload", "discard invalid type log:" + le.eventType);
				}
				continue;
			}
			List<LogEntity> group = logSet.get(le.eventType);
			if (group == null) {
                group = new ArrayList<LogEntity>();
                logSet.put(le.eventType, group);
			}
			group.add(le);
		}

        // toRequestMap runs before buildResult because formatting may remove entries from the
        // groups, and both read entity fields before recycling happens next.
        Map<String, List<String>> requestMap = toRequestMap(logSet);
        UploadTask result = buildResult(logSet);

		// Every entry, including discarded unknown types, is recycled here; only the built strings
		// and ids are used after this.
		for (LogEntity item : logs) {
			item.tryRecycle();
		}
		boolean success = uploadInterface.uploadLog(type, requestMap, this);

		// null tells the caller the upload failed; on success the task maps storage type to the
		// uploaded ids.
		return success ? result : null;
	}

    private static UploadTask buildResult(Map<String, List<LogEntity>> logs) {
        UploadTask result = new UploadTask();
        for (Map.Entry<String, List<LogEntity>> entry : logs.entrySet()) {
            List<LogEntity> logItems = entry.getValue();
            if ((logItems == null) || logItems.isEmpty()) {
                continue;
            }

            int storageType = LogConfigurationController.getLogStructure(entry.getKey()).getStorageType();
            // needRecordTime is set when any non-empty group has storage type 2.
            if (2 == storageType) {
                result.needRecordTime = true;
            }

            for (LogEntity item : logItems) {
                List<Integer> rmLog = result.uploadedLogs.get(storageType);
                if (rmLog == null) {
                    rmLog = new ArrayList<Integer>();
                    result.uploadedLogs.put(storageType, rmLog);
                }
                rmLog.add(item.id);
            }
        }
        return result;
    }

	private Map<String, List<String>> toRequestMap(Map<String, List<LogEntity>> logs) {
		Map<String, List<String>> requestMap = new HashMap<String, List<String>>();
		for (String key : logs.keySet()) {
			List<String> strLogItems = buildLogStrings(key, logs.get(key));
			if ((strLogItems == null) || strLogItems.isEmpty()) {
				continue;
			}
			// newuserlog strings are sent under the oplog key, merged with any oplog strings
			// already there.
			if ("newuserlog".equals(key)) {
				key = "oplog";
			}
			List<String> list = requestMap.get(key);
			if (list == null) {
				requestMap.put(key, strLogItems);
			} else {
				list.addAll(strLogItems);
			}
		}

		return requestMap;
	}

    private List<String> buildLogStrings(String logName, List<LogEntity> logItems) {
		if ((logItems == null) || logItems.isEmpty()) {
			return null;
		}

		List<String> result = new ArrayList<String>();
		int storageType = LogConfigurationController.getLogStructure(logName).getStorageType();
		if (2 == storageType) {
            result = buildDailyCountLogs(logName, logItems);
		} else if (5 == storageType) {
            result = buildInterfaceLogs(logName, logItems);
		} else {
			// After the first OutOfMemoryError, that entry and every later one are removed from
			// the group and recycled, so they are neither sent nor recorded as uploaded.
			boolean fail = false;
			Iterator<LogEntity> it = logItems.iterator();
			while (it.hasNext()) {
				LogEntity logItem = it.next();
				if (!fail) {
					try {
                        String logStr = formatLog(logItem);
						result.add(logStr);
					} catch (OutOfMemoryError e) {
						fail = true;
						it.remove();
						logItem.tryRecycle();
					}
				} else {
					it.remove();
					logItem.tryRecycle();
				}
			}
		}
		return result;
	}

    private String formatLog(LogEntity logEntity) {
        LogStructure logStructure = LogConfigurationController.getLogStructure(logEntity.eventType);
		String logValues;
		// Raw mode sends logData unchanged; otherwise a flat JSON object is built from the event
		// name, each logData field and the entry time.
		if (logStructure.isKeepLogAsItIs()) {
			logValues = logEntity.logData;//直接传送记录的原始值
		} else { // 将记录的数据按要求处理下
			JSONObject jsonObject = new JSONObject();
			try {
				// opcode
				if (!TextUtils.isEmpty(logEntity.eventName)) {
					jsonObject.put("opcode", logEntity.eventName);
				}
				// data field
				if (!TextUtils.isEmpty(logEntity.logData)) {
					JSONObject dataObj = new JSONObject(logEntity.logData);
					Iterator<String> dKeyIter = dataObj.keys();
					while (dKeyIter.hasNext()) {
						String dKey = dKeyIter.next();
						// optString turns each field value into a string, so a number 5 is sent as
						// "5".
						jsonObject.put(dKey, dataObj.optString(dKey));
					}
				}
				// time
				String timefmt;
				timefmt = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss.SSS", logEntity.time);
				// starttime and endtime carry the same millisecond timestamp; extra params are
				// added last and overwrite any field of the same name. A JSONException is
				// swallowed and the partly built object is still sent.
				jsonObject.put("starttime", timefmt);
				jsonObject.put("endtime", timefmt);
				addExtraParams(logEntity.eventType, jsonObject);
			} catch (JSONException e) {
			}

			logValues = jsonObject.toString();
		}
		return logValues;
	}

    private List<String> buildInterfaceLogs(String logName, List<LogEntity> logItems) {
		List<String> result = new ArrayList<String>();

		JSONArray minterface = new JSONArray();
		JSONArray mvoice = new JSONArray();
		JSONObject json = new JSONObject();
		try {
			// Extra params share the object with the arrays; running out of memory while fetching
			// them produces no interface log for this batch.
			addExtraParams(logName, json);
		} catch (JSONException e1) {
		} catch (OutOfMemoryError e1) {
			return result;
		}
		long now = System.currentTimeMillis();
		boolean fail = false;
		Iterator<LogEntity> it = logItems.iterator();
		while (it.hasNext()) {
			LogEntity logEntity = it.next();
			if (!fail) {
				String logKey = logEntity.eventName;
				try {
					if (logEntity.logData != null) {
						if (TextUtils.equals(logKey, "minterface")) {
							// minterface entries are kept only when getDayInterval from their time
							// to now is zero or less; mvoice entries are always kept, and other
							// event names are ignored.
							if (TimeUtils.getDayInterval(logEntity.time, now) <= 0) {
								JSONObject logObj = new JSONObject(logEntity.logData);
								minterface.put(logObj);
							}
						} else if (TextUtils.equals(logKey, "mvoice")) {
							JSONObject logObj = new JSONObject(logEntity.logData);
							mvoice.put(logObj);
						}
					}
				} catch (JSONException e) {

                } catch (OutOfMemoryError e) {
					fail = true;
					logEntity.tryRecycle();
					it.remove();
                }
			} else {
				logEntity.tryRecycle();
				it.remove();
            }
		}

		try {
			if (minterface.length() > 0)
				json.put("minterface", minterface);
			if (mvoice.length() > 0)
				json.put("mvoice", mvoice);
		} catch (JSONException e) {
		}
		// At most one string is produced; it is left out only when there are no arrays and no
		// extra params.
		if (json.length() > 0)
			result.add(json.toString());
		return result;
    }

    private List<String> buildDailyCountLogs(String logName, List<LogEntity> logItems) {
		List<String> result = new ArrayList<String>();

		boolean fail = false;
        // Entries are grouped by their yyyy-MM-dd day; for example, two entries from one day and
        // one from the next give two result strings.
        Map<String, List<LogEntity>> countSet = new HashMap<String, List<LogEntity>>();
		try {
			for (int i = 0; i < logItems.size(); ++i) {
                LogEntity logItem = logItems.get(i);
				String date = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd", logItem.time);
                List<LogEntity> group = countSet.get(date);
				if (group == null) {
                    group = new ArrayList<LogEntity>();
				}
				group.add(logItem);
                countSet.put(date, group);
			}
		} catch (OutOfMemoryError oome) {
			for (LogEntity logItem : logItems) {
				logItem.tryRecycle();
			}
			logItems.clear();
			return result;
		}
        for (Map.Entry<String, List<LogEntity>> item : countSet.entrySet()) {
            List<LogEntity> entries = item.getValue();
			if (entries == null) {
				continue;
			}
			if (!fail) {
				try {
					JSONObject o = null;
					try {
						o = new JSONObject();
						String version = null;
						String datasource = null;
                        for (LogEntity logItem : entries) {
							// Each day's object maps event name to count, so a repeated name keeps
							// only its last count; version and df come from the first entry with a
							// non-null value. The cast requires every entry to be a
							// StatsLogEntity.
							version = (version == null) ? ((StatsLogEntity) logItem).version : version;
							datasource = (datasource == null) ? ((StatsLogEntity) logItem).channel : datasource;
							o.put(logItem.eventName, logItem.count);
						}
						o.put("date", item.getKey());
						o.put("version", version);
						o.put("df", datasource);
						addExtraParams(logName, o);
                    } catch (JSONException e) {
                        o = null;
					}
					if (o != null) {
						String dailyLog = o.toString();
						result.add(dailyLog);
					}
				} catch (OutOfMemoryError oome) {
					for (LogEntity logItem : entries) {
						logItem.tryRecycle();
					}
					entries.clear();
					fail = true;
				}
			} else {
                for (LogEntity logItem : entries) {
					logItem.tryRecycle();
                }
				entries.clear();
			}
		}

		return result;
	}

	@Override
	public final void onResponse(UploadResult requestResult, final InterfaceMonitorLog monitorlog) {
		if (requestResult != null) {
			if (LogX.isLoggable()) {
				LogX.log("LogUpload", "onResponse(), isUploadSuccess is " + requestResult.isUploadSuccess());
			}

			// The listener is enabled or disabled by the upload outcome and receives any emergency
			// config; the monitor log is forwarded even when the result is null.
			dataCallback.setEnabled(requestResult.isUploadSuccess());
            dataCallback.onMessage(requestResult.emergencyConfig);
		}
		this.dataCallback.onMonitorLog(monitorlog);
	}


	/**
	 * Values come from the IStatsDataInterface held by DeviceInfo for this log name; nothing is
	 * added when none is set.
	 */
	private void addExtraParams(String logName, JSONObject jsonObject) throws JSONException {
		IStatsDataInterface dataInterface = DeviceInfo.getInstance().getDataInterface();
		if (dataInterface != null) {
			Map<String, String> sourceMap = dataInterface.getUploadLogExtraParams(context, logName);
			if (sourceMap != null && !sourceMap.isEmpty()) {
				Set<String> keyList = sourceMap.keySet();
				for (String key : keyList) {
					jsonObject.put(key, sourceMap.get(key));
				}
			}
		}
	}
}
