/*
 * Mutable role report that the game fills through setters and the frame serialises with Gson for
 * the channel. Unset fields stay null, and Gson leaves null fields out of the JSON by default, so
 * a report carries only the values that were set. uploadType is written as its constant name.
 */
package com.torsatro.qcfx.common.model;

/**
 * Role report sent to the channel frame as JSON; the field names are the JSON keys.
 */
public class RoleInfoBean {
    /**
     * The constant names are the wire values, so UPGRADE is sent as "UPGRADE". Renaming a constant
     * changes what the channel receives.
     */
    public enum UploadType { JOIN_SERVER, CREATE_ROLE, UPGRADE }

    /**
     * appId has a setter but no getter. On the channel side it is read as
     * RoleInfoJsonBean.setAttach.
     */
    private String appId;
    private String cpServerId;
    private String cpServerName;
    private String cpRoleId;
    private String cpRoleName;
    /**
     * Level, balance and vip are strings, so numeric game values must be converted to text before
     * they are set.
     */
    private String cpRoleLevel;
    private String cpRoleBalance;
    private String cpRoleVip;
    private String cpRoleParty;
    /**
     * cpReincarnation, cpFightingCapacity, cpSex, cpProfession, requestTime and cpSign are
     * serialised, but RoleInfoJsonBean has no field for them.
     */
    private String cpReincarnation;
    private String cpFightingCapacity;
    private String cpSex;
    private String cpProfession;
    private String requestTime;
    private String cpSign;
    /**
     * A null uploadType is left out of the JSON, so the channel's setType then reads null.
     */
    private UploadType uploadType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCpServerId() {
        return cpServerId;
    }

    public void setCpServerId(String cpServerId) {
        this.cpServerId = cpServerId;
    }

    public String getCpServerName() {
        return cpServerName;
    }

    public void setCpServerName(String cpServerName) {
        this.cpServerName = cpServerName;
    }

    public String getCpRoleId() {
        return cpRoleId;
    }

    public void setCpRoleId(String cpRoleId) {
        this.cpRoleId = cpRoleId;
    }

    public String getCpRoleName() {
        return cpRoleName;
    }

    public void setCpRoleName(String cpRoleName) {
        this.cpRoleName = cpRoleName;
    }

    public String getCpRoleLevel() {
        return cpRoleLevel;
    }

    public void setCpRoleLevel(String cpRoleLevel) {
        this.cpRoleLevel = cpRoleLevel;
    }

    public String getCpRoleBalance() {
        return cpRoleBalance;
    }

    public void setCpRoleBalance(String cpRoleBalance) {
        this.cpRoleBalance = cpRoleBalance;
    }

    public String getCpRoleVip() {
        return cpRoleVip;
    }

    public void setCpRoleVip(String cpRoleVip) {
        this.cpRoleVip = cpRoleVip;
    }

    public String getCpRoleParty() {
        return cpRoleParty;
    }

    public void setCpRoleParty(String cpRoleParty) {
        this.cpRoleParty = cpRoleParty;
    }

    public String getCpReincarnation() {
        return cpReincarnation;
    }

    public void setCpReincarnation(String cpReincarnation) {
        this.cpReincarnation = cpReincarnation;
    }

    public String getCpFightingCapacity() {
        return cpFightingCapacity;
    }

    public void setCpFightingCapacity(String cpFightingCapacity) {
        this.cpFightingCapacity = cpFightingCapacity;
    }

    public String getCpSex() {
        return cpSex;
    }

    public void setCpSex(String cpSex) {
        this.cpSex = cpSex;
    }

    public String getCpProfession() {
        return cpProfession;
    }

    public void setCpProfession(String cpProfession) {
        this.cpProfession = cpProfession;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getCpSign() {
        return cpSign;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }

    public UploadType getUploadType() {
        return uploadType;
    }

    public void setUploadType(UploadType uploadType) {
        this.uploadType = uploadType;
    }
}
