/*
 * Looks up app resources and manifest metadata at run time by name, using reflection on the host
 * package's generated R class.
 */
package com.ralrivel.commsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class ResourceUtil
{
	/**
	 * Finds the nested class of packageName.R whose name after the $ equals type, then reads its
	 * static int field named key; any failure, such as a missing class or field, is printed and 0
	 * is returned.
	 */
	public static int getResourceId(Context context, String type, String key)
	{
		int id = 0;
		String packageName = context.getPackageName();
		try
		{
			Class<?> c = Class.forName(packageName + ".R");
			Class[] classes = c.getClasses();
			Class<?> desireClass = null;
			for (int i = 0; i < classes.length; ++i)
			{
				if (classes[i].getName().split("\\$")[1].equals(type))
				{
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
				id = desireClass.getField(key).getInt(desireClass);
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		return id;
	}
	
	/**
	 * Returns the named string from the app's manifest metadata; if metaData is absent or the
	 * package lookup fails it returns the default Galaxy Font, while a missing key in present
	 * metadata gives null.
	 */
	public static String getMetaDataString(Context context, String name) {
		String value = "Galaxy Font";
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				value = appInfo.metaData.getString(name);
				TextUtils.isEmpty(value);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}
}
