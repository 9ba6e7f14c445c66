/*
 * Shows the store's point-to-me consultation sessions in a pull-to-refresh list, with at most one
 * session pinned to the top. A load starts on resume, when the page becomes visible or unhidden,
 * on pull-down, and on a tap of the network banner. loadData asks MessageP2PHandler for fresh data
 * and at once posts the locally stored sessions as a BN_StoreMsgP2PBody, which comes back through
 * EventBus to handleTotalDataResult. Pin and unpin results arrive as BN_SessionTop events and
 * reorder the adapter's list in place. The pinned session is held in topData so that each full
 * reload keeps it first.
 */
package com.android.medicine.activity.home.consultation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.consultation.BN_Action;
import com.android.medicine.bean.consultation.BN_SessionTop;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.store.BN_StoreMsgP2PBody;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;
import com.android.medicineCommon.db.consultationPointToMe.SendToMeMsgManager;
import com.android.medicineCommon.message.store.MessageP2PHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_consult)
public class FG_StoreConsult extends FG_MedicineBase {

	private final String TAG = getClass().getSimpleName();
	@ViewById(R.id.listview)
	ListView listView;
	private AD_StoreConsult adapter;
	private Activity context;

	@ViewById(R.id.layout_error)
	LinearLayout layout_error;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;//顶部

	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	private List<BN_SendToMeMsgBodyData> listData;
	/**
	 * Set only once the views are injected, so a visibility hint that arrives earlier does not
	 * start a load whose result would touch views that do not exist yet.
	 */
	private boolean isPrepared;

	private String eventType = "add";

	private static final String SESSION_TOP_Y = "Y";

	private static final String SESSION_TOP_N = "N";
	/**
	 * Sessions currently pinned; handleTotalDataResult matches each new session against these by
	 * session id and places the matches ahead of the time-sorted rest.
	 */
	private List<BN_SendToMeMsgBodyData> topData = new ArrayList<BN_SendToMeMsgBodyData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
		setNeedEventBus(true);
		adapter = new AD_StoreConsult(context);
		listData = new ArrayList<BN_SendToMeMsgBodyData>();
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.tab_consult_point_to_me));
		headViewLayout.setHeadViewEvent(this);

		initListView();

		isPrepared = true;
	}
	@Override
	public void onResume() {
		super.onResume();

		initPageData();

		// Stores 0 under consultTab while this page is resumed; onPause writes 1.
		sharedPreferences.put("consultTab",0);
	}

	@Override
	public void onPause() {
		super.onPause();

		sharedPreferences.put("consultTab",1);
	}

	@Override
	public void onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		if (!hidden){
			initPageData();
		}
	}

	public void initPageData() {
		// Loads only when the page is the visible one, so resuming while another page is shown
		// does not fetch.
		if(getUserVisibleHint()) {
			loadData();
		}
	}


	@Click({R.id.abnormal_network})
	public void OnClick(View view) {
		switch (view.getId()){
			case R.id.abnormal_network:
				// With no network the banner stays shown and nothing is fetched; otherwise the
				// progress dialog shown here is closed by loadFinish when the result event
				// arrives.
				if (Utils_Net.isNetWorkAvailable(getActivity())) {
					abnormal_network.setVisibility(View.GONE);
					Utils_Dialog.showProgressDialog(getActivity());

					initPageData();
				}
				break;
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		DebugLog.i(TAG, "--> setUserVisibleHint()");

		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser && isPrepared) {
			loadData();
		}
	}

	private void initListView() {
		listView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Utils_Net.isNetWorkAvailable(context)) {
                    loadData();
                } else {
                    // Without network the spinner is stopped at once, because no result event will
                    // come to stop it.
                    loadFinish();
                }
            }
        });

	}

	/**
	 * Each received body ends the refresh and progress indicators before the list is rebuilt.
	 */
	public void onEventMainThread(BN_StoreMsgP2PBody storeMsgP2PBody) {
		DebugLog.v(TAG, "获取到本店咨询");
		loadFinish();
		handleTotalDataResult(storeMsgP2PBody);
	}

	private void loadFinish() {
		Utils_Dialog.dismissProgressDialog();
		mRefreshLayout.setRefreshing(false);
	}

	/**
	 * Replaces the whole list on each result. A session pinned by an earlier event keeps its top
	 * position when it is still in the new result.
	 */
	private synchronized void handleTotalDataResult(BN_StoreMsgP2PBody storeMsgP2PBody) {
		DebugLog.d(TAG, "--> handleTotalDataResult()");

		// Status 0 means the sessions are usable; loadData always sets 0 on the bodies it posts.
		if (storeMsgP2PBody.getApiStatus() == 0) {
			abnormal_network.setVisibility(View.GONE);
			layout_error.setVisibility(View.GONE);
            List<BN_SendToMeMsgBodyData> newTopData = new ArrayList<BN_SendToMeMsgBodyData>();
            listData.clear();
            listData = new ArrayList<BN_SendToMeMsgBodyData>();
			for (BN_SendToMeMsgBodyData tempData : storeMsgP2PBody.getSessions()) {
                boolean pinned = false;
                // Linear scan of the pinned list for each session; a pinned entry with a null
                // session id matches nothing.
                for (BN_SendToMeMsgBodyData top : topData) {
                    if (top.getSessionId() != null && top.getSessionId().equals(tempData.getSessionId())) {
                        pinned = true;
                        break;
                    }
                }
                if (pinned) {
                    newTopData.add(tempData);
                } else {
                    listData.add(tempData);
                }
            }
            // Pinned entries are replaced by the fresh objects from this result, and a pin whose
            // session is absent from the result is dropped.
            topData = newTopData;
            sortSessionData(listData);
            if (topData.size() > 0) {
                listData.addAll(0,topData);
            }
            adapter.setDatas(listData);
        } else {
            if (!Utils_Net.isNetWorkAvailable(getActivity())) {
                abnormal_network.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }else {
                layout_error.setVisibility(View.VISIBLE);
            }
		}


	}

    /**
     * Sorts in place, newest session time first: for times 100 and 200, compare(100, 200) gets
     * diff 100 and returns 1, so 200 comes first. The same list is returned.
     */
    private List<BN_SendToMeMsgBodyData> sortSessionData(List<BN_SendToMeMsgBodyData> listData) {
        Collections.sort(listData, new Comparator<BN_SendToMeMsgBodyData>() {
            public int compare(BN_SendToMeMsgBodyData info1, BN_SendToMeMsgBodyData info2) {
                long diff = info2.getSessionTime() - info1.getSessionTime();
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
                return 0;
            }
        });
        return listData;
    }

    private BN_SendToMeMsgBodyData querySessionById(String sessionId) {
        BN_SendToMeMsgBodyData tempData = null;
        for (BN_SendToMeMsgBodyData data : adapter.getTs()) {
            // The incoming id is text, so each row's numeric session id is turned into its decimal
            // string for the comparison, e.g. 123L becomes "123".
            if (sessionId.equals("" + data.getSessionId().longValue())) {
                tempData = data;
                break;
            }
        }
        return tempData;
    }

    @ItemClick(R.id.listview)
	void onItemClicked(BN_SendToMeMsgBodyData data){
		// Closes any open chat screen before opening this session's group chat, then marks the
		// session's message as updated in the local store and posts a BN_Action named
		// update_tab_bottom.
		ActivityMgr.getInstance().finishChatActivity();
		Bundle b = FG_GroupChatDetail.createBundle(data.getCustomerIndex(), data.getSessionId(), data);
		Intent in = AC_Chat.createIntent(getActivity(), FG_GroupChatDetail.class.getName(), "", b, AC_Chat.class);
		startActivity(in);
		SendToMeMsgManager.getInstance().updateMessage(getActivity(), data);
		BN_Action bn_action = new BN_Action();
		bn_action.setAction("update_tab_bottom");
		EventBus.getDefault().post(bn_action);
	}


	public void onEventMainThread(BN_SessionTop bn_sessionTop) {
		String eventType;
		if (bn_sessionTop.getResultCode() == MedicineBaseModel.RESULT_OK){
			if (bn_sessionTop.getBody().getApiStatus() == 0) {
				eventType = bn_sessionTop.getEventType();
				if (!TextUtils.isEmpty(eventType)) {
					// The event type carries the session id and the action joined by _#QZSP#_,
					// e.g. 123_#QZSP#_add pins session 123; any other action unpins it.
					String[] params = eventType.split("_#QZSP#_");
					BN_SendToMeMsgBodyData tempData = querySessionById(params[0]);
					// Only one session stays pinned: the list is emptied for both pin and unpin,
					// and a pin then adds just the chosen session.
					topData.clear();
					if (params[1].equals("add")) {
						// The pin state is also written to the local store as Y or N for this
						// session and PASSPORTID.
						SendToMeMsgManager.getInstance().updateSessionTopStatus(context, params[0], PASSPORTID, SESSION_TOP_Y);
						if (tempData != null) {
                            topData.add(tempData);
                        }
						adapter.getTs().remove(tempData);
						for (BN_SendToMeMsgBodyData data : adapter.getTs()) {

						}
					} else {
						SendToMeMsgManager.getInstance().updateSessionTopStatus(context, params[0], PASSPORTID, SESSION_TOP_N);
					}

					// Reordering works on the adapter's own list: the rest is sorted newest first
					// and the pinned row is put back at index 0.
					sortSessionData(adapter.getTs());
					if (topData != null && topData.size() > 0) {
						adapter.getTs().addAll(0,topData);
					}

					adapter.notifyDataSetChanged();
                    // listData now refers to the adapter's list, so both names point at the same
                    // rows until the next full reload replaces it.
                    listData = adapter.getTs();
                }

			}

		} else {
			ToastUtil.toast(getActivity(), bn_sessionTop.getBody().getApiMessage());
		}
	}

	private void loadData(){
		if (Utils_Net.isNetWorkAvailable(context)) {
			DebugLog.i(TAG, "--> loadData()");
			MessageP2PHandler.getInstance(context).getAllData();

			BN_StoreMsgP2PBody noDatabody = new BN_StoreMsgP2PBody();
			noDatabody.setApiStatus(0);
			ArrayList<BN_SendToMeMsgBodyData>  dataList = SendToMeMsgManager.getInstance().queryP2PConsultByPassportId(context, null);
			noDatabody.setSessions(dataList);
			EventBus.getDefault().post(noDatabody);

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
