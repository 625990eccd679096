/*
 * A screen's hook for push messages, asked in turn by PushStub.deliver.
 */
package com.talvetor.palm.wuhantongji.push.client;

import com.talvetor.palm.wuhantongji.push.message.InstantMessage;

public interface PushMessageListener {
	/** Returns true when the message is handled, so no later listener gets it. */
	boolean onInstantMessage(InstantMessage message);
}
