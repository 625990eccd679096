/*
 * Reports a payment task's end: the result string on success, otherwise the exception.
 */
package com.alipay.android.a;

/**
 * Hears how a payment task ended: the payment SDK's result string, or the failure.
 */
public interface b {
	void a(a task, String result);

	void a(a task, Exception e);
}
