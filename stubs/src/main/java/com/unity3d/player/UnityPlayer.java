/*
 * Stand-in for Unity's UnityPlayer, which only a Unity build brings. It holds the running Unity
 * activity, and UnitySendMessage writes one log line (tag "Unity") with what C# would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
