package com.android.medicine.activity.mycustomer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.medicine.Screens;
import com.android.medicine.activity.mycustomer.orderhistory.FG_OrderHistoryList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import server.StubServer;

/**
 * A customer's histories: orders, consultations, evaluations and drugs bought.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerHistoryTest {

    @After
    public void tearDown() {
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void orderHistoryListsTheCustomersOrders() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_OrderHistoryList.PassPortId, "P1");
        Activity a = Screens.open(FG_OrderHistoryList.class, b);
        assertTrue(URLDecoder.decode(StubServer.last("order/queryCustomerOrdersByBranch").params(), "UTF-8").contains("P1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("O20261201"));
    }

    @Test
    public void consultationHistoryListsTheQuestions() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_ConsultHistoryList.PassPortId, "P1");
        Activity a = Screens.open(FG_ConsultHistoryList.class, b);
        assertTrue(URLDecoder.decode(StubServer.last("215/customer/queryConsultList").params(), "UTF-8").contains("P1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("血压药饭前还是饭后吃"));
    }

    @Test
    public void evaluationHistoryListsTheRemarks() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).edit().putString("S_USER_GROUP_ID", "B1").commit();
        Bundle b = new Bundle();
        b.putString(FG_EvaluateHistoryList.CUSTOMERID, "P1");
        Activity a = Screens.open(FG_EvaluateHistoryList.class, b);
        assertTrue(URLDecoder.decode(StubServer.last("h5/branch/appraise/normal").params(), "UTF-8").contains("P1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("送货很快，药师很专业"));
    }

    @Test
    public void drugsBoughtAreListedUnderTheirHeadings() throws Exception {
        Bundle b = new Bundle();
        b.putString(FG_BuyDrugHistoryList.CUSTOMERID, "P1");
        Activity a = Screens.open(FG_BuyDrugHistoryList.class, b);
        assertTrue(URLDecoder.decode(StubServer.last("im/customer/drug").params(), "UTF-8").contains("P1"));
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("购买日期"));
        assertTrue(texts, texts.contains("硝苯地平缓释片"));
    }
}
