/*
 * Checks the easy chat screens against StubServer. The session list and the consult list are
 * filled by calling the singleton handlers' poll methods after the screen is open. The chat screen
 * is opened with a bundle for session 501. The session test also checks the red point that
 * P2PMsgListMgr keeps for passport p1001, set by the poll and cleared by opening a session. The
 * chat tests check the sent requests, the adapter's last Messages item, the copy kept by
 * MessageDetailHandler, the long-press menu, and that a picture whose first upload failed is
 * uploaded again on resend.
 */
package com.android.medicine.activity.quanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.activity.common.chat.FG_ChatNewStoreP2P;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_Consult;
import com.android.medicine.activity.quanzi.easychat.FG_Quanzi_P2P;
import com.android.medicineCommon.db.chat.Messages;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.medicineCommon.message.easychat.EasyChatMsgListHandler;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Easy chat: the sessions that the poll brings are listed (newest first, unread counted) and open a
 * chat with that person, which shows the session, sends what is typed and copies a message on a long
 * press, and uploads a picture again when its failed upload is resent; the consults are split into
 * waiting and answering, with their red points.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyChatTest {

    /**
     * The application, set in setUp, used for the preferences, the handlers and the red point
     * store.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        Utils_SharedPreferences sp = new Utils_SharedPreferences(app, "qzspInfo");
        sp.put("S_USER_TOKEN", "tk-13800000000");
        sp.put("S_USER_PASSPORTID", "p1001");
    }

    @Test
    public void polledSessionsAreListedAndOpenTheChat() {
        Activity a = Screens.open(FG_Quanzi_P2P.class, null);
        // The poll is started by hand after the fragment is open, then settled twice before the
        // list is read.
        EasyChatMsgListHandler.getInstance(app).getAllSession();
        Screens.settle();
        Screens.settle();
        String texts = Screens.texts(a);
        // The unread count shows in parentheses after the masked number, here 2 for the first
        // session.
        assertTrue(texts.contains("顾客 138****1234  (2)"));
        // The position of each number in the screen text follows the list order, so the first
        // session comes before the second.
        assertTrue(texts.indexOf("138****1234") < texts.indexOf("139****5678"));
        assertTrue(P2PMsgListMgr.getInstance().getP2PRedPoint(app, "p1001"));

        ListView list = (ListView) Screens.view(a, "listview");
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The row opens FG_ChatNewStoreP2P by name, passing the session id 501 as consultId.
        assertEquals("com.android.medicine.activity.common.chat.FG_ChatNewStoreP2P", next.getStringExtra("fragmentName"));
        assertEquals(501L, next.getLongExtra("consultId", 0));
        // opening the session reads it
        assertFalse(P2PMsgListMgr.getInstance().getP2PRedPoint(app, "p1001"));
    }

    @Test
    public void noSessionsShowsTheEmptyText() {
        // An empty sessions array leaves nothing to list.
        StubServer.answer("api/im/mbr/p2p/sessions", "{\"apiStatus\":0,\"apiMessage\":\"\",\"sessions\":[]}");
        Activity a = Screens.open(FG_Quanzi_P2P.class, null);
        EasyChatMsgListHandler.getInstance(app).getAllSession();
        Screens.settle();
        assertEquals(View.VISIBLE, Screens.view(a, "tv_empty").getVisibility());
    }

    @Test
    public void consultsAreSplitAndTheWaitingRedPointClearsWhenRead() {
        Activity a = Screens.open(FG_Quanzi_Consult.class, null);
        // Consults are polled by hand after the screen opens, as with sessions.
        ConsultHandler.getInstance(app).queryConsults();
        Screens.settle();
        Screens.settle();
        assertTrue(Screens.texts(a).contains("孩子咳嗽三天了吃什么药？"));
        // The second consult is not on the waiting tab; it appears after switching to
        // tab_answering.
        assertFalse(Screens.texts(a).contains("布洛芬和对乙酰氨基酚能一起吃吗"));
        assertEquals(View.VISIBLE, Screens.view(a, "iv_red_point_wait").getVisibility());

        Screens.click(a, "tab_answering");
        assertTrue(Screens.texts(a).contains("布洛芬和对乙酰氨基酚能一起吃吗"));

        // Marking every waiting consult read hides the waiting red point.
        ConsultHandler.getInstance(app).setAllWaitAnswerRead();
        Screens.settle();
        assertEquals(View.GONE, Screens.view(a, "iv_red_point_wait").getVisibility());
        // a later poll with the same consult keeps it read
        ConsultHandler.getInstance(app).queryConsults();
        Screens.settle();
        Screens.settle();
        assertEquals(View.GONE, Screens.view(a, "iv_red_point_wait").getVisibility());
    }

    @Test
    public void theChatShowsTheSessionAndSendsTypedText() {
        // The bundle is for session 501, titled with the masked customer, with c501 and 0 as the
        // remaining arguments.
        Activity a = Screens.open(FG_ChatNewStoreP2P.class, FG_ChatNew.createBundle("顾客 138****1234", 501L, "c501", 0));
        Screens.settle();
        assertTrue(Screens.texts(a).contains("请问这个药饭前吃还是饭后吃？"));

        Screens.click(a, "btn_send");
        // An empty message gives the 请输入消息 toast and sends no reply request.
        assertEquals("请输入消息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, StubServer.last("im/mbr/p2p/reply"));

        ((EditText) Screens.view(a, "et_sendmessage")).setText("饭后服用，一日三次");
        Screens.click(a, "btn_send");
        Screens.settle();
        StubServer.Request sent = StubServer.last("im/mbr/p2p/reply");
        // The reply carries the session id and the TXT content type.
        assertTrue(sent.params().contains("sessionId=501"));
        assertTrue(sent.params().contains("contentType=TXT"));
        ListView chat = (ListView) Screens.view(a, "chat_list_view");
        // The loop keeps the last Messages item in the adapter and skips other row types, so it
        // ends holding the message just sent.
        Messages last = null;
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            Object item = chat.getAdapter().getItem(i);
            if (item instanceof Messages) {
                last = (Messages) item;
            }
        }
        assertEquals("饭后服用，一日三次", last.getTextJson().getContent());
        // After settling, the last message's send status is "1".
        assertEquals("1", last.getSendStatus());
        // the sent message is kept on the device for this session
        boolean kept = false;
        // Stored messages for session 501 are searched for the sent text in their content JSON.
        for (Messages m : MessageDetailHandler.getInstance(app, 9, 501L).queryAllMessages()) {
            kept |= m.getContentJson().contains("饭后服用");
        }
        assertTrue(kept);
        // a long press on a message below the head offers 复制 / 删除; 复制 copies its text
        Screens.withText(chat, "饭后服用，一日三次").performLongClick();
        // The long press opens a popup window, and tapping 复制 in it leads to the copied-text
        // toast.
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        Screens.withText(sheet, "复制").performClick();
        assertEquals("文本已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureWhoseUploadFailedIsUploadedAgainWhenResent() throws Exception {
        // Uploads fail with apiStatus 1 until the stub is reset below.
        StubServer.answer("api/upload/uploadFile", "{\"apiStatus\":1,\"apiMessage\":\"上传失败\"}");
        Activity a = Screens.open(FG_ChatNewStoreP2P.class, FG_ChatNew.createBundle("顾客 138****1234", 501L, "c501", 0));
        java.io.File picture = java.io.File.createTempFile("chat", ".jpg");
        // A few bytes are written to a temporary .jpg file, so the picked path points to a real
        // file.
        java.nio.file.Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Screens.click(a, "tv_send_picture");
        // The picture picker is answered directly, with RESULT_OK and the file path under
        // photoPath.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("photoPath", picture.getPath()));
        ListView chat = (ListView) Screens.view(a, "chat_list_view");
        View failed = null;
        // Runs up to 30 rounds of settling and laying the list out at 480 by 4000, so its rows
        // exist, until a row shows a visible send_error_img.
        for (int i = 0; i < 30 && failed == null; i++) {
            Screens.settle();
            chat.layout(0, 0, 480, 4000);
            for (int c = 0; c < chat.getChildCount(); c++) {
                View error = chat.getChildAt(c).findViewById(com.qw.qzforsaler.R.id.send_error_img);
                if (error != null && error.getVisibility() == View.VISIBLE) {
                    failed = error;
                }
            }
        }
        // the upload works again; 重发 uploads the picture anew and sends its address
        StubServer.reset();
        failed.performClick();
        // Resend asks for confirmation in an alert dialog, and its positive button starts the
        // resend.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles up to 30 times, until a reply request is recorded.
        for (int i = 0; i < 30 && StubServer.last("im/mbr/p2p/reply") == null; i++) {
            Screens.settle();
        }
        String sent = java.net.URLDecoder.decode(StubServer.last("im/mbr/p2p/reply").params(), "UTF-8");
        // The reply carries the uploaded address, and a fresh upload request was recorded after
        // the reset.
        assertTrue(sent, sent.contains("img/upload/sample.jpg"));
        assertTrue(StubServer.last("upload/uploadFile") != null);
    }
}
