/*
 * Init outcome callback; failure carries an error code and message.
 */
package com.velvonex.core.callback;

public interface InitListener {
    void initSuccess();

    void initFail(int code, String msg);
}
