/*
 * Groups the view and model contracts for a paged activity list: the model starts a load, and the
 * view receives the page, refresh, empty, end-of-paging, error and detail-navigation calls.
 */
package com.android.medicine.model.activity.weishangact;

import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.android.medicine.mvp.IBaseView;

import java.util.List;

public interface IGoodsActivityContract {

	interface IGoodsActivityView extends IBaseView {

		void loadFinish();

		void setList(List<BN_WeiShangActItem> list, int currPage);

		void setRefreshing(boolean refreshing);

		void showNoDataUI(boolean bool);

		void setNoMoreData(boolean noMoreData);

		void toActDetail(BN_WeiShangActItem bnWeiShangActItem);

		void setNetWorkError();

		void setErrorPage();
	}

	interface IGoodsActivityModel {

		void loadContent(int taskId, int source, int cate, int type, String keyWord, int currPage, int pageSize, int op);
	}
}
