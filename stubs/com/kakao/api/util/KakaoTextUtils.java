package com.kakao.api.util;

/** Stand-in for the Kakao SDK's text helper (not the real one). */
public class KakaoTextUtils {

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}
}
