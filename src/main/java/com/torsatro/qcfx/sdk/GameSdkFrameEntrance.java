/*
 * Singleton that sits between the game and one channel implementation. attachApplication must run
 * first, as QCFXApplication does at start: it builds the channel class by name and hands it the
 * params asset. sdkInit then stores the activity and the game's listener. All later calls reach
 * the channel with one shared listener that forwards results to the game, so sdkInit must come
 * before any channel result. Orders and role reports are serialised to JSON here, and the
 * lifecycle methods pass straight through to the channel.
 */
package com.torsatro.qcfx.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torsatro.qcfx.common.channel.Channel;
import com.torsatro.qcfx.common.channel.ChannelCallBackListener;
import com.torsatro.qcfx.common.model.PayOrderInfoBean;
import com.torsatro.qcfx.common.model.RoleInfoBean;
import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;
import com.torsatro.qcfx.common.utils.FileUtils;
import com.torsatro.qcfx.common.utils.GsonUtils;
import com.torsatro.qcfx.sdk.callback.SdkCallbackListener;

import java.io.IOException;
import java.util.HashMap;

/**
 * Entry point of the SDK frame. It owns the channel implementation and relays the channel's
 * results to the game's SdkCallbackListener.
 */
public class GameSdkFrameEntrance {
    /**
     * The implementation is looked up by this exact name at run time, so renaming or moving that
     * class makes attachApplication fail.
     */
    private static final String CHANNEL_CLASS = "com.torsatro.gamesdk.channel.ChannelImpl";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GameSdkFrameEntrance INSTANCE = new GameSdkFrameEntrance();

    /**
     * Null until attachApplication succeeds; every other method dereferences it.
     */
    private Channel mChannel;
    /**
     * Kept from sdkInit for logout and reportRoleInfo, which take no activity argument.
     */
    private Activity mActivity;
    private SdkCallbackListener mSdkListener;

    /** Single listener given to every channel call; forwards to the listener kept by sdkInit. */
    private final ChannelCallBackListener mChannelListener = new ChannelCallBackListener() {
        @Override
        public void onInitResult(boolean isSuccess, String msg) {
            mSdkListener.onInitResult(isSuccess, msg);
        }

        @Override
        public void onLoginResult(LoginResult result) {
            mSdkListener.onLoginResult(result);
        }

        @Override
        public void onLogout() {
            mSdkListener.onLogout();
        }

        @Override
        public void onPayResult(PayResult result) {
            mSdkListener.onPayResult(result);
        }
    };

    private GameSdkFrameEntrance() {
    }

    public static GameSdkFrameEntrance getInstance() {
        return INSTANCE;
    }

    /** Creates the channel; without it the frame cannot work, so a failure is thrown. */
    public void attachApplication(Context context) {
        try {
            // Any reflective failure becomes an IllegalStateException, so a broken channel shows
            // up at start rather than on first use. This includes a missing class, a missing
            // public Context constructor, or an exception thrown by that constructor.
            mChannel = (Channel) Class.forName(CHANNEL_CLASS).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create channel " + CHANNEL_CLASS, e);
        }
        String params;
        try {
            // A missing or unreadable asset is not fatal; the channel then receives "" and must
            // cope with an empty config.
            params = FileUtils.readAssetAsString(context, "qcfx_channel_params.json");
        } catch (IOException e) {
            params = "";
        }
        mChannel.initChannel(params);
    }

    public void sdkInit(Activity activity, SdkCallbackListener listener) {
        mActivity = activity;
        mSdkListener = listener;
        // A new, empty map is passed on each call. From here on, mChannelListener has a game
        // listener to forward to.
        mChannel.init(activity, new HashMap<>(), mChannelListener);
    }

    public void sdkLogin(Activity activity) {
        mChannel.login(activity, new HashMap<>(), mChannelListener);
    }

    /**
     * Uses the activity stored by sdkInit, so logout needs sdkInit to have run first.
     */
    public void logout() {
        mChannel.logout(mActivity, mChannelListener);
    }

    public void payment(Activity activity, PayOrderInfoBean bean) {
        // The bean is serialised with Gson defaults, so fields left null are absent from the JSON
        // the channel reads.
        mChannel.pay(activity, GsonUtils.toJson(bean), mChannelListener);
    }

    /** The channel reports synchronously, so the result is whether the call threw. */
    public void reportRoleInfo(RoleInfoBean bean) {
        try {
            mChannel.reportRoleInfo(mActivity, GsonUtils.toJson(bean), mChannelListener);
        } catch (Exception e) {
            // The exception message becomes the failure text and may be null.
            mSdkListener.onReportRoleInfoResult(false, e.getMessage());
            return;
        }
        // Success is reported only after the channel returns normally, and it carries an empty
        // message.
        mSdkListener.onReportRoleInfoResult(true, "");
    }

    public void exit(Activity activity, int keyCode, KeyEvent event) {
        // Exit handling is left to the channel. The frame never calls the game listener's onExit
        // itself.
        mChannel.exit(activity, keyCode, event, mChannelListener);
    }

    /** Same confirm dialog as the channel's own exit; confirming finishes the activity. */
    public void showExitDialog(Activity activity) {
        // Shows the dialog directly on the given activity, so this must be called on the UI
        // thread. The negative button only dismisses the dialog and leaves the game running.
        new AlertDialog.Builder(activity).setTitle("确定要退出吗")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Finishing the activity is the only effect; nothing is reported to the SDK
                    // listener.
                    activity.finish();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The lifecycle calls go straight through and assume attachApplication has already created
        // the channel.
        mChannel.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        mChannel.onStart(activity);
    }

    public void onResume(Activity activity) {
        mChannel.onResume(activity);
    }

    public void onPause(Activity activity) {
        mChannel.onPause(activity);
    }

    public void onStop(Activity activity) {
        mChannel.onStop(activity);
    }

    public void onRestart(Activity activity) {
        mChannel.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        mChannel.onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mChannel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        mChannel.onNewIntent(activity, intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mChannel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
