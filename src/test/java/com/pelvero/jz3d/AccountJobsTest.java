/*
 * Drives the game-facing UserSystemImpl under Robolectric and checks what reaches the game as
 * named messages recorded by TestApp, the dialogs shown and what TYRSDK records. Each test calls
 * initSDK, login, logout, exitGame or extraAPI and inspects the resulting message, dialog or
 * field. TYRSDK flags such as initOk and loginOk switch the channel SDK's outcomes, and session()
 * decodes the login message's session id.
 */
package com.pelvero.jz3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.torsatro.qcfx.sdk.GameSdkFrameEntrance;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.core.TYRSDK;
import com.velvonex.api.ChannelApi;
import com.velvonex.base.bean.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private final UserSystemImpl game = UserSystemImpl.getInstance();

    @Before
    public void setUp() throws Exception {
        // Called first so each test starts from TestApp's reset state; game is a singleton shared
        // by all tests.
        TestApp.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static JSONObject session(String onLogin) throws Exception {
        // The login message carries phpReqParams, whose session_id is URL-encoded JSON; e.g.
        // %7B%22token%22%3A%22t%22%7D decodes to {"token":"t"}.
        JSONObject params = new JSONObject(onLogin).getJSONObject("phpReqParams");
        assertEquals("10086", params.getString("app_id"));
        return new JSONObject(URLDecoder.decode(params.getString("session_id"), "UTF-8"));
    }

    private static AlertDialog shownDialog() {
        // Idles the main looper so any posted show has run before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void initThenLoginSendsTheSessionMadeOfTheChannelToken() throws Exception {
        game.initSDK(activity);
        // A successful init sends OnInit with an empty message; null would mean it was never sent.
        assertEquals("", TestApp.message("OnInit"));
        game.login();
        JSONObject login = new JSONObject(TestApp.message("OnLogin"));
        assertEquals("velvonex", login.getString("type"));
        assertEquals("gyLogin", login.getString("url_type"));
        assertEquals(36, session(TestApp.message("OnLogin")).getString("token").length());
    }

    @Test
    public void loginBeforeInitOrAfterAChannelFailure() throws Exception {
        game.login();
        // Login before initSDK sends no OnLogin at all.
        assertNull(TestApp.message("OnLogin"));

        // A channel login failure still answers the game, as a cancelLogin message rather than
        // silence.
        TYRSDK.getInstance().loginOk = false;
        game.initSDK(activity);
        game.login();
        assertEquals("cancelLogin", new JSONObject(TestApp.message("OnLogin")).getString("type"));
    }

    @Test
    public void failedInitShowsTheHintDialogAndRefusesLogin() {
        TYRSDK.getInstance().initOk = false;
        game.initSDK(activity);
        AlertDialog dialog = shownDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("SDK初始化失败，请重新启动游戏", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A failed init sends no OnInit, and the later login is refused without a message.
        assertNull(TestApp.message("OnInit"));
        game.login();
        assertNull(TestApp.message("OnLogin"));
    }

    @Test
    public void loginCheckResultIsKeptOnlyWhenComplete() throws Exception {
        // mUserInfo is private, so it is read by reflection.
        Field kept = ChannelApi.class.getDeclaredField("mUserInfo");
        kept.setAccessible(true);
        game.extraAPI(103, "{\"jsonInfo\":{\"access_token\":\"at\",\"user_id\":\"u7\",\"unique_id\":\"q7\"}}");
        UserInfo user = (UserInfo) kept.get(ChannelApi.getInstance());
        assertEquals("u7", user.getUserId());
        assertEquals("at", user.getAccessToken());
        // Without unique_id the result is dropped; UserInfo does not override equals, so
        // assertEquals checks the same object remains.
        game.extraAPI(103, "{\"jsonInfo\":{\"access_token\":\"at2\",\"user_id\":\"u8\"}}");
        assertEquals(user, kept.get(ChannelApi.getInstance()));
    }

    @Test
    public void logoutAndAccountSwitchReachTheGame() throws Exception {
        game.initSDK(activity);
        game.login();
        game.logout();
        assertTrue(TestApp.message("OnLogout") != null);

        TestApp.reset();
        TYRSDK.getInstance().switchAccount(new TYRLoginBean("tyr_9", "token-9"));
        assertEquals("token-9", session(TestApp.message("OnLogin")).getString("token"));
        assertNull(TestApp.message("OnLogout"));
        // A null login bean counts as a logout and sends OnLogout with an empty message.
        TYRSDK.getInstance().switchAccount(null);
        assertEquals("", TestApp.message("OnLogout"));
    }

    @Test
    public void exitGameAsksTheGameToConfirm() {
        game.initSDK(activity);
        game.exitGame();
        assertEquals("确定要退出吗", shadowOf(shownDialog()).getTitle().toString());

        // The exit dialog is opened again directly, and its positive button must finish the
        // activity.
        GameSdkFrameEntrance.getInstance().showExitDialog(activity);
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyShowsTheBundledPolicy() {
        game.initSDK(activity);
        // Flag 107 needs no payload and shows the policy dialog.
        game.extraAPI(107, "");
        assertTrue(shadowOf(shownDialog()).getMessage().toString().startsWith("用户协议与隐私政策\n"));
    }

    @Test
    public void versionAndChannelValuesComeFromTheBundledConfig() {
        game.initSDK(activity);
        // The version joins two parts with #; 1000 returns the same app id the session carries,
        // 1001 the channel, and 1002 nothing.
        assertEquals("1.09.0#2.3.0", game.getSDKVersion());
        assertEquals("qc_20001", game.getChannel());
        assertEquals("qc_20001", game.getChannelVar(1001));
        assertEquals("10086", game.getChannelVar(1000));
        assertEquals("", game.getChannelVar(1002));
    }

    @Test
    public void mainActivityEventsReachTheChannelSdk() {
        // These two calls come before the lifecycle steps, so they sit between onResume and
        // onPause in the list.
        activity.onActivityResult(7, 0, new Intent());
        activity.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{PackageManager.PERMISSION_DENIED});
        // restart() runs onRestart then onStart without a resume, which is why onStart appears
        // twice and onResume once.
        controller.pause().stop().restart().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onActivityResult",
                "onRequestPermissionsResult", "onPause", "onStop", "onRestart", "onStart", "onDestroy"), TYRSDK.getInstance().events);
    }
}
