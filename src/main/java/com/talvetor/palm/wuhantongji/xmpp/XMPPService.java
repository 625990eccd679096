/*
 * A start command spins up one poll thread. That thread loops on the injected connection and hands
 * each parsed message to the main handler, which clears the session for type -1 before delivering
 * to PushStub. The loop stops when onDestroy sets its flag or the login state ends.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.inject.Inject;
import com.talvetor.palm.wuhantongji.push.client.PushStub;
import com.talvetor.palm.wuhantongji.push.message.InstantMessage;
import com.talvetor.server.api.ServerConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import roboguice.service.RoboService;

/**
 * Keeps the logged-in session's push connection: a background thread long-polls the server's
 * "push" endpoint and posts each message to PushStub on the main thread. The loop ends when the
 * session ends, a call fails (as an ended session's calls do) or the service is destroyed; the
 * next start command begins it again.
 */
public class XMPPService extends RoboService {
	/** True while a poll loop runs; read by XmppConnectionChecker. */
	static volatile boolean polling;

	@Inject
	private ServerConnection connection;

	@Inject
	private PushStub pushStub;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean destroyed;
	private Thread poller;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Starts a thread only if none is alive, so repeated start commands never run two loops.
		// When logged out, nothing starts.
		if ((poller == null || !poller.isAlive()) && connection.isLoggedIn()) {
			poller = new Thread(this::poll);
			poller.start();
		}
		// START_STICKY lets the system recreate the service after it is killed, which runs this
		// check again.
		return START_STICKY;
	}

	private void poll() {
		polling = true;
		try {
			while (!destroyed && connection.isLoggedIn()) {
				// A result that is not a JSONArray throws and ends the loop, like any failed call.
				JSONArray messages = (JSONArray) connection.call("push");
				for (int i = 0; i < messages.length(); i++) {
					JSONObject json = messages.getJSONObject(i);
					// A missing "type" throws and ends the loop; a missing "text" becomes "".
					InstantMessage message = new InstantMessage(json.getInt("type"), json.optString("text"));
					mainHandler.post(() -> {
						// -1: a login elsewhere ended this session, so the client drops it.
						if (message.getType() == -1) {
							// Cleared before delivery, so listeners already see the logged-out
							// state.
							connection.setSession(null);
						}
						pushStub.deliver(message);
					});
				}
			}
		} catch (Exception e) {
			// A failed call (ended session, no network) ends the loop.
		} finally {
			polling = false;
		}
	}

	@Override
	public void onDestroy() {
		// The volatile flag is seen by the poller only between calls; a call already in flight
		// finishes first.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null, because the service runs only through start commands and is never bound.
		return null;
	}
}
