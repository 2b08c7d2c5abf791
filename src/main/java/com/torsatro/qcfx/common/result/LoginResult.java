/*
 * Carries a login outcome: a type plus, for success, the channel's user id and token. The JSON
 * constructor always marks the result as success and pulls the two values out of the channel's
 * login text. The type-only constructor leaves uid and token null.
 */
package com.torsatro.qcfx.common.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Login outcome handed from the channel to the game. A successful result carries the channel's
 * user id and token.
 */
public class LoginResult {
    public enum Type { SUCCESS, FAILED }

    private final Type type;
    private String uid;
    private String token;

    /**
     * Success built from the channel's login JSON ("release_user_id", "release_token"); a missing
     * key leaves that value null. The config pairs are not used by the frame.
     */
    public LoginResult(String loginJson, Map<String, String> config) {
        type = Type.SUCCESS;
        // Throws if loginJson is not a JSON object, for example an empty string or an array, so
        // malformed text fails here instead of producing a success.
        JsonObject json = JsonParser.parseString(loginJson).getAsJsonObject();
        uid = optString(json, "release_user_id");
        token = optString(json, "release_token");
    }

    public LoginResult(Type type) {
        this.type = type;
    }

    private static String optString(JsonObject json, String key) {
        JsonElement e = json.get(key);
        // An explicit JSON null is treated like a missing key. A number value is returned as its
        // text, so 12345 gives "12345".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public Type getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
