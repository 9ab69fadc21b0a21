/*
 * Plain holder of the signed-in player's ids. Brasaria_Entry_Model owns the one instance in use.
 */
package brasaria.android.pay;

/**
 * The signed-in player: the platform server's user id, and the id and token of the other
 * (KakaoTalk) account.
 */
public class Brasaria_UserInfo {
	/**
	 * loginCheck sets this, and the game info post, the logs and the service page read it; it is
	 * null before a successful login.
	 */
	private String userID;
	private String userID_Other;
	private String userToken_Other;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserID_Other(String userID_Other) {
		this.userID_Other = userID_Other;
	}

	public void setUserToken_Other(String userToken_Other) {
		this.userToken_Other = userToken_Other;
	}
}
