/*
 * Starts the app here under Robolectric: Android creates GameApplication and launches
 * MainActivity from the manifest, then the game's C# calls are made in turn. Every line that the
 * CSMaster SDK stand-in and Unity get is printed. Run: mvn -q test -Dtest=GameStart -Drobolectric.logging=stdout
 */
package com.elteto.unitycallasjar;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        GameSDK game = GameSDK.getSingleton();
        game.login();
        game.doPayBySDK(GameSDKTest.PAY);
        game.submitUserInfo("ENTER_SERVER", GameSDKTest.role(GameSDKTest.FRIENDS));
        System.out.println("member info: " + game.onGetMemberInfo() + ", channel: " + game.getChannelName());
        game.onCheckUpdate();
        game.logout();
    }
}
