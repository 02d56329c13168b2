/*
 * Background service that, on each start, schedules a Timer task to run immediately and then every
 * 30 seconds. The task acts only while the lock_hp_prompt preference is true. It then compares the
 * days since the stored prompt_time with the interval at the stored prompt_day index of
 * promptIntervalDays. When that interval is reached, it advances the index, resets prompt_time and
 * posts a notification that opens PlayGame. The prefs and editor fields are set in onStartCommand
 * before the task is scheduled, so the task always sees them initialised.
 */
package com.google.example.games.basegameutils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.bratetra.hp.airplane.android.PlayGame;
import com.bratetra.hp.airplane.android.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A service running in the background that sends notifications to the user
 * every day or two suggesting to play a game.
 */
public class NotificationService extends Service 
{
	/**
	 * Set to true in onStartCommand, so other code can read whether the service has been started.
	 */
	public static boolean running = false;
	
    // prompt intervals in days
    public static final int[] promptIntervalDays = {1, 1, 2, 2};
    
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    

    @Override
    public IBinder onBind(Intent intent) {
        // unused
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
        // The superclass result is passed back unchanged, so the restart mode is the Service
        // default.
        int result = super.onStartCommand(intent, flags, startId);
    	
    	//标记服务已启动
        running = true;
        
        prefs = getSharedPreferences(PlayGame.prefsName, MODE_PRIVATE);
        editor = prefs.edit();
        
        // set up the looping task
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
            	if (prefs.getBoolean("lock_hp_prompt", false))
            	{
                        // the timing variables
                        long currentTime = System.currentTimeMillis();
                        // A stored 0 means no prompt time exists yet, so the current time becomes
                        // the baseline and daysSinceStart comes out 0.
                        long startTime = prefs.getLong("prompt_time", 0);
                        if (startTime == 0)
                        {
                        	//第一次启用
                        	editor.putLong("prompt_time", currentTime);
                        	editor.commit();
                        	startTime = currentTime;
                        }
                        // calculate the number of days since the prompt time was last set
                        int daysSinceStart = (int) ((currentTime - startTime) / (1000 * 60 * 60 * 24));
                        // get the current position in the prompt schedule
                        int promptsShown = prefs.getInt("prompt_day", 0);
                        // A negative index would throw on the array lookup below, so it is treated
                        // as 0 and the baseline time is restarted. The 0 itself is only persisted
                        // once a prompt is shown.
                        if (promptsShown < 0)
                        {
                        	promptsShown = 0;
                        	editor.putLong("prompt_time", currentTime);
                        	editor.commit();
                        }
                        // decide whether or not to display the prompt
                        // this is done by looking at the schedule defined by promptIntervalDays
                        if (daysSinceStart >= promptIntervalDays[promptsShown])
                        {
                            // update the prompts set
                            promptsShown++;
                            // The cap keeps the index within the four-element array, so the last
                            // interval repeats indefinitely.
                            if (promptsShown > promptIntervalDays.length - 1)
                            {
                                promptsShown = promptIntervalDays.length - 1;
                            }
                            editor.putInt("prompt_day", promptsShown);
                            editor.putLong("prompt_time", currentTime);
                            editor.commit();
                            
                            NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            Notification notification = new Notification();
                			
                			notification.icon = R.drawable.ic_launcher;
                			notification.tickerText = getString(com.ralrivel.commsdk.ui.R.string.app_name) + "!";
                			notification.defaults = Notification.DEFAULT_SOUND;
                			notification.audioStreamType = Notification.STREAM_DEFAULT;
                			notification.flags = Notification.FLAG_AUTO_CANCEL;
                		
                			Intent noti_intent = new Intent(NotificationService.this, PlayGame.class);
                			// FLAG_IMMUTABLE is required for apps targeting Android 12 and later;
                			// FLAG_ONE_SHOT lets the intent be sent only once.
                			PendingIntent contentIntent = PendingIntent.getActivity(NotificationService.this, 0, noti_intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                			RemoteViews   rv = new RemoteViews(getPackageName(), R.layout.custom);
                			
                			notification.contentView = rv;
                			notification.contentIntent = contentIntent;
                			// A fixed id of 1 makes each new prompt replace the previous
                			// notification rather than stack.
                			mNM.notify(1, notification);
                    }
            	}
            }
        };
        
        // schedule the update to happen every 30 seconds
        timer.schedule(timerTask, new Date(),
        		30 * 1000);

        return result;
    }

}
