/*
 * Runs one payment as an asynchronous task. call() asks the injected server stub to create a pay
 * order from the order info and pay mode, passes the returned string to the AliPay SDK's pay
 * method and returns its result. onSuccess hands that result to deliverResult, which stores it and
 * notifies the listener; onException notifies the listener with the exception instead.
 * isPaySuccess and getPayMessage parse the stored result through c.
 */
package com.alipay.android.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.server.stub.GuahaoServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class a extends BaseAsyncTask {
	private b listener;

	@Inject
	private GuahaoServerStub mStub;

	private String orderInfo;

	private String payResult = null;

	private final Handler handler;
	private int payMode;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return fetchPayResult();
	}

	@Override
	protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
		deliverResult((String) t);
	}

	public a(Activity activity, String orderInfo, int payMode, b listener) {
		super(activity);
		// Bound to the main looper, so the handler given to AliPay posts to the UI thread
		// whichever thread builds the task.
		handler = new Handler(Looper.getMainLooper());
		this.orderInfo = orderInfo;
		this.listener = listener;
		this.payMode=payMode;
	}

	public String fetchPayResult() throws OperationFailedException, JSONException {

		String serviceAddress = mStub.createPayOrder(orderInfo, payMode);
		com.alipay.android.app.sdk.AliPay aliPay = new com.alipay.android.app.sdk.AliPay(getActivity(), handler);
		String result = aliPay.pay(serviceAddress);
		return result;
	}

	protected void deliverResult(String payResult) throws PackageManager.NameNotFoundException {
		super.onSuccess(payResult);
		this.payResult = payResult;
		if (listener != null) {
			listener.a(this, payResult);
		}
	}

	@Override
	protected void onException(Exception ex) {
		super.onException(ex);
		if (this.listener != null) {
			listener.a(this, ex);
		}
	}

	/**
	 * Throws until deliverResult has stored a result; after onException the result stays null, so
	 * both getters keep throwing.
	 */
	public boolean isPaySuccess() {
		if (payResult == null) {
			throw new IllegalStateException("支付未完成，无法获取状态");
		}
		return c.c(payResult);
	}

	public String getPayMessage() {
		if (payResult == null) {
			throw new IllegalStateException("支付未完成，无法获取状态");
		}
		return c.d(payResult);
	}
}
