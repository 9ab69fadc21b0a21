/*
 * Reads the app's own package info once, when built, and answers version name and code from it.
 */
package com.sdk.plugins;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The version of the running app, as its manifest gives it.
 */
public class MystiquePackage {
	/**
	 * This stays null when the package lookup failed; the getters then give "" and 0.
	 */
	private PackageInfo info;

	public MystiquePackage(Application application) {
		try {
			info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public String getVersionText() {
		return info == null ? "" : info.versionName;
	}

	public int getVersionCode() {
		return info == null ? 0 : info.versionCode;
	}
}
