// Stand-in for the channel's sign-in and billing SDK (TYRSDK): back-key callback; the stand-in always asks the game to confirm exit.
package com.tygrm.sdk.cb;

public interface ITYRBackCallBack {
    void onChannelExcit();

    void onGameExcit();
}
