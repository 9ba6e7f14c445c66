/*
 * Shows a paged list of training items. loadContent sends a list request through API_Train, and
 * the result comes back as an ET_Train event to onEventMainThread. That handler appends the items
 * to lists, hands lists to the adapter and advances page, while ET_HttpError swaps the list for an
 * exception panel. The title popup sets searchSource and reloads from page 1. Tapping an item
 * records reflashId and opens an H5 page; a later ET_TrainReflalsh event re-fetches that item and
 * patches its row in place.
 */
package com.android.medicine.activity.home.train;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.searchNR.FG_SearchNR;
import com.android.medicine.api.home.API_Train;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.train.BN_TrainBody;
import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicine.bean.train.ET_Train;
import com.android.medicine.bean.train.ET_TrainReflalsh;
import com.android.medicine.bean.train.HM_Train;
import com.android.medicine.bean.train.HM_TrainDetail;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HookPopWindow;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_train)
public class FG_Train extends FG_MedicineBase implements XListView.IXListViewListener {
  @ViewById
  LinearLayout ll_title;
  @ViewById(R.id.chat_title)
  TextView chat_title;
  @ViewById(R.id.bgview)
  View bgView;
  @ViewById(R.id.iv_arrow_status)
  ImageView iv_arrow_status;
  @ViewById(R.id.xListView)
  XListView xListView;
  @ViewById(R.id.exceptionRl)
  LinearLayout exceptionRl;
  @ViewById(R.id.exceptionImg)
  ImageView exceptionIsg;
  @ViewById(R.id.exceptionTxt)
  TextView exceptionMsg;
  @ViewById(R.id.swipe_container)
  PullRefreshLayout mRefreshLayout;

  public AD_Train ad_train;
  public List<BN_TrainList> lists = new ArrayList<>();
  /**
   * Next page to request. It is reset to 1 on refresh and incremented after each list response.
   */
  public int page = 1;
  public int pageSize = 10;
  /**
   * 1 for all items, 2 for this branch, set from the popup selection.
   */
  private int searchSource = 1;
  Animation operatingAnim;
  private HookPopWindow statusPopWindow;
  private String[] strStatus;
  /**
   * trainId of the last tapped item, or empty until an item is tapped; used to find the row to
   * update after a detail fetch.
   */
  public String reflashId = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNeedEventBus(true);
  }

  @AfterViews
  public void afterViews() {
    // Pull-to-refresh comes from the surrounding PullRefreshLayout set at 375, so the list's own
    // is off. Load-more stays on but manual, and it calls onLoadMore.
    xListView.setPullRefreshEnable(false);
    xListView.setPullLoadEnable(true);
    xListView.setAutoLoadEnable(false);
    xListView.setXListViewListener(this);

    // Must be read before initPopWindow at 384, which passes these labels to HookPopWindow.
    strStatus = getResources().getStringArray(R.array.arrays_train);

    ad_train = new AD_Train(getActivity());
    xListView.setAdapter(ad_train);

    xListView.setPullRefreshLayout(mRefreshLayout);
    mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadContent(true);
      }
    });
    loadContent(true);

    initPopWindow();
  }

  /**
   * With refresh, page returns to 1 and lists is emptied before the request. Without it, the
   * current page is sent, which the last response already advanced.
   */
  private void loadContent(boolean refresh) {
    Utils_Dialog.showProgressDialog(getActivity());
    if (refresh) {
      page = 1;
      lists.clear();
    }
    API_Train.getTrainList(getActivity(), new HM_Train(getTOKEN(), 0, page, pageSize, searchSource),
        new ET_Train(ET_Train.TASKID_GET_TRAIN_LIST, new BN_TrainBody()));
  }

  /**
   * 失败的时候重试
   */
  @Click(R.id.exceptionRl)
  void exceptionRl_click() {
    // Resends the request for the current page only when the exception message contains the retry
    // keyword and the network is available. lists is not cleared.
    if (exceptionMsg.getText().toString().contains("重试")) {
      if (Utils_Net.isNetWorkAvailable(getActivity())) {
        API_Train.getTrainList(getActivity(), new HM_Train(getTOKEN(), 0, page, pageSize, searchSource),
          new ET_Train(ET_Train.TASKID_GET_TRAIN_LIST, new BN_TrainBody()));
      }
    }
  }

  public void onEventMainThread(ET_Train event) {
    // Every ET_Train event stops the progress dialog, the load-more footer and the refresh spinner
    // before branching.
    Utils_Dialog.dismissProgressDialog();
    xListView.loadFinish();
    mRefreshLayout.setRefreshing(false);

    //获取课程列表
    if (event.taskId == ET_Train.TASKID_GET_TRAIN_LIST) {
      BN_TrainBody body = (BN_TrainBody) event.httpResponse;
      // The list stays visible when the response has items or this is not the first page. For
      // example, page 3 returning 0 items keeps the earlier rows, and only an empty page 1 shows
      // the no-content panel.
      if ((body.getTrainList() != null && body.getTrainList().size() != 0) || page != 1) {
        mRefreshLayout.setVisibility(View.VISIBLE);
        xListView.setVisibility(View.VISIBLE);
        exceptionRl.setVisibility(View.GONE);
      } else {
        xListView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
        exceptionMsg.setText(getResources().getString(R.string.no_search_result2));
      }
      if (body.getTrainList() != null && body.getTrainList().size() != 0) {
        lists.addAll(body.getTrainList());
      }
      // Fewer than 10 items, equal to pageSize, marks the end. For example, 7 items turns off
      // load-more and exactly 10 keeps it; a null list also keeps it.
      if (body.getTrainList() != null && body.getTrainList().size() < 10) {
        xListView.setNoMoreData(true);
      } else {
        xListView.setNoMoreData(false);
      }

      ad_train.setDatas(lists);
      // page advances even after an empty response. For example, a refresh requests page 1, the
      // response sets page to 2, and the next onLoadMore requests page 2.
      page++;
    } else if (event.taskId == ET_Train.TASKID_GET_TRAIN_DETAIL) {  //获取培训考试详情
      BN_TrainList bn_trainList = (BN_TrainList) event.httpResponse;
      // Every row whose trainId equals reflashId receives the fetched finished flag and score, and
      // the adapter is notified for each match.
      for (int i = 0; i < lists.size(); i++) {
        if (lists.get(i).getTrainId().equals(reflashId)) {
          lists.get(i).setFlagfinis(bn_trainList.isFlagfinis());
          lists.get(i).setScore(bn_trainList.getScore());
          ad_train.notifyDataSetChanged();
        }
      }
    }
  }

  /**
   * 培训考试再次进入后刷新页面
   */
  public void onEventMainThread(ET_TrainReflalsh event) {
    // Re-fetches the detail of the last tapped item, so the list reflects a finished exam or score
    // on return.
    if (event.taskId == ET_TrainReflalsh.TASKID_TRAIN_AND_MONEYMAKINGREFLAS_DATA) {
      API_Train.getTrainDetail(getActivity(), new HM_TrainDetail(getTOKEN(), reflashId), new ET_Train(ET_Train
          .TASKID_GET_TRAIN_DETAIL, new BN_TrainList()));
    }
  }

  /**
   * Only list-request errors are handled here. Code 9001 shows the network-failure panel, while
   * 9002 and 1001001 show the generic error panel. All three are skipped when isUIGetDbData is
   * set, and any other code only stops the spinners.
   */
  public void onEventMainThread(ET_HttpError event) {
    //获取课程列表
    if (event.taskId == ET_Train.TASKID_GET_TRAIN_LIST) {
      Utils_Dialog.dismissProgressDialog();
      xListView.loadFinish();
      mRefreshLayout.setRefreshing(false);
      if (event.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !event.isUIGetDbData) {//网络异常
        xListView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
        exceptionMsg.setText(getResources().getString(R.string.network_fail));
      } else if (event.errorCode == Integer.parseInt(getString(R.string.errorcode_9002)) && !event.isUIGetDbData) {//数据异常
        xListView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
        exceptionMsg.setText(getResources().getString(R.string.error));
      } else if (event.errorCode == 1001001 && !event.isUIGetDbData) {
        xListView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
        exceptionMsg.setText(getResources().getString(R.string.error));
      }
    }
  }

  /**
   * 点击查看详情-----》进入培训考试页面
   */
  @ItemClick(R.id.xListView)
  void xListViewClick(BN_TrainList bn_trainList) {

    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_px_lb, true);
    // Stored before navigating, so the refresh event after returning can locate this row.
    reflashId = bn_trainList.getTrainId();
    // Type 1 opens the survey page as H5_TRAIN_TO_QUESTIONNAIRE; any other type opens the detail page
    // as H5_TRAIN_TO_DETAIL.
    if (bn_trainList.getType() == 1) {
      String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/survey/html/survey.html?id=" + bn_trainList.getTrainId();
      H5_PageForward.h5ForwardToTrainPage(getActivity(), url, "", PluginParams.H5_TRAIN_TO_QUESTIONNAIRE, false);
    } else {
      String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/survey/html/surveyDetail.html?id=" + bn_trainList.getTrainId();
      H5_PageForward.h5ForwardToTrainPage(getActivity(), url, "", PluginParams.H5_TRAIN_TO_DETAIL, false);
    }
  }

  /**
   * Intentionally empty: list refresh comes from the PullRefreshLayout listener instead.
   */
  @Override
  public void onRefresh() {

  }

  @Override
  public void onLoadMore() {
    // Requests the page already advanced by the previous response, appending to lists.
    loadContent(false);
  }

  @Click({R.id.back_layout, R.id.chat_title, R.id.custom_text, R.id.iv_arrow_status})
  public void onClick(View view) {
    // Back finishes the activity. The title and the arrow both open the filter popup, but only the
    // title click is recorded. custom_text opens FG_SearchNR with type "product".
    switch (view.getId()) {
      case R.id.back_layout:
        finishActivity();
        break;

      case R.id.chat_title:
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_px_sx, true);
        openPopWindow();
        break;

      case R.id.iv_arrow_status:
        openPopWindow();
        break;
      case R.id.custom_text:
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_px_zsk, true);
        Bundle bundle = new Bundle();
        bundle.putString("type", "product");
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), bundle);
        startActivity(intent);
        break;
    }
  }

  private void openPopWindow() {
    // The arrow's current animation is cleared before the new one starts; fillAfter keeps the
    // arrow in the animation's end state while the popup is open.
    iv_arrow_status.clearAnimation();
    operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fg_train_title);
    LinearInterpolator lin = new LinearInterpolator();
    operatingAnim.setInterpolator(lin);
    operatingAnim.setFillAfter(true);
    // bgView is a backdrop shown with the popup and hidden again on selection or dismiss.
    bgView.setVisibility(View.VISIBLE);
    statusPopWindow.showAsDropDown(ll_title, 0, 0);
    if (operatingAnim != null) {
      iv_arrow_status.startAnimation(operatingAnim);
    }
  }

  private void initPopWindow() {
    statusPopWindow = new HookPopWindow(getActivity(), strStatus, new HookPopWindow.OnItemSelectListener() {
      @Override
      public void selectItem(int position) {
        // Position 0 selects searchSource 1 and position 1 selects 2. Any other position keeps the
        // current source but still reloads from page 1.
        if (position == 0) {
          Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_px_sx_qb, true);
          searchSource = 1;
          chat_title.setText(getString(R.string.all));
        } else if (position == 1) {
          Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_px_sx_bsj, true);
          searchSource = 2;
          chat_title.setText(getString(R.string.this_branch));
        }
        loadContent(true);
        bgView.setVisibility(View.GONE);
      }
    });
    statusPopWindow.setFocusable(true);
    statusPopWindow.setTouchable(true);
    // A background drawable together with outside-touch support lets a tap outside the popup close
    // it.
    statusPopWindow.setBackgroundDrawable(new ColorDrawable(0));
    statusPopWindow.setOutsideTouchable(true);
    statusPopWindow.update();
    // On dismiss the backdrop is hidden and the arrow plays the reverse animation, keeping its end
    // state.
    statusPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        bgView.setVisibility(View.GONE);
        iv_arrow_status.clearAnimation();
        operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fg_train_title_up);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        if (operatingAnim != null) {
          iv_arrow_status.startAnimation(operatingAnim);
        }
      }
    });
  }
}
