/*
 * Login outcome callback; success passes the session id as a string.
 */
package com.velvonex.core.callback;

public interface LoginListener {
    void onLoginSuccess(String sessionId);

    void onLoginFail(int code, String msg);
}
