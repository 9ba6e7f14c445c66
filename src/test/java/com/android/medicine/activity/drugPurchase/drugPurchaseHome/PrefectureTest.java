package com.android.medicine.activity.drugPurchase.drugPurchaseHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.android.medicine.Screens;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseFactoryBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseTemplte;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The prefecture page (nothing opens it in this version; opened directly): it keeps the body it is
 * given and lays out one block per template, by the template's style (72 one picture, 73 two, 74
 * three; other styles add nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class PrefectureTest {

    /**
     * A template with only its style set; the style alone decides which block is added.
     */
    private static BN_DrugPurchaseTemplte template(String style) {
        BN_DrugPurchaseTemplte t = new BN_DrugPurchaseTemplte();
        t.setStyle(style);
        return t;
    }

    @Test
    public void prefectureLaysOutOneBlockPerTemplateStyle() {
        BN_DrugPurchaseFactoryBody body = new BN_DrugPurchaseFactoryBody();
        Bundle args = new Bundle();
        args.putSerializable("body", body);
        Activity a = Screens.open(FG_Prefecture.class, args);
        // The page is the fragment held by the container activity, not the activity itself.
        FG_Prefecture page = (FG_Prefecture) ((AC_ContainFGBase) a).getFragment();
        assertNotNull(page.bn_drugPurchaseFactory);

        // 72 and 74 add one block each and 99 adds none, so the blocks are two, in call order. The
        // first has the one-picture view, the second the three-picture view.
        page.showData(template("72"));
        page.showData(template("74"));
        page.showData(template("99"));
        LinearLayout modes = (LinearLayout) Screens.view(a, "ll_dynamic_mode");
        assertEquals(2, modes.getChildCount());
        assertNotNull(modes.getChildAt(0).findViewById(R.id.iv_img_d1));
        assertNotNull(modes.getChildAt(1).findViewById(R.id.iv_middle));
    }
}
