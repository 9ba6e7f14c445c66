/*
 * Presenter that loads activity items page by page: loadContent asks the model for a page, and
 * results arrive as main-thread events that are appended to a shared list and handed to the view.
 * The page counter and the list link each request to its result; a refresh resets both, and only a
 * non-empty result advances the page.
 */
package com.android.medicine.presenter.activity.weishangact;

import com.android.medicine.bean.storeactivity.BN_WeiShangActBody;
import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.model.activity.weishangact.IGoodsActivityContract;
import com.android.medicine.model.activity.weishangact.IGoodsActivityModelImpl;
import com.android.medicine.mvp.BasePresenter;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class P_GoodsActivity extends BasePresenter<IGoodsActivityContract.IGoodsActivityView> {

    private int page = 1;
    private int pageSize = 10;
    private int timeStatus = 2;
    /**
     * Random id tagging this presenter's requests; result and error events carrying another task
     * id are otherwise ignored.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();
    private List<BN_WeiShangActItem> list = new ArrayList<>();
    private IGoodsActivityContract.IGoodsActivityModel model = new IGoodsActivityModelImpl();

    public P_GoodsActivity(boolean needEventBus) {
        super(needEventBus);
    }

    public int getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(int timeStatus) {
        this.timeStatus = timeStatus;
    }

    @Override
    public void showProgress() {
        getView().showProgress();
    }

    /**
     * 活动详情
     */
    public void toGoodActDetail(BN_WeiShangActItem actItem) {
        getView().toActDetail(actItem);
    }

    /**
     * A refresh resets page to 1 and empties the list before requesting, so items from an earlier
     * query are not mixed in.
     */
    public void loadContent(boolean isRefresh, int timeStatus, int type) {
        this.timeStatus = timeStatus;
        if (isRefresh) {
            page = 1;
            list.clear();
        }
        model.loadContent(queryContentTask, 0, type, 0, "", page, pageSize, timeStatus);
    }

    public void onEventMainThread(ET_WeiShangAct et) {
        getView().setRefreshing(false);
        if (et.taskId == queryContentTask) {
            BN_WeiShangActBody body = (BN_WeiShangActBody) et.httpResponse;
            list.addAll(body.getResultList());
            // The empty state shows only when nothing has been collected; a zero-item second page
            // after a first page of 10 keeps the data visible.
            if (list.size() == 0 && body.getResultList().size() == 0) {
                getView().showNoDataUI(true);
            } else {
                getView().showNoDataUI(false);
            }
            // An empty page marks the end and leaves page unchanged; a non-empty page moves it
            // from, say, 1 to 2, and the view gets the whole accumulated list.
            if (body.getResultList().size() == 0) {
                getView().setNoMoreData(true);
                getView().loadFinish();
            } else {
                getView().setNoMoreData(false);
                getView().setList(list, timeStatus);
                page++;
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        getView().setRefreshing(false);
        Utils_Dialog.dismissProgressDialog();
        if (etHttpError.taskId == queryContentTask) {
            if (etHttpError.errorCode == ET_HttpError.ERROR_NETWORK) {
                getView().setNetWorkError();
                getView().toast(etHttpError.errorDescription);
            } else if (etHttpError.errorCode == ET_HttpError.ERROR_SERVER) {
                getView().setErrorPage();
                getView().toast(etHttpError.errorDescription);
            } else if (etHttpError.errorCode != 0) {
                getView().setErrorPage();
                getView().toast(etHttpError.errorDescription);
            }
        }
    }
}
