/*
 * Holds the JSON object a channel login yields; the getter returns the stored reference, null
 * until set.
 */
package com.velvonex.base.bean;

import org.json.JSONObject;

/** Channel login result; its params become the session id. */
public class LoginInfo {
    private JSONObject loginParams;

    public JSONObject getLoginParams() {
        return loginParams;
    }

    public void setLoginParams(JSONObject loginParams) {
        this.loginParams = loginParams;
    }
}
