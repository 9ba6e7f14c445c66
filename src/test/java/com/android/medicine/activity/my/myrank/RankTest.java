/*
 * Checks the rank screen at a fixed 360x640 dp configuration, so that views are laid out with real
 * sizes. The tests cover the trade and growth texts and a tapped level's description. They also
 * check that an upgrade flag in the level answer leads to the upgrade page, and that the upgrade
 * page has no unseen controls and finishes when closed.
 */
package com.android.medicine.activity.my.myrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * My rank: the trades and growth of the current level; a level just reached opens the upgrade page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RankTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void rankShowsTradesAndGrowth() {
        Activity a = Screens.open(FG_Rank.class, null);
        String texts = Screens.texts(a);
        assertTrue(texts, texts.contains("交易5笔"));
        assertTrue(texts, texts.contains("成长值120"));
        // another level, tapped, tells what it takes
        assertTrue(Screens.view(a, "iv_rank_one").getHeight() > 0);
        Screens.click(a, "iv_rank_one");
        assertTrue(Screens.texts(a).contains("新手店员，完成交易即可升级"));
    }

    @Test
    public void anUpgradeOpensTheUpgradePage() {
        // Overriding the answer with upgrade set to true makes the screen move to the upgrade page
        // on its own, with no click.
        StubServer.answer("h5/mbr/branch/queryEmpLvlInfo", "{\"apiStatus\":0,\"apiMessage\":\"\",\"lvl\":2,\"growth\":300,\"trade\":9,\"upgrade\":true}");
        Activity a = Screens.open(FG_Rank.class, null);
        assertTrue(FG_RankUpgrade.class.getName().equals(Screens.nextScreen(a)));
    }

    @Test
    public void theUpgradePageIsClosedWithItsCloseButton() {
        Activity a = Screens.open(FG_RankUpgrade.class, FG_RankUpgrade.createBundle(2));
        // An empty result from unseenControls is expected for this page at the configured screen
        // size.
        assertEquals("", ScreensLayout.unseenControls(a));
        Screens.click(a, "iv_close");
        assertTrue(a.isFinishing());
    }
}
