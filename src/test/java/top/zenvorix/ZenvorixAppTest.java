/*
 * Robolectric tests that run zenvorixApp and its privacy screen against a local HTTPS server
 * answering with a chosen status and body. They drive the game side through the runtime's named
 * interfaces and check dialogs, toasts, started intents and the messages sent back to the game.
 * start stores consent, creates the activity and waits for either the game url or a dialog; the
 * small helpers read the latest dialog and press its buttons.
 */
package top.zenvorix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import adsdk.RewardVideoAd;
import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZenvorixAppTest {
    /**
     * ver 1 equals Egret's ver, and the game is expected to start at this url.
     */
    private static final String GAME = "{\"ver\":1,\"url\":\"https://localhost/g\"}";
    /**
     * tisi 1 with word, and ver 2 above the app's 1, are the values for which
     * settingsAreShownKeptAndLoaded expects a notice dialog and an outdated-version dialog;
     * adState 1 is what slotAdShow requires.
     */
    private static final String SETTINGS = "{\"tisi\":1,\"word\":\"你好\",\"ver\":2,\"appId\":\"a\",\"appName\":\"名\","
            + "\"slotAdId\":\"s\",\"adState\":1,\"url\":\"https://localhost/g\"}";

    /** zenvorixApp with consent given, once a game server giving status and body has answered it. */
    private static zenvorixApp start(int status, String body) throws Exception {
        Egret.gameRootUrl = GameServer.serve(status, body);
        // commit writes at once, so the consent is stored before create reads it and the app does
        // not hand over to the privacy screen.
        RuntimeEnvironment.getApplication().getSharedPreferences(Egret.gameName, 0).edit()
                .putString("privacyAppPolicy" + Egret.gameName, "Yes").commit();
        zenvorixApp app = Robolectric.buildActivity(zenvorixApp.class).create().get();
        // Polls up to 200 times at 50 ms each, about ten seconds. Each pass idles the main looper
        // so work posted to it, such as the server's reply, runs. Polling stops as soon as the
        // game url is set or any dialog appears.
        for (int i = 0; i < 200 && app.nativeAndroid.url == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return app;
    }

    private static void game(zenvorixApp app, String message) {
        // Calls the app's sendToNative handler as if the game had sent message.
        app.nativeAndroid.callFromGame("sendToNative", message);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String shown() {
        return shadowOf(dialog()).getMessage().toString();
    }

    private static Intent click(int button, zenvorixApp app) {
        dialog().getButton(button).performClick();
        // Idling lets the button's handler finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startsTheGame() throws Exception {
        zenvorixApp app = start(200, GAME);
        assertEquals("https://localhost/g", app.nativeAndroid.url);
        assertSame(app.nativeAndroid.getRootFrameLayout(), shadowOf(app).getContentView());
    }

    @Test
    public void firstStartOpensThePrivacyScreen() {
        // No consent is stored in this test, so creating the activity must hand over to Yszc and
        // finish.
        zenvorixApp gated = Robolectric.buildActivity(zenvorixApp.class).create().get();
        assertEquals(Yszc.class.getName(), shadowOf(gated).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gated.isFinishing());
    }

    @Test
    public void privacyScreenStoresConsentOnYesOnly() {
        Yszc refused = Robolectric.buildActivity(Yszc.class).create().get();
        assertEquals("https://" + Egret.gameRootUrl + "/yszc.html",
                shadowOf(refused.<android.webkit.WebView>findViewById(R.id.wa)).getLastLoadedUrl());
        refused.findViewById(R.id.no).performClick();
        assertTrue(refused.isFinishing());
        // Refusing stores nothing, so the missing-key marker comes back.
        assertEquals("Nono", refused.getData("privacyAppPolicy" + Egret.gameName));

        Yszc agreed = Robolectric.buildActivity(Yszc.class).create().get();
        agreed.findViewById(R.id.yes).performClick();
        assertTrue(agreed.isFinishing());
        assertEquals(zenvorixApp.class.getName(), shadowOf(agreed).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals("Nono", agreed.getData("privacyAppPolicy" + Egret.gameName));
    }

    @Test
    public void noNetworkShowsTheNetworkDialog() throws Exception {
        // With no active network, isNetWorkAvailable is false: the network dialog appears and the
        // game never gets its url.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        zenvorixApp app = start(200, GAME);
        assertEquals("网络状态", shadowOf(dialog()).getTitle().toString());
        assertNull(app.nativeAndroid.url);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, click(AlertDialog.BUTTON_NEUTRAL, app).getAction());
    }

    @Test
    public void settingsAreShownKeptAndLoaded() throws Exception {
        zenvorixApp app = start(200, SETTINGS);
        // The first dialog shown is the notice carrying word. The latest is the outdated-version
        // dialog, whose positive button opens the game host's root page.
        assertEquals("你好", shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getMessage().toString());
        assertEquals("应用版本老旧", shadowOf(dialog()).getTitle().toString());
        assertEquals("a 名 s 1", app.appId + " " + app.appName + " " + app.slotAdId + " " + app.adState);
        // Loading these settings also requests READ_PHONE_STATE; answering that request is what
        // starts the ads in the permission test.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("https://" + Egret.gameRootUrl + "/", click(AlertDialog.BUTTON_POSITIVE, app).getDataString());
    }

    @Test
    public void settingsErrorsOfferARetry() throws Exception {
        start(500, GAME);
        assertTrue(shown().startsWith("请求错误：服务器异常错误"));
        assertEquals("重试", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // start stops polling once any dialog exists, so without this reset the second call would
        // return at once and read the old message.
        ShadowDialog.reset();
        // A body that is not JSON reaches the parse-error branch.
        start(200, "<html>");
        assertTrue(shown().startsWith("解析错误"));
    }

    @Test
    public void permissionAnswerStartsTheAdsThatRewardTheGame() throws Exception {
        zenvorixApp app = start(200, SETTINGS);
        game(app, "{\"cmd\":200}");
        // No ad has loaded before the permission answer, so cmd 200 only toasts.
        assertEquals("广告还没准备好", ShadowToast.getTextOfLatestToast());
        // Request code 10000, even with empty results, initialises the ad SDK with the settings'
        // appId and appName and loads slotAdId.
        app.onRequestPermissionsResult(10000, new String[0], new int[0]);
        assertEquals("a 名 s", RewardVideoAd.appId + " " + RewardVideoAd.appName + " " + RewardVideoAd.loadedSlotId);
        game(app, "{\"cmd\":200}");
        // Showing the ready ad fires its reward, which sends cmd 200 with data "1" back to the
        // game.
        assertEquals("sendToJS:{\"cmd\":200,\"data\":\"1\"}", app.nativeAndroid.toGame);
    }

    @Test
    public void gameMessagesAreAnswered() throws Exception {
        zenvorixApp app = start(200, GAME);
        // Commands 101 and 102 show data as a dialog and a toast, 104 is answered with data "1",
        // and 100 opens data as a web page.
        game(app, "{\"cmd\":101,\"data\":\"提示\"}");
        assertEquals("提示", shown());
        game(app, "{\"cmd\":102,\"data\":\"短\"}");
        assertEquals("短", ShadowToast.getTextOfLatestToast());
        game(app, "{\"cmd\":104}");
        assertEquals("sendToJS:{\"cmd\":104,\"data\":\"1\"}", app.nativeAndroid.toGame);
        game(app, "{\"cmd\":100,\"data\":\"https://localhost/n\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://localhost/n", opened.getAction() + " " + opened.getDataString());
        // Text that is not JSON is reported in a dialog rather than thrown.
        game(app, "not json");
        assertTrue(shown().startsWith("js端消息解析json失败"));
    }
}
