/*
 * Reports push health as a number by combining XMPPService's static polling flag with the injected
 * connection's login state.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import android.content.Context;

import com.talvetor.server.api.ServerConnection;

import roboguice.RoboGuice;

public class XmppConnectionChecker {
	/**
	 * Returns 0 when XMPPService's poll loop runs for a live session, 1 otherwise.
	 */
	public static int checkConnection(Context context) {
		ServerConnection connection = RoboGuice.getInjector(context).getInstance(ServerConnection.class);
		return XMPPService.polling && connection.isLoggedIn() ? 0 : 1;
	}
}
