/*
 * Connects a Kakao SDK session to the Brasaria_Base_Charging channel interface, covering login,
 * logout and a few social commands. Init reads client settings from manifest meta-data, builds the
 * static Kakao client and restores saved tokens from SharedPreferences, so it must run before the
 * other methods, which all use kakao or pref. Login either reuses stored tokens or starts the SDK
 * login; both routes end in localUserHandler, which fills Brasaria_Statics.mHashMap_Login and then
 * calls loginCheck. Channel_Spreads dispatches friend-list, unregister and link-message commands,
 * and their results come back asynchronously as strings through Brasaria_Statics.mSpreadsCallBack
 * when that callback is set.
 */
package brasaria.android.channels.kakaotalk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;
import com.kakao.api.util.KakaoTextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.kakaotalk.utils.AsyncImageLoader;
import brasaria.android.channels.kakaotalk.utils.LoaderImpl;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Loading;
import brasaria.tools.android.logs.Logs;

/**
 * The handler fields are created with the instance and read Brasaria_Entry_Model.mActivity at that
 * point; the Kakao client and credentials are static, so each call to Init replaces them for every
 * instance.
 */
public class Brasaria_Kakaotalk_Charging extends Brasaria_Base_Charging {

	private static String Log_Tag = "Kakaotalk ==> ";// 采用Logs.i("info",
														// Log_Tag + "").

	private static final String userPlatformId = "0284"; // 登录验证使用的平台id

	/**
	 * Manifest meta-data names that Init looks up; their values become CLIENT_ID, CLIENT_SECRET
	 * and PREF_KEY.
	 */
	private static final String CLIENT_ID_KEY = "CLIENT_ID";

	private static final String CLIENT_SECRET_KEY = "CLIENT_SECRET";

	private static final String PREF_KEY_KEY = "PREF_KEY";

	private static String CLIENT_ID; // app id

	private static String CLIENT_REDIRECT; // redirect Url

	private static String CLIENT_SECRET; // client secret code

	/**
	 * Also names the SharedPreferences file that holds the "access_token" and "refresh_token"
	 * pair.
	 */
	private static String PREF_KEY; // key for storing tokens to
									// SharedPreferences

	private static Kakao kakao;

	/**
	 * Writes token changes reported by the SDK into pref. Init registers it, and login completion
	 * registers it again.
	 */
	private Kakao.KakaoTokenListener tokenListener;

	private SharedPreferences pref;

	

	@Override
	public void Init() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = Brasaria_Entry_Model.mActivity.getPackageManager()
					.getApplicationInfo(
							Brasaria_Entry_Model.mActivity.getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		// The CLIENT_ID meta-data must contain "kakaotalk_"; element 1 of the split is the text
		// after the first occurrence.
		CLIENT_ID = appInfo.metaData.getString(CLIENT_ID_KEY)
				.split("kakaotalk_")[1];
		CLIENT_SECRET = appInfo.metaData.getString(CLIENT_SECRET_KEY);
		CLIENT_REDIRECT = "kakao" + CLIENT_ID + "://exec";
		PREF_KEY = appInfo.metaData.getString(PREF_KEY_KEY);
		kakao = new Kakao(Brasaria_Entry_Model.mActivity, CLIENT_ID,
				CLIENT_SECRET, CLIENT_REDIRECT);
		kakao.setLogLevel(Kakao.LogLevel.Debug);
		pref = Brasaria_Entry_Model.mActivity.getSharedPreferences(PREF_KEY,
				Context.MODE_PRIVATE);
		// Stores both tokens only when both are non-empty, and otherwise removes both, so this
		// listener keeps or clears the pair together.
		tokenListener = new Kakao.KakaoTokenListener() {
			@Override
			public void onSetTokens(String accessToken, String refreshToken) {
				Logs.i("info", Log_Tag + " tokenListener onSetTokens");
				if (!KakaoTextUtils.isEmpty(accessToken)
						&& !KakaoTextUtils.isEmpty(refreshToken)) {
					pref.edit().putString("access_token", accessToken)
							.putString("refresh_token", refreshToken).commit();
				} else {
					pref.edit().remove("access_token")
							.remove("refresh_token").commit();
				}
			}
		};
		kakao.setTokenListener(tokenListener);
		// Restoring saved tokens before any login lets hasTokens in Login, onResume and
		// Channel_Spreads reflect the last session. With nothing saved, both values are null.
		String accessToken = pref.getString("access_token", null);
		String refreshToken = pref.getString("refresh_token", null);
		kakao.setTokens(accessToken, refreshToken);
	}

	@Override
	public boolean Analysis_ChargrInfo(JSONObject arg0) {
		return false;
	}

	@Override
	public void CloseFloatFrame() {

	}

	@Override
	public void Destroyed() {

	}

	@Override
	public String GetEnableInterface() {
		return Brasaria_Statics.GetEnableInterface(false, false, true);
	}

	@Override
	public void Goto_UserCenter() {

	}

	@Override
	public boolean Login() {
		Brasaria_Statics.IsExecute = false;
		// With stored tokens the login UI is skipped and the profile is fetched at once. Otherwise
		// the SDK login result reaches loginResponseHandler. The true return only means a request
		// started; the outcome arrives later through LoginFail or loginCheck.
		if (kakao.hasTokens()) {
			localUser();
		} else {
			kakao.login(Brasaria_Entry_Model.mActivity, loginResponseHandler);
		}
		return true;
	}

	private void localUser() {
		kakao.localUser(localUserHandler);
	}

	/**
	 * All handler fields are built when the instance is created and read
	 * Brasaria_Entry_Model.mActivity, so mActivity must already be set at that point.
	 */
	private KakaoResponseHandler loginResponseHandler = new KakaoResponseHandler(
			Brasaria_Entry_Model.mActivity.getApplicationContext()) {

		@Override
		public void onStart() {
			super.onStart();
			Logs.i("info", Log_Tag + "Login():onStart() ");
		}

		@Override
		public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
			Logs.i("info", Log_Tag + "Login():onComplete() - httpStatus: "
					+ httpStatus + ", kakaoStatus: " + kakaoStatus
					+ ", result: " + result);
			// Registers the token listener again so tokens from this login are kept in pref, then
			// fetches the profile, which continues the flow in localUserHandler.
			kakao.setTokenListener(tokenListener);
			localUser();
		}

		@Override
		public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
			Logs.i("info", Log_Tag + "Login():onError() - httpStatus: "
					+ httpStatus + ", kakaoStatus: " + kakaoStatus
					+ ", result: " + result);
			Brasaria_Statics.LoginFail(10);
		}

	};

	

	private KakaoResponseHandler localUserHandler = new KakaoResponseHandler(
			Brasaria_Entry_Model.mActivity.getApplicationContext()) {
		@Override
		public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
			// Any error at this stage, whatever kakaoStatus is, ends the login attempt with
			// LoginFail(10).
			Logs.i("info", Log_Tag + "localUser():onError() - httpStatus: "
					+ httpStatus + ", kakaoStatus: " + kakaoStatus
					+ ", result: " + result);
			if (kakaoStatus == -400) {
				Brasaria_Statics.LoginFail(10);
			} else {
				Brasaria_Statics.LoginFail(10);
			}
		}

		@Override
		public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
			Logs.i("info", Log_Tag
					+ "localUser():onComplete() - httpStatus: " + httpStatus
					+ ", kakaoStatus: " + kakaoStatus + ", result: " + result);
			// optString returns "" for a missing user_id. The other profile fields default to null
			// instead.
			String userId = result.optString("user_id");
			// The tokens are read back from pref rather than from the SDK, so this relies on
			// tokenListener having stored them.
			String access_token = pref.getString("access_token", null);
			String refresh_token = pref.getString("refresh_token", null);
			String nickName = result.optString("nickname", null);
			String hashed_talk_user_id = result.optString(
					"hashed_talk_user_id", null);
			String profile_image_url = result.optString("profile_image_url",
					null);
			Boolean message_blocked = false;
			Boolean verified = false;
			// getBoolean throws when a key is missing or is not a boolean. Both reads share one
			// try, so a failure on message_blocked leaves verified at false as well.
			try {
				message_blocked = result.getBoolean("message_blocked");
				verified = result.getBoolean("verified");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String country_iso = result.optString("country_iso", null);
			Brasaria_Entry_Model.getInstance().userInfo
					.setUserID_Other(userId);
			Brasaria_Entry_Model.getInstance().userInfo
					.setUserToken_Other(access_token);
			kakao.setTokens(access_token, refresh_token);
			Logs.i(
					"info",
					" kakao.hasTokens = " + kakao.hasTokens() + " uid = "
							+ userId + " nickName = " + nickName);
			// A new map replaces the previous login's values on every profile fetch. The two flags
			// are stored as the strings "true" or "false".
			Brasaria_Statics.mHashMap_Login = new HashMap<String, Object>();
			Brasaria_Statics.mHashMap_Login.put("accessToken", access_token);
			Brasaria_Statics.mHashMap_Login.put("sdkVersion", "V1.3.0");
			Brasaria_Statics.mHashMap_Login.put("userId", userId);
			Brasaria_Statics.mHashMap_Login.put("kakaoNickName", nickName);
			Brasaria_Statics.mHashMap_Login
					.put("hashed_talk_user_id", hashed_talk_user_id);
			Brasaria_Statics.mHashMap_Login.put("profile_image_url",
					profile_image_url);
			Brasaria_Statics.mHashMap_Login.put("message_blocked",
					message_blocked.toString());
			Brasaria_Statics.mHashMap_Login.put("verified", verified.toString());
			Brasaria_Statics.mHashMap_Login.put("country_iso", country_iso);
			// Runs last, after every entry of mHashMap_Login has been put.
			Brasaria_Statics.loginCheck(userPlatformId); // 登录验证
		}
	};

	

	@Override
	public boolean Pay() {
		// Payment is not handled by this channel, so Pay returns false without doing anything.
		return false;
	}

	@Override
	public void ShowFloatFrame() {

	}

	@Override
	public void SwitchAccount() {
		
	}

	@Override
	public void logout() {
		// The loading view stays up until logoutHandler stops it, on success or on error.
		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity,
				Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_tip_loading"),
	               false);
		kakao.logout(logoutHandler);
	}

	@Override
	public void onConfigurationChanged(Configuration arg0) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onResume() {
		// When no tokens are held on resume, authorize reports to loginResponseHandler, so a
		// success there also leads through localUser to loginCheck.
		if (!kakao.hasTokens()) {
			kakao.authorize(loginResponseHandler);
		}

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
		// Forwards activity results to the SDK so that an login started with kakao.login can
		// finish in loginResponseHandler.
		kakao.onActivityResult(requestCode, resultCode, data,
				Brasaria_Entry_Model.mActivity, loginResponseHandler);
	}

	private KakaoResponseHandler logoutHandler = new KakaoResponseHandler(
			Brasaria_Entry_Model.mActivity.getApplicationContext()) {

		@Override
		public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
			// A failed logout is reported as LogoutFail(-1), whatever the SDK statuses were.
			Brasaria_Loading.stop_Loading();
			Brasaria_Statics.mCallBackListener.Brasaria_LogoutFail(-1);
			}

		@Override
		public void onComplete(int httpStatus, int kakaoStatus,
				JSONObject result) {
			Brasaria_Loading.stop_Loading();
			Brasaria_Statics.mCallBackListener.Brasaria_LogoutSuccess();
			}
	};

    @Override
	public String Channel_Spreads(String... value) {
        Logs.i("info",Log_Tag + " Channel_Spreads data ="+value);

        // value[0] is the command name. An unknown command does nothing, and the method returns ""
        // in every case because results are delivered through mSpreadsCallBack.
        if (value[0].equals("KakaoGetFriends")){
        	if (!kakao.hasTokens()) {
        		// Without tokens no request is made, and the caller gets the command name with an
        		// empty payload.
        		if(Brasaria_Statics.mSpreadsCallBack!=null)
        		Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoGetFriends","");
        	} else {
        		 Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity,
        				 Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_tip_loading"),
      	               false);
        		// The loading view shown above is stopped in friendsResponse.
        		kakao.friends(friendsResponse);
        	}
        }else if(value[0].equals("KakaoUnregister")){
        	 Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity,
    				 Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_tip_loading"),
  	               false);
        	// The reply, success or error, goes to unregisterHandler.
        	kakao.unregister(unregisterHandler);
        }

        return "";
    }
    
    @Override
	public String Channel_Spreads(HashMap<String, Object> mHashMap_SendInfo,
                                         Object... value) {
        Logs.i("info",Log_Tag + " Channel_Spreads data ="+value);
        // value[1] and value[2] are passed on as the receiver id and the template id of the link
        // message.
        if (value[0].equals("KakaoSendLinkMessage")){
        	if (kakao.hasTokens()) {
        		Brasaria_Loading.show_Loading(Brasaria_Entry_Model.mActivity,
        				Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_tip_loading"),
      	               false);
        		// Only the "image" entry is inspected. A Bitmap value breaks the loop and the map
        		// is sent unchanged. Any other value, including null, is first turned into a
        		// Bitmap by ImageLoaderKakaoShare, which then sends the message itself, so this
        		// method returns early.
        		Set<String> keySet= mHashMap_SendInfo.keySet();
        		 Iterator<String> key = keySet.iterator();  
				 while(key.hasNext()){  
				 String keyName=key.next();
				 if("image".equals(keyName)){
					 Object ImageValue=mHashMap_SendInfo.get("image");
					 if(!(ImageValue instanceof Bitmap)){
						 //文件路径情况
						 ImageLoaderKakaoShare(ImageValue, value[1].toString(),value[2].toString(),mHashMap_SendInfo);
						 return "";
						 }else {
							 break;
						 }
					 }
				 }
				KakaoSendLinkMessage(value[1].toString(),value[2].toString(),mHashMap_SendInfo);
        		
        	} else {
        		// Without tokens nothing is sent, and the caller receives an empty payload.
        		if(Brasaria_Statics.mSpreadsCallBack!=null)
        		Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoSendLinkMessage","");
        	}
        }

        return "";
    }
    
    /**
     * Turns a String path or a Uri into a Bitmap before sending. Uri values go through
     * ImagePath.getPath. Any other type, such as a null image, is reported straight away as an
     * Error whose statuses are the strings "-2".
     */
    private void ImageLoaderKakaoShare(Object path,final String receiverId,final String templateId,final HashMap<String, Object> value){
    	String imagePath=null;
    	if(path instanceof String){
    		imagePath=(String) path;
    	}else if(path instanceof android.net.Uri){
    		imagePath=ImagePath.getPath(Brasaria_Entry_Model.mActivity,(Uri)path);
    	}else {
    		Brasaria_Loading.stop_Loading();
			JSONObject sendmessage_json = new JSONObject();
			try {
				sendmessage_json.put("result", "Error");
				sendmessage_json.put("httpStatus", "-2");
				sendmessage_json.put("kakaoStatus", "-2");
				// org.json drops a key that is put with a null value, so the reported JSON carries
				// no "data" key.
				sendmessage_json.put("data", null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Logs.i("info", "sendmessage onComplete  ,sendmessage_json = "+sendmessage_json.toString());
    		if(Brasaria_Statics.mSpreadsCallBack!=null)
    		Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoSendLinkMessage",sendmessage_json.toString());
    		return;
    	}
    	
    	// Any path starting with "http", including https, is downloaded. Every other path is read
    	// as a local file.
    	if(imagePath.startsWith("http")){
    		//远程路径，需要下载
    		AsyncImageLoader loader = new AsyncImageLoader(Brasaria_Entry_Model.mActivity.getApplicationContext());
			// Downloaded files are cached under the app's cache directory.
			loader.setCache2File(true);
			loader.setCachedDir(Brasaria_Entry_Model.mActivity.getCacheDir().getAbsolutePath());
            
    		loader.downloadImage(imagePath, true, new AsyncImageLoader.ImageCallback() {
    			@Override
    			public void onImageLoaded(Bitmap imageDrawable, String imageUrl) {
    				if(imageDrawable!=null){
						// Copying the map leaves the caller's map holding its original image value
						// while the copy gets the Bitmap.
						HashMap<String, Object> sendInfo=new HashMap<String, Object>(value);
    					sendInfo.remove("image");
    					sendInfo.put("image", imageDrawable);
    					KakaoSendLinkMessage(receiverId,templateId,sendInfo);
    				}else {
    					Brasaria_Loading.stop_Loading();
    					JSONObject sendmessage_json = new JSONObject();
						try {
							sendmessage_json.put("result", "Error");
							sendmessage_json.put("httpStatus", "-1");
							sendmessage_json.put("kakaoStatus", "-1");
							sendmessage_json.put("data", null);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Logs.i("info", "sendmessage downloadImage  ,sendmessage_json = "+sendmessage_json.toString());
	   		    		if(Brasaria_Statics.mSpreadsCallBack!=null)
	   					Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoSendLinkMessage",sendmessage_json.toString());
    					}
    				}
    				});
    	}else {
				// The local file is decoded through LoaderImpl.getBitmapFromFilePath, and whatever
				// it returns is sent as the image.
				HashMap<String, Object> sendInfo = new HashMap<String, Object>(value);
				sendInfo.remove("image");
				sendInfo.put("image",LoaderImpl.getBitmapFromFilePath(imagePath));
				KakaoSendLinkMessage(receiverId, templateId, sendInfo);
		}
    }
    
    /**
     * Sends the link message and reports either SDK outcome as JSON with result "Succeed" or
     * "Error", plus httpStatus, kakaoStatus and data. Both branches stop the loading view that
     * Channel_Spreads showed.
     */
    private void KakaoSendLinkMessage(final String receiverId,final String templateId,final HashMap<String, Object> mHashMap) {
        kakao.sendLinkMessage(Brasaria_Entry_Model.mActivity, new KakaoResponseHandler(Brasaria_Entry_Model.mActivity) {
            @Override
            public void onComplete(int httpStatus, int kakaoStatus, JSONObject data) {
            	Brasaria_Loading.stop_Loading();
            	Logs.i("info", "sendmessage onComplete httpStatus = "+httpStatus+" ,kakaoStatus = "+kakaoStatus+" ,data = "+data);
        		JSONObject sendmessage_json = new JSONObject();
				try {
					sendmessage_json.put("result", "Succeed");
					sendmessage_json.put("httpStatus", httpStatus);
					sendmessage_json.put("kakaoStatus", kakaoStatus);
					sendmessage_json.put("data", data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
        		if(Brasaria_Statics.mSpreadsCallBack!=null)
        		Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoSendLinkMessage",sendmessage_json.toString());
            }

            @Override
            public void onError(int httpStatus, int kakaoStatus, JSONObject data) {
                Brasaria_Loading.stop_Loading();
                Logs.i("info", "sendmessage onError httpStatus = "+httpStatus+" ,kakaoStatus = "+kakaoStatus+" ,data = "+data);
                JSONObject sendmessage_json = new JSONObject();
				try {
					sendmessage_json.put("result", "Error");
					sendmessage_json.put("httpStatus", httpStatus);
					sendmessage_json.put("kakaoStatus", kakaoStatus);
					sendmessage_json.put("data", data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
        		if(Brasaria_Statics.mSpreadsCallBack!=null)
        		Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoSendLinkMessage",sendmessage_json.toString());
            }
            }, receiverId, templateId, mHashMap);
    }

    private KakaoResponseHandler friendsResponse = new KakaoResponseHandler(Brasaria_Entry_Model.mActivity.getApplicationContext()) {
        @Override
        protected void onComplete(int httpStatus, int kakaoStatus, JSONObject data) {
        	Brasaria_Loading.stop_Loading();
            Logs.i("info", "friendsResponse onComplete httpStatus = "+httpStatus+" ,kakaoStatus = "+kakaoStatus+" ,data = "+data);
            JSONObject friendsResponse_json = new JSONObject();
            // The reply counts as success only if it has at least one of the two friend arrays.
            // Otherwise it is reported as an Error with the raw data, even though onComplete was
            // called.
            if(data.has("app_friends_info")||data.has("friends_info")){
            	try {
					friendsResponse_json.put("result", "Succeed");
					friendsResponse_json.put("httpStatus", httpStatus);
					friendsResponse_json.put("kakaoStatus", kakaoStatus);
					// If friends_user_inttostring returns null, the put drops "data", so the
					// success JSON then has no data key.
					friendsResponse_json.put("data", friends_user_inttostring(data));
				} catch (JSONException e) {
					e.printStackTrace();
				}
            	if(Brasaria_Statics.mSpreadsCallBack!=null)
            	Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoGetFriends",friendsResponse_json.toString());
            }else{
            	try {
            		friendsResponse_json.put("result", "Error");
					friendsResponse_json.put("httpStatus", httpStatus);
					friendsResponse_json.put("kakaoStatus", kakaoStatus);
					friendsResponse_json.put("data", data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
            	if(Brasaria_Statics.mSpreadsCallBack!=null)
            	Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoGetFriends",friendsResponse_json.toString());
            }
            
        }

        @Override
        protected void onError(int httpStatus, int kakaoStatus, JSONObject data) {
            // Handle error
            Brasaria_Loading.stop_Loading();
            Logs.i("info", "friendsResponse onError httpStatus = "+httpStatus+" ,kakaoStatus = "+kakaoStatus+" ,data = "+data);
            JSONObject friendsResponse_json = new JSONObject();
            try {
        		friendsResponse_json.put("result", "Error");
				friendsResponse_json.put("httpStatus", httpStatus);
				friendsResponse_json.put("kakaoStatus", kakaoStatus);
				friendsResponse_json.put("data", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
            if(Brasaria_Statics.mSpreadsCallBack!=null)
        	Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoGetFriends",friendsResponse_json.toString());
        }
    };
    
    // 将好友列表中数字类型的user_id转换为字符串
    private JSONObject friends_user_inttostring(JSONObject friends_put){
    	// Edits the arrays of the response in place: each element's numeric user_id becomes its
    	// decimal string, e.g. 1234567890123 becomes "1234567890123". A missing or non-numeric
    	// user_id makes getLong throw, and the whole method then returns null.
    	JSONArray appFriendArray = friends_put.optJSONArray("app_friends_info");
	    JSONArray friendArray = friends_put.optJSONArray("friends_info");
	    JSONObject frienddata = new JSONObject();
		try{
	    if(appFriendArray!=null){
	    	int i=0;
	    	int length=appFriendArray.length();
	    	for(;i<length;i++){
	    		JSONObject jsonobject = appFriendArray.optJSONObject(i);
	    		Logs.i("info", "未转换的id = " + jsonobject.getLong("user_id"));
				String userid = String.valueOf(jsonobject.getLong("user_id"));
				Logs.i("info", "转换的id userid = " + userid);
	    		
				// Removing before putting changes the stored value from a number to a string under
				// the same key.
				jsonobject.remove("user_id");
	    		jsonobject.put("user_id", userid);
	    	}
	    }
	    if(friendArray!=null){
	    	int i=0;
	    	int length=friendArray.length();
	    	for(;i<length;i++){
	    		JSONObject jsonobject = friendArray.optJSONObject(i);
	    		Logs.i("info", "未转换的id = " + jsonobject.getLong("user_id"));
				String userid = String.valueOf(jsonobject.getLong("user_id"));
				Logs.i("info", "转换的id userid = " + userid);
	    		jsonobject.remove("user_id");
	    		jsonobject.put("user_id", userid);
	    	}
	    }
	    
	    // An absent array puts null, which drops that key, so the result holds only the arrays the
	    // response had.
	    frienddata.put("app_friends_info", appFriendArray);
	    frienddata.put("friends_info", friendArray);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return frienddata;
    }
	
    private KakaoResponseHandler unregisterHandler = new KakaoResponseHandler(Brasaria_Entry_Model.mActivity.getApplicationContext()) {

		@Override
		public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
			// Both outcomes forward the raw SDK result under the same command name, so callers can
			// tell success from error only by its content.
			Logs.i("info", " unregisterHandler onError result = "+result.toString());
			Brasaria_Loading.stop_Loading();
			if(Brasaria_Statics.mSpreadsCallBack!=null)
   			Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoUnregister",result.toString());
			}

		@Override
		public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
			Logs.i("info", " unregisterHandler onComplete result = "+result.toString());
			Brasaria_Loading.stop_Loading();
			if(Brasaria_Statics.mSpreadsCallBack!=null)
   			Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads("KakaoUnregister",result.toString());
		}
};
	
}
