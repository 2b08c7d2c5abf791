/*
 * Runs the camera permission check and reports the answer through one IAction. openCamera answers
 * at once with a granted list when the permission is already held; otherwise it stores the action
 * in a static slot and asks the system. MainActivity relays the system's reply to
 * onRequestPermissionsResult, which takes the stored action, clears the slot and splits the reply
 * into granted and denied lists. Only one request can wait at a time: a second openCamera before
 * the reply replaces the first action, and that first action is then never called.
 */
package com.pelvero.jz3d;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.pelvero.jz3d.permission.PermissionParam;
import com.pelvero.jz3d.permission.api.IAction;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission requests for the camera. */
public class GYPermissionHelper {
    /**
     * Used both as the system request code and as the code handed to onAction, so the action
     * always receives this value.
     */
    public static final int REQUEST_CAMERA = 1001;
    /** The action waiting for the answer to a pending camera request. */
    private static IAction sPending;

    public static void openCamera(IAction action, Activity activity) {
        String cam = Manifest.permission.CAMERA;
        if (activity.checkSelfPermission(cam) == PackageManager.PERMISSION_GRANTED) {
            List<PermissionParam> granted = new ArrayList<>();
            granted.add(new PermissionParam(cam));
            action.onAction(REQUEST_CAMERA, granted, new ArrayList<>());
            return;
        }
        // Stored before the request is made, so the reply can find it even if the system answers
        // quickly.
        sPending = action;
        activity.requestPermissions(new String[]{cam}, REQUEST_CAMERA);
    }

    /** Answers the pending action once; results for other request codes are ignored. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The action is read once so that the check and the call use the same action.
        IAction action = sPending;
        if (requestCode != REQUEST_CAMERA || action == null) {
            return;
        }
        // Cleared before calling the action, so a repeated reply for the same request finds null
        // and returns.
        sPending = null;
        List<PermissionParam> granted = new ArrayList<>();
        List<PermissionParam> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A grant result missing for index i counts as denied. For example, permissions of
            // length 1 with an empty grantResults puts CAMERA in the denied list.
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(new PermissionParam(permissions[i]));
        }
        // Without this step, an empty reply would hand the action two empty lists.
        if (permissions.length == 0) { // request cancelled: nothing was granted
            denied.add(new PermissionParam(Manifest.permission.CAMERA));
        }
        action.onAction(requestCode, granted, denied);
    }
}
