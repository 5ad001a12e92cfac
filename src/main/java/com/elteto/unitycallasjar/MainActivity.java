/*
 * The activity Android launches. Unity draws into it; this class inits GameSDK once the Unity
 * activity exists, forwards every lifecycle callback to it, and turns the back key into a quit
 * request.
 */
package com.elteto.unitycallasjar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Each override below calls super first and only then GameSDK.getSingleton(), so the SDK sees an
 * event after Unity's own handling of it; onBackPressed is the one callback that skips super.
 */
public class MainActivity extends UnityPlayerActivity {

    /**
     * Hands back this same instance and does nothing else.
     */
    public MainActivity GetMainActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate is not forwarded through getSingleton() like the later callbacks; Init receives
        // the activity instead, and the tests expect the SDK's initGameActivity and onCreate lines
        // for this activity once startup has run.
        GameSDK.Init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDK.getSingleton().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDK.getSingleton().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDK.getSingleton().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDK.getSingleton().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDK.getSingleton().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDK.getSingleton().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSDK.getSingleton().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes pass through unchanged, so a request of 7 answered with
        // RESULT_OK reaches the SDK as 7 and -1, as the tests expect.
        GameSDK.getSingleton().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameSDK.getSingleton().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GameSDK.getSingleton().onSaveInstanceState(this, outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameSDK.getSingleton().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the focus flag is forwarded; unlike every other forward here, no activity is passed
        // along.
        GameSDK.getSingleton().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Activity's default back handling, which finishes
        // the activity, does not run. In the tests the key opens a quit confirmation dialog, and
        // only its positive button tears the SDK down and tells Unity OnQuitGame.
        GameSDK.getSingleton().quit(this);
    }
}
