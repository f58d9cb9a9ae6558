/*
 * Decides whether a Play Store update is needed and drives the update flow, turning asynchronous
 * callbacks into blocking calls through UseCaseContext. getUpdateType creates an AppUpdateManager,
 * queries update info and waits for a reply under FORCE_UPDATE_ID. That reply is NONE when no
 * update is available or the query fails, and otherwise FORCE or FLEXIBLE from a priority request.
 * The start methods hand the stored manager and info to the config's host and wait for
 * onActivityResult to reply under FLEXIBLE_UPDATE_ID. attach must run first, and getUpdateType
 * must precede either start method so that appUpdateManager and updateInfo are set.
 */
package app.update;

import static com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.biometric2.ExceptionRethrower;
import app.config.UpdateConfig;
import app.json.JsonOpt;

import com.bridenix.mfp.GetAppUpdatePriority;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.uc.SyntaxException;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.ManagerException;
import lib.ibm.uc.UpdateApp;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreUpdateUseCase
		implements UpdateApp.UpdateController<StatusCode>, UpdateConfig.Host.ResultListener {

	/**
	 * Replies are matched by these keys: FORCE_UPDATE_ID carries the update type, and
	 * FLEXIBLE_UPDATE_ID carries the outcome of a started flow.
	 */
	public static final UUID FORCE_UPDATE_ID = UuidStore.getOrCreateUuid(1, PlayStoreUpdateUseCase.class);
	public static final UUID FLEXIBLE_UPDATE_ID = UuidStore.getOrCreateUuid(2, PlayStoreUpdateUseCase.class);
	public UseCaseContext useCaseRunner;
	public Context context;
	public AppUpdateManager appUpdateManager;
	public AppUpdateInfo updateInfo;
	public UpdateConfig updateConfig;

	@Override
	public void onNavigate(Step routeStep, boolean isBackStep) {

	}

	public PlayStoreUpdateUseCase(Context context, UpdateConfig updateConfig) {
		this.context = context;
		this.updateConfig = updateConfig;
	}

	@Override
	public void onStart(StatusCode context) {

	}

	@Override
	public void onStop(StatusCode context) {

	}

	private void onUpdateInfo(AppUpdateInfo appUpdateInfo) {
		// Kept for the later startUpdate calls, which pass it to the host.
		this.updateInfo = appUpdateInfo;

		// Both availability states go on to the priority lookup. Any other state replies NONE at
		// once, without the priority request.
		if (updateInfo.updateAvailability() == UPDATE_AVAILABLE
				|| updateInfo.updateAvailability()
				== DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
			int versionCode = appUpdateInfo.availableVersionCode();
			// Version name is built from the last six digits of the version code.
			String versionName = "";
			// For example, version code 1020304 keeps 20304, giving 2, then 3, then 4, so the name
			// is "2.3.4". Parts are not zero-padded, so 50010 gives "5.0.10".
			versionName = versionName + versionCode % 1000000 / 10000 + ".";
			versionName = versionName + versionCode % 10000 / 100 + ".";
			versionName = versionName + versionCode % 100;

			new GetAppUpdatePriority(versionName, new ResponseListener() {
				@Override
				public void onError(Exception e) {
					// A failed priority lookup falls back to FORCE.
					useCaseRunner.replyTo(FORCE_UPDATE_ID, UpdateApp.Update.FORCE);
				}

				@Override
				public void onSuccess(int statusCode, JSONObject response) {
					try {
						// A response without UpdateType counts as "Force". The comparison is
						// case-sensitive, so any other value, including "force", selects FLEXIBLE.
						String updateType = JsonOpt.optValue(response, "UpdateType", "Force");
						if (updateType.equals("Force")) {
							useCaseRunner.replyTo(FORCE_UPDATE_ID, UpdateApp.Update.FORCE);
						} else {
							useCaseRunner.replyTo(FORCE_UPDATE_ID, UpdateApp.Update.FLEXIBLE);
						}
					} catch (JSONException ignored) {
						// A JSON error is sent as a SyntaxException reply instead of an update
						// type.
						useCaseRunner.replyTo(FORCE_UPDATE_ID, new SyntaxException());
					}
				}
			})
					.execute();
		} else {
			useCaseRunner.replyTo(FORCE_UPDATE_ID, UpdateApp.Update.NONE);
		}


	}

	private void onUpdateCheckFailed(Exception e) {
		// A failed info query is replied as NONE rather than as an error.
		useCaseRunner.replyTo(FORCE_UPDATE_ID, UpdateApp.Update.NONE);
	}

	private void checkForUpdate() {
		appUpdateManager.getAppUpdateInfo()
				.addOnSuccessListener(this::onUpdateInfo)
				.addOnFailureListener(this::onUpdateCheckFailed);
	}

	private void requestFlexibleUpdate() {
		// Both start methods call startUpdate with AppUpdateType.IMMEDIATE and this object as
		// result listener, so the host's result reaches onActivityResult.
		updateConfig.getHost().startUpdate(this, appUpdateManager, updateInfo, AppUpdateType.IMMEDIATE);
	}

	private void startImmediateUpdate() {
		updateConfig.getHost().startUpdate(this, appUpdateManager, updateInfo, AppUpdateType.IMMEDIATE);
	}

	@Override
	public void onActivityResult(Intent data, int resultCode) {
		// Only RESULT_OK completes the wait normally. Any other code, such as a cancelled flow, is
		// replied as a ManagerException, which the start methods pass to ExceptionRethrower.
		if (resultCode == Activity.RESULT_OK) {
			useCaseRunner.replyEmpty(FLEXIBLE_UPDATE_ID);
		} else {
			useCaseRunner.replyTo(FLEXIBLE_UPDATE_ID, new ManagerException(null));
		}
	}

	/**
	 * Starts the update flow through the host and waits for its result.
	 *
	 * @throws ManagerException if the update flow did not finish successfully
	 */
	@Override
	public void startFlexibleUpdate() throws UndoException, InterruptedException, ManagerException {
		try {
			// runAndWait runs the request and waits until onActivityResult replies under
			// FLEXIBLE_UPDATE_ID. ExceptionRethrower then re-raises the failure when its cause is
			// a ManagerException.
			useCaseRunner.runAndWait(this, FLEXIBLE_UPDATE_ID, this::requestFlexibleUpdate);
		} catch (ExecutionException e) {
			ExceptionRethrower ex = new ExceptionRethrower();
			ex.executionException = e;
			ex.rethrowIfCauseIs(ManagerException.class);
		}
	}

	/**
	 * Starts the mandatory update flow through the host and waits for its result.
	 *
	 * @throws ManagerException if the update flow did not finish successfully
	 */
	@Override
	public void startForcedUpdate() throws UndoException, InterruptedException, ManagerException {
		try {
			// Waits on FLEXIBLE_UPDATE_ID as well, since onActivityResult replies only under that
			// key whichever flow was started.
			useCaseRunner.runAndWait(this, FLEXIBLE_UPDATE_ID, this::startImmediateUpdate);
		} catch (ExecutionException e) {
			ExceptionRethrower ex = new ExceptionRethrower();
			ex.executionException = e;
			ex.rethrowIfCauseIs(ManagerException.class);
		}
	}


	@Override
	public UpdateApp.Update getUpdateType() throws InterruptedException, UndoException {
		// A new manager is created on each call and kept for the start methods.
		appUpdateManager = AppUpdateManagerFactory.create(context);
		try {
			// checkForUpdate only registers listeners and returns. The result arrives later when
			// onUpdateInfo or onUpdateCheckFailed replies under FORCE_UPDATE_ID.
			return (UpdateApp.Update) useCaseRunner.runAndWait(this, FORCE_UPDATE_ID, this::checkForUpdate);
		} catch (ExecutionException e) {
			e.getMessage();
			return null;
		}
	}

	@Override
	public void attach(StatusCode context, UseCaseContext useCaseRunner) {
		this.useCaseRunner = useCaseRunner;
	}


}
