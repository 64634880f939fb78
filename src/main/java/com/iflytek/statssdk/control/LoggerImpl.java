/*
 * Implements the stats API by turning calls into Android Messages, each tagged with a numeric what
 * code and carrying a Bundle or an obj. Messages go either to a LogControlHandler in this process
 * or, when multi-process mode is detected, to the bound LogService over AIDL. Most calls made
 * before init3 are captured as Runnable tasks, up to 40, and replayed in order once init3 has set
 * the context, the mode and the initialized flag. While the service is unbound, messages wait in a
 * concurrent queue that LogServiceConnection drains on connect. File uploads skip messaging and go
 * straight to the upload network, but only after init and only where DeviceInfo is initialized.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import app.LwlCrypto;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.statssdk.aidl.ILogService;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.config.getdc.GetDcConfig;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.upload2.FileUploadNetwork;
import com.iflytek.statssdk.upload2.FileUploadRequest;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.interfaces.FileUploadListener;
import com.iflytek.statssdk.interfaces.IConfigChangeListener;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.interfaces.StatsApi;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.ReflectionLoader;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志初始化实现类。
 */
public final class LoggerImpl implements StatsApi {
	/**
	 * Set by the LogServiceConnection callbacks and read by dispatch, getDeviceId and flush. It is
	 * volatile so updates are seen across threads.
	 */
	volatile boolean isServiceBound;
	/**
	 * 队列，在Service还没起来之前，如果有消息进来，就把消息缓存起来，然后在Service起来之后，再把消息都收集起来。
	 */
	Queue<Message> messageQueue;
	/**
	 * 是否初始化完成
	 */
	private boolean isInitialized;

	/**
	 * AIDL proxy set and cleared by LogServiceConnection; it is null while unbound.
	 */
	ILogService logService;
	/**
	 * Decided once in init3. False means every message goes to the local handler.
	 */
	private boolean isMultiProcess;
	private Context context;
	/**
	 * Created lazily on the first in-process dispatch.
	 */
	private LogControlHandler handler;
	/**
	 * 服务连接。
	 */
	private ServiceConnection serviceConnection;
	private IStatsDataInterface statsDataInterface;

	public LoggerImpl() {
		this.isMultiProcess = false;
		this.isServiceBound = false;
		// The connection keeps this logger so its callbacks can update the proxy and the bound
		// flag.
		this.serviceConnection = new LogServiceConnection(this);
		this.isInitialized = false;
	}

	/**
	 * 把缓存队列中的消息发送到 Service
	 * @param logger logger
	 */
	static void sendQueuedMessages(LoggerImpl logger) {
		if (logger.messageQueue != null && !logger.messageQueue.isEmpty()) {
			// The loop is bounded by the queue size at entry, so a message re-queued by a failed
			// send is not retried again in the same pass.
			for (int i = logger.messageQueue.size(); i > 0 && !logger.messageQueue.isEmpty(); i--) {
				logger.sendToService(logger.messageQueue.poll());
			}
		}
	}

	static void postEventLog(LoggerImpl logger, String eventType, String controlCode, String pervidString, String type, String value) {
		// Static entry point that forwards to the private sendEventLog.
		logger.sendEventLog(eventType, controlCode, pervidString, type, value);
	}

	private void sendToService(Message message) {
		// 发送消息到 Service
		synchronized (this) {
			if (message != null) {
				if (logService != null) {
					try {
						logService.collectLog(message);
					} catch (RemoteException e) {
						if (LogX.isDebugging()) {
							LogX.log("LoggerImpl", "collect log exception", e);
						}
						// On a remote failure the message is queued again and a bind is requested,
						// so the next connect drains it.
						enqueueMessage(message);
						bindLogService(context);
					}
				}
			}
		}
	}

	/**
	 * bind LogService
	 * @param context context
	 */
	private void bindLogService(Context context) {
		if (context != null) {
			Intent service = new Intent(context, LogService.class);
			// BIND_AUTO_CREATE creates LogService if it is not already running.
			context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	private void enqueueMessage(Message message) {
		if (messageQueue == null) {
			// Created lazily. It is a concurrent queue because API calls offer to it while the
			// connection callback polls it.
			messageQueue = new ConcurrentLinkedQueue<Message>();
		}
		messageQueue.offer(message);
	}

	/**
	 * 根据实际情况发送到LogService或LogControlHandler中
	 * @param message message
	 */
	private void dispatchMessage(Message message) {
		if (message != null) {
			if (isMultiProcess) {
				if (!isServiceBound) {
					// Until the connection callback marks the service bound, each call queues its
					// message and requests a bind again.
					enqueueMessage(message);
					bindLogService(context);
				} else {
					sendToService(message);
				}
			} else {
				if (handler == null) {
					handler =  new LogControlHandler(context);
					// statsDataInterface is already set by the time init3 makes its first
					// dispatch, so the handler receives it.
					handler.setDataInterface(statsDataInterface);
				}

				handler.sendMessage(message);
			}
		}
	}
	
	@Override
	public final void setFlags(String eventName, Map<String, Boolean> map) {
		if (!isInitialized)
			enqueueTask(new ActiveEventTask(this, eventName, map));
		else {
			if (StringUtils.isEmpty(eventName)) {
				// An empty or null event name defaults to active.
				eventName = "active";
			}
			if (LogX.isDebugging())
				LogX.log("LoggerImpl", "onActiveEvent(), eventName is "
						+ eventName);

			// what 9 carries the event name plus one boolean entry per flag key.
			Message msg = Message.obtain(null, 9);
			Bundle data = new Bundle();
			data.putString("eventName", eventName);

			// Flags are added only when there are any; the event name is always attached.
			if (map != null && !map.isEmpty()) {
				Set<String> keySet = map.keySet();
				for (String key : keySet) {
					data.putBoolean(key, map.get(key));
				}
			}
			msg.setData(data);
			dispatchMessage(msg);
		}
	}

	@Override
	public final void recordEventWithCount(String eventType, String controlCode, String pervidString, int times) {
		if (!isInitialized)
			enqueueTask(new EventCountTask(this, eventType, controlCode, pervidString, times));
		else {
			// After init, events without a name are dropped without any error.
			if (!TextUtils.isEmpty(pervidString)) {
				if (LogX.isDebugging()) {
				}

				// what 7 is shared by every event-record call; the Bundle keys tell the calls
				// apart.
				Message msg = Message.obtain(null, 7);
				Bundle data = new Bundle();
				data.putString("eventType", eventType);
				data.putString("controlCode", controlCode);
				data.putString("eventName", pervidString);
				data.putInt("eventCount", times);

				msg.setData(data);
				dispatchMessage(msg);
			}
		}
	}

	@Override
	public final void track(String pName) {
		if (!isInitialized)
			enqueueTask(new PageStartTask(this, pName));
		else {
			Message msg = Message.obtain(null, 22);
			// what 22 carries the page name as obj.
			msg.obj= pName;
			dispatchMessage(msg);
		}
	}
	
	@Override
	public final void removeParam(String key) {
		if (!isInitialized)
			enqueueTask(new StringCallRunnable(this, key));
		else {
			Message msg = Message.obtain(null, 23);
			// what 23 carries the key to remove as obj.
			msg.obj= key;
			dispatchMessage(msg);
		}
	}

	@Override
	public final void start() {
		if (!isInitialized)
			enqueueTask(new ControlCallRunnable(this));
		else {
			// what 26 carries no payload.
			Message msg = Message.obtain(null, 26);
			dispatchMessage(msg);
		}
	}
	
	@Override
	public final void addConfigChangeListenerForKey(IConfigChangeListener listener, String dcConfigKey) {
		if (null == listener) {
			// A null listener fails fast, even before init.
			throw new RuntimeException("listener is null!");
		}
		if (!isInitialized)
			enqueueTask(new ListenerCallRunnable(this, listener, dcConfigKey));
		else {
			if (LogX.isDebugging()) {
				LogX.log("LoggerImpl", "add config change listener with flag: " + dcConfigKey);
			}
			// what 28 carries the listener and config key together as a Pair in obj.
			Message msg = Message.obtain(null, 28,
					new Pair<IConfigChangeListener, String>(listener, dcConfigKey));
			dispatchMessage(msg);
		}
	}
	
	@Override
	public final void removeConfigChangeListener(IConfigChangeListener listener) {
		if (null == listener) {
			throw new RuntimeException("listener is null!");
		}
		if (!isInitialized)
			enqueueTask(new ConfigChangeTask(this, listener));
		else {
			if (LogX.isDebugging())
				LogX.log("LoggerImpl", "remove config change listener");
			// what 27 carries the listener as obj.
			Message msg = Message.obtain(null, 27, listener);
			dispatchMessage(msg);
		}
	}
	
	@Override
	public final void recordEventWithAttrs(String eventType, String controlCode, String pervidString, Map<String, String> attrs) {
		// Attributes are sent as a JSON object string under the parameters key. A null or empty
		// map yields null, so no parameters entry is added.
		sendEventLog(eventType, controlCode, pervidString, "parameters", mapToJson(attrs));
	}

	/**
	 * 发送事件日志。
	 *
	 * @param type        日志内容的键。
	 * @param panicString 日志内容，为null时不写入。
	 */
	private void sendEventLog(String eventType, String controlCode, String pervidString, String type, String panicString) {
		// Empty event types are ignored here, whereas recordEvent and recordEventWithLabel throw
		// on them.
		if (!TextUtils.isEmpty(eventType)) {
			if (!isInitialized) {
				enqueueTask(new LogEventTask(this, eventType, controlCode, pervidString, type, panicString));
			} else {
				if (LogX.isDebugging()) {
				}

				Message msg = Message.obtain(null, 7);
				Bundle data = new Bundle();
				data.putString("eventType", eventType);
				data.putString("controlCode", controlCode);
				// A null event name is sent as an empty string.
				data.putString("eventName", pervidString != null ? pervidString : "");

				if (panicString != null) {
					// type is the Bundle key chosen by the caller, either parameters or
					// jsonOrJsonArrayLog.
					data.putString(type, panicString);
				}
				msg.setData(data);

				dispatchMessage(msg);
			}
		}
	}

	@Override
	public final void recordEvent(String eventType, String controlCode, String values) {
		// Checked before the init test, so a bad call throws even when it would only have been
		// queued.
		if (TextUtils.isEmpty(eventType)) {
			throw new RuntimeException("event type is empty!");
		}
		if (!isInitialized)
			enqueueTask(new EventLogTask(this, eventType, controlCode, values));
		else {
			if (LogX.isDebugging()) {
			}

			Message msg = Message.obtain(null, 7);
			Bundle data = new Bundle();
			data.putString("eventType", eventType);
			data.putString("controlCode", controlCode);
			data.putString("parameters", values);

			msg.setData(data);
			dispatchMessage(msg);
		}
	}

	@Override
	public final void clearKey(String eventType) {
		if (null == eventType) {
			// Only null is rejected; an empty string passes.
			throw new RuntimeException("eventType is empty!");
		}
		if (!isInitialized)
			enqueueTask(new UploadLogTask(this, eventType));
		else {
			if (LogX.isDebugging()) {
				LogX.log("LoggerImpl", "uploadLog()");
			}
			// what 8 carries the event type as obj.
			Message msg = Message.obtain(null, 8, eventType);
			dispatchMessage(msg);
		}
	}

	@Override
	public final String getDeviceId() {
		String uid = null;
		if (isMultiProcess) {
			// In multi-process mode, while the service is unbound, this only starts a bind and
			// returns null. The caller gets an id only on a later call.
			if (!isServiceBound) {
				bindLogService(context);
			} else {
				if (logService != null) {
					try {
						uid = logService.getUid();
					} catch (RemoteException e) {
						if (LogX.isDebugging()) {
							LogX.log("LoggerImpl", "collect log exception", e);
						}
						// 重新bind Service
						bindLogService(context);
					}
				}
			}
		} else {
			// In-process, the id comes straight from UidManager.
			uid = UidManager.getInstance().getUid();
		}
		return uid;
	}

	@Override
	public final void setParams(Map<String, String> commonParams) {
		// Null or empty maps are ignored entirely, whether or not init has run.
		if (null != commonParams && !commonParams.isEmpty()) {
			if (!isInitialized)
				enqueueTask(new CommonParamsTask(this, commonParams));
			else {
				Message msg = Message.obtain(null, 2);
				Bundle data = new Bundle();
				Set<String> keySet = commonParams.keySet();
				for (String key : keySet) {
					// Every parameter is stored as a string entry in the what 2 Bundle.
					data.putString(key, commonParams.get(key));
				}
				msg.setData(data);
	
				dispatchMessage(msg);
			}
		}
	}

	@Override
	public final void init3(Context context, IStatsDataInterface dataInterface) {
		if (LogX.isDebugging()) {
			LogX.log("LoggerImpl", "init()");
		}

		if (null == context) {
			throw new RuntimeException("context can not be null!");
		}

		String key = "YOUR_CORE_KEY";
		byte version = 1;
		// The crypto core is set up before the context is stored and before any message is
		// dispatched.
		LwlCrypto.initCore(version, key);

		// The application context is kept rather than the caller's context; it is used later for
		// binding and for the handler.
		this.context = context.getApplicationContext();
		this.statsDataInterface = dataInterface;
		// ReflectionLoader decides, from this context and the LogService class, whether messages
		// must cross processes.
		this.isMultiProcess = ReflectionLoader.isMultiProcess(this.context, LogService.class);
		if (LogX.isDebugging())
			LogX.log("LoggerImpl", "init(), isNeedProcessMultiProcess is " + this.isMultiProcess);

		// what 1 is dispatched before the replay, so it reaches the handler or the queue ahead of
		// any pending task.
		Message msg = Message.obtain(null, 1);
		dispatchMessage(msg);
		// The flag is set before replay so that replayed tasks take the initialized path instead
		// of queueing themselves again.
		isInitialized = true;
		runPendingTasks();
	}
	
	@Override
	public final void flush() {
		if (!isInitialized)
			enqueueTask(new NoopTask(this));
		else {
			// After init, flush only unbinds the service if it is bound and clears the bound flag.
			if (isServiceBound) {
				context.unbindService(serviceConnection);
				isServiceBound = false;
			}
		}
	}

	@Override
	public final Map<String, GetDcConfig> getDcConfigs() {
		// Returns null before init.
		return !isInitialized ? null : LogConfigurationController.getDcConfigs();
	}

	@Override
	public final List<Map<String, String>> queryRecords(String flag) {
		// Returns null before init.
		return !isInitialized ? null : LogConfigurationController.getFlaggedParams(flag);
	}

	/**
	 * Map转Json字符串
	 *
	 * @param map map
	 * @return json字符串
	 */
	private static String mapToJson(Map<String, String> map) {
		// Returns null for a null or empty map, which leaves the event with no attributes entry.
		if (map == null || map.isEmpty()) {
			return null;
		}
		JSONObject jsonObj = new JSONObject();
		String rlt = null;

		Set<Map.Entry<String, String>> entrys = map.entrySet();
		for (Map.Entry<String, String> entry : entrys) {
			try {
				// If put throws JSONException, that entry is left out and the rest are still
				// added.
				jsonObj.put(entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				// ignore
			}
		}

		rlt = jsonObj.toString();

		return rlt;
	}

	@Override
	public final void setIntParam(String key, int flag) {
		if (LogX.isDebugging()) {
			LogX.log("LoggerImpl", "addLogStructure() " + key + "  " + flag);
		}
		if (!TextUtils.isEmpty(key)) {
			if (!isInitialized) {
				enqueueTask(new LogStructureTask(this, key, flag));
			} else {
				LogStructure logStruct = null;
				// Only flags 1 and 2 map to a LogStructure; any other flag is ignored.
				if (1 == flag) {
					logStruct = new LogStructure(key, 1, false, 0, null);
				} else if (2 == flag) {
					logStruct = new LogStructure(key, 4, false, 1, Pair.create(true, 2));
				}

				if (null != logStruct)
					LogConfigurationController.setLogStructure(key, logStruct);
			}
		}
	}

	@Override
	public final void recordEventWithLabel(String eventType, String controlCode, String pervidString, String map) {
		// Throws on an empty event type, even before init.
		if (TextUtils.isEmpty(eventType)) {
			throw new RuntimeException("event type is empty!");
		}
		if (LogX.isDebugging()) {
		}

		// The label string goes under jsonOrJsonArrayLog; a null label adds no entry.
		sendEventLog(eventType, controlCode, pervidString, "jsonOrJsonArrayLog", map);
	}

	/**
	 * 初始化之前缓存的任务，最多40个
	 */
	private static LinkedList<Runnable> pendingTasks;

	/**
	 * 缓存任务
	 * @param task 任务
	 */
	private synchronized void enqueueTask(Runnable task) {
		// The list is static and shared by all instances. Once 40 tasks are pending, further calls
		// are dropped without notice.
		if (null == pendingTasks)
			pendingTasks = new LinkedList<Runnable>();
		if (pendingTasks.size() < 40)
			pendingTasks.add(task);
	}
	
	/**
	 * 执行缓存的任务
	 */
	private synchronized void runPendingTasks() {
		if (null != pendingTasks) {
			for (Runnable runnable : pendingTasks) {
				// Each task calls back into the public API, which now dispatches because
				// isInitialized is already true.
				runnable.run();
			}
			pendingTasks.clear();
			// Reset to null so that any later enqueue starts a new list.
			pendingTasks = null;
		}
	}

	@Override
	public final String uploadFile(File file, String appkey, long createTime, String platform, String extension) {
		// Stays null before init or when DeviceInfo is not initialized; otherwise it holds the id
		// returned by uploadForBody.
		String requestId = null;
		if (!isInitialized) {
			if (LogX.isDebugging()) {
				LogX.log("LoggerImpl", "uploadFileSyn:not init");
			}
		} else {
			DeviceInfo deviceInfo = DeviceInfo.getInstance();
			if(deviceInfo.isInitialized()){
				FileUploadRequest request = new FileUploadRequest(file, appkey, createTime, platform, extension);
				requestId = FileUploadNetwork.uploadForBody(request);
			} else {
				if (LogX.isDebugging()) {
					LogX.d("LoggerImpl", "upload failure! current process is not stassdk running service");
				}
			}
		}
		return requestId;
	}	
	
	@Override
	public final void uploadFileAsync(File file, String appkey, long createTime, String platform, String extension, FileUploadListener listener) {
		if (!isInitialized) {
			if (LogX.isDebugging()) {
				LogX.log("LoggerImpl", "uploadFileSynWithListener:not init");
			}
		} else {
			DeviceInfo deviceInfo = DeviceInfo.getInstance();
			// Uploads run only where DeviceInfo is initialized; otherwise the call only logs in
			// debug mode.
			if(deviceInfo.isInitialized()){
				FileUploadRequest request = new FileUploadRequest(file, appkey, createTime, platform, extension);
				request.setListener(listener);
				FileUploadNetwork.upload(request);
			} else {
				if (LogX.isDebugging()) {
					LogX.d("LoggerImpl", "upload failure! current process is not stassdk running service");
				}
			}
		}
	}
	
	@Override
	public final void uploadFileQueued(File file, String appkey, long createTime, String platform,
			String extension, FileUploadListener listener) {
		if (!isInitialized) {
			if (LogX.isDebugging()) {
				LogX.log("LoggerImpl", "uploadFileAsyn:not init");
			}
		} else {
			DeviceInfo deviceInfo = DeviceInfo.getInstance();
			if(deviceInfo.isInitialized()){		
				// Builds the same request as uploadFileAsync, but inside a FileUploadTask run by
				// AsyncExecutor.
				AsyncExecutor.execute(new FileUploadTask(this, file, appkey, createTime, platform, extension,
						listener));
			} else {
				if (LogX.isDebugging()) {
					LogX.d("LoggerImpl", "upload failure! current process is not stassdk running service");
				}
			}
		}
	}
}
