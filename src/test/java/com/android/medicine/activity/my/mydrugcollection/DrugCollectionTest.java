/*
 * Opens the drug-collection fragment against the stub server and checks the joined visible texts.
 * One test also confirms that the favorite list was requested. The other checks that a collected
 * drug shows both its maker and its distributor.
 */
package com.android.medicine.activity.my.mydrugcollection;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * My drug collection: the drugs collected from the purchase catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugCollectionTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void collectedDrugsAreListed() {
        Activity a = Screens.open(FG_MyDrugsCollection.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("阿莫西林胶囊"));
        // A non-null last request shows that the screen called the favorite endpoint while
        // opening.
        assertTrue(StubServer.last("h5/dist/product/favorite") != null);
    }

    @Test
    public void aCollectedDrugShowsItsMakerBesideItsDistributor() {
        Activity a = Screens.open(FG_MyDrugsCollection.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("华北制药"));
        assertTrue(texts, texts.contains("华东医药配送"));
    }
}
