/*
 * Runs the SDK's push setup through a singleton: start() reads the server URL from manifest
 * metadata, then on a background thread posts a push request and caches the response in CommonPre.
 * On first run the thread also records the current day and which promoted packages are already
 * installed. At the same time start() launches OnRunDownloadService and creates the wallpaper
 * folder, so the service may start before the push response is saved.
 */
package com.ralrivel.commsdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralrivel.commsdk.model.CommonPre;
import com.ralrivel.commsdk.model.PushModel;
import com.ralrivel.commsdk.net.ApiConfig;
import com.ralrivel.commsdk.net.HttpClient;
import com.ralrivel.commsdk.net.PushRequest;
import com.ralrivel.commsdk.net.RequestEncoder;
import com.ralrivel.commsdk.service.OnRunDownloadService;
import com.ralrivel.commsdk.util.AppConstants;
import com.ralrivel.commsdk.util.CommonUtil;
import com.ralrivel.commsdk.util.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class PushManager {

    /**
     * Keeps the first Context passed; later getInstance calls ignore their argument.
     */
    private static PushManager instance = null;
    Context context;
    CommonPre prefs;

    private PushManager(Context context) {
        this.context = context;
        prefs = CommonPre.getInstance(this.context);
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    public PushManager start() {
        boolean isChineseEdition = Locale.getDefault().getLanguage().contains("zh");
        
        // ApiConfig.baseUrl is a static shared by requests; it is assigned before the request
        // thread starts.
        ApiConfig.baseUrl = ResourceUtil.getMetaDataString(context, "RU_SERVER");
        
        AppConstants.enabled = !TextUtils.isEmpty("") && "".equals("yes");

        new Thread(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    int type = info.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        // we are on wifi now
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        // we are on mobile data now
                    }
                }

                HttpClient client = new HttpClient(context);
                PushRequest push = new PushRequest();
                // The request names the market as GM and the host app by the RU_APP manifest
                // metadata.
                push.setMarketId("GM");
                push.setAppName(ResourceUtil.getMetaDataString(context, "RU_APP"));
                try {
                    String json = RequestEncoder.toJson(push);

                    byte[] postData = json.getBytes();
                    String response = client.send("getPush", postData);
                    // Only non-empty bodies that contain neither HTML nor xml are cached, and the
                    // update flag marks that new data arrived.
                    if (!TextUtils.isEmpty(response)
                            && !response.contains("HTML")
                            && !response.contains("xml")) {
                        prefs.savePushMsg(response);
                        prefs.saveMsgUpdate(true);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                
                // Runs after the request attempt, so saveInstalledPackages reads whatever push
                // list CommonPre holds at that point.
                if (prefs.isFirstRun()) {
                    CommonPre prefs = CommonPre.getInstance(context);
                    // Stores today's day of month, 1 to 31, under the selfserver key.
                    prefs.savePushDate("selfserver", Calendar.getInstance().get(Calendar.DATE));
                    saveInstalledPackages();
                }
            }
        }).start();

        Intent service = new Intent(context, OnRunDownloadService.class);
        context.startService(service);

        CommonUtil.ensureDirExists();

        // Returns the singleton for chaining.
        return instance;
    }
    
    /**
     * Collects package names of non-system apps, then marks each push entry whose wallpaper
     * package is among them as installed in CommonPre; a null or empty push list records nothing.
     */
    public void saveInstalledPackages() {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<String>();
        
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // flags AND FLAG_SYSTEM is either 0 or the flag value, so <= 0 keeps apps without the
            // system bit.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                packageNameList.add(packageInfo.packageName);
            }
        }
        
        List<PushModel> pushModelList = prefs.getPushModelList();
        if (pushModelList != null && pushModelList.size() != 0) {
            for (PushModel model : pushModelList) {
                if (packageNameList.contains(model.getWallpaperPackageName())) {
                    prefs.saveIntoInstalledList(model.getWallpaperPackageName());
                }
            }
        }
    }
}
