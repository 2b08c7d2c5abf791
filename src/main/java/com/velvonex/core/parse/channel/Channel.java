/*
 * Defines what a channel adapter must supply, login, logout, payment, role upload and exit, plus
 * optional hooks for the main activity's lifecycle. InitManager creates the subclass by reflection
 * through its no-argument constructor, so one must exist and be accessible. init stores the
 * context that subclasses read from mContext, and setLogoutListener stores the listener subclasses
 * report logouts to.
 */
package com.velvonex.core.parse.channel;

import android.content.Context;
import android.content.Intent;

import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.LogoutListener;
import com.velvonex.core.callback.PayListener;

/** Base of every channel adapter; the class named by channel_class in xc_channel_config.json. */
public abstract class Channel {
    protected Context mContext;
    /**
     * Null until setLogoutListener is called, so a subclass must check it before reporting.
     */
    protected LogoutListener mLogoutListener;

    /** Subclasses call super first so mContext is set; they answer the listener themselves. */
    public void init(Context context, InitListener listener) {
        mContext = context;
    }

    public void setLogoutListener(LogoutListener listener) {
        mLogoutListener = listener;
    }

    /**
     * Takes its own context rather than using mContext, so the caller can pass the current
     * activity.
     */
    public abstract void exit(Context context, ExitListener listener);

    public abstract void login(CallBackListener<LoginInfo> listener);

    public abstract void logout();

    public abstract void pay(Order order, PayListener listener);

    public abstract void uploadRoleInfo(int type, Role role);

    // Lifecycle hooks forwarded from the game's main activity; no-ops unless overridden.

    public void onCreate(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Context context, Intent intent) {
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions,
                                           int[] grantResults) {
    }
}
