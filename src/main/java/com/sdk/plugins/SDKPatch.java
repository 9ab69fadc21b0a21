/*
 * Turns account, payment, share, friend-list and unregister outcomes into an int code and a string
 * payload, and forwards both to the SDKCallback held in sdkCallback. The codes 0 to 16 form
 * success, failure and, for some actions, cancel groups. Payloads are empty except for login
 * success, charge success and friend-list success. The native methods have no Java body, so their
 * library must be loaded before they are called.
 */
package com.sdk.plugins;

public class SDKPatch {

	public static final int SDK_INIT_SUCCESS 		= 0; 
	public static final int SDK_INIT_FAIL 			= 1; 
	public static final int SDK_LOGIN_SUCCESS 		= 2; 
	public static final int SDK_LOGIN_FAIL 			= 3; 
	public static final int SDK_LOGIN_CANCEL 		= 4; 
	public static final int SDK_LOGOUT_SUCCESS 		= 5; 
	public static final int SDK_LOGOUT_FAIL			= 6;
	public static final int SDK_LOGOUT_CANCEL 		= 7; 
	public static final int SDK_CHARGE_SUCCESS 		= 8; 
	public static final int SDK_CHARGE_FAIL 		= 9; 
	public static final int SDK_CHARGE_CANCEL 		= 10; 
	public static final int SDK_SHARE_SUCCESS 		= 11; 
	public static final int SDK_SHARE_FAIL 			= 12; 
	public static final int SDK_GET_FRIENDS_SUCCESS = 13;
	public static final int SDK_GET_FRIENDS_FAIL    = 14;
	public static final int SDK_UNREGISTER_SUCCESS  = 15;
	public static final int SDK_UNREGISTER_FAIL     = 16;
	/**
	 * Set by SDK.setCallbacker. Every report method dereferences it directly, so a report sent
	 * before it is set throws NullPointerException.
	 */
	static SDKCallback sdkCallback;

	public static native void callback(int arg1, String arg2);

	public static native String collectCrashInfo();

	/**
	 * SDK calls this with the url_host and url_path pairs it extracts from view intents.
	 */
	public static native void setUrlData(String url_key,String url);

	public static void initSuccess() {
		sdkCallback.callBack(SDK_INIT_SUCCESS, "");
	}

	public static void initFail() {
		sdkCallback.callBack(SDK_INIT_FAIL, "");
	} 

	public static void loginSuccess(String result) {

		sdkCallback.callBack(SDK_LOGIN_SUCCESS, result);
	} 

	public static void loginFail() {
		sdkCallback.callBack(SDK_LOGIN_FAIL, "");
	} 

	public static void loginCancel() {

		sdkCallback.callBack(SDK_LOGIN_CANCEL, "");
	} 

	public static void logoutSuccess() {
		sdkCallback.callBack(SDK_LOGOUT_SUCCESS, "");
	} 

	public static void logoutFail() {
		sdkCallback.callBack(SDK_LOGOUT_FAIL, "");
	}

	public static void chargeCancel() {
		sdkCallback.callBack(SDK_CHARGE_CANCEL, "");
	}

	public static void chargeSuccess(String result) {
		sdkCallback.callBack(SDK_CHARGE_SUCCESS, result);
	} 

	public static void chargeFail() {
		sdkCallback.callBack(SDK_CHARGE_FAIL, "");
	}

	public static void shareSuccess() {
		sdkCallback.callBack(SDK_SHARE_SUCCESS, "");
	}


	public static void shareFail() {
		sdkCallback.callBack(SDK_SHARE_FAIL, "");
	}

	public static void getFriendsInfoSuccess(String result) {
		sdkCallback.callBack(SDK_GET_FRIENDS_SUCCESS, result);
	}

	public static void getFriendsInfoFail() {
		sdkCallback.callBack(SDK_GET_FRIENDS_FAIL, "");
	}

	public static void unRegisterSuccess(){
		sdkCallback.callBack(SDK_UNREGISTER_SUCCESS,"");
	}
	public static void unRegisterFail(){
		sdkCallback.callBack(SDK_UNREGISTER_FAIL,"");
	}
}
