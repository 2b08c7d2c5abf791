/*
 * Returns the app's package name; needs initEnvironment to have run.
 */
package com.velvonex.base.utils;

public class PackageInfo {

    public static String getApkPackageName() {
        return EnvironmentUtil.getContext().getPackageName();
    }
}
