/*
 * Callbacks the game gets for init, login, logout, account switch and exit;
 * Brasaria_Statics.mCallBackListener holds the one Brasaria_Init received.
 */
package brasaria.android.callback;

public interface Brasaria_CallBackListener {
	void Brasaria_LoginSuccess(String token, String userJson);

	void Brasaria_LoginFail(int errorCode);

	void Brasaria_InitSuccess();

	void Brasaria_InitFail(int errorCode);

	void Brasaria_ExitGame();

	void Brasaria_LogoutSuccess();

	void Brasaria_LogoutFail(int errorCode);

	void Brasaria_SwitchingAccount(boolean state, String openid, String account);
}
