package com.kakao.api;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the Kakao SDK (not the real one): receives the answer to one Kakao request. */
public abstract class KakaoResponseHandler {
	protected final Context context;

	public KakaoResponseHandler(Context context) {
		this.context = context;
	}

	public void onStart() {
	}

	protected abstract void onComplete(int httpStatus, int kakaoStatus, JSONObject result);

	protected abstract void onError(int httpStatus, int kakaoStatus, JSONObject result);
}
