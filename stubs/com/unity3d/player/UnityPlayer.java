// Stand-in for the Unity engine: records the messages native code sends to game objects.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Every message sent, as {gameObject, method, message}. */
    public static final List<String[]> messages = new ArrayList<>();

    /**
     * Only prints and records the message, whereas Unity's own UnitySendMessage delivers it to
     * that method on the named GameObject in the running scene.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("Unity <- " + obj + "." + method + "(" + msg + ")");
        messages.add(new String[]{obj, method, msg});
    }
}
