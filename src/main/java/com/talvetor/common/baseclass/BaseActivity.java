/*
 * Base activity for the app's screens: it reports pause and resume to StatService, starts a
 * PushHelper and registers with the injected push stub from onStart until onStop, and reacts to
 * instant messages of type -1 with a non-cancelable dialog unless the current activity is on the
 * exempt list. Subclasses inherit this lifecycle, so each started screen holds its own push
 * registration.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.baidu.mobstat.StatService;
import com.google.inject.Inject;
import com.talvetor.palm.wuhantongji.push.client.PushMessageListener;
import com.talvetor.palm.wuhantongji.push.client.PushStub;
import com.talvetor.palm.wuhantongji.push.message.InstantMessage;
import com.talvetor.palm.wuhantongji.xmpp.XmppConnectionChecker;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.accountManager.newpg.FindPwdActivity;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.accountManager.newpg.RegisterActivity;
import com.talvetor.palmHospital.accountManager.newpg.RegisterCheckCodeActivity;
import com.talvetor.palmHospital.accountManager.newpg.RegisterPwdSetActivity;
import com.talvetor.palmHospital.home.GuideActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.home.WelcomeActivity;
import com.talvetor.palmHospital.intelligentDiagnose.OrganChooseActivity;
import com.talvetor.palmHospital.navigation.HospitalNavigationActivity2;
import com.talvetor.server.stub.GuahaoServerStub;

public class BaseActivity extends com.b.a.a.a.a.a.a implements PushMessageListener {
	private PushHelper pushHelper;

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new PushHelper is made on each start and stopped in onStop, which relies on onStart
		// having run first.
		pushHelper = new PushHelper(this, this);
		pushHelper.start();
		mPushStub.addListener(this);

		if (!mGuahaoStub.isLoggedIn()) {
			if (XmppConnectionChecker.checkConnection(this) != 0) {
				isExemptActivity(this);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		pushHelper.stop();
		mPushStub.removeListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the options menu and is consumed; every other key goes to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			openOptionsMenu();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onInstantMessage(InstantMessage message) {
		// Returns true only for type -1, including when an exempt activity shows no dialog; every
		// other type returns false.
		boolean retVal = true;
		switch (message.getType()) {
		case -1:
			if (!isExemptActivity(this)) showConflictDialog(message.getText());
			break;
		default:
			retVal = false;
			break;
		}
		return retVal;
	}

	void showConflictDialog(String content) {
		AlertDialog reloginDialog;
		// Null or empty text falls back to the token_failed_conflict string.
		if (content == null || "".equals(content)) {
			content = getString(R.string.token_failed_conflict);
		}

		// Not cancelable, so the back key and outside taps cannot dismiss it; only the button
		// handled by ConflictDialogListener closes it.
		reloginDialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.information).setMessage(content)
				.setNegativeButton(R.string.sure, new ConflictDialogListener(this)).setCancelable(false).create();
		reloginDialog.show();
	}

	/**
	 * A fixed list of eleven classes, matched with instanceof so their subclasses are exempt too;
	 * JiuZhenZhiNanWebActivity extends BaseActivity directly and is not exempt.
	 */
	public static boolean isExemptActivity(Activity activity) {
		return activity instanceof WelcomeActivity || activity instanceof GuideActivity
				|| activity instanceof LoginActivity || activity instanceof HospitalNavigationActivity2
				|| activity instanceof OrganChooseActivity || activity instanceof WebActivity
				|| activity instanceof RegisterActivity || activity instanceof RegisterCheckCodeActivity
				|| activity instanceof RegisterPwdSetActivity || activity instanceof FindPwdActivity
				|| activity instanceof HomeActivity;
	}

	void goHomeWithError(int errorCode) {
		Intent i = new Intent(this, HomeActivity.class);
		// CLEAR_TOP finishes any activities above an existing HomeActivity in the task, and the
		// errorCode extra travels with the intent.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("errorCode", errorCode);
		startActivity(i);
	}

	@Inject
	private GuahaoServerStub mGuahaoStub;

	@Inject
	private PushStub mPushStub;

}
