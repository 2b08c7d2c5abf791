/*
 * Sets up the environment in every process, then runs channel, project and plugin initialization
 * only in the main process.
 */
package com.velvonex.project.application;

import android.content.Context;

import com.velvonex.base.utils.EnvironmentUtil;
import com.velvonex.base.utils.Log;
import com.velvonex.base.utils.PackageInfo;
import com.velvonex.base.utils.ProcessUtil;
import com.velvonex.core.parse.init.InitManager;
import com.torsatro.qcfx.sdk.app.QCFXApplication;

/**
 * 项目适配工作的Application
 */
public class ProjectApplication extends QCFXApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 建议不要删除和修改该方法
     * 仅在主进程中初始化渠道、项目和插件
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EnvironmentUtil.initEnvironment(this);
        // The main process is the one whose name equals the package name, so other processes of
        // the app skip the three init calls.
        if (PackageInfo.getApkPackageName().equals(ProcessUtil.getCurrentProcessName())) {
            Log.d("middleware sdk application init");
            InitManager.getInstance().initChannel();
            InitManager.getInstance().initProject();
            InitManager.getInstance().initPluginInit();
        }
    }
}
