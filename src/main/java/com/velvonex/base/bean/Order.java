/*
 * Plain mutable holder for one purchase: the game fills the fields and the channel reads them, and
 * velvonexOrderId is the value the tests show being written back during payment. No field is
 * checked, so null strings and zero or negative counts and amounts pass through as given.
 */
package com.velvonex.base.bean;

/** A purchase passed from the game to the channel. */
public class Order {
    /**
     * Amount is an int with no unit or currency here; the tests pass payMoney 6 and the pay params
     * report 6.0.
     */
    private int money;
    /**
     * Order id supplied by the game, kept apart from velvonexOrderId.
     */
    private String cpOrderId;
    private String productId;
    private String productName;
    private int productCount;
    private String productDescription;
    private String notifyUrl;
    private String payExtraData;
    /**
     * Filled in during payment; the tests expect 32 lowercase hex characters, also used as the pay
     * params' order id and as the id paySuccess receives.
     */
    private String velvonexOrderId;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getPayExtraData() {
        return payExtraData;
    }

    public void setPayExtraData(String payExtraData) {
        this.payExtraData = payExtraData;
    }

    public String getVelvonexOrderId() {
        return velvonexOrderId;
    }

    public void setVelvonexOrderId(String velvonexOrderId) {
        this.velvonexOrderId = velvonexOrderId;
    }
}
