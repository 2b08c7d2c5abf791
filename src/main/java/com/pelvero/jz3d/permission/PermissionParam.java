/*
 * An immutable holder for one permission name, used as the element of the granted and denied lists
 * that IAction receives.
 */
package com.pelvero.jz3d.permission;

public class PermissionParam {
    private final String permission;

    public PermissionParam(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
