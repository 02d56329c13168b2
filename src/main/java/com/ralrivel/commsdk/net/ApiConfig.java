/*
 * Holds the base push endpoint URL to which HttpClient appends the action name.
 */
package com.ralrivel.commsdk.net;

public final class ApiConfig {
	public static String baseUrl = "http://203.0.113.10/wallpaperMarket/PushServlet?action=";
}
