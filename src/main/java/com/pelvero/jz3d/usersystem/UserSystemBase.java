/*
 * Defines the game-facing user system of one channel: login, logout, purchase, exit, plus queries
 * for version and channel values. Subclasses supply every operation.
 */
package com.pelvero.jz3d.usersystem;

import android.app.Activity;

import com.pelvero.jz3d.utils.LanguageUtil;

/** The calls the game makes into the SDK layer; one implementation per channel. */
public abstract class UserSystemBase {
    protected Activity mActivity;
    /** Set once the channel SDK has initialised; login is refused until then. */
    protected boolean mInited;

    /**
     * A subclass that overrides this must call super.initSDK, so that mActivity is set and
     * LanguageUtil.getString has a context.
     */
    public void initSDK(Activity activity) {
        mActivity = activity;
        LanguageUtil.init(activity);
    }

    public abstract void login();

    public abstract void logout();

    public abstract void purchase(String info);

    public abstract void extraAPI(int flag, String param);

    public abstract String getSDKVersion();

    public abstract String getChannel();

    public abstract String getChannelVar(int type);

    public abstract void exitGame();
}
