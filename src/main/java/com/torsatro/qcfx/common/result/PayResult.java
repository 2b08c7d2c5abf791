/*
 * An immutable payment outcome with three states. The one-argument constructor leaves msg null.
 */
package com.torsatro.qcfx.common.result;

/**
 * Payment outcome handed from the channel to the game; msg is the channel's text, if any.
 */
public class PayResult {
    public enum Type { SUCCESS, FAILED, CANCEL }

    private final Type type;
    private final String msg;

    public PayResult(Type type) {
        this(type, null);
    }

    public PayResult(Type type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public Type getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
