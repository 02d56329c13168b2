/*
 * Stores SDK state in the app's default SharedPreferences and reads it back: integer position
 * flags, per-app push counters, the raw push JSON, an update flag and a comma-joined list of
 * installed package names. One shared instance is created on the first getInstance call and keeps
 * the Context given then. getPushModelList and getFullScreenModelList combine getPushMessage,
 * which parses the stored JSON into an ApplicationMsg, with getInstalledList to drop apps already
 * recorded as installed. Every save method writes with a synchronous commit and returns whether it
 * succeeded.
 */
package com.ralrivel.commsdk.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class CommonPre {

	/**
	 * The Context from the first getInstance call; contexts passed to later calls are ignored.
	 */
	private Context context;
	private static CommonPre instance;

	private CommonPre(Context context) {
		this.context = context;
	}

	/**
	 * Looks up the app's default preferences for the held context on each call, so reads and
	 * writes from every method share one store.
	 */
	private SharedPreferences getSharedPreferences() {
		return PreferenceManager
				.getDefaultSharedPreferences(this.context);
	}

	/**
	 * Synchronized so that two threads making the first call together still create only one
	 * instance.
	 */
	public synchronized static CommonPre getInstance(Context context) {
		if (instance == null) {
			instance = new CommonPre(context);
		}
		return instance;
	}

	private Editor getEditor() {
		return this.getSharedPreferences().edit();
	}

	//Banner status
	public boolean saveBannerPositon(int status) {
		// A fresh Editor is taken for each save; commit writes before returning and gives false if
		// the write fails.
		Editor editor = this.getEditor();
		editor.putInt("BannerPosition", status);
		return editor.commit();
	}

	//Exit full screen status
	public boolean saveExitFullPosition(int status) {
		Editor editor = this.getEditor();
		editor.putInt("ExitFullPosition", status);
		return editor.commit();
	}

	//Left status
	public boolean saveLeftPositon(int status) {
		Editor editor = this.getEditor();
		editor.putInt("LeftPosition", status);
		return editor.commit();
	}

	//Float status
	public boolean saveFloatPositon(int status) {
		Editor editor = this.getEditor();
		editor.putInt("FloatPosition", status);
		return editor.commit();
	}

	public boolean savePushDate(String soft, int date) {
		Editor editor = this.getEditor();
		// The key is "PushDate" followed by soft, so each name gets its own counter; for soft
		// "Foo" the key is "PushDateFoo".
		editor.putInt("PushDate" + soft, date);
		return editor.commit();
	}
	
	public boolean saveInt(String key, int value) {
		Editor editor = this.getEditor();
		editor.putInt(key, value);
		return editor.commit();
	}
	
	public int getInt(String key, int defaultValue) {
		SharedPreferences settings = this.getSharedPreferences();
		return settings.getInt(key, defaultValue);
	}
	
	public boolean savePushMsg(String pushMsg) {
		Editor editor = this.getEditor();
		editor.putString("pushMsg", pushMsg);
		return editor.commit();
	}

	public boolean saveMsgUpdate(boolean Update) {
		Editor editor = this.getEditor();
		editor.putBoolean("MsgUpdate", Update);
		return editor.commit();
	}
	
	public boolean saveIntoInstalledList(String packageName) {
		SharedPreferences settings = this.getSharedPreferences();
		// With nothing stored yet the list starts from this app's own package, so a first call
		// with "a.b" stores "own,a.b"; a name added twice appears twice.
		String packList = settings.getString("InstalledList", context.getPackageName()); //Default own
		Editor editor = this.getEditor();
		packList += "," + packageName;
		editor.putString("InstalledList", packList);
		return editor.commit();
	}

	public List<String> getInstalledList() {
		SharedPreferences settings = this.getSharedPreferences();
		// Splitting on commas turns "own,a.b" into [own, a.b]; with nothing stored the result
		// holds only this app's package, and null comes back only when the stored string is empty.
		String packList = settings.getString("InstalledList", context.getPackageName()); //Default own
		List<String> packageList = null;
		if(TextUtils.isEmpty(packList)){
			return null;
		}else{
			packageList = new ArrayList<String>();
			String[] plist = packList.split(",");
			for(String s:plist){
				packageList.add(s);
			}
		}
		return packageList;
	}
	
	/**
	 * Get banner status bit
	 * @return status bit
	 */
	public int getBannerPosition() {
		SharedPreferences settings = this.getSharedPreferences();
		// Each position getter returns 0 when its key has never been saved.
		return settings.getInt("BannerPosition", 0);
	}

	/**
	 * Get exit full screen status bit
	 * @return status bit
	 */
	public int getExitFullPosition() {
		SharedPreferences settings = this.getSharedPreferences();
		return settings.getInt("ExitFullPosition", 0);
	}

	/**
	 * Get left status bit
	 * @return status bit
	 */
	public int getLeftPosition() {
		SharedPreferences settings = this.getSharedPreferences();
		return settings.getInt("LeftPosition", 0);
	}

	/**
	 * Get Float status bit
	 * @return status bit
	 */
	public int getFloatPosition() {
		SharedPreferences settings = this.getSharedPreferences();
		return settings.getInt("FloatPosition", 0);
	}
	
	public int getPushDate(String soft) {
		SharedPreferences settings = this.getSharedPreferences();
		// Returns 1 for a name whose counter has never been saved.
		return settings.getInt("PushDate" + soft, 1);
	}

	/**
	 * Whether the first start
	 * @return true means the first time, false said non-first time
	 */
	public boolean isFirstRun() {
		SharedPreferences settings = this.getSharedPreferences();
		return settings.getBoolean("isFirstRun", true);
	}
	
	/**
	 * Whether the push message needs an update
	 */
	public boolean isUpdate() {
		SharedPreferences settings = this.getSharedPreferences();
		// Reads true until saveMsgUpdate(false) has been committed.
		return settings.getBoolean("MsgUpdate", true);
	}
	
	public String getPushMsg() {
		SharedPreferences settings = this.getSharedPreferences();
		return settings.getString("pushMsg", "");
	}
	
	/**
	 * Parses the stored JSON anew on every call, so each call returns a separate ApplicationMsg
	 * object.
	 */
	public ApplicationMsg getPushMessage(){
		Gson gson = new Gson();
		ApplicationMsg message = null;		
		
		String s = getPushMsg(); 
		if (s != null) {
			message = gson.fromJson(new StringReader(s),ApplicationMsg.class);
		}

		return message;
	}
	
	public List<PushModel> getPushModelList(){
		
		List<PushModel> pushModelList = new ArrayList<PushModel>();
		
		if(getPushMessage() != null){
			// This second getPushMessage call parses the JSON again, and its result supplies the
			// list.
			List<PushModel> source = getPushMessage().getWallpaperModelList();
			List<String> installedList = getInstalledList();
			if(source != null){
				for(int i=0; i<source.size();i++){
					// List.contains compares with String.equals, so only exact matches are
					// dropped: with "own,a.b" installed, a model for "a.b" is dropped and one for
					// "a.bc" is kept.
					if(!installedList.contains(source.get(i).getWallpaperPackageName()))
						pushModelList.add(source.get(i));
				}
			}else{
				// A message without this list gives an empty result, as does a missing message.
				return pushModelList;
			}
		}
		return pushModelList;
	}
	
	
	/**
	 * Works like getPushModelList, but on the full-screen list of the message.
	 */
	public List<PushModel> getFullScreenModelList(){
		
		List<PushModel> fullScreenModelList = new ArrayList<PushModel>();
		
		if(getPushMessage() != null){
			List<PushModel> source = getPushMessage().getPushModelFullScreenShowPicList();
			List<String> installedList = getInstalledList();
			if(source != null){
				for(int i=0; i<source.size();i++){
					if(!installedList.contains(source.get(i).getWallpaperPackageName()))
						fullScreenModelList.add(source.get(i));
				}
			}else{
				return fullScreenModelList;
			}
		}
		return fullScreenModelList;
	}
	
}
