/*
 * Delivers SDK results to Unity scripts through UnitySendMessage, logging each call first. The
 * one-argument form sends an empty string.
 */
package com.pelvero.jz3d;

import com.pelvero.jz3d.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

/** Sends results to the game's "SDKCallback" object in the Unity scene. */
public class UnityMessageSender {
    /**
     * This is the GameObject name that UnitySendMessage looks up, so it must match the object in
     * the scene.
     */
    public static final String GAME_OBJECT = "SDKCallback";

    public static void sendToSdk(String method) {
        sendToSdk(method, "");
    }

    public static void sendToSdk(String method, String msg) {
        LogUtil.LOGD("sendToSdk %s: %s", method, msg);
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, msg);
    }
}
