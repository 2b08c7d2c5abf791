// Stand-in for the channel's sign-in and billing SDK (TYRSDK): signed-in account (id and session token).
package com.tygrm.sdk.bean;

public class TYRLoginBean {
    private final String sID;
    private final String token;

    public TYRLoginBean(String sID, String token) {
        this.sID = sID;
        this.token = token;
    }

    public String getsID() {
        return sID;
    }

    public String getToken() {
        return token;
    }
}
