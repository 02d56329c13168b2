/*
 * Handles app-installed broadcasts that carry source and target package extras, ignoring those
 * sent by this app itself. Each target package is recorded in private preferences, so it is
 * handled at most once. When the target is this app, a receive_notify flag is set. Otherwise the
 * broadcast is relayed with this app as the new source.
 */
package com.google.example.games.basegameutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

public class AppinstalledReceiver extends BroadcastReceiver
{

    /**
     * Reassigned on every onReceive; holds no state between calls beyond what the preferences file
     * stores.
     */
    SharedPreferences prefs;
    String currentPackage;
    
    public AppinstalledReceiver()
    {
    	currentPackage = "";
    }

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		prefs = context.getSharedPreferences("mysdk_recored", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		currentPackage = context.getPackageName();
		
		String fromPackage = intent.getStringExtra("from_package");
		String targetPackage = intent.getStringExtra("target_package");
		intent.getStringExtra("target_appname");
		
		//只处理其他程序发来的、带有来源包名和目标包名的广播
		if(fromPackage != null && targetPackage != null && !currentPackage.equals(fromPackage))
		{
			// Because each app sets this flag before relaying, a target bounced between installed
			// apps is relayed at most once per app rather than looping.
			if(prefs.getBoolean(targetPackage, false))
			{
				//之前已处理过同样目标包名的广播，不处理
			}
			else
			{
				if(targetPackage.equals(currentPackage))
				{
					//广播的目标包名是本应用，记录已收到通知
					if(!prefs.getBoolean("receive_notify", false))
					{
						editor.putBoolean("receive_notify", true);
						editor.commit();
					}
					
				}
				else
				{
					//目标包名不是本应用：记录该包名，并以本应用的名义再广播一次
					editor.putBoolean(targetPackage, true);
					editor.commit();
					
					// The relay reuses only the two package extras, so a receiving app sees this
					// app as from_package and skips it if it relays back here.
					Intent relay = new Intent("com.hp.airplane.game.appinstalled");
					relay.putExtra("from_package", currentPackage);
					relay.putExtra("target_package", targetPackage);
					// An implicit broadcast reaches no manifest receiver since Android 8, so it goes
					// to each app that has one.
					for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(relay, 0))
					{
						// A copy is made per receiver so that setPackage on one does not change
						// the shared relay intent.
						context.sendBroadcast(new Intent(relay).setPackage(receiver.activityInfo.packageName));
					}
				}
				
				
			}

		}
	}

}
