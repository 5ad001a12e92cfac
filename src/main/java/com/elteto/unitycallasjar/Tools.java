/*
 * Small helpers that GameSDK needs from the Unity side.
 */
package com.elteto.unitycallasjar;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class Tools {

    /**
     * The running Unity activity, or null while there is none.
     */
    public static Activity GetActivity() {
        return UnityPlayer.currentActivity;
    }
}
