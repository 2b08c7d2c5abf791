/*
 * Abstract contract between the SDK frame and one channel. GameSdkFrameEntrance builds the
 * subclass by reflection and calls initChannel with the params asset text. It then calls init,
 * login, logout, pay and reportRoleInfo, always with the frame's single listener. Orders and role
 * reports arrive as JSON text that Gson produced from the frame's beans.
 */
package com.torsatro.qcfx.common.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.HashMap;

/**
 * Base of a channel implementation driven by the SDK frame. Results go back through the
 * ChannelCallBackListener; lifecycle hooks are no-ops unless overridden.
 */
public abstract class Channel {
    protected Context mContext;

    /**
     * Subclasses must keep a public constructor that takes exactly one Context, because the frame
     * looks that constructor up by reflection with the context given to attachApplication.
     */
    public Channel(Context context) {
        mContext = context;
    }

    /**
     * Called with the key code and event that triggered exit. The frame itself does nothing
     * further after this call.
     */
    public abstract void exit(Activity activity, int keyCode, KeyEvent event, ChannelCallBackListener listener);

    public abstract String getSdkPlatform(Context context);

    /**
     * The frame always passes a new, empty map here. The init result goes back through
     * listener.onInitResult, which the frame hands on to the game.
     */
    public abstract void init(Activity activity, HashMap<String, Object> params, ChannelCallBackListener listener);

    /** Receives the text of the asset qcfx_channel_params.json ("" if unreadable). */
    public abstract void initChannel(String channelJson);

    public abstract boolean isNeedUploadRealNameInfo();

    public abstract void login(Activity activity, HashMap<String, Object> params, ChannelCallBackListener listener);

    public abstract void logout(Activity activity, ChannelCallBackListener listener);

    /**
     * orderInfoJson is the Gson form of PayOrderInfoBean: its field names are the keys, and null
     * fields are absent.
     */
    public abstract void pay(Activity activity, String orderInfoJson, ChannelCallBackListener listener);

    /**
     * The frame calls this synchronously. If it throws, the game gets a failed role report
     * carrying the exception message; if it returns normally, the game gets a success.
     */
    public abstract void reportRoleInfo(Activity activity, String roleInfoJson, ChannelCallBackListener listener);

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
