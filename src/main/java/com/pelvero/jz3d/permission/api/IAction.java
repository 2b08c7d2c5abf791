/*
 * A callback that receives the request code together with the permissions, already split into
 * granted and denied lists.
 */
package com.pelvero.jz3d.permission.api;

import com.pelvero.jz3d.permission.PermissionParam;

import java.util.List;

public interface IAction {
    void onAction(int requestCode, List<PermissionParam> grantedList, List<PermissionParam> deniedList);
}
