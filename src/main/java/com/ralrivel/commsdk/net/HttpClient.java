/*
 * Sends a POST request with a raw byte body to the push endpoint and returns the response body as
 * text. send first calls openConnection, which builds the URL, sets headers and writes the body.
 * It then checks the URL, takes the response stream from getResponseStream and reads it with
 * readStream. The open connection and the response stream are kept in instance fields, so one
 * instance handles one request at a time.
 */
package com.ralrivel.commsdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

/**
 * HttpClient.java
 * 
 * @description   http请求
 */
public final class HttpClient {
		
	private Context context;
	
	/**
	 * Set by each send and cleared to null when taking the response stream fails.
	 */
	private HttpURLConnection connection;
	private InputStream responseStream = null;
		
	public HttpClient(Context context) {
		super();
		this.connection = null;
		this.context = context;
	}
	
	

	/**
	 * Returns the body text with line breaks removed, or null when the response can't be read,
	 * because a failure in getResponseStream is caught here and the connection is dropped.
	 */
	public final String send(String action, byte[] requestMsg) throws IOException {
		
		connection = openConnection(action, requestMsg);
		// Builds the same URL as openConnection; this check runs after the request body has
		// already been written.
		String url = ApiConfig.baseUrl+action;
		
		if (url.indexOf("://") < 0) {
			throw new IllegalArgumentException(url + " is not an right http url,no '://'");
		} else if (!url.startsWith("http")) {
			throw new IllegalArgumentException(url + " is not an right http url,no \"http\"");
		}
		
		InputStream inStream = null;
		try {
			inStream = getResponseStream(connection);
		} catch (Exception e) {
			try {
				if(this.connection != null){
					this.connection.disconnect();
				}
			} catch (Exception e2) {
				
			}finally{
				if(this.connection != null){
					this.connection.disconnect();
				}
				this.connection = null;
				
			}
		}
		return readStream(inStream);
	}

	
	
	private InputStream getResponseStream(HttpURLConnection httpConnection) throws IOException{
		try {
			int responseCode = httpConnection.getResponseCode();
			// Only 200 and 302 pass; any other code, such as 404, raises an IOException that send
			// catches.
			if (responseCode!=HttpURLConnection.HTTP_OK && responseCode!=HttpURLConnection.HTTP_MOVED_TEMP) {
				throw new IOException("connecting to the server error occurs,response code = "+responseCode);
			}
			responseStream = httpConnection.getInputStream();
		} catch (IOException e) {
			try {
				if (this.responseStream != null)
					this.responseStream.close();
				this.responseStream = null;
			} catch (Exception e1) {
			}
			
			throw e;
		}
		
		return responseStream;
	}
	
	
	private HttpURLConnection openConnection(String action, byte... content) {
		
		OutputStream out = null;
		String url = ApiConfig.baseUrl + action;
		HttpURLConnection httpUrlConnection = null;
		
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();

			// Any network other than Wi-Fi, including having no active network, counts as mobile
			// here.
			boolean isGprs = (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) ? false
					: true;
			boolean isWap = (android.net.Proxy.getDefaultHost() != null);
					
			// On a mobile network with a system proxy host set, the request goes through that host
			// and port as an HTTP proxy.
			if (isGprs && isWap) {

				java.net.Proxy proxy = new java.net.Proxy(
						java.net.Proxy.Type.HTTP, new InetSocketAddress(
								android.net.Proxy.getDefaultHost(),
								android.net.Proxy.getDefaultPort()));
				URL httpUrl = new URL(url);
				httpUrlConnection = (HttpURLConnection) httpUrl
						.openConnection(proxy);
			} else {
				URL httpUrl = new URL(url);
				httpUrlConnection = (HttpURLConnection) httpUrl
						.openConnection();

			}
			
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setRequestProperty("Content-Type",
					"application/octet-stream");
			httpUrlConnection.setRequestProperty("Accept-Charset", "utf-8");
			httpUrlConnection.setRequestProperty("contentType", "utf-8");

			// Connecting and reading each time out after 30 seconds.
			httpUrlConnection.setConnectTimeout(1000 * 30);
			httpUrlConnection.setReadTimeout(1000 * 30);

			if (content != null) {
				// Content-Length must be set before getOutputStream, because opening the output
				// stream sends the request headers.
				httpUrlConnection.setRequestProperty("Content-Length",
						Integer.toString(content.length));
				out = httpUrlConnection.getOutputStream();
				out.write(content, 0, content.length);
			}

		} catch (Exception e) {
			
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
		
		// Any failure above is swallowed, so the result can be null or a connection whose body was
		// not written.
		return httpUrlConnection;
	}
	
	
	
	private static String readStream(InputStream inSream) {

		try {
			if (inSream != null) {

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inSream));
				// readLine strips line terminators, so lines are joined with no separator, and the
				// reader decodes with the platform default charset.
				StringBuffer buffer = new StringBuffer();
				String str = new String("");

				for (;;) {
					str = reader.readLine();
					if (str != null)
						buffer.append(str);
					else {
						break;
					}
				}

				return buffer.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached when the stream is null or reading fails.
		return null;
	}
	

}
