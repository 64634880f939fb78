/*
 * Records timing marks for one speech session and turns them into a JSON string. markStart sets a
 * base from SystemClock.elapsedRealtime and a wall-clock start date. Every other mark stores
 * milliseconds since that base as an int, with -1 meaning not recorded. The VAD wait lists can be
 * appended to while toJsonString reads them, so both sides share a byte-array lock. reset clears
 * the marks so the object can be reused, and keeps the token.
 */
package com.iflytek.business.speech.msc.impl;

import android.os.SystemClock;

import com.iflytek.util.log.Logging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MscSessionInfo {
	private String callerAppId;
	private String sid;
	private String loginId;
	
	/**
	 * Formats startDate as wall-clock time down to milliseconds; it is static, so all instances
	 * share one formatter.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS");
	private int token;
	/**
	 * Every mark subtracts this base. It stays 0 until markStart runs, and until then marks hold
	 * raw uptime rather than session offsets.
	 */
	private long startTime;
	private String startDate;
	
	private int ssbTime;
	private int stopTime;
	private int recOpenTime;
	private int recReadyTime;
	private int recStartTime;
	private int recCloseTime;
	private int recUserStop;
	
	private int firstAudioTime;//应用层第一次申请音频数据的时间
	private int lastAudioTime;//应用层最后一次申请音频数据的时间
	private int firstResultTime;//第一次返回结果时间
	private int lastResultTime;//最后一次返回结果时间
	
	private int vadFirstAudio;
	private int vadLastAudio;
	private int vadFirstSpeech;
	private int vadLastSpeech;
	private int vadSpeechStart;
	private int vadSpeechEnd;
	private int vadVoicePos;
	
	/**
	 * A zero-length array used only as a monitor for the two wait lists and the speech marks that
	 * are updated with them.
	 */
	private byte[] lock = new byte[0];
	/**
	 * Parallel lists: index i of the stamps holds the offset at which wait i was added, and index
	 * i of the values holds the time passed in.
	 */
	private ArrayList<Integer> audioWaitStamps;
	private ArrayList<Integer> audioWaitValues;
	
	private int uiFirstResult;
	private int uiLastResult;
	private boolean resultReceived;
	
	public MscSessionInfo(int sessionToken) {
		token = sessionToken;
		
		audioWaitStamps = new ArrayList<Integer>();
		audioWaitValues = new ArrayList<Integer>();
		
		reset();
	}
	
	/**
	 * Sets every mark back to -1, sets recUserStop to 0 and empties both lists. startTime,
	 * startDate and token are left as they are, so the previous start date is still emitted until
	 * markStart runs again.
	 */
	public void reset() {
		callerAppId = null;
		
		sid = null;
		loginId = null;
		
		synchronized (lock) {
			audioWaitStamps.clear();
			audioWaitValues.clear();
		}

		ssbTime = -1;
		stopTime = -1;
		firstAudioTime = -1;
		lastAudioTime = -1;
		firstResultTime = -1;
		lastResultTime = -1;
		
		recOpenTime = -1;
		recReadyTime = -1;
		recStartTime = -1;
		recCloseTime = -1;
		recUserStop = 0;
		
		vadFirstAudio = -1;
		vadLastAudio = -1;
		vadFirstSpeech = -1;
		vadLastSpeech = -1;
		vadSpeechStart = -1;
		vadSpeechEnd = -1;
		vadVoicePos = -1;
				
		uiFirstResult = -1;
		uiLastResult = -1;
	}
	
	public int getToken() {
		return token;
	}

	public String getSid() {
		return sid;
	}
	
	public String getLoginId() {
		return loginId;
	}
	
	protected final void setCallerAppId(String appid) {
		callerAppId = appid;
	}
	
	/**
	 * Must run before the other marks because it sets the base they subtract from. Calling it
	 * again moves the base but keeps marks already taken.
	 */
	protected final void markStart() {
		startTime = SystemClock.elapsedRealtime();
		startDate = dateFormat.format(new Date());
	}
	
	protected final void markStop() {
		// The offset is cast to int, which holds about 24.8 days of milliseconds.
		stopTime = (int)(SystemClock.elapsedRealtime() - startTime);
	}
	
	protected final void markSsb() {
		ssbTime = (int)(SystemClock.elapsedRealtime() - startTime);
	}
	
	/**
	 * Only the first call after reset is kept, because later calls see firstAudioTime >= 0.
	 * markLastAudio, by contrast, overwrites on every call.
	 */
	protected final void markFirstAudio() {
		if(firstAudioTime < 0) {
			firstAudioTime = (int)(SystemClock.elapsedRealtime() - startTime);
		}
	}
	
	protected final void markLastAudio() {
		lastAudioTime = (int)(SystemClock.elapsedRealtime() - startTime);
	}
	
	/**
	 * One clock read feeds both marks. Results at 800 and 1500 ms leave firstResultTime at 800 and
	 * lastResultTime at 1500.
	 */
	protected final void markResult(){
		int pos = (int)(SystemClock.elapsedRealtime() - startTime);
		if(firstResultTime < 0){
			firstResultTime = pos;
		}
		lastResultTime = pos;
		resultReceived = true;
	}
	
	protected final void markRecOpen() {
		recOpenTime = (int)(SystemClock.elapsedRealtime() - startTime);
	}

	protected final void markRecReady() {
		recReadyTime = (int)(SystemClock.elapsedRealtime() - startTime);
	}
	
	protected final void markRecStart() {
		if(recStartTime < 0) {
			recStartTime = (int)(SystemClock.elapsedRealtime() - startTime);
		}
	}
	
	protected final void setRecUserStop(int stop) {
		recUserStop = stop;
	}
	
	protected final void markRecClose() {
		recCloseTime = (int)(SystemClock.elapsedRealtime() - startTime);
	}

	/**
	 * Stores the three positions exactly as given, not as offsets from startTime; a negative value
	 * is left out of the JSON.
	 */
	protected final void setVadPositions(int start, int end, int neck) {
		vadSpeechStart = start;
		vadSpeechEnd = end;
		vadVoicePos = neck;
	}
	
	protected final void markVadAudio() {
		int pos = (int)(SystemClock.elapsedRealtime() - startTime);
		if(vadFirstAudio < 0) {
			vadFirstAudio = pos;
		}
		vadLastAudio = pos;
	}
	
	/**
	 * Appends to both lists and updates the first and last speech marks in one locked block, so
	 * toJsonString never sees the lists with different lengths. A wait of 30 added 1200 ms after
	 * start gives vad_auwt [1200] and vad_auwl [30].
	 */
	protected final void addVadWait(int time) {
		synchronized (lock) {
			int pos = (int)(SystemClock.elapsedRealtime() - startTime);
			audioWaitStamps.add(pos);
			audioWaitValues.add(time);
			
			if(vadFirstSpeech < 0) {
				vadFirstSpeech = pos;
			}
			vadLastSpeech = pos;
		}
	}
	
	protected final void markUiFirst() {
		if(uiFirstResult < 0) {
			uiFirstResult = (int)(SystemClock.elapsedRealtime() - startTime);
		}
	}

	/**
	 * If markUiFirst never ran, the first markUiLast also sets uiFirstResult to the same offset.
	 */
	protected final void markUiLast() {
		uiLastResult = (int)(SystemClock.elapsedRealtime() - startTime);
		if(uiFirstResult < 0) {
			uiFirstResult = uiLastResult;
		}
	}

	/**
	 * Each field is put in its own try block, so a failed put drops only that key. Any mark still
	 * below 0 is left out.
	 */
	protected final String toJsonString() {
		JSONObject obj = new JSONObject();

		if(callerAppId != null) {
			try {
				obj.put("app_caller_appid", callerAppId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(ssbTime >= 0) {
			try {
				obj.put("app_ssb", ssbTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(startDate != null) {
			try {
				obj.put("app_start", startDate);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(stopTime >= 0) {
			try {
				obj.put("app_stop", stopTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//标注应用层获取音频数据的时间
		if(firstAudioTime >= 0){
			try {
				obj.put("app_fau", firstAudioTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(lastAudioTime >= 0){
			try {
				obj.put("app_lau", lastAudioTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(firstResultTime >= 0){
			try {
				obj.put("app_frs", firstResultTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(lastResultTime >= 0){
			try {
				obj.put("app_lrs", lastResultTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//录音相关
		if(recOpenTime >= 0) {
			try {
				obj.put("rec_open", recOpenTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(recReadyTime >= 0) {
			try {
				obj.put("rec_ready", recReadyTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(recStartTime >= 0) {
			try {
				obj.put("rec_start", recStartTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(recCloseTime >= 0) {
			try {
				obj.put("rec_close", recCloseTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// recUserStop is converted to its decimal text, so rec_ustop is written on every call, as
		// "0" after reset.
		String userstop = (recUserStop + "");
		if(userstop != null) {
			try {
				obj.put("rec_ustop", userstop);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//VAD数据
		if(vadFirstAudio >= 0) {
			try {
				obj.put("vad_fau", vadFirstAudio);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(vadLastAudio >= 0) {
			try {
				obj.put("vad_lau", vadLastAudio);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(vadFirstSpeech >= 0) {
			try {
				obj.put("vad_fos", vadFirstSpeech);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(vadLastSpeech >= 0) {
			try {
				obj.put("vad_eos", vadLastSpeech);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(vadSpeechStart >= 0) {
			try {
				obj.put("vad_spos", vadSpeechStart);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(vadSpeechEnd >= 0) {
			try {
				obj.put("vad_epos", vadSpeechEnd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(vadVoicePos >= 0) {
			try {
				obj.put("vad_vpos", vadVoicePos);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// With no waits recorded, putIntList adds neither key.
		synchronized (lock) {
			putIntList(obj, "vad_auwt", audioWaitStamps);
			putIntList(obj, "vad_auwl", audioWaitValues);
		}
		//应用层返回结果的时间
		if(uiFirstResult >= 0) {
			try {
				obj.put("ui_frs", uiFirstResult);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(uiLastResult >= 0) {
			try {
				obj.put("ui_lrs", uiLastResult);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		String ret = obj.toString();
		if(Logging.isDebugLogging()) {
			Logging.d("MSC", "jsonobj = " + ret);
		}
		
		return ret;
	}
	
	/**
	 * Returns without adding the key when any argument is null or the list is empty. Otherwise it
	 * copies each value into a JSONArray in list order.
	 */
	private static void putIntList(JSONObject obj, String key, ArrayList<Integer> list) {
		try {
			if(obj == null || key == null || list == null || list.size() <= 0) {
				return;
			}
			JSONArray array = new JSONArray();
			for(Integer val : list) {
				array.put(val.intValue());
			}
			obj.put(key, array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
