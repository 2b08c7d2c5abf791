/*
 * Mutable holder for one role's details as the game reports them, read by the channel adapter when
 * uploading role info. Values are stored exactly as given with no checks, so unset strings stay
 * null and unset numbers stay zero.
 */
package com.velvonex.base.bean;

/** Role info reported by the game. */
public class Role {
    /**
     * Server id and name are plain strings; specificServerId is kept beside them and set
     * independently.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Party name is stored as passed; nothing here rejects a null or empty name.
     */
    private String partyName;
    private String specificServerId;
    /**
     * Levels, VIP level and balance are ints, so values above 2147483647 cannot be held, while
     * combat power gets a long.
     */
    private int roleLevel;
    private int rebirthLevel;
    private int vipLevel;
    private int balance;
    /**
     * Times are longs stored as passed with no unit conversion, so callers must agree on seconds
     * or milliseconds; the tests' role JSON carries seconds such as 1700000000.
     */
    private long roleCreateTime;
    private long roleUpdateTime;
    private long serverStartTime;
    private long combatPower;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setSpecificServerId(String specificServerId) {
        this.specificServerId = specificServerId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRebirthLevel() {
        return rebirthLevel;
    }

    public void setRebirthLevel(int rebirthLevel) {
        this.rebirthLevel = rebirthLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleUpdateTime(long roleUpdateTime) {
        this.roleUpdateTime = roleUpdateTime;
    }

    public void setServerStartTime(long serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public long getCombatPower() {
        return combatPower;
    }

    public void setCombatPower(long combatPower) {
        this.combatPower = combatPower;
    }
}
