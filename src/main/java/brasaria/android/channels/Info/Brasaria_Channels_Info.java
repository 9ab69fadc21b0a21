/*
 * Holds fixed channel metadata: the package and simple class name of this channel's charging
 * class, and its version strings. Other_VER has no getter and is read only as a public constant.
 */
package brasaria.android.channels.Info;

public class Brasaria_Channels_Info {

	/**
	 * PackageName plus ClassName name this channel's charging class, Brasaria_KaKaoGoogle_Charging.
	 */
	private final static String PackageName = "brasaria.android.channels.KaKaoGoogle";
	private final static String ClassName = "Brasaria_KaKaoGoogle_Charging";

	public static final String CHANNELS_VER = "10104.007";// 渠道版本号
	public static final String Other_VER = "V1.4.3";// 其他相关版本


	public String getPackageName() {
		return PackageName;
	}

	public String getClassName() {
		return ClassName;
	}

	public String getChannelsVer() {
		return CHANNELS_VER;
	}

}
