/*
 * Puts the app back to a cold start for each test: it nulls the cached singletons, empties
 * CameraManager's static photo path, sets the TYRSDK stub to succeed by default with its recorders
 * cleared, and lets tests read the last message sent through UnityPlayer.
 */
package com.pelvero.jz3d;

import com.pelvero.jz3d.camera.CameraManager;
import com.tellanex.main.SpUtil;
import com.tygrm.sdk.core.TYRSDK;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Test helper: clears the process-wide singletons between tests and reads what the game received. */
public final class TestApp {
    private TestApp() {
    }

    /** Drops each singleton held in a static field of its own type, so every test starts a fresh app. */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{UserSystemImpl.class, SpUtil.class, CameraManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Only fields typed as their own class are cleared, so constants and other statics
                // keep their values.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // This field is not of CameraManager's type, so the loop above skips it.
        Field photo = CameraManager.class.getDeclaredField("mPhotoSrc");
        photo.setAccessible(true);
        photo.set(null, "");
        TYRSDK sdk = TYRSDK.getInstance();
        sdk.initOk = true;
        sdk.loginOk = true;
        sdk.paid = false;
        sdk.lastPayParams = null;
        sdk.lastUploadInfo = null;
        sdk.events.clear();
        UnityPlayer.messages.clear();
    }

    /** The last message the game received for that method, or null. */
    public static String message(String method) {
        String found = null;
        for (String[] m : UnityPlayer.messages) {
            // There is no early exit, so the latest match wins.
            if (m[1].equals(method)) {
                found = m[2];
            }
        }
        return found;
    }
}
