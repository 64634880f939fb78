/*
 * Runs one runtime-permission request at a time. doRequest records the pending permissions and the
 * listener, answers at once if all are already granted, and otherwise launches
 * PermissionRequestHelperActivity. Once setActivity hands that activity in, denied permissions
 * either go straight to the system dialog or first to the listener's rationale callback, whose
 * continuation calls startSystemRequest. onPermissionsGranted and onPermissionsDenied add results
 * to the shared report and remove them from the pending set. When the pending set is empty, the
 * activity may be finished, the three flags are reset and the listener gets the report.
 */
package app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.libdynamicpermission.external.BaseMultiplePermissionsListener;
import com.iflytek.libdynamicpermission.external.DynamicPermissionUtil;
import com.iflytek.libdynamicpermission.external.MultiplePermissionsReport;
import com.iflytek.libdynamicpermission.external.PermissionDeniedResponse;
import com.iflytek.libdynamicpermission.external.PermissionGrantedResponse;
import com.iflytek.libdynamicpermission.external.PermissionRequestHelperActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DynamicPermissionHelper {
	/**
	 * Put in place of the caller's listener after each completed request.
	 */
	private static final MultiplePermissionsListener defaultListener = new BaseMultiplePermissionsListener();
	private final Object lock = new Object();
	/**
	 * Held weakly so the helper does not keep the context alive; if the context has been
	 * collected, doRequest does nothing.
	 */
	private WeakReference<Context> contextRef;
	private Activity activity;
	/**
	 * When true, onResponsesHandled finishes the activity once every pending permission has an
	 * answer.
	 */
	private boolean shouldFinishActivity = true;
	private MultiplePermissionsListener listener = DynamicPermissionHelper.defaultListener;
	/**
	 * Permissions of the current request still awaiting an answer, without duplicates; split and
	 * trimmed under lock.
	 */
	private final Collection<String> pendingPermissions = new ArrayList<>();
	/**
	 * Collects responses across callbacks and is cleared at the start of each doRequest, so a
	 * listener that keeps it sees it emptied by the next request.
	 */
	private final MultiplePermissionsReport report = new MultiplePermissionsReport();
	/**
	 * requesting blocks overlapping requests, rationaleShown blocks a second rationale callback
	 * and requestSent blocks a second system dialog; all three reset together on completion or
	 * through resetState.
	 */
	private final AtomicBoolean requesting = new AtomicBoolean();
	private final AtomicBoolean rationaleShown = new AtomicBoolean();
	private final AtomicBoolean requestSent = new AtomicBoolean();

	public DynamicPermissionHelper(Context context) {
		this.setContext(context);
	}

	public void setShouldFinishActivity(boolean finishActivity) {
		this.shouldFinishActivity = finishActivity;
	}

	/**
	 * Does nothing when no activity is held; otherwise finishes it and drops the reference.
	 */
	public void finishActivity() {
		if (activity != null) {
			activity.finish();
			activity = null;
		}
	}

	public void setContext(Context context) {
		this.contextRef = new WeakReference<>(context);
	}

	public void requestPermissions(MultiplePermissionsListener listener, Collection<String> permissions) {
		this.doRequest(listener, permissions);
	}

	/**
	 * A null activity only clears the reference. The split runs under lock and the follow-up
	 * outside it. Rationale handling comes first; if nothing is denied, it returns at once and the
	 * granted permissions alone empty the pending set and complete the request.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
		PermissionSplit split = null;
		synchronized (lock) {
			if (activity != null) {
				split = splitPermissions(pendingPermissions);
			}
		}
		if (split != null) {
			handleRationale(split.getDenied());
			handleGrantedResponses(split.getGranted());
		}
	}

	/**
	 * Clears only the flags; the pending set, report and listener stay, so a new doRequest passes
	 * checkNotConcurrent.
	 */
	public void resetState() {
		requesting.set(false);
		rationaleShown.set(false);
		requestSent.set(false);
	}

	/**
	 * This method and onPermissionsDenied feed the system dialog's outcome back in; both end in
	 * onResponsesHandled.
	 */
	public void onPermissionsGranted(Collection<String> permissions) {
		handleGrantedResponses(permissions);
	}

	public void onPermissionsDenied(Collection<String> permissions) {
		handleDeniedResponses(permissions);
	}

	/**
	 * Asks for everything still pending. Granted permissions are removed only after
	 * handleRationale returns, so a continuation called synchronously inside the rationale
	 * callback includes them too.
	 */
	void startSystemRequest() {
		rationaleShown.set(true);
		requestSystemPermissions(pendingPermissions);
	}

	/**
	 * Sends at most one system request per cycle; later calls are ignored until requestSent is
	 * reset. Activity.requestPermissions needs API 23.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void requestSystemPermissions(Collection<String> permissions) {
		if (!requestSent.get()) {
			activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 42);
		}
		requestSent.set(true);
	}

	/**
	 * Only PERMISSION_DENIED goes to the denied list; any other status, including the -1 used when
	 * no activity is held, counts as granted. Input order is kept.
	 */
	private PermissionSplit splitPermissions(Collection<String> permissions) {
		PermissionSplit split = new PermissionSplit(this);
		for (String permission : permissions) {
			int status = -1;
			if (activity != null) {
				status = checkPermissionStatus(activity, permission);
			}

			switch (status) {
				case PackageManager.PERMISSION_DENIED:
					split.addDenied(permission);
					break;
				default:
					split.addGranted(permission);
					break;
			}
		}
		return split;
	}

	/**
	 * A RuntimeException from the check counts as denied, so the permission is requested rather
	 * than assumed granted.
	 */
	private int checkPermissionStatus(Activity activity, String permission) {
		int result = PackageManager.PERMISSION_DENIED;
		try {
			result = DynamicPermissionUtil.checkSelfPermission(activity, permission);
		} catch (RuntimeException e) {
			// treated as denied
		}
		return result;
	}

	private void startPermissionActivity() {
		Context context = contextRef.get();
		if (context != null) {
			Intent intent = new Intent(context,
					PermissionRequestHelperActivity.class);
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			if (context instanceof Application) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			if (Logging.isDebugLogging()) {
				Logging.i("DynamicPermission", "DynamicPermissionHelperInstance: android.os.Process.myPid() = " + android.os.Process.myPid());
			}

			context.startActivity(intent);
		}
	}

	/**
	 * For example, with denied [A, B] where only B needs a rationale, the listener gets [B]; if
	 * neither needs one, both go to the system at once. Once the rationale has been shown, a list
	 * that still needs one does nothing.
	 */
	private void handleRationale(Collection<String> permissions) {
		if (permissions.isEmpty()) {
			return;
		}

		List<PermissionName>
				deniedResponses = new LinkedList<>();
		for (String deniedPermission : permissions) {
			if (activity != null && DynamicPermissionUtil.shouldShowRequestPermissionRationale(
					activity, deniedPermission)) {
				deniedResponses.add(new PermissionName(deniedPermission));
			}
		}

		if (deniedResponses.isEmpty()) {
			requestSystemPermissions(permissions);
		} else if (!rationaleShown.get()) {
			PermissionContinuation continuation = new RationaleContinuation(this);
			listener.onPermissionRationaleShouldBeShown(deniedResponses, continuation);
		}
	}

	private void handleGrantedResponses(Collection<String> permissions) {
		for (String granted : permissions) {
			PermissionGrantedResponse response = PermissionGrantedResponse.from(granted);
			report.addGrantedPermissionResponse(response);
		}
		onResponsesHandled(permissions);
	}

	/**
	 * Without an activity each denial is marked permanent; with one, a false rationale flag marks
	 * it permanent.
	 */
	private void handleDeniedResponses(Collection<String> permissions) {
		for (String denied : permissions) {
			PermissionDeniedResponse response;
			if (activity != null) {
				boolean permanentlyDenied = !DynamicPermissionUtil
						.shouldShowRequestPermissionRationale(activity, denied);
				response = PermissionDeniedResponse.from(denied, permanentlyDenied);
			} else {
				response = PermissionDeniedResponse.from(denied, true);
			}
			report.addDeniedPermissionResponse(response);
		}
		onResponsesHandled(permissions);
	}

	/**
	 * The first emptiness check, outside the lock, skips requests that are already complete. Flags
	 * are reset and the default listener put in place before the callback, so a request started
	 * from inside onPermissionsChecked passes checkNotConcurrent and keeps its own listener.
	 */
	private void onResponsesHandled(Collection<String> permissions) {
		if (!pendingPermissions.isEmpty()) {
			synchronized (lock) {
				pendingPermissions.removeAll(permissions);
				if (pendingPermissions.isEmpty()) {
					if (shouldFinishActivity) {
						activity.finish();
						activity = null;
					}
					requesting.set(false);
					rationaleShown.set(false);
					requestSent.set(false);
					MultiplePermissionsListener listener = this.listener;
					this.listener = defaultListener;
					listener.onPermissionsChecked(report);
				}
			}
		}
	}

	/**
	 * requesting is set before the check, and a repeat is reported only while crash collection is
	 * on.
	 */
	private void checkNotConcurrent() {
		boolean wasRequesting = requesting.getAndSet(true);
		if (wasRequesting) {
			if (CrashHelper.isCrashCollectOpen()) {
				CrashHelper.throwCatchException(new IllegalStateException(
						"Only one Permission request at a time is allowed"));
			}
		}
	}

	/**
	 * Empty input is only reported; doRequest goes on, allGranted returns true, and the listener
	 * gets an empty report.
	 */
	private void checkNotEmpty(Collection<String> permissions) {
		if (permissions.isEmpty()) {
			if (CrashHelper.isCrashCollectOpen()) {
				CrashHelper.throwCatchException(new IllegalStateException(
						"DynamicPermissionHelper has to be called with at least one permission"));
			}
		}
	}

	/**
	 * The pending set drops duplicates, but the fast-path report loops over the raw input:
	 * [CAMERA, CAMERA] gives one pending entry and two granted responses. The fast path clears
	 * requesting itself; a collected context stores nothing and leaves requesting set.
	 */
	private void doRequest(MultiplePermissionsListener listener,
						   Collection<String> permissions) {
		this.checkNotConcurrent();
		this.checkNotEmpty(permissions);
		if (contextRef.get() != null) {
			pendingPermissions.clear();
			for (String p : permissions) {
				if (!pendingPermissions.contains(p)) {
					pendingPermissions.add(p);
				}
			}
			report.clear();
			this.listener = listener;

			if (this.allGranted(permissions, contextRef.get())) {
				MultiplePermissionsReport report = new MultiplePermissionsReport();
				for (String p : permissions) {
					report.addGrantedPermissionResponse(PermissionGrantedResponse.from(p));
				}

				requesting.set(false);
				listener.onPermissionsChecked(report);
			} else {
				this.startPermissionActivity();
			}
		}

	}

	/**
	 * Stops at the first permission that is not PERMISSION_GRANTED; an empty collection yields
	 * true.
	 */
	private boolean allGranted(Collection<String> permissions, Context context) {
		boolean granted;

		for (String p : permissions) {
			if (DynamicPermissionUtil.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
				granted = false;
				return granted;
			}
		}

		granted = true;
		return granted;
	}
}
