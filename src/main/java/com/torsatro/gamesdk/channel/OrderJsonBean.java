/*
 * Receives the order JSON that the frame builds from PayOrderInfoBean. Each annotated field takes
 * the value of one key, so the game's order values arrive under channel-side names. Gson skips
 * keys that have no matching field, so appId, requestTime and cpSign are dropped. The fields
 * without an annotation (buy count, coin count, role level, vip) are matched by their own names,
 * which PayOrderInfoBean never produces.
 */
package com.torsatro.gamesdk.channel;

import com.google.gson.annotations.SerializedName;

/**
 * Order as read by Gson from the frame's PayOrderInfoBean JSON. Unmapped fields stay at
 * their defaults (0 / null).
 */
public class OrderJsonBean {
    @SerializedName("cpRoleId")
    private String setRoleid;
    @SerializedName("cpOrderNumber")
    private String setCporder_sn;
    /**
     * The amount stays text exactly as sent; for example, "6.00" comes back from getSetAmount as
     * "6.00", and any parsing is left to the caller.
     */
    @SerializedName("orderMoney")
    private String setAmount;
    @SerializedName("cpGoodsName")
    private String setProduct_name;
    private int setBuyNum;
    private int setCoinNum;
    @SerializedName("cpGoodsId")
    private String setProduct_id;
    @SerializedName("cpGoodsDesc")
    private String setProduct_des;
    private String setRoleLevel;
    @SerializedName("cpRoleName")
    private String setRolename;
    @SerializedName("cpServerId")
    private String setServerId;
    @SerializedName("cpServerName")
    private String setServerName;
    private String setVip;
    /**
     * The extInfo key lands here, so getSetAttach returns the order's extInfo string unchanged.
     */
    @SerializedName("extInfo")
    private String setAttach;

    public String getSetRoleid() {
        return setRoleid;
    }

    public String getSetCporder_sn() {
        return setCporder_sn;
    }

    public String getSetAmount() {
        return setAmount;
    }

    public String getSetProduct_name() {
        return setProduct_name;
    }

    public int getSetBuyNum() {
        return setBuyNum;
    }

    public int getSetCoinNum() {
        return setCoinNum;
    }

    public String getSetProduct_id() {
        return setProduct_id;
    }

    public String getSetProduct_des() {
        return setProduct_des;
    }

    public String getSetRoleLevel() {
        return setRoleLevel;
    }

    public String getSetRolename() {
        return setRolename;
    }

    public String getSetServerId() {
        return setServerId;
    }

    public String getSetServerName() {
        return setServerName;
    }

    public String getSetVip() {
        return setVip;
    }

    public String getSetAttach() {
        return setAttach;
    }
}
