/*
 * Static helpers for the SDK: a three-button alert dialog, creating the wallpaper folder under
 * AppConstants.wallpaperDir, testing storage state, searching a directory tree for a file name and
 * launching the package installer for a downloaded APK there.
 */
package com.ralrivel.commsdk.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public final class CommonUtil {

    /**
     * pText labels the positive button, nText the neutral and neText the negative; content is
     * framed by a newline and two tabs.
     */
    public static Dialog createDialog(Context context, String title, String content, String pText,
            DialogInterface.OnClickListener pLisn, String nText, DialogInterface.OnClickListener nLisn, String neText,
            DialogInterface.OnClickListener neLisn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage("\n\t\t" + content + "\n");
        builder.setPositiveButton(pText, pLisn);
        builder.setNeutralButton(nText, nLisn);
        builder.setNegativeButton(neText, neLisn);

        return builder.create();
    }

    /**
     * mkdirs also creates any missing parent folders.
     */
    public static void ensureDirExists() {
        File file = new File(AppConstants.wallpaperDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    /**
     * Depth-first search for an exact, case-sensitive name among files, not directories, under
     * dir; returns false when dir is not a directory or list() gives null. Always creates the
     * wallpaper folder first, whatever dir is.
     */
    public static boolean hasFile(String dir, String fileName) {
    	ensureDirExists();
        boolean flag = false;

        File file = new File(dir);
        if (file.isDirectory()) {
            String[] filelist = file.list();
            for (int i = 0; filelist != null && i < filelist.length; i++) {
                File readfile = new File(dir + "/" + filelist[i]);
                if (!readfile.isDirectory()) {
                    if (fileName.equals(readfile.getName())) {
                        return true;
                    }

                } else if (readfile.isDirectory()) {
                    if (hasFile(dir + "/" + filelist[i], fileName)) {
                        return true;
                    }
                }
            }
        }

        return flag;
    }

    /**
     * Returns without action when the APK is absent from the wallpaper folder; otherwise opens it
     * with the APK MIME type in a new task so a non-Activity context works.
     */
    public static void installApk(Context context, String name) {

        String filePath = AppConstants.wallpaperDir + File.separator
                + name;

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        context.startActivity(it);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

}
