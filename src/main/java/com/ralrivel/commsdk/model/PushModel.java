/*
 * Describes one promoted app inside a push message: its package and apk names, name and
 * description text, icon and download URLs, and pictures for banner, full-screen, drawer and float
 * display, plus a top-lock flag. Gson fills these objects as list elements of ApplicationMsg.
 * CommonPre then filters such lists by package name. Equality also rests only on the package name.
 */
package com.ralrivel.commsdk.model;

import android.text.TextUtils;

public class PushModel {

	/**
	 * Serves as the identity of an entry: equals and CommonPre's installed-package filter both
	 * compare this value.
	 */
	private String wallpaperPackageName;          
	private String wallpaperApkName;             
	private String wallpaperIconURL;             
	private String wallpaperName;               
	private String wallpaperDesc;                
	private String wallpaperDownloadURL;         
	private String wallpaperBannerPic;           
	private String wallpaperFullScreenShowPic;  
	private String drawerPic;                  
	private String floatPic;                     
	private String wallpaperServerDownloadURL;   
	/**
	 * Starts as "0", which isTop reads as false; only the exact string "1" marks an entry as top.
	 */
	private String topLock = "0";                
	
	public String getDrawerPic() {
		return drawerPic;
	}
	public void setDrawerPic(String drawerPic) {
		this.drawerPic = drawerPic;
	}
	public String getFloatPic() {
		return floatPic;
	}
	public void setFloatPic(String floatPic) {
		this.floatPic = floatPic;
	}
	
	public String getWallpaperBannerPic() {
		return wallpaperBannerPic;
	}
	public void setWallpaperBannerPic(String wallpaperBannerPic) {
		this.wallpaperBannerPic = wallpaperBannerPic;
	}
	public String getTopLock() {
		return topLock;
	}
	public void setTopLock(String topLock) {
		this.topLock = topLock;
	}
	public String getWallpaperServerDownloadURL() {
		return wallpaperServerDownloadURL;
	}
	public void setWallpaperServerDownloadURL(String wallpaperServerDownloadURL) {
		this.wallpaperServerDownloadURL = wallpaperServerDownloadURL;
	}
	/**
	 * Null or empty gives false; otherwise the result is true only for exactly "1", so "01" or "
	 * 1" give false.
	 */
	public boolean isTop(){
		if(TextUtils.isEmpty(topLock))
			return false;
		return topLock.equals("1")?true:false;
	}
	public String getWallpaperPackageName() {
		return wallpaperPackageName;
	}
	public void setWallpaperPackageName(String wallpaperPackageName) {
		this.wallpaperPackageName = wallpaperPackageName;
	}
	public String getWallpaperApkName() {
		return wallpaperApkName;
	}
	public void setWallpaperApkName(String wallpaperApkName) {
		this.wallpaperApkName = wallpaperApkName;
	}
	public String getWallpaperIconURL() {
		return wallpaperIconURL;
	}
	public void setWallpaperIconURL(String wallpaperIconURL) {
		this.wallpaperIconURL = wallpaperIconURL;
	}
	public String getWallpaperName() {
		return wallpaperName;
	}
	public void setWallpaperName(String wallpaperName) {
		this.wallpaperName = wallpaperName;
	}
	public String getWallpaperDesc() {
		return wallpaperDesc;
	}
	public void setWallpaperDesc(String wallpaperDesc) {
		this.wallpaperDesc = wallpaperDesc;
	}
	public String getWallpaperDownloadURL() {
		return wallpaperDownloadURL;
	}
	public void setWallpaperDownloadURL(String wallpaperDownloadURL) {
		this.wallpaperDownloadURL = wallpaperDownloadURL;
	}
	public String getWallpaperFullScreenShowPic() {
		return wallpaperFullScreenShowPic;
	}
	public void setWallpaperFullScreenShowPic(String wallpaperFullScreenShowPic) {
		this.wallpaperFullScreenShowPic = wallpaperFullScreenShowPic;
	}
	
	@Override
	public String toString() {
		// Lists every field on one line, including the URLs and picture values.
		return "PushModel [wallpaperPackageName=" + wallpaperPackageName
				+ ", wallpaperApkName=" + wallpaperApkName
				+ ", wallpaperIconURL=" + wallpaperIconURL
				+ ", wallpaperName=" + wallpaperName + ", wallpaperDesc="
				+ wallpaperDesc + ", wallpaperDownloadURL="
				+ wallpaperDownloadURL + ", wallpaperBannerPic="
				+ wallpaperBannerPic + ", wallpaperFullScreenShowPic="
				+ wallpaperFullScreenShowPic + ", drawerPic=" + drawerPic
				+ ", floatPic=" + floatPic + ", wallpaperServerDownloadURL="
				+ wallpaperServerDownloadURL + ", topLock=" + topLock + "]";
	}
	
	/**
	 * Two entries with the same package name are equal even when their pictures or URLs differ;
	 * List.contains and indexOf on PushModel lists use this comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		PushModel pushModel = (PushModel)obj;
		return wallpaperPackageName.equals(pushModel.getWallpaperPackageName());
	}
	
}
