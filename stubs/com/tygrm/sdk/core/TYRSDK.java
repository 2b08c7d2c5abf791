// Stand-in for the channel's sign-in and billing SDK (TYRSDK): a synchronous fake service. It
// answers init, login, pay, logout and account switches through the kept TYRSDKListener, keeps the
// last order and role report, and records forwarded lifecycle events. Tests steer it with
// initOk / loginOk / paid.
package com.tygrm.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TYRSDK {
    private static final TYRSDK INSTANCE = new TYRSDK();

    public boolean initOk = true;
    public boolean loginOk = true;
    public boolean paid = false;
    public TYRPayGameParams lastPayParams;
    public TYRUploadInfo lastUploadInfo;
    public final List<String> events = new ArrayList<>();

    private TYRSDKListener listener;
    private int accounts;

    public static TYRSDK getInstance() {
        return INSTANCE;
    }

    public void TYRInit(Activity activity, TYRSDKListener listener) {
        this.listener = listener;
        System.out.println("TYRSDK init " + (initOk ? "ok" : "failed"));
        if (initOk) {
            listener.onInitChange(1, "");
        } else {
            listener.onInitChange(0, "init failed");
        }
    }

    /** Each successful login signs in a new account tyr_1, tyr_2, ... with a fresh token. */
    public void login() {
        if (loginOk) {
            TYRLoginBean bean = new TYRLoginBean("tyr_" + (++accounts), UUID.randomUUID().toString());
            System.out.println("TYRSDK login " + bean.getsID());
            listener.onLoginChange(2, bean);
        } else {
            System.out.println("TYRSDK login failed");
            listener.onLoginChange(3, null);
        }
    }

    public void setSubSDKLogout() {
        System.out.println("TYRSDK logout");
        listener.onLogout();
    }

    /** The user switching account in the SDK UI (null: signed out there). */
    public void switchAccount(TYRLoginBean bean) {
        System.out.println("TYRSDK switch account " + (bean == null ? null : bean.getsID()));
        listener.onSwitchAccount(bean);
    }

    public void pay(TYRPayGameParams params) {
        lastPayParams = params;
        System.out.println("TYRSDK pay " + params.getCporder_sn() + " " + params.getAmount() + (paid ? " paid" : " unpaid"));
        listener.onPayResult(paid ? 4 : 5, new TYRPayBean(params.getCporder_sn(), params.getAmount(), paid ? "paid" : "unpaid"));
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        lastUploadInfo = info;
        System.out.println("TYRSDK role " + info.getType() + " " + info.getRoleid());
    }

    /** The stand-in has no exit UI of its own, so the game confirms. */
    public void onKeyDown(Activity activity, ITYRBackCallBack callBack) {
        System.out.println("TYRSDK back key -> game exit");
        callBack.onGameExcit();
    }

    public void onCreate(Activity activity) {
        events.add("onCreate");
    }

    public void onStart(Activity activity) {
        events.add("onStart");
    }

    public void onResume(Activity activity) {
        events.add("onResume");
    }

    public void onPause(Activity activity) {
        events.add("onPause");
    }

    public void onStop(Activity activity) {
        events.add("onStop");
    }

    public void onRestart(Activity activity) {
        events.add("onRestart");
    }

    public void onDestroy(Activity activity) {
        events.add("onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        events.add("onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        events.add("onRequestPermissionsResult");
    }
}
