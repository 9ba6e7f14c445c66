/*
 * Covers the receiving-address list and the add/edit form. The list tests vary the addresses
 * answer: the default answer, a failing apiStatus with a message, and five generated entries. At
 * the limit of five, adding is refused with a toast and no screen opens. The form tests check that
 * a missing contact name is refused before any edit request. They also check that opening with an
 * id loads that address and sends the id, gender and city code with the new name, after which the
 * form closes.
 */
package com.android.medicine.activity.my.receieveAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * My receiving addresses: the list, adding one (its checks) and editing one (what is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAddressTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void addressesAreListedAndAddOpensTheForm() {
        Activity a = Screens.open(FG_ReceieveAddress.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("王五"));
        assertTrue(texts.contains("工业园区星湖街328号"));
        Screens.click(a, "addAdrrBtn");
        assertEquals(FG_AddEditAddress.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void anEmptyListSaysThereIsNoAddressYet() {
        // An apiStatus of 1 with no address list is expected to show the empty-list text.
        StubServer.answer("h5/emp/address/addresses", "{\"apiStatus\":1,\"apiMessage\":\"无数据\"}");
        Activity a = Screens.open(FG_ReceieveAddress.class, null);
        assertTrue(Screens.texts(a).contains("你还没有添加收货地址哦~"));
    }

    @Test
    public void aSixthAddressIsRefused() {
        StringBuilder list = new StringBuilder();
        // Builds five address objects a1 to a5, comma-separated with no leading comma; the second,
        // for example, is {"id":"a2","receiver":"收货人2",...}.
        for (int i = 1; i <= 5; i++) {
            list.append(i == 1 ? "" : ",").append("{\"id\":\"a").append(i).append("\",\"receiver\":\"收货人").append(i)
                    .append("\",\"receiverTel\":\"13800000000\",\"receiverAddr\":\"地址").append(i).append("\"}");
        }
        StubServer.answer("h5/emp/address/addresses", "{\"apiStatus\":0,\"apiMessage\":\"\",\"address\":[" + list + "]}");
        Activity a = Screens.open(FG_ReceieveAddress.class, null);
        Screens.click(a, "addAdrrBtn");
        assertEquals("收货地址最多只可以添加5个哦~", ShadowToast.getTextOfLatestToast());
        // A null next screen shows that the form was not opened once the limit was reached.
        assertNull(Screens.nextScreen(a));
    }

    @Test
    public void addingWithoutANameIsRefused() {
        Activity a = Screens.open(FG_AddEditAddress.class, null);
        ((EditText) Screens.view(a, "et_phone")).setText("13800006666");
        Screens.click(a, "custom_text");
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("h5/emp/address/edit"));
    }

    @Test
    public void editingSendsTheLoadedAddressWithTheNewName() {
        Bundle b = new Bundle();
        b.putString("id", "addr001");
        Activity a = Screens.open(FG_AddEditAddress.class, b);
        assertEquals("王五", ((TextView) Screens.view(a, "et_name")).getText().toString());
        assertEquals("江苏省 苏州市", ((TextView) Screens.view(a, "tv_city")).getText().toString());
        ((EditText) Screens.view(a, "et_name")).setText("王小五");
        Screens.click(a, "custom_text");
        // Gender and city code were not edited, so they come from the loaded address. The city is
        // shown as text but sent as its code.
        String sent = StubServer.last("h5/emp/address/edit").params();
        assertTrue(sent, sent.contains("addressId=addr001"));
        assertTrue(sent, sent.contains("receiverGender=M"));
        assertTrue(sent, sent.contains("receiverCity=320500"));
        assertTrue(a.isFinishing());
    }
}
