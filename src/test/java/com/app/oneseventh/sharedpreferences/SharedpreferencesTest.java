/*
 * Round-trips values through the static writers and readers of Sharedpreferences: a login result
 * under WeChatInfo, a push id and a remind value. Clearing WeChatInfo leaves its member id read
 * back as an empty string, not null.
 */
package com.app.oneseventh.sharedpreferences;

import static org.junit.Assert.assertEquals;

import com.app.oneseventh.network.result.MessageRemindResult;
import com.app.oneseventh.network.result.WeChatLoginResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedpreferencesTest {
    @Test
    public void valuesAreWrittenReadBackAndTheMemberIdCleared() {
        WeChatLoginResult login = new WeChatLoginResult();
        login.setMemberId("7");
        Sharedpreferences.WriteInfo("WeChatInfo", login);
        assertEquals("7", Sharedpreferences.ReadInfo("WeChatInfo").getMemberId());
        Sharedpreferences.clearInfo("WeChatInfo");
        assertEquals("", Sharedpreferences.ReadInfo("WeChatInfo").getMemberId());
        Sharedpreferences.WritePushId("pushId", "p1");
        assertEquals("p1", Sharedpreferences.ReadPushId("pushId"));
        // Gson's lenient parsing accepts the unquoted key and single quotes in this JSON;
        // ReadRemind gives back only the remind field.
        Sharedpreferences.WriteRemind("remind", new Gson().fromJson("{remind: '1'}", MessageRemindResult.class));
        assertEquals("1", Sharedpreferences.ReadRemind("remind"));
    }
}
