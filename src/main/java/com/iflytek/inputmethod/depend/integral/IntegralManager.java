/*
 * Starts sign-in, user-status and task operations by binding to a bundle service through the held
 * BundleContext. Each call passes a connection object built with this manager, the call's
 * arguments and any result listener. signIn binds the assist process service; every other binding
 * call binds the main process service. Each of these methods returns once the bind is requested.
 * generateSignInRequest is the network step: it builds a sign-in protobuf request and queues it as
 * a POST. The static updateTask fills a task record for the current day and forwards it through a
 * new manager.
 */
package com.iflytek.inputmethod.depend.integral;

import android.content.Context;

import app.IntegralAssistServiceListener;
import app.IntegralMainServiceListener;
import app.SignInServiceConnection;
import app.TaskStatusServiceConnection;
import app.IntegralTaskConnectListener;
import app.IntegralTaskServiceListener;
import app.UpdateUserStatusServiceConnection;
import app.UserStatusServiceConnection;

import com.iflytek.common.lib.net.request.NetRequest.RequestType;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.SignInProtos.AppCreditsRequest;
import com.iflytek.inputmethod.blc.pb.nano.SignInProtos.AppCreditsResponse;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.integral.mode.IntegralTaskMode;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class IntegralManager {

	public IMainProcess mMainAbilityService;

	public AssistProcessService mAssistService;

	public BundleContext mBundleContext;

	BundleServiceListener mAssistServiceListener = new IntegralAssistServiceListener(this);

	BundleServiceListener mMainServiceListener = new IntegralMainServiceListener(this);

	public IntegralManager(BundleContext bundleContext) {
		mBundleContext = bundleContext;
	}

	public void signIn(final Context context, final int signInType, final OnIntegralTaskConnect listener) {
		// Only sign-in binds the assist process service.
		SignInServiceConnection connection = new SignInServiceConnection(this, signInType, listener, context);
		mBundleContext.bindService(AssistProcessService.class.getName(), connection);
	}

	public void generateSignInRequest(int signInType, RequestListener<AppCreditsResponse> listener) {
		AppCreditsRequest request = new AppCreditsRequest();
		// Common client fields, filled with both arguments null.
		request.base = ClientInfoManager.getCommonProtos(null, null);
		// The type goes out as a decimal string; for example, 3 becomes "3".
		request.type = "" + signInType;
		BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
		// The endpoint is looked up without blocking under the "appdo" address key, and the
		// request is sent as a POST.
		builder.listener(listener).url(UrlAddresses.getUrlNonblocking("appdo")).operionType(104).version("3.0")
				.body(request).method(RequestType.POST);
		// The listener passed in is attached to this request, so the response goes to it rather
		// than to an OnIntegralTaskConnect.
		RequestManager.addRequest(builder.build());
	}

	public void getUserStatus(final String type, final OnIntegralTaskConnect listener) {
		UserStatusServiceConnection connection = new UserStatusServiceConnection(this, listener, type);
		mBundleContext.bindService(IMainProcess.class.getName(), connection);
	}

	public void updateUserStatus(final IntegralUserStatusMode mode, final int type) {
		UpdateUserStatusServiceConnection connection = new UpdateUserStatusServiceConnection(this, mode, type);
		mBundleContext.bindService(IMainProcess.class.getName(), connection);
	}

	public static void updateTask(BundleContext context, int taskType, int status) {
		// Makes a new manager on each call, so this helper needs only a BundleContext.
		IntegralManager manager = new IntegralManager(context);
		IntegralTaskMode taskMode = new IntegralTaskMode();
		taskMode.setmTaskType(taskType);
		taskMode.setmTaskStatus(status);
		// Begin and recent time get the same eight-digit year-month-day string for today.
		String currentTime = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis());
		taskMode.setmBeginTime(currentTime);
		taskMode.setmRecentTime(currentTime);
		// The user id is set only when logged in; otherwise uid keeps the mode's default.
		if (RunConfig.isUserLogin()) {
			taskMode.setmUid(AssistSettings.getUserId());
		}
		// Each call reports a task count of 1.
		taskMode.setmTaskTimes(1);
		manager.updateTask(taskMode);
	}

	/**
	 * Typed listener: the task status comes back as an Integer.
	 */
	public void getTaskStatus(final int type, OnIntegralTaskConnect<Integer> listener) {
		TaskStatusServiceConnection connection = new TaskStatusServiceConnection(this, type, listener);
		mBundleContext.bindService(IMainProcess.class.getName(), connection);
	}

	public void updateTask(IntegralTaskMode taskMode) {
		IntegralTaskServiceListener listener = new IntegralTaskServiceListener(this, taskMode);
		mBundleContext.bindService(IMainProcess.class.getName(), listener);
	}

	/**
	 * Params come back as a String through the typed listener.
	 */
	public void getTaskParams(OnIntegralTaskConnect<String> listener) {
		IntegralTaskConnectListener connectListener = new IntegralTaskConnectListener(this, listener);
		mBundleContext.bindService(IMainProcess.class.getName(), connectListener);
	}

	/**
	 * Result callback of the integral calls; data is the value the call fetched (a status mode,
	 * task status, task params or sign-in response), or the error payload.
	 */
	public interface OnIntegralTaskConnect<T> {
		void onTaskConnect(int type, T data);

		void onTaskError(int type, String error, T data);
	}
}
