/*
 * Stand-in for Unity's UnityPlayerActivity: a plain activity that makes itself the running Unity
 * activity when it is created. Unity's own drawing is not rebuilt.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
