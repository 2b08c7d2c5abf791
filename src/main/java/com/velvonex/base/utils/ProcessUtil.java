/*
 * Finds the current process name: directly on API 28 and up, otherwise by matching this process id
 * against the running app processes. The older path reads the stored context, so initEnvironment
 * must have run.
 */
package com.velvonex.base.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class ProcessUtil {

    /** Name of the current process, or null when it cannot be found. */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) EnvironmentUtil.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service, a missing process list or a list without this pid all end in null.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
