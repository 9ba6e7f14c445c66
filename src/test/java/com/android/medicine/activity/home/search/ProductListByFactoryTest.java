/*
 * Checks FG_ProductListByFactory, a product list for a class id, against the StubServer. The first
 * page is asked with currPage=1. Scroll callbacks made by the test reach the end of the list and
 * load page 2, which is appended to the first. A network-error response handed straight to the
 * fragment's event method swaps the list for its error panel, and the footer row opens nothing.
 */
package com.android.medicine.activity.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.uiUtils.AC_ContainFGBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * A class's product list: a full page lets the end of the list ask for the next page (not the
 * first again); a network error shows its panel in the list's place.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListByFactoryTest {

    @After
    public void tearDown() {
        // Resets the StubServer after each test.
        StubServer.reset();
    }

    @Test
    public void endOfAFullPageAsksForTheNextPage() {
        Bundle b = new Bundle();
        b.putString("classId", "C9");
        Activity a = Screens.open(FG_ProductListByFactory.class, b);
        // The first request must ask page 1 for class C9.
        String first = StubServer.last("drug/queryProductByClass").query;
        assertTrue(first, first.contains("currPage=1") && first.contains("classId=C9"));

        // The fragment is taken from the container so the test can call its scroll callbacks
        // itself.
        FG_ProductListByFactory page = (FG_ProductListByFactory) ((AC_ContainFGBase) a).getFragment();
        ListView list = (ListView) Screens.view(a, "product_lv");
        assertEquals(10 + 1, list.getCount()); // ten products and the footer
        // firstVisible 0 with 11 visible of 11 items means the last row, the footer, is in view: 0
        // + 11 reaches the total of 11.
        page.onScroll(list, 0, 11, 11);
        // The next page is asked only after the list comes to rest, so the idle state follows the
        // scroll call.
        page.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Screens.settle();
        String next = StubServer.last("drug/queryProductByClass").query;
        assertTrue(next, next.contains("currPage=2"));
        // 21 is twenty products and the footer: page 2 was appended to the first ten, not swapped
        // in for them.
        assertEquals(20 + 1, list.getCount());
    }

    @Test
    public void aNetworkErrorShowsItsPanelInsteadOfTheList() {
        Bundle b = new Bundle();
        b.putString("classId", "C9");
        Activity a = Screens.open(FG_ProductListByFactory.class, b);
        // Built by hand with the list's class id and a network-error result code; it goes straight
        // to onEventMainThread without any server request.
        BN_ProductResponse failed = new BN_ProductResponse("C9");
        failed.setResultCode(MedicineBaseModel.RESULT_NETWORK_ERROR);
        ((FG_ProductListByFactory) ((AC_ContainFGBase) a).getFragment()).onEventMainThread(failed);
        // isShown needs the panel and all its ancestors visible, and the list must be hidden.
        assertTrue(Screens.view(a, "abnormal_network").isShown());
        assertFalse(Screens.view(a, "product_lv").isShown());
    }

    @Test
    public void tappingTheFooterOpensNothing() {
        Bundle b = new Bundle();
        b.putString("classId", "C9");
        Activity a = Screens.open(FG_ProductListByFactory.class, b);
        ListView list = (ListView) Screens.view(a, "product_lv");
        list.performItemClick(null, 10, 10); // the footer, after ten products
        // null means the footer's click started no screen.
        assertNull(Screens.nextScreen(a));
    }
}
