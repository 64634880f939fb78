/*
 * Holds one emergency control config in static state, loaded from SettingsStore under "em_cfg" or
 * from a server JSON message. It uses that config to block logs or supply their options.
 * updateConfig reads an "emctl" command: "clean" clears the config, and "cfg" with "emid" and
 * parseable "emdata" installs and persists it. shouldBlock finds a switch entry for an event and
 * treats its value as a daily count of remaining passes.
 */
package com.iflytek.statssdk.control;

import android.text.TextUtils;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.statssdk.config.ControlConfig;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.utils.LogX;

import org.json.JSONObject;

public final class EmergencyController
{
	private static ControlConfig emergencyConfig;
	/**
	 * Time of the last daily reset, one value shared by every switch entry.
	 */
	private static long lastResetTime = 0L;

	public static void loadCachedConfig() {
		String ds = SettingsStore.getString("em_cfg", null);
		if (!TextUtils.isEmpty(ds))
			updateConfig(ds);
	}

	public static String getEmergencyId() {
		return emergencyConfig != null ? emergencyConfig.text : null;
	}

	/**
	 * Any parse error is swallowed, leaving the current config as it was; "cfg" with an emid but
	 * no usable emdata clears it. The whole JSON is persisted, so loadCachedConfig can replay it
	 * through this same method.
	 */
	public static void updateConfig(String configJson) {
		try {
			JSONObject jsonconfig = new JSONObject(configJson);
			if (jsonconfig.has("emctl")) {
				String ctl = jsonconfig.getString("emctl");
				if ("clean".equalsIgnoreCase(ctl)) {
					clearConfig();
				} else if ("cfg".equalsIgnoreCase(ctl) && jsonconfig.has("emid")) {
					String id = jsonconfig.getString("emid");
					if (jsonconfig.has("emdata")) {
						ControlConfig newCfg = ControlConfig.parse(jsonconfig.getString("emdata"));
						if (newCfg != null) {
							emergencyConfig = newCfg;
							newCfg.text = id;
							SettingsStore.putString("em_cfg", configJson);
							if (LogX.isDebugging()) {
								LogX.info("EmergencyController", "config updated: " + newCfg.text);
							}
							return;
						} else {
							clearConfig();
						}
					} else {
						clearConfig();
					}
				}
			}
		} catch (Exception e) {

		}
	}

	private static boolean shouldBlock(String eventType, String eventId, String op, boolean removeUp) {
		boolean blocked = false;
		if (emergencyConfig != null) {
			ControlConfig.SwitchEntry switchEntry = emergencyConfig.findSwitch(eventType, eventId, op, removeUp);
			if (switchEntry != null) {
				long time = System.currentTimeMillis();
				// 跨天后重置剩余次数
				if (TimeUtils.getDayInterval(lastResetTime, time) > 0) {
					// After a day change the entry gets back its original count.
					switchEntry.value = switchEntry.originalValue;
					lastResetTime = time;
				}
				if (LogX.isDebugging() && removeUp) {
				}
				// Example: with value 2, the next two calls pass and leave 1, then 0; the third
				// blocks until a day change restores originalValue.
				if (switchEntry.value <= 0) {
					blocked = true;
				} else {
					switchEntry.value--;
				}
			}
		}
		return blocked;
	}

	public static boolean checkAndConsume(LogEntity logEntity) {
		return logEntity == null ? false : shouldBlock(logEntity.eventType, getEventName(logEntity), logEntity.getControlCode(), true);
	}

	public static boolean checkWithoutConsume(LogEntity logEntity) {
		return logEntity != null ? shouldBlock(logEntity.eventType, getEventName(logEntity), logEntity.getControlCode(), false) : false;
	}

	public static LogOptions getLogOptions(LogEntity logEntity) {

		if (emergencyConfig != null && logEntity != null) {
			ControlConfig.OptionEntry optionEntry = emergencyConfig.findOption(logEntity.eventType, getEventName(logEntity), logEntity.getControlCode());
			if (optionEntry != null) {
				return optionEntry.options;
			}
		}
		return null;
	}

	/**
	 * Falls back to the "opcode" field of the logData JSON when eventName is empty; data that
	 * cannot be parsed leaves the empty name.
	 */
	private static String getEventName(LogEntity logEntity) {
		String eventName = null;
		if (logEntity != null) {
			eventName = logEntity.eventName;
			if (TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(logEntity.logData)) {
				try {
					JSONObject jsonObject = new JSONObject(logEntity.logData);
					eventName = jsonObject.optString("opcode");
				} catch (Exception e) {
				}
			}
		}
		return eventName;
	}

	/**
	 * Clears the config both in memory and in the persisted "em_cfg" value.
	 */
	public static void clearConfig() {
		emergencyConfig = null;
		SettingsStore.putString("em_cfg", null);
		if (LogX.isDebugging())
			LogX.info("EmergencyController", "remove config");
	}

}
