/*
 * Holds one push configuration message, which CommonPre builds with Gson from the stored push JSON
 * by matching JSON keys to these field names; the class has only accessors and a toString.
 */
package com.ralrivel.commsdk.model;

import java.util.List;

public class ApplicationMsg {
	
	private String pushMarketSign;
	private String pushSoftName;
	// 弹出间隔
	private int pushInterval;
	// 推送窗口标题
	private String pushTitle;
	// 推送开关
	private int pushSwitch;
	/**
	 * Kept as the raw string received; nothing in this class parses it.
	 */
	private String pushTime;
	
	// 列表推送
	private List<PushModel> wallpaperModelList;
	// 全屏推送
	private List<PushModel> pushModelFullScreenShowPicList;
	
	public String getPushMarketSign() {
		return pushMarketSign;
	}
	
	public void setPushMarketSign(String pushMarketSign) {
		this.pushMarketSign = pushMarketSign;
	}
	
	public String getPushSoftName() {
		return pushSoftName;
	}
	
	public void setPushSoftName(String pushSoftName) {
		this.pushSoftName = pushSoftName;
	}
	
	
	public int getPushInterval() {
		return pushInterval;
	}
	
	public void setPushInterval(int pushInterval) {
		this.pushInterval = pushInterval;
	}
	
	public String getPushTitle() {
		return pushTitle;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

	public int getPushSwitch() {
		return pushSwitch;
	}

	public void setPushSwitch(int pushSwitch) {
		this.pushSwitch = pushSwitch;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}
    
	public List<PushModel> getWallpaperModelList() {
		return wallpaperModelList;
	}

	public void setWallpaperModelList(List<PushModel> wallpaperModelList) {
		this.wallpaperModelList = wallpaperModelList;
	}

	public List<PushModel> getPushModelFullScreenShowPicList() {
		return pushModelFullScreenShowPicList;
	}

	/**
	 * The parameter name differs from the field, but the value is stored as given, with no copy of
	 * the list.
	 */
	public void setPushModelFullScreenShowPicList(
			List<PushModel> pushModelFullScreenShowPic) {
		this.pushModelFullScreenShowPicList = pushModelFullScreenShowPic;
	}

	@Override
	public String toString() {
		// The two lists print through List.toString, which calls PushModel.toString for each
		// element, so one line can grow long with many entries.
		return "ApplicationMsg [pushMarketSign=" + pushMarketSign
				+ ", pushSoftName=" + pushSoftName + ", pushInterval="
				+ pushInterval + ", pushTitle=" + pushTitle + ", pushSwitch="
				+ pushSwitch + ", pushTime=" + pushTime
				+ ", wallpaperModelList=" + wallpaperModelList
				+ ", pushModelFullScreenShowPicList="
				+ pushModelFullScreenShowPicList + "]";
	}
    
}
