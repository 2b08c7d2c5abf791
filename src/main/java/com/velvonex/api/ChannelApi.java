/*
 * Singleton facade the game calls for init, login, logout, payment, role upload, privacy text and
 * exit. Each call looks the channel up from InitManager instead of caching it, so it always uses
 * whatever channel InitManager holds at that moment. init stores the activity that pay and
 * showPrivacy later use, so init must run before them. Login results become a session string for
 * the game, and each payment gets a new order id before it reaches the channel. The remaining
 * methods forward the activity lifecycle that MainActivity passes in.
 */
package com.velvonex.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.torsatro.qcfx.common.utils.FileUtils;
import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.bean.UserInfo;
import com.velvonex.base.utils.ChannelConfigUtil;
import com.velvonex.base.utils.Log;
import com.velvonex.base.utils.MD5Util;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.LoginListener;
import com.velvonex.core.callback.LogoutListener;
import com.velvonex.core.callback.PayListener;
import com.velvonex.core.parse.channel.Channel;
import com.velvonex.core.parse.init.InitManager;

import java.io.IOException;

/**
 * The game's entry to the middleware. Every call goes to the channel built by InitManager.
 */
public class ChannelApi {
    private static final ChannelApi INSTANCE = new ChannelApi();

    /**
     * Set only by init. pay reads it for the app id lookup, and showPrivacy reads it to show its
     * dialog.
     */
    private Activity mActivity;
    private UserInfo mUserInfo;

    private ChannelApi() {
    }

    public static ChannelApi getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on every call rather than stored, so InitManager must already hold a channel before
     * any method here runs.
     */
    private Channel channel() {
        return InitManager.getInstance().getChannel();
    }

    public void init(Activity activity, InitListener listener) {
        mActivity = activity;
        channel().init(activity, listener);
    }

    public String getAppId(Context context) {
        // Read from the project config held by InitManager.
        return InitManager.getInstance().getProjectConfig().optString("app_id");
    }

    public String getPackageId(Context context) {
        // Comes from the channel config, not from the project config that getAppId uses.
        return ChannelConfigUtil.getChannelConfig().optString("package_id");
    }

    public void setLogoutListener(LogoutListener listener) {
        channel().setLogoutListener(listener);
    }

    /** The session id handed to the game is the channel's login params as JSON text. */
    public void login(final LoginListener listener) {
        channel().login(new CallBackListener<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                listener.onLoginSuccess(loginInfo.getLoginParams().toString());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure passes the channel's code and message through unchanged.
                listener.onLoginFail(code, msg);
            }
        });
    }

    public void logout() {
        channel().logout();
    }

    /** Gives the order a fresh middleware order id before the channel pays it. */
    public void pay(Order order, PayListener listener) {
        // The id is the MD5 of app id, CP order id and nanoTime joined by "_"; for example, app id
        // "100", order "A7" and time 123 hash the text "100_A7_123". Because nanoTime changes
        // between calls, a repeat payment of the same order normally gets a new id. The order
        // object is changed in place.
        order.setVelvonexOrderId(MD5Util.md5(getAppId(mActivity) + "_" + order.getCpOrderId() + "_"
                + System.nanoTime()));
        channel().pay(order, listener);
    }

    public void uploadRoleInfo(Role role, int status) {
        // Note the argument order: the channel takes the status before the role.
        channel().uploadRoleInfo(status, role);
    }

    public void onLoginResponse(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /** Shows the policy text from assets/qcfx_policy.txt in a dialog on the kept activity. */
    public void showPrivacy() {
        // Captured before posting, so the runnable uses the activity stored by init; init must
        // have run.
        final Activity activity = mActivity;
        // The asset read and the dialog both run on the UI thread, so showPrivacy can be called
        // from any thread.
        activity.runOnUiThread(() -> {
            try {
                String policy = FileUtils.readAssetAsString(activity, "qcfx_policy.txt");
                new AlertDialog.Builder(activity)
                        .setMessage(policy)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            } catch (IOException e) {
                // A missing or unreadable asset is only logged; the game gets no dialog and no
                // error.
                Log.e("read qcfx_policy.txt failed: " + e);
            }
        });
    }

    public void exit(Activity activity, ExitListener listener) {
        channel().exit(activity, listener);
    }

    // Lifecycle of the game's main activity, forwarded to the channel.

    public void onCreate(Activity activity) {
        // Runs from MainActivity.onCreate, so InitManager must hold a channel before the first
        // activity is created.
        channel().onCreate(activity);
    }

    public void onStart(Activity activity) {
        channel().onStart(activity);
    }

    public void onResume(Activity activity) {
        channel().onResume(activity);
    }

    public void onPause(Activity activity) {
        channel().onPause(activity);
    }

    public void onStop(Activity activity) {
        channel().onStop(activity);
    }

    public void onRestart(Activity activity) {
        channel().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        channel().onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        channel().onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        channel().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
