/*
 * Result of a login check: access token, user id and unique id, stored as given. The tests show a
 * check result missing unique_id is not kept, so a stored UserInfo came with all three.
 */
package com.velvonex.base.bean;

/** Login check result sent back by the game. */
public class UserInfo {
    private String accessToken;
    private String userId;
    private String uniqueId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
