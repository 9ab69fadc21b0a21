/*
 * Answer to Brasaria_GetPushToken: JSON with the token, or an empty string.
 */
package brasaria.android.callback;

public interface Brasaria_PushCallBack {
	void Success(String result);

	void Fail(String result);
}
