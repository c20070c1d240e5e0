/*
 * Robolectric tests of the WeChat callback screen. The respond helper starts the screen with a
 * response in the intent extras, which WXAPIFactory turns into a BaseResp. The login helper sends
 * a successful sign-in and returns the activity started once the screen finishes. ANDROID_ID is
 * set because JPushInterface returns it as the registration id, so the stored push id shows which
 * device id was read.
 */
package com.app.oneseventh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.app.oneseventh.AppTest;
import com.app.oneseventh.activity.MainActivity;
import com.app.oneseventh.activity.UserProfileActivity;
import com.app.oneseventh.sharedpreferences.Sharedpreferences;
import com.app.oneseventh.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat starts WXEntryActivity with its response in the intent (as the stubs/ SDK reads it).
 */
public class WXEntryActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private WXEntryActivity respond(int type, int errCode, String code) {
        Intent intent = new Intent(app, WXEntryActivity.class).putExtra("type", type).putExtra("errCode", errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, intent.putExtra("code", code)).setup().get();
    }

    private Intent login(String code) throws Exception {
        WXEntryActivity activity = respond(1, 0, code);
        waitFor(activity::isFinishing);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLoginOpensTheProfileAndTheNextOpensMainWithTheStoredPushId() throws Exception {
        Intent first = login("code-a");
        assertEquals(UserProfileActivity.class.getName(), first.getComponent().getClassName());
        // A new unionId makes StubServer create a member and answer isfirst 1, and this sign-in
        // opens the profile screen.
        assertEquals("1", first.getStringExtra("TAGID"));
        String memberId = Sharedpreferences.ReadInfo("WeChatInfo").getMemberId();
        assertFalse(memberId.isEmpty());
        assertEquals("device-1", Sharedpreferences.ReadPushId("pushId"));

        // Clearing the stored info and changing the device id show what the next sign-in writes
        // afresh.
        Sharedpreferences.clearInfo("WeChatInfo");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        // StubServer maps the same code to the same WeChat user, so this sign-in reuses the member
        // made above.
        Intent next = login("code-a");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("checkId"));
        assertEquals("1", next.getStringExtra("update"));
        assertEquals(memberId, Sharedpreferences.ReadInfo("WeChatInfo").getMemberId());
        // The push id still holds the first device id, so a returning sign-in leaves it as it was.
        assertEquals("device-1", Sharedpreferences.ReadPushId("pushId"));
    }

    @Test
    public void answerWithoutResultSendsItsCodeAndFinishes() throws Exception {
        WXEntryActivity activity = respond(1, 0, "");
        // 1001 is the code StubServer's login gives for a missing or empty unionId, reached here
        // because an empty code gets a WeChat error without a unionid.
        waitFor(() -> "请求失败(1001)".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
    }

    @Test
    public void unreachableWeChatOrAppServerToastsAndFinishes() throws Exception {
        String weChat = System.getProperty("wechat.server");
        // A new StubServer points both server properties at itself, so stopping it at once leaves
        // both pointing at a closed port.
        new StubServer().stop();
        WXEntryActivity activity = respond(1, 0, "code-a");
        waitFor(activity::isFinishing);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());

        // With only the WeChat address restored, sign-in gets as far as the app server and fails
        // there, and no member id is stored.
        System.setProperty("wechat.server", weChat);
        WXEntryActivity next = respond(1, 0, "code-a");
        waitFor(next::isFinishing);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        assertTrue(Sharedpreferences.ReadInfo("WeChatInfo").getMemberId().isEmpty());
    }

    @Test
    public void deniedCancelledFailedAndShareResponsesToastAndFinish() {
        // -1 is not among the ErrCode constants; type 2 is a share, for which the code extra is
        // not read.
        int[][] responses = {{1, -4}, {1, -2}, {1, -1}, {2, 0}};
        String[] toasts = {"分享被拒绝", "取消", "失败", "分享成功"};
        for (int i = 0; i < toasts.length; i++) {
            // Finishing is checked straight after setup, with no wait, since none of these answers
            // needs the network.
            assertTrue(respond(responses[i][0], responses[i][1], null).isFinishing());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
