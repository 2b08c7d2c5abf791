/*
 * The frame implements this once and forwards each result unchanged to the game's
 * SdkCallbackListener. There is no role-report or exit result here.
 */
package com.torsatro.qcfx.common.channel;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

/** Results a channel reports to the SDK frame. */
public interface ChannelCallBackListener {
    void onInitResult(boolean isSuccess, String msg);

    void onLoginResult(LoginResult result);

    void onLogout();

    void onPayResult(PayResult result);
}
