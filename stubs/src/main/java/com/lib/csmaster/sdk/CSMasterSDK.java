/*
 * Stand-in for the CSMaster channel SDK, which no registry serves. Calls that only hand it
 * something are logged (tag "CSMasterSDK") with what it got. Sign-in is a stand-in, not an
 * account service: login signs a new guest in at once. Billing is a stand-in too: a payment
 * answers unpaid unless a test has called setPaid(true).
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.api.CSScreenCapturer;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterInitCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.callback.CSMasterUpdateCallback;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.member.CSMasterMemberInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.Arrays;
import java.util.UUID;

public class CSMasterSDK {
    public static final int ERROR_NOT_SIGNED_IN = 1001;
    public static final int ERROR_UNPAID = 2001;
    private static final CSMasterSDK INSTANCE = new CSMasterSDK();

    private CSMasterGotUserInfo user;
    private int guests;
    private int orders;
    private boolean paid;
    private CSMasterCallBack<CSMasterGotUserInfo> switchAccountListener;
    private CSScreenCapturer screenCapturer;

    public static CSMasterSDK getInstance() {
        return INSTANCE;
    }

    private void log(String call, Object... got) {
        Log.i("CSMasterSDK", call + " " + Arrays.deepToString(got));
    }

    private CSMasterGotUserInfo signInGuest() {
        guests++;
        user = new CSMasterGotUserInfo("guest" + guests, UUID.randomUUID().toString(),
                System.currentTimeMillis() / 1000);
        return user;
    }

    private CSMasterErrorInfo notSignedIn() {
        return new CSMasterErrorInfo(ERROR_NOT_SIGNED_IN, "nobody is signed in");
    }

    /** Billing stand-in switch: only tests set it; otherwise every payment answers unpaid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Stands for the float view's switch-account button. */
    public void clickFloatViewSwitchAccount() {
        if (user == null) {
            switchAccountListener.onFailed(notSignedIn());
        } else {
            switchAccountListener.onSuccess(signInGuest());
        }
    }

    public void initApplication(Application application, CSMasterConfig config) {
        log("initApplication", application, config);
    }

    public void initGameActivity(Activity activity, CSMasterInitCallBack callBack) {
        log("initGameActivity", activity);
        callBack.onInitSucces(0, "init ok");
    }

    public void setFloatViewSwitchAccountListener(Activity activity, CSMasterCallBack<CSMasterGotUserInfo> listener) {
        log("setFloatViewSwitchAccountListener", activity, listener);
        switchAccountListener = listener;
    }

    public void login(Activity activity, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        callBack.onSuccess(signInGuest());
    }

    public void logout(Activity activity, CSMasterCallBack<String> callBack) {
        if (user == null) {
            callBack.onFailed(notSignedIn());
        } else {
            user = null;
            callBack.onSuccess("logged out");
        }
    }

    public void doPayBySDK(Activity activity, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        log("doPayBySDK", activity, payInfo);
        if (!paid) {
            callBack.onFailed(new CSMasterErrorInfo(ERROR_UNPAID, "not paid"));
            return;
        }
        orders++;
        Bundle orderInfo = new Bundle();
        orderInfo.putString("key_order_id", "order" + orders + "_" + payInfo.getProductId());
        callBack.onSuccess(orderInfo);
    }

    public void submitUserInfo(Activity activity, CSMasterGameAction action, CSMasterPlatformSubUserInfo info) {
        log("submitUserInfo", activity, action, info);
    }

    public boolean hadPlatformQuitUI() {
        return false;
    }

    public void quit(Activity activity, CSMasterQuitCallBack callBack) {
        callBack.quit();
    }

    public boolean hadUserCenter() {
        return true;
    }

    public void onUserCenter(CSMasterCallBack<String> callBack) {
        if (user == null) {
            callBack.onFailed(notSignedIn());
        } else {
            callBack.onSuccess(user.getUserName());
        }
    }

    public CSMasterMemberInfo onGetMemberInfo(Activity activity) {
        return user == null ? null : new CSMasterMemberInfo(user.getUserName(), user.getToken(), getChannelName());
    }

    public void onCheckUpdate(Activity activity, CSMasterUpdateCallback callback) {
        callback.checkFinish(false);
    }

    public String getChannelName() {
        return "standin";
    }

    public void setScreenCapturer(CSScreenCapturer capturer) {
        screenCapturer = capturer;
        log("setScreenCapturer", capturer, "image=" + capturer.caputureImage());
    }

    public void submitGiftCode(Activity activity, String code) {
        log("submitGiftCode", activity, code);
    }

    public void submitUserOnlineTime(Activity activity, int first, int second) {
        log("submitUserOnlineTime", activity, first, second);
    }

    public void onGetQQMemberUI(String value) {
        log("onGetQQMemberUI", value);
    }

    public void destroySDK(Activity activity) {
        log("destroySDK", activity);
    }

    public void onCreate(Activity activity) {
        log("onCreate", activity);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        log("onConfigurationChanged", activity, configuration);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState", activity, outState);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] results) {
        log("onRequestPermissionsResult", activity, requestCode, permissions, results);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged", hasFocus);
    }
}
