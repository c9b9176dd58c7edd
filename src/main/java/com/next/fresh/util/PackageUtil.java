/*
 * Reads the installed app's own version code and version name from PackageManager, and compares
 * two dotted version strings segment by segment. The readers and the comparison are independent,
 * so compareVersion can be given versionName's result or any other version string.
 */
package com.next.fresh.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PackageUtil {
    //获取应用程序的版本号
    static public int versionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays 0 when the package lookup fails, so a caller cannot tell a failed lookup from a
        // real code of 0.
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    //获取应用的版本名称
    public static String versionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays null when the lookup fails, so callers must handle a null name.
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 比较两个版本号的大小
     * @param version1 版本号一
     * @param version2 版本号二
     * @return 版本号一== 版本号二（返回0）， 版本号一大于版本号二（返回1,小于返回-1)
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // Splits on literal dots; every segment compared later must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity","version1Array=="+version1Array.length);
        Log.d("HomePageActivity","version2Array=="+version2Array.length);
        int minLength = Math.min(version1Array.length, version2Array.length);
        int diff = 0, i = 0;

        Log.d("HomePageActivity","verTag2=2222="+version1Array[0]);
        // The condition assigns diff and stops at the first shared segment that differs, leaving
        // its difference in diff. For example, "1.10" against "1.9" gives 10 - 9 = 1, so the
        // result is 1 by number rather than by text.
        while (i < minLength &&
                (diff = Integer.parseInt(version1Array[i])
                        - Integer.parseInt(version2Array[i])) == 0) {
            i++;
        }

        // All shared segments are equal here, so the longer version wins only if a leftover
        // segment is above zero. Thus "1.2" and "1.2.0" compare as 0, while "1.2.1" beats "1.2".
        if (diff == 0) {
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            } for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }return 0;
        } else {
            return diff>0?1:-1;
        }
    }
}
