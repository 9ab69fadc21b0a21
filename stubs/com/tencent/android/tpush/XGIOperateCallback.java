package com.tencent.android.tpush;

/** Stand-in for the Tencent push SDK (not the real one): the result of a push registration. */
public interface XGIOperateCallback {
	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
