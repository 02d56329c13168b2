/*
 * Request body carrying a market id and an app name, which RequestEncoder writes as the JSON keys
 * MarketID and AppName.
 */
package com.ralrivel.commsdk.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * PushRequest.java
 * 
 * @description     推送请求
 */
public final class PushRequest {
	
	@Expose
	@SerializedName("MarketID")
	private String marketId;
	
	@Expose
	@SerializedName("AppName")
	private String appName;
	

	public final void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}
	
}
