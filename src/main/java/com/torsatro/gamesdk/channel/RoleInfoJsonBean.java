/*
 * Receives the role JSON built from RoleInfoBean, renaming the server keys to zone fields and the
 * appId key to setAttach. Keys it has no field for, such as cpReincarnation, cpSex and cpSign, are
 * skipped by Gson.
 */
package com.torsatro.gamesdk.channel;

import com.google.gson.annotations.SerializedName;

/**
 * Role report as read by Gson from the frame's RoleInfoBean JSON; the type is the upload
 * type's enum name.
 */
public class RoleInfoJsonBean {
    @SerializedName("cpRoleId")
    private String setRoleid;
    @SerializedName("cpRoleName")
    private String setRolename;
    @SerializedName("cpRoleLevel")
    private String setRolelevel;
    /**
     * cpServerId and cpServerName become the zone id and zone name; they are the same values under
     * other names.
     */
    @SerializedName("cpServerId")
    private String setZoneid;
    @SerializedName("cpServerName")
    private String setZonename;
    @SerializedName("cpRoleBalance")
    private String setBalance;
    @SerializedName("cpRoleVip")
    private String setVip;
    @SerializedName("cpRoleParty")
    private String setPartyname;
    /**
     * A CREATE_ROLE upload arrives here as the string "CREATE_ROLE", so comparing it with
     * UploadType needs name() or valueOf.
     */
    @SerializedName("uploadType")
    private String setType;
    /**
     * appId is carried in setAttach rather than in a field of its own name.
     */
    @SerializedName("appId")
    private String setAttach;

    public String getSetRoleid() {
        return setRoleid;
    }

    public String getSetRolename() {
        return setRolename;
    }

    public String getSetRolelevel() {
        return setRolelevel;
    }

    public String getSetZoneid() {
        return setZoneid;
    }

    public String getSetZonename() {
        return setZonename;
    }

    public String getSetBalance() {
        return setBalance;
    }

    public String getSetVip() {
        return setVip;
    }

    public String getSetPartyname() {
        return setPartyname;
    }

    public String getSetType() {
        return setType;
    }

    public String getSetAttach() {
        return setAttach;
    }
}
