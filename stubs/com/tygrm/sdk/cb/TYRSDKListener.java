// Stand-in for the channel's sign-in and billing SDK (TYRSDK): the listener every SDK result goes to (init 1/0, login 2/3, pay 4/5).
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean bean);

    void onSwitchAccount(TYRLoginBean bean);

    void onPayResult(int code, TYRPayBean bean);

    void onLogout();
}
