/*
 * Bridges a Unity game to the CSMaster SDK through one shared GameSDK instance. Callers invoke
 * methods such as login, doPayBySDK or submitUserInfo; these turn JSON strings into SDK objects
 * and forward them, and the SDK callbacks report back to the "AndroidSDKListener" object through
 * UnitySendMessage, always with a string payload. Init must run first, because it fills the two
 * activity references and masterSDK that every other method uses. bInitOK holds back login,
 * payment and user-info submission until an init callback has arrived. Quit flows end in QuitApp,
 * which tears down the SDK and then sends OnQuitGame to Unity.
 */
package com.elteto.unitycallasjar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.api.CSScreenCapturer;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.callback.CSMasterUpdateCallback;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.member.CSMasterMemberInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameSDK {
    static String TAG = "kk_GameSDK";
    /**
     * Static, so it is shared through the singleton. Either init callback sets it to true, success
     * or failure alike, so it records that init answered, not that init succeeded. While it is
     * false, login, doPayBySDK and submitUserInfo do nothing and send nothing to Unity.
     */
    private static boolean bInitOK = false;

    /**
     * Assigned only in Init. Until then, every forwarding method that touches it throws
     * NullPointerException.
     */
    public CSMasterSDK masterSDK;

    /**
     * Parent for the quit dialogs and the target of initGameActivity and quit. Most other SDK
     * calls and every runOnUiThread use _unityActivity instead.
     */
    private MainActivity _mMainActivity;
    private Activity _unityActivity;
    /**
     * Created lazily by getSingleton. onGetMemberInfo reads it directly, so the singleton must
     * exist before that call.
     */
    public static GameSDK oGameSDk = null;
    //判断当前的用户是否登录
    public boolean bIsLogin = false;

    public static GameSDK getSingleton() {
        if (oGameSDk == null) {
            oGameSDk = new GameSDK();
        }
        return oGameSDk;
    }

    /**
     * Looks up the activity only while the cached value is null. A null result from
     * Tools.GetActivity is therefore retried on the next call, and the first non-null value is
     * kept.
     */
    public void getActivity() {
        if (_unityActivity == null) {
            _unityActivity = Tools.GetActivity();
        }
    }

    /**
     * The order matters. The activity references and masterSDK are filled before initGameActivity,
     * so the init callback and the onCreate and float-view calls that follow can use them. The
     * main activity comes from activity.GetMainActivity(), not from the argument itself.
     */
    public static void Init(MainActivity activity) {
        GameSDK.getSingleton().getActivity();
        GameSDK.getSingleton()._mMainActivity = activity.GetMainActivity();
        GameSDK.getSingleton().masterSDK = CSMasterSDK.getInstance();
        GameSDK.getSingleton().masterSDK.initGameActivity(GameSDK.getSingleton()._mMainActivity, new CSMasterInitCallBack() {
            @Override
            public void onInitFail(int code, String message) {
                bInitOK = true;
            }

            @Override
            public void onInitSucces(int code, String message) {
                bInitOK = true;
            }
        });
        //android正常生命周期
        GameSDK.getSingleton().masterSDK.onCreate(GameSDK.getSingleton()._unityActivity);
        // switchCallback is an instance field set up when the singleton is constructed, so it is
        // already non-null here. It reports account switches made from the floating view.
        GameSDK.getSingleton().masterSDK.setFloatViewSwitchAccountListener(GameSDK.getSingleton()._unityActivity,
                GameSDK.getSingleton().switchCallback);
    }

    /**
     * Forwards destroy to the SDK, then ends the process through ExitGame.
     */
    public void onDestroy(Context context) {
        masterSDK.onDestroy(_unityActivity);
        ExitGame();
    }

    /**
     * On success, Unity gets the user as a JSON string from getUserInfoToString. On failure it
     * gets only the numeric error code as text.
     */
    private CSMasterCallBack<CSMasterGotUserInfo> loginCallBack = new CSMasterCallBack<CSMasterGotUserInfo>() {
        @Override
        public void onSuccess(CSMasterGotUserInfo userInfo) {
            bIsLogin = true;
            UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginSuccess", getUserInfoToString(userInfo));
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            bIsLogin = false;
            UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginFail", errorInfo.getErrorCode() + "");
        }
    };

    /**
     * Builds the JSON by string concatenation, and a null name or token becomes an empty string.
     * Example: name "a", token null and timestamp 5 give
     * {"userName":"a","token":"","timestamp":5}.
     */
    private String getUserInfoToString(CSMasterGotUserInfo userInfo) {
        String name = userInfo.getUserName() == null ? "" : userInfo.getUserName();
        String token = userInfo.getToken() == null ? "" : userInfo.getToken();
        return "{\"userName\":\"" + name + "\"," +
                "\"token\":\"" + token + "\"," +
                "\"timestamp\":" + userInfo.getTimestamp() + "}";
    }

    //调用支付功能
    public void doPayBySDK(String cpPayInfo) {
        // The JSON is parsed and logged before bInitOK is checked, so the log line appears even
        // when the payment is dropped.
        CSMasterCpPayInfo payInfo = jsonToCSMasterCpPayInfo(cpPayInfo);
        Log.d(TAG, String.valueOf(payInfo));
        if (bInitOK && payInfo != null) {
            masterSDK.doPayBySDK(_unityActivity, payInfo,
                    new CSMasterCallBack<Bundle>() {
                        @Override
                        public void onSuccess(Bundle orderInfo) {
                            // The order id is read from the Bundle key "key_order_id". If that key
                            // is missing, the null turns into the text "null" through the + ""
                            // concatenation.
                            UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnDoPayBySDKSuccess", orderInfo.getString("key_order_id") + "");
                        }

                        @Override
                        public void onFailed(CSMasterErrorInfo errorInfo) {
                            UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnDoPayBySDKFail", errorInfo.getErrorCode() + "");
                        }
                    });
        }
    }

    // 退出接口
    protected void quit(Activity activity) {
        // Uses the platform's own exit UI when the SDK offers one, and otherwise a native confirm
        // dialog. Both confirm paths go to QuitApp(1), and cancel does nothing.
        if (masterSDK.hadPlatformQuitUI()) {
            masterSDK.quit(_mMainActivity, new CSMasterQuitCallBack() {
                @Override
                public void cancel() {
                }

                @Override
                public void quit() {
                    QuitApp(1);
                }
            });
        } else {
            new AlertDialog.Builder(_mMainActivity).setTitle("确认退出游戏？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            QuitApp(1);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    /**
     * Tears down the SDK, finishes the Unity activity and ends the process.
     */
    public void onQuit() {
        destroySDK();
        _unityActivity.finish();
        System.exit(0);
    }

    // Submitting game user gameSubmitinfo
    public void submitUserInfo(String gameAction, String subUserInfo) {
        // Enum.valueOf throws IllegalArgumentException if gameAction is not the exact name of a
        // CSMasterGameAction constant. It does so before bInitOK is checked, so the exception
        // reaches the caller.
        CSMasterGameAction action = CSMasterGameAction.valueOf(gameAction);
        CSMasterPlatformSubUserInfo userInfo = jsonToCSMasterUserInfo(subUserInfo);
        if (bInitOK) {
            masterSDK.submitUserInfo(_unityActivity, action, userInfo);
        }
    }

    /**
     * A successful switch sends an empty message to Unity. A failed switch sends the error code.
     */
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallback = new CSMasterCallBack<CSMasterGotUserInfo>() {
        @Override
        public void onFailed(CSMasterErrorInfo info) {
            UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnCSMaterSwitchFail", info.getErrorCode() + "");
        }

        @Override
        public void onSuccess(CSMasterGotUserInfo info) {
            UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnCSMaterSwitchSuccess", "");
        }
    };

    //其他
    public String onGetMemberInfo() {
        // Returns "{}" when the SDK reports no member info.
        CSMasterMemberInfo memberInfo = masterSDK.onGetMemberInfo(oGameSDk._unityActivity);
        String result = "{}";
        if (memberInfo != null) {
            result = "{\"openId\":" + JSONObject.quote(memberInfo.getOpenId()) + ","
                    + "\"openKey\":" + JSONObject.quote(memberInfo.getOpenKey()) + ","
                    + "\"channel\":" + JSONObject.quote(memberInfo.getChannel()) + "}";
        }
        return result;
    }

    public void onUserCenter() {
        // Calls the SDK only when it reports a user center. Otherwise Unity gets neither a success
        // nor a failure message.
        if (hadUserCenter()) {
            masterSDK.onUserCenter(new CSMasterCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnUserCenterSuccess", s);
                }

                @Override
                public void onFailed(CSMasterErrorInfo errorInfo) {
                    UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnUserCenterFail", errorInfo.getErrorCode() + "");
                }
            });
        }
    }

    public CSMasterCpPayInfo jsonToCSMasterCpPayInfo(String cpPayInfo) {
        // Removes one leading U+FEFF byte-order mark, so parsing starts at the opening brace.
        if (cpPayInfo != null && cpPayInfo.startsWith("\ufeff")) {
            cpPayInfo = cpPayInfo.substring(1);
        }
        CSMasterCpPayInfo payinfo = new CSMasterCpPayInfo();
        CSMasterCpUserInfo.Builder userInfoBuilder = new CSMasterCpUserInfo.Builder();
        // Keys are read in order, and a missing key or a wrong type throws. The catch logs it and
        // returns null, so no payment starts with half-filled order data.
        try {
            JSONObject infoObj = new JSONObject(cpPayInfo);
            // Role data and the role's zone come from the nested "tUser" object. The outer ZoneId
            // and ZoneName describe the recharge zone. Both sets of keys are required.
            JSONObject userObj = infoObj.getJSONObject("tUser");
            userInfoBuilder.setRoleName(userObj.getString("RoleName"));
            userInfoBuilder.setRoleId(userObj.getString("RoleId"));
            userInfoBuilder.setUserName(userObj.getString("UserName"));
            userInfoBuilder.setGameLevel(userObj.getString("GameLevel"));
            userInfoBuilder.setVipLevel(userObj.getString("VipLevel"));
            userInfoBuilder.setZoneId(userObj.getString("ZoneId"));//游戏的角色区服id
            userInfoBuilder.setZoneName(userObj.getString("ZoneName"));//游戏的角色区服名称
            userInfoBuilder.setBalance(userObj.getString("balance"));
            payinfo.setCpUserInfo(userInfoBuilder.build());

            payinfo.setAmount(infoObj.getString("Amount"));
            // Ratio and Count are read with getInt, which also accepts numeric strings. A
            // non-numeric value stops parsing at that point.
            payinfo.setRatio(infoObj.getInt("Ratio"));
            payinfo.setProductName(infoObj.getString("ProductName"));
            payinfo.setProductId(infoObj.getString("ProductId"));
            payinfo.setAppName(infoObj.getString("AppName"));
            payinfo.setZoneId(infoObj.getString("ZoneId"));//充值的区服id
            payinfo.setZoneName(infoObj.getString("ZoneName"));//充值的区服名称
            payinfo.setTerminalId(infoObj.getString("TerminalId"));
            payinfo.setExtraData(infoObj.getString("ExtraData"));
            payinfo.setProductNameNoCount(infoObj.getString("ProductNameNoCount"));
            payinfo.setDeveloperUrl(infoObj.getString("DeveloperUrl"));
            payinfo.setCount(infoObj.getInt("Count"));
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return null;
        }
        return payinfo;
    }

    /**
     * Parsing stops at the first missing or malformed key. build() is still called on whatever
     * the builder holds by then.
     */
    public CSMasterPlatformSubUserInfo jsonToCSMasterUserInfo(String subUserInfo) {
        if (subUserInfo != null && subUserInfo.startsWith("\ufeff")) {
            subUserInfo = subUserInfo.substring(1);
        }
        CSMasterPlatformSubUserInfo.Builder builder = new CSMasterPlatformSubUserInfo.Builder();
        try {
            JSONObject infoObj = new JSONObject(subUserInfo);
            builder.setUserName(infoObj.getString("UserName"));
            builder.setRoleId(infoObj.getString("RoleId"));
            builder.setRoleName(infoObj.getString("RoleName"));
            builder.setGameLevel(infoObj.getString("GameLevel"));
            builder.setZoneId(infoObj.getString("ZoneId"));
            builder.setZoneName(infoObj.getString("ZoneName"));
            // RoleCTime and cpTimestamp are read as longs, while power and the profession and
            // guild ids are read as ints. Each must be numeric or a numeric string.
            builder.setRoleCTime(infoObj.getLong("RoleCTime"));
            builder.setPower(infoObj.getInt("power"));
            builder.setFirstRechargeAmount(infoObj.getString("firstRechargeAmount"));
            builder.setTotalRechargeAmount(infoObj.getString("totalRechargeAmount"));
            builder.setProfessionId(infoObj.getInt("professionId"));
            builder.setProfession(infoObj.getString("profession"));
            builder.setGender(infoObj.getString("gender"));
            builder.setVipLevel(infoObj.getString("VipLevel"));
            builder.setGuildId(infoObj.getInt("guildId"));
            builder.setGuildName(infoObj.getString("guildName"));
            builder.setGuildTitleId(infoObj.getInt("guildTitleId"));
            builder.setGuildTitleName(infoObj.getString("guildTitleName"));
            builder.setBalance(infoObj.getString("balance"));
            builder.setCpSign(infoObj.getString("cpSign"));
            builder.setCpTimestamp(infoObj.getLong("cpTimestamp"));
            builder.setCpSignMode(infoObj.getString("cpSignMode"));
            // friendsList is fetched as a string and parsed again by getFriendList. Any parse
            // problem there yields an empty or partial list rather than an exception.
            builder.setFriendsList(getFriendList(infoObj.getString("friendsList")));
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return builder.build();
    }

    /**
     * Expects an object whose "tPlayerId" value is itself a JSON string keyed "1" to "n". Example:
     * an inner {"1":{…},"2":{…}} has length 2, so the loop reads keys "1" and "2". Each entry maps
     * sPlayerId, nIntimacy and nNexusId to roleid, intimacy and nexusid.
     */
    private ArrayList<Map<String, Object>> getFriendList(String result) {
        if (result != null && result.startsWith("\ufeff")) {
            result = result.substring(1);
        }
        ArrayList<Map<String, Object>> friendList = new ArrayList<Map<String, Object>>();
        try {
            JSONObject obj = new JSONObject(result);
            String tPlayerId = obj.getString("tPlayerId");
            // The inner string may carry its own byte-order mark, so it is stripped separately
            // from the outer one.
            if (tPlayerId != null && tPlayerId.startsWith("\ufeff")) {
                tPlayerId = tPlayerId.substring(1);
            }
            // The inner try keeps the entries already added when a later key fails. With keys "1"
            // and "3", length is 2, so reading "2" throws and only entry "1" is returned. An outer
            // failure returns an empty list.
            try {
                JSONObject infoObj = new JSONObject(tPlayerId);
                int index = 0;
                while (index < infoObj.length()) {
                    index = index + 1;
                    JSONObject userObj = infoObj.getJSONObject("" + index);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("roleid", userObj.getString("sPlayerId"));
                    map.put("intimacy", userObj.getString("nIntimacy"));
                    map.put("nexusid", userObj.getString("nNexusId"));
                    friendList.add(map);
                }
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
        return friendList;
    }

    /**
     * Only type 1 destroys the SDK. Any other value just notifies Unity. Every caller here passes
     * 1.
     */
    public void QuitApp(int type) {
        if (type == 1) {
            destroySDK();
        }
        UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnQuitGame", "");
    }

    public void ExitGame() {
        System.exit(0);
    }

    /**
     * Posts the teardown with runOnUiThread. When called off the UI thread, the method returns
     * before the teardown has run.
     */
    public void destroySDK() {
        _unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                masterSDK.destroySDK(_unityActivity);
            }
        });
    }

    public String getChannelName() {
        return masterSDK.getChannelName();
    }

    public void getUserAge() {
    }

    public boolean hadUserCenter() {
        return masterSDK.hadUserCenter();
    }

    /**
     * Checks bInitOK inside the posted runnable, so a login requested before an init callback is
     * dropped without any message to Unity.
     */
    public void login() {
        _unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bInitOK) {
                    masterSDK.login(_unityActivity, loginCallBack);
                }
            }
        });
    }

    /**
     * Unlike login, this does not check bInitOK. Success passes the SDK's string through
     * unchanged, and failure passes the error code.
     */
    public void logout() {
        _unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                masterSDK.logout(_unityActivity, new CSMasterCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginOutSuccess", s);
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo errorInfo) {
                        UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginOutFail", errorInfo.getErrorCode() + "");
                    }
                });
            }
        });
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        masterSDK.onActivityResult(_unityActivity, requestCode, resultCode, data);
    }

    /**
     * The same quit flow as quit(), but wrapped in runOnUiThread, because building and showing an
     * AlertDialog needs the UI thread.
     */
    public void onBackPressed() {
        _unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (masterSDK.hadPlatformQuitUI()) {
                    masterSDK.quit(_mMainActivity, new CSMasterQuitCallBack() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void quit() {
                            QuitApp(1);
                        }
                    });
                } else {
                    new AlertDialog.Builder(_mMainActivity).setTitle("确认退出游戏？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    QuitApp(1);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            }
        });
    }

    public void onCheckUpdate() {
        _unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                masterSDK.onCheckUpdate(_unityActivity, new CSMasterUpdateCallback() {
                    @Override
                    public void checkFinish(boolean hasUpdate) {
                        // The boolean result reaches Unity as the text "1" or "0".
                        UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnCheckUpdate", (hasUpdate ? 1 : 0) + "");
                    }
                });
            }
        });
    }

    /**
     * This method and the lifecycle forwarders below ignore their context or activity argument.
     * They always pass the cached _unityActivity, so Init must have run first.
     */
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        masterSDK.onConfigurationChanged(_unityActivity, newConfig);
    }

    public void onGetQQMemberUI(String arg0) {
        masterSDK.onGetQQMemberUI(arg0);
    }

    public void onNewIntent(Context context, Intent intent) {
        masterSDK.onNewIntent(_unityActivity, intent);
    }

    public void onPause(Context context) {
        masterSDK.onPause(_unityActivity);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        masterSDK.onRequestPermissionsResult(_unityActivity, requestCode, permissions, grantResults);
    }

    public void onRestart(Context context) {
        masterSDK.onRestart(_unityActivity);
    }

    public void onResume(Context context) {
        masterSDK.onResume(_unityActivity);
    }

    public void onSaveInstanceState(Context context, Bundle outState) {
        masterSDK.onSaveInstanceState(_unityActivity, outState);
    }

    public void onStart(Context context) {
        masterSDK.onStart(_unityActivity);
    }

    public void onStop(Context context) {
        masterSDK.onStop(_unityActivity);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        masterSDK.onWindowFocusChanged(hasFocus);
    }

    public void setAntiAddictTimeLimited(long arg0, int arg1) {
    }

    /**
     * Registers a capturer whose caputureImage always returns null.
     */
    public void setScreenCapturer() {
        masterSDK.setScreenCapturer(new CSScreenCapturer() {
            @Override
            public Bitmap caputureImage() {
                return null;
            }
        });
    }

    /**
     * Forwards the gift code with the cached Unity activity. No result is reported back to Unity.
     */
    public void submitGiftCode(String giftCode) {
        masterSDK.submitGiftCode(_unityActivity, giftCode);
    }

    /**
     * Passes both ints straight through to the SDK with the cached Unity activity.
     */
    public void submitUserOnlineTime(int arg0, int arg1) {
        masterSDK.submitUserOnlineTime(_unityActivity, arg0, arg1);
    }
}
