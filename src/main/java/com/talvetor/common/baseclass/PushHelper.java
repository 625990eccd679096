/*
 * Ties a screen to the push connection: start asks for XMPPService, which long-polls and feeds
 * PushStub. BaseActivity manages PushStub's listeners.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.palm.wuhantongji.push.client.PushMessageListener;
import com.talvetor.palm.wuhantongji.xmpp.XMPPService;
import com.talvetor.server.api.ServerConnection;

import roboguice.RoboGuice;

/**
 * Keeps the push connection up while a screen is started. The listener itself is added to
 * PushStub by BaseActivity.
 */
public class PushHelper {
	private final Activity activity;

	public PushHelper(Activity activity, PushMessageListener listener) {
		this.activity = activity;
	}

	/** Starts XMPPService when logged in; a running service ignores a second start. */
	public void start() {
		// ServerConnection is looked up from RoboGuice on every call, so the current login state
		// decides. When logged out, nothing starts.
		if (RoboGuice.getInjector(activity).getInstance(ServerConnection.class).isLoggedIn()) {
			activity.startService(new Intent(activity, XMPPService.class));
		}
	}

	/** The service outlives the screen, so there is nothing to undo. */
	public void stop() {
	}
}
