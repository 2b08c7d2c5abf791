/*
 * Generic result callback: one success value, or a code and message.
 */
package com.velvonex.core.callback;

public interface CallBackListener<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg);
}
