/*
 * Robolectric tests of the store's one-to-one chat screen, FG_ChatNewStoreP2P, opened with a
 * bundle from FG_ChatNew.createBundle. setUp marks the user as logged in and stores a token, a
 * passport id and a head-image address in "qzspInfo" before the screen is built. The tests check
 * that the message adapter reports the stored picture as the local user's icon. They also check
 * that a failed row with no content type still shows its text.
 */
package com.android.medicine.activity.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The chat rows show the user's own picture, the one the login (and the store info) keeps in "qzspInfo".
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOwnAvatarTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // The head-image address written here is the value the adapter's getLocalUserIcon must
        // return.
        Utils_SharedPreferences sp = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "qzspInfo");
        sp.put("S_USER_IS_LOGIN", true);
        sp.put("S_USER_TOKEN", "tk-13800000000");
        sp.put("S_USER_PASSPORTID", "p1001");
        sp.put("headImageUrl", "http://127.0.0.1/img/store.png");
    }

    @Test
    public void ownRowsUseTheStoredPicture() {
        Activity chat = Screens.open(FG_ChatNewStoreP2P.class, FG_ChatNew.createBundle("顾客 138****1234", 503L, "c503", 0));
        Screens.settle();
        ListAdapter adapter = ((ListView) Screens.view(chat, "chat_list_view")).getAdapter();
        // A ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are
        // added, so the inner adapter is taken out before the cast to AD_ChatMsg.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals("http://127.0.0.1/img/store.png", ((AD_ChatMsg) adapter).getLocalUserIcon());
    }

    @Test
    public void aFailedRowWithoutAContentTypeIsShownAsText() {
        // The stubbed detail has one row with type CB, no contentType and sendStatus "0", and the
        // content of that row must still appear among the screen's texts.
        StubServer.answer("api/im/mbr/p2p/detail", "{\"apiStatus\":0,\"apiMessage\":\"\",\"sessionId\":504,\"customerPassport\":\"c504\","
                + "\"details\":[{\"detailId\":\"d8\",\"type\":\"CB\",\"contentJson\":\"{\\\"content\\\":\\\"药还有吗\\\"}\","
                + "\"sendStatus\":\"0\",\"createTime\":\"1765580000000\"}]}");
        Activity chat = Screens.open(FG_ChatNewStoreP2P.class, FG_ChatNew.createBundle("顾客 138****1234", 504L, "c504", 0));
        Screens.settle();
        assertTrue(Screens.texts(chat), Screens.texts(chat).contains("药还有吗"));
    }
}
