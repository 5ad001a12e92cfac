/*
 * Robolectric tests that launch MainActivity from the manifest's launch intent, drive GameSDK's
 * public calls, and judge the results only through two log streams. Lines tagged "CSMasterSDK"
 * record what each SDK call received, as "call [args]". Lines tagged "Unity" carry the messages to
 * Unity, as "AndroidSDKListener.Name: argument". Before each test the GameSDK singleton and its
 * init flag are reset and the shared SDK instance is signed out. After each test the paid flag is
 * cleared, because that SDK instance is static and keeps its state from one test to the next.
 */
package com.elteto.unitycallasjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.callback.CSMasterCallBack;
import com.lib.csmaster.sdk.CSMasterSDK;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The runner builds the app from its manifest, so the manifest's application class is created
 * before each test's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSDKTest {
    /**
     * Single quotes are accepted by the org.json parser. Ratio and Count are numbers while the
     * other values are strings. ZoneId appears twice: z1 inside tUser becomes the role's zone, and
     * z9 at the top becomes the payment's own zone.
     */
    static final String PAY = "{'tUser':{'RoleName':'Hero','RoleId':'r1','UserName':'u1','GameLevel':'10',"
            + "'VipLevel':'2','ZoneId':'z1','ZoneName':'Zone1','balance':'50'},'Amount':'6','Ratio':10,"
            + "'ProductName':'60 gems','ProductId':'gem60','AppName':'Game','ZoneId':'z9','ZoneName':'Zone9',"
            + "'TerminalId':'t1','ExtraData':'x','ProductNameNoCount':'gems','DeveloperUrl':'cb','Count':60}";
    /**
     * Entries are keyed "1", "2" and so on; the parser reads them from "1" upward, so the key
     * numbers matter, not just the entries.
     */
    static final String FRIENDS = "{'1':{'sPlayerId':'p1','nIntimacy':'5','nNexusId':'1'},"
            + "'2':{'sPlayerId':'p2','nIntimacy':'6','nNexusId':'2'}}";

    /**
     * Fresh for each test, set in launch().
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    GameSDK sdk;

    /**
     * friendsList is not a JSON object but a string that holds {"tPlayerId": <argument>}. The
     * friend map therefore travels as text nested twice; role(FRIENDS) gives friendsList =
     * "{\"tPlayerId\":\"{'1':...}\"}".
     */
    static String role(String tPlayerId) throws Exception {
        return new JSONObject("{'UserName':'u1','RoleId':'r1','RoleName':'Hero','GameLevel':'10','ZoneId':'z1',"
                + "'ZoneName':'Zone1','RoleCTime':1700000000,'power':'900','firstRechargeAmount':'6',"
                + "'totalRechargeAmount':'60','professionId':3,'profession':'mage','gender':'f','VipLevel':'2',"
                + "'guildId':7,'guildName':'G','guildTitleId':1,'guildTitleName':'Lead','balance':'50',"
                + "'cpSign':'s','cpTimestamp':1700000001,'cpSignMode':'md5'}")
                .put("friendsList", new JSONObject().put("tPlayerId", tPlayerId).toString()).toString();
    }

    /**
     * Messages only, in the order they were logged, drawn from everything logged since the last
     * ShadowLog.clear().
     */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Checks compare against the most recent Unity message, so each assertion refers to the call
     * made just before it; null means nothing was sent.
     */
    static String lastUnity() {
        List<String> lines = logs("Unity");
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    /**
     * Matching on call + " [" keeps "onStart" from matching a longer name such as "onStartX". The
     * first match wins, so a call logged twice yields its earliest line.
     */
    static String sdkLine(String call) {
        for (String line : logs("CSMasterSDK")) {
            if (line.startsWith(call + " [")) {
                return line;
            }
        }
        return null;
    }

    /**
     * The null target works only because bInitOK is static; it is private, hence the reflection.
     */
    static void setInitOK(boolean value) throws Exception {
        Field field = GameSDK.class.getDeclaredField("bInitOK");
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the call with System.exit turned into an exception; returns "exit N", or null. */
    static String exitOf(Runnable call) {
        // checkPermission is left empty so every other permission is still granted; only exit is
        // turned into a SecurityException carrying "exit N".
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            call.run();
            return null;
        } catch (RuntimeException e) {
            Throwable cause = e;
            // The SecurityException may arrive wrapped in another exception, so the cause chain is
            // walked. If the chain holds none, the deepest cause's message is returned, and an
            // "exit 0" assertion then fails with that message.
            while (!(cause instanceof SecurityException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            return cause.getMessage();
        } finally {
            // The manager is removed even when the call throws, so later tests and the runner can
            // exit normally.
            System.setSecurityManager(null);
        }
    }

    @Before
    public void launch() throws Exception {
        // Clearing the static singleton and the init flag keeps an earlier test's GameSDK state
        // from carrying over into this activity's startup.
        GameSDK.oGameSDk = null;
        setInitOK(false);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that MainActivity is the manifest's launcher, so the test starts the app the
        // way Android would.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, which is why the tests find
        // the startup lifecycle lines in the log.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        sdk = GameSDK.getSingleton();
        // The SDK instance is static, so a guest signed in by an earlier test would otherwise
        // still be signed in.
        sdk.logout();
    }

    @After
    public void unpay() {
        // The paid flag lives on the same shared instance, so a paying test would otherwise leave
        // every later payment succeeding.
        CSMasterSDK.getInstance().setPaid(false);
    }

    @Test
    public void applicationStartHandsPortraitAccreditConfig() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // This line is logged during application start, before any activity exists.
        assertTrue(sdkLine("initApplication").endsWith("CSMasterConfig{landscape=false, openAccredit=true}]"));
    }

    @Test
    public void activityStartInitsSdk() {
        assertSame(CSMasterSDK.getInstance(), sdk.masterSDK);
        assertEquals("initGameActivity [" + activity + "]", sdkLine("initGameActivity"));
        assertEquals("onCreate [" + activity + "]", sdkLine("onCreate"));
        // Only a prefix is compared, because the listener's toString is an anonymous class name.
        assertTrue(sdkLine("setFloatViewSwitchAccountListener").startsWith("setFloatViewSwitchAccountListener [" + activity));
    }

    @Test
    public void loginSendsUserJson() throws Exception {
        sdk.login();
        String prefix = "AndroidSDKListener.OnLoginSuccess: ";
        assertTrue(lastUnity().startsWith(prefix));
        JSONObject user = new JSONObject(lastUnity().substring(prefix.length()));
        assertTrue(user.getString("userName").startsWith("guest"));
        assertFalse(user.getString("token").isEmpty());
        // The timestamp is in seconds since the epoch, not milliseconds; it must lie within a
        // minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - user.getLong("timestamp")) < 60);
        assertTrue(sdk.bIsLogin);
    }

    @Test
    public void loginJsonTurnsNullNameAndTokenIntoEmpty() throws Exception {
        // Reaches the private callback to feed a user that sign-in never produces: name and token
        // are null, and the time is 5. The expected JSON shows both nulls turned into "" and 5
        // kept as a number.
        Field field = GameSDK.class.getDeclaredField("loginCallBack");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        CSMasterCallBack<CSMasterGotUserInfo> callBack = (CSMasterCallBack<CSMasterGotUserInfo>) field.get(sdk);
        callBack.onSuccess(new CSMasterGotUserInfo(null, null, 5));
        assertEquals("AndroidSDKListener.OnLoginSuccess: {\"userName\":\"\",\"token\":\"\",\"timestamp\":5}", lastUnity());
    }

    @Test
    public void logoutAnswersTextThenFailCode() {
        sdk.login();
        sdk.logout();
        assertEquals("AndroidSDKListener.OnLoginOutSuccess: logged out", lastUnity());
        // With nobody signed in, the second logout fails with code 1001 (ERROR_NOT_SIGNED_IN)
        // instead of a text.
        sdk.logout();
        assertEquals("AndroidSDKListener.OnLoginOutFail: 1001", lastUnity());
    }

    @Test
    public void floatViewSwitchReportsSuccessOrFailCode() {
        // This works only because startup registered the switch listener; before login there is no
        // user, so the answer is failure 1001.
        CSMasterSDK.getInstance().clickFloatViewSwitchAccount();
        assertEquals("AndroidSDKListener.OnCSMaterSwitchFail: 1001", lastUnity());
        sdk.login();
        CSMasterSDK.getInstance().clickFloatViewSwitchAccount();
        // After login, success carries no text after the colon.
        assertEquals("AndroidSDKListener.OnCSMaterSwitchSuccess: ", lastUnity());
    }

    @Test
    public void paymentHandsParsedInfoAndAnswersUnpaidUnlessPaid() {
        sdk.doPayBySDK(PAY);
        // Shows the key-by-key mapping from the JSON: tUser becomes cpUserInfo, Amount becomes
        // amount, and so on, in setter order.
        assertEquals("doPayBySDK [" + activity + ", CSMasterCpPayInfo{cpUserInfo=CSMasterCpUserInfo{roleName=Hero, "
                + "roleId=r1, userName=u1, gameLevel=10, vipLevel=2, zoneId=z1, zoneName=Zone1, balance=50}, "
                + "amount=6, ratio=10, productName=60 gems, productId=gem60, appName=Game, zoneId=z9, zoneName=Zone9, "
                + "terminalId=t1, extraData=x, productNameNoCount=gems, developerUrl=cb, count=60}]", sdkLine("doPayBySDK"));
        // 2001 is ERROR_UNPAID, the answer while the paid flag is off.
        assertEquals("AndroidSDKListener.OnDoPayBySDKFail: 2001", lastUnity());
        CSMasterSDK.getInstance().setPaid(true);
        sdk.doPayBySDK(PAY);
        // The order id is "order" + a running count + "_" + productId. The count is never reset,
        // so order1 holds only while this is the one test that completes a payment.
        assertEquals("AndroidSDKListener.OnDoPayBySDKSuccess: order1_gem60", lastUnity());
    }

    @Test
    public void payParserStripsBomAndFailsOnMissingKeyOrBadNumber() {
        // A leading U+FEFF is ignored. Numbers given as strings ('10', '60') parse the same as
        // numbers. A non-numeric value ('ten') or a missing top-level key (tUser) gives null.
        String expected = sdk.jsonToCSMasterCpPayInfo(PAY).toString();
        assertEquals(expected, sdk.jsonToCSMasterCpPayInfo("\ufeff" + PAY).toString());
        assertEquals(expected, sdk.jsonToCSMasterCpPayInfo(PAY.replace("'Ratio':10", "'Ratio':'10'")
                .replace("'Count':60", "'Count':'60'")).toString());
        assertNull(sdk.jsonToCSMasterCpPayInfo(PAY.replace("'Ratio':10", "'Ratio':'ten'")));
        assertNull(sdk.jsonToCSMasterCpPayInfo(PAY.replace("tUser", "user")));
        ShadowLog.clear();
        // A failed parse stops doPayBySDK before the SDK call: nothing is logged, and init is OK
        // here.
        sdk.doPayBySDK(PAY.replace("'Amount'", "'Sum'"));
        assertTrue(logs("CSMasterSDK").isEmpty());
    }

    @Test
    public void submitUserInfoHandsActionAndRoleWithFriends() throws Exception {
        sdk.submitUserInfo("CREATE_ROLE", role(FRIENDS));
        String line = sdkLine("submitUserInfo");
        assertTrue(line.startsWith("submitUserInfo [" + activity + ", CREATE_ROLE, CSMasterPlatformSubUserInfo{userName=u1"));
        assertTrue(line.contains("power=900, "));
        assertTrue(line.contains("cpTimestamp=1700000001, cpSignMode=md5, friendsList=[{"));
        // The friends list keeps the order of its keys, so p1 comes before p2.
        assertTrue(line.indexOf("roleid=p1") < line.indexOf("roleid=p2"));
        try {
            // An unknown action name is not reported to Unity; it throws IllegalArgumentException
            // out of submitUserInfo.
            sdk.submitUserInfo("NO_SUCH_ACTION", role(FRIENDS));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void friendListKeepsEntriesBeforeGapAndIgnoresBadList() throws Exception {
        // With the keys 1 and 3, reading stops at the missing 2, so only p1 survives.
        String gap = sdk.jsonToCSMasterUserInfo(role(FRIENDS.replace("'2'", "'3'"))).toString();
        assertTrue(gap.contains("roleid=p1"));
        assertFalse(gap.contains("roleid=p2"));
        // role("{") nests an unparsable "{", and the replace also renames the key to "other". The
        // result is an empty list rather than an exception.
        String bad = sdk.jsonToCSMasterUserInfo(role("{").replace("tPlayerId", "other")).toString();
        assertTrue(bad.endsWith("friendsList=[]}"));
    }

    @Test
    public void beforeInitLoginPaymentAndRoleInfoSendNothing() throws Exception {
        // Clearing the flag after a successful start makes login, payment and role submission send
        // nothing to Unity or to the SDK.
        setInitOK(false);
        ShadowLog.clear();
        sdk.login();
        sdk.doPayBySDK(PAY);
        sdk.submitUserInfo("LEVEL_UP", role(FRIENDS));
        assertTrue(logs("Unity").isEmpty());
        assertTrue(logs("CSMasterSDK").isEmpty());
    }

    static void answerQuitDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认退出游戏？", shadowOf(dialog).getTitle().toString());
        // Idling the main looper runs whatever the button's handler posted before the caller
        // checks the logs.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backKeyConfirmQuitsAfterDestroyingSdk() {
        activity.onBackPressed();
        // Only the positive button leads to destroySDK and then OnQuitGame.
        answerQuitDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("destroySDK [" + activity + "]", sdkLine("destroySDK"));
        assertEquals("AndroidSDKListener.OnQuitGame: ", lastUnity());
    }

    @Test
    public void unityBackPressedCancelDoesNothingConfirmQuits() {
        sdk.onBackPressed();
        // Logs are cleared after the dialog opens, so only the effects of answering it are
        // checked; Cancel must leave both streams empty.
        ShadowLog.clear();
        answerQuitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logs("Unity").isEmpty());
        assertTrue(logs("CSMasterSDK").isEmpty());
        sdk.onBackPressed();
        answerQuitDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("AndroidSDKListener.OnQuitGame: ", lastUnity());
    }

    @Test
    public void quitAppOtherThanOneOnlyTellsUnity() {
        ShadowLog.clear();
        // Any value but 1 only tells Unity; the SDK is not destroyed.
        sdk.QuitApp(2);
        assertEquals("AndroidSDKListener.OnQuitGame: ", lastUnity());
        assertNull(sdkLine("destroySDK"));
    }

    @Test
    public void onQuitTearsDownFinishesAndExits() {
        assertEquals("exit 0", exitOf(new Runnable() {
            @Override
            public void run() {
                // onQuit destroys the SDK, finishes the activity and then calls System.exit(0),
                // which exitOf turns into "exit 0".
                sdk.onQuit();
            }
        }));
        assertEquals("destroySDK [" + activity + "]", sdkLine("destroySDK"));
        assertTrue(activity.isFinishing());
        assertEquals("exit 0", exitOf(new Runnable() {
            @Override
            public void run() {
                sdk.ExitGame();
            }
        }));
    }

    @Test
    public void activityDestroyTearsDownAndExits() {
        assertEquals("exit 0", exitOf(new Runnable() {
            @Override
            public void run() {
                // The exit happens inside destroy, so the whole lifecycle chain has to run inside
                // exitOf.
                controller.pause().stop().destroy();
            }
        }));
        assertEquals("onDestroy [" + activity + "]", sdkLine("onDestroy"));
    }

    @Test
    public void memberInfoOfSignedInUserOrEmpty() {
        // Before login the SDK has no member info, and the result is the empty object "{}".
        assertEquals("{}", sdk.onGetMemberInfo());
        sdk.login();
        // Read twice; both reads see the same signed-in guest, so name and token match what
        // onGetMemberInfo returned.
        String name = CSMasterSDK.getInstance().onGetMemberInfo(activity).getOpenId();
        String token = CSMasterSDK.getInstance().onGetMemberInfo(activity).getOpenKey();
        assertEquals("{\"openId\":\"" + name + "\",\"openKey\":\"" + token + "\",\"channel\":\"standin\"}",
                sdk.onGetMemberInfo());
    }

    @Test
    public void userCenterAnswersNameOrFailCode() {
        assertTrue(sdk.hadUserCenter());
        sdk.onUserCenter();
        assertEquals("AndroidSDKListener.OnUserCenterFail: 1001", lastUnity());
        sdk.login();
        sdk.onUserCenter();
        assertTrue(lastUnity().startsWith("AndroidSDKListener.OnUserCenterSuccess: guest"));
    }

    @Test
    public void updateCheckAndChannelName() {
        sdk.onCheckUpdate();
        // A check that finds no update reaches Unity as 0.
        assertEquals("AndroidSDKListener.OnCheckUpdate: 0", lastUnity());
        assertEquals("standin", sdk.getChannelName());
    }

    @Test
    public void lifecycleReachesSdkWithUnityActivity() {
        Intent data = new Intent("result");
        activity.startActivityForResult(new Intent("ask"), 7);
        // Delivers a result for request 7, so onActivityResult gets 7, RESULT_OK (-1) and this
        // same data Intent.
        shadowOf(activity).receiveResult(new Intent("ask"), Activity.RESULT_OK, data);
        controller.newIntent(new Intent("again")).configurationChange(new Configuration())
                .saveInstanceState(new Bundle()).windowFocusChanged(false).pause().stop().restart();
        activity.onRequestPermissionsResult(3, new String[] {"perm"}, new int[] {0});
        // sdkLine takes the first match, so these are mostly lines from setup() and the pause and
        // stop above; each must name this same activity.
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart"}) {
            assertEquals(call + " [" + activity + "]", sdkLine(call));
        }
        assertEquals("onActivityResult [" + activity + ", 7, -1, " + data + "]", sdkLine("onActivityResult"));
        assertTrue(sdkLine("onNewIntent").startsWith("onNewIntent [" + activity + ", Intent { act=again"));
        assertTrue(sdkLine("onConfigurationChanged").startsWith("onConfigurationChanged [" + activity + ", {"));
        assertTrue(sdkLine("onSaveInstanceState").startsWith("onSaveInstanceState [" + activity + ", Bundle"));
        // Arrays are printed element-wise, giving [perm] and [0].
        assertEquals("onRequestPermissionsResult [" + activity + ", 3, [perm], [0]]", sdkLine("onRequestPermissionsResult"));
        assertEquals("onWindowFocusChanged [false]", sdkLine("onWindowFocusChanged"));
    }

    @Test
    public void handOversReachSdk() {
        sdk.onGetQQMemberUI("qq");
        sdk.setScreenCapturer();
        sdk.submitGiftCode("GIFT");
        sdk.submitUserOnlineTime(5, 9);
        assertEquals("onGetQQMemberUI [qq]", sdkLine("onGetQQMemberUI"));
        // The capturer's image is read as soon as it is handed over, and here it is null.
        assertTrue(sdkLine("setScreenCapturer").endsWith(", image=null]"));
        assertEquals("submitGiftCode [" + activity + ", GIFT]", sdkLine("submitGiftCode"));
        assertEquals("submitUserOnlineTime [" + activity + ", 5, 9]", sdkLine("submitUserOnlineTime"));
    }
}
