/*
 * Implemented by the game. The frame passes on the channel's init, login, logout and pay results
 * and reports role uploads itself; GameSdkFrameEntrance never calls onExit.
 */
package com.torsatro.qcfx.sdk.callback;

import com.torsatro.qcfx.common.result.LoginResult;
import com.torsatro.qcfx.common.result.PayResult;

/** Results the SDK frame reports to the game. */
public interface SdkCallbackListener {
    void onInitResult(boolean isSuccess, String msg);

    void onLoginResult(LoginResult result);

    void onLogout();

    void onPayResult(PayResult result);

    void onReportRoleInfoResult(boolean isSuccess, String msg);

    void onExit();
}
