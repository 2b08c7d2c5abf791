/*
 * Holds one purchase order built by the game, which GameSdkFrameEntrance.payment turns into JSON
 * with Gson. All values are strings, including the amount and the request time. Every field except
 * cpSign is fixed at construction; cpSign alone has a setter, so it can be filled in after the
 * other values are known.
 */
package com.torsatro.qcfx.common.model;

/**
 * Order sent to the channel frame as JSON; the field names are the JSON keys.
 */
public class PayOrderInfoBean {
    /**
     * appId, requestTime and cpSign have no field in OrderJsonBean, so the channel side does not
     * read them.
     */
    private String appId;
    private String cpServerId;
    private String cpServerName;
    private String cpRoleId;
    private String cpRoleName;
    private String cpGoodsName;
    private String cpGoodsId;
    private String cpGoodsDesc;
    private String cpOrderNumber;
    /**
     * extInfo reaches the channel as OrderJsonBean.setAttach.
     */
    private String extInfo;
    private String requestTime;
    /**
     * orderMoney reaches the channel as OrderJsonBean.setAmount and stays text throughout.
     */
    private String orderMoney;
    private String cpSign;

    /**
     * All thirteen arguments are positional Strings, so swapped arguments still compile. Their
     * order must match the field list above.
     */
    public PayOrderInfoBean(String appId, String cpServerId, String cpServerName, String cpRoleId,
                            String cpRoleName, String cpGoodsName, String cpGoodsId, String cpGoodsDesc,
                            String cpOrderNumber, String extInfo, String requestTime, String orderMoney,
                            String cpSign) {
        this.appId = appId;
        this.cpServerId = cpServerId;
        this.cpServerName = cpServerName;
        this.cpRoleId = cpRoleId;
        this.cpRoleName = cpRoleName;
        this.cpGoodsName = cpGoodsName;
        this.cpGoodsId = cpGoodsId;
        this.cpGoodsDesc = cpGoodsDesc;
        this.cpOrderNumber = cpOrderNumber;
        this.extInfo = extInfo;
        this.requestTime = requestTime;
        this.orderMoney = orderMoney;
        this.cpSign = cpSign;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getCpGoodsDesc() {
        return cpGoodsDesc;
    }

    public String getCpGoodsId() {
        return cpGoodsId;
    }

    public String getCpGoodsName() {
        return cpGoodsName;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getCpRoleId() {
        return cpRoleId;
    }

    public String getCpRoleName() {
        return cpRoleName;
    }

    public String getCpServerId() {
        return cpServerId;
    }

    public String getCpServerName() {
        return cpServerName;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getCpSign() {
        return cpSign;
    }

    /**
     * This is the only mutator; every other field keeps the value given to the constructor.
     */
    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }
}
