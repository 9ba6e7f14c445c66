/*
 * Shows a read-only product list for a purchase order. onCreate takes the products from the "obj"
 * argument, which can be a cart order-init body or an order-detail body, and afterViews binds an
 * AD_DrugViewList adapter to the list view and hands it those products.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.BN_DistOrderDetaileBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_CartDistOrderInitBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 查看商品清单
 */
@EFragment(R.layout.fg_drugs_view)
public class FG_Drugs_View extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.lv_drugs)
	ListView lv_drugs;
	private AD_DrugViewList adDrugViewList;
	private List<BN_ShoppingcartDistDrug> products;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			Object obj = bundle.get("obj");
			if (obj instanceof BN_CartDistOrderInitBody) {
				// Only the first distributor group's products are taken; any groups after index 0
				// in the cart body are not shown.
				products = ((BN_CartDistOrderInitBody) obj).getCartDists().get(0).getProducts();
			} else if (obj instanceof BN_DistOrderDetaileBody) {
				products = ((BN_DistOrderDetaileBody) obj).getProDetails();
			}
		}
	}

	@AfterViews
	public void afterViews() {
		headViewLayout.setTitle("商品清单");
		headViewLayout.setHeadViewEvent(this);
		adDrugViewList = new AD_DrugViewList(getActivity());
		lv_drugs.setAdapter(adDrugViewList);
		// products stays null when there are no arguments or "obj" is neither expected type, and
		// the adapter receives that null as is.
		adDrugViewList.setDatas(products);
	}
}
