/*
 * One Guice-singleton list of listeners shared across screens. XMPPService calls deliver on the
 * main thread, and screens add and remove themselves.
 */
package com.talvetor.palm.wuhantongji.push.client;

import com.google.inject.Singleton;
import com.talvetor.palm.wuhantongji.push.message.InstantMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands push messages to the listeners of the started screens. Used on the main thread only.
 */
@Singleton
public class PushStub {
	private final List<PushMessageListener> listeners = new ArrayList<PushMessageListener>();

	public void addListener(PushMessageListener listener) {
		// There is no duplicate check: a listener added twice is asked twice.
		listeners.add(listener);
	}

	public void removeListener(PushMessageListener listener) {
		// Removes one occurrence only; a listener that is not in the list is ignored.
		listeners.remove(listener);
	}

	/**
	 * Offers the message to the listeners in the order they were added until one handles it. A
	 * copy is walked, since a listener may start or stop a screen.
	 */
	public void deliver(InstantMessage message) {
		for (PushMessageListener listener : new ArrayList<PushMessageListener>(listeners)) {
			if (listener.onInstantMessage(message)) {
				return;
			}
		}
	}
}
