/*
 * Holds the results of an app update check: an int error plus strings for a message, package name,
 * version name, update info, update URL and checking time. Only the implicit no-argument
 * constructor exists, so every string starts null and the error starts at zero until its setter
 * runs. Nothing here validates, parses or links the values, and each getter returns exactly what
 * its setter last stored.
 */
package com.lantenia.circle.bean;

public class AppUpdateBean {
	private String checkingTime;
	private int error;
	private String message;
	private String packageName;
	private String updateInfo;
	private String updateURL;
	private String versionName;

	public String getCheckingTime() {
		return checkingTime;
	}

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	public String getUpdateURL() {
		return updateURL;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setCheckingTime(String checkingTime) {
		this.checkingTime = checkingTime;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
