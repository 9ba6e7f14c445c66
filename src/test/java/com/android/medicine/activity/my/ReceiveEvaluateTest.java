/*
 * Opens the received-evaluations fragment through Screens while the stub server answers its
 * requests, and checks that a customer name and an evaluation text appear among the screen's
 * visible texts. The stub is reset after each test.
 */
package com.android.medicine.activity.my;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * My received evaluations: the customers' evaluations of the store.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveEvaluateTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void evaluationsAreListed() {
        Activity a = Screens.open(FG_MyReceiveEvaluate.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("小周"));
        assertTrue(texts, texts.contains("服务很耐心"));
    }
}
