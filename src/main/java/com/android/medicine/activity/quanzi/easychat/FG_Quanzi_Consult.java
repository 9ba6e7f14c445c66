/*
 * Shows consultations in two tabs, waiting for an answer (page 0) and being answered (page 1), and
 * opens a chat for a tapped item. showConsults copies the current page's list from the
 * ConsultHandler singleton and turns each item into a two-line text row. It shows the empty view
 * when there are no rows. ET_Consult update events redraw the list and the red dots, whose
 * visibility comes from two preference flags. page is shared state read by the tab listener, the
 * redraw and the item click, and setPage may run before the views exist.
 */
package com.android.medicine.activity.quanzi.easychat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻问的“咨询”页：待抢答（0）和解答中（1）两个标签，各有红点；列表来自 ConsultHandler 的轮询，
 * 点一项打开这个咨询的聊天。
 */
@EFragment(R.layout.fg_quanzi_consult)
public class FG_Quanzi_Consult extends FG_MedicineBase implements RadioGroup.OnCheckedChangeListener {

	/** 咨询的聊天页（common/chat/FG_ChatNewStore），参数见 FG_ChatNew.createBundle */
	private static final String CHAT_CONSULT = "com.android.medicine.activity.common.chat.FG_ChatNewStore";

	@ViewById(R.id.rg_consult)
	RadioGroup rg_consult;
	@ViewById(R.id.tab_wait_answer)
	RadioButton tab_wait_answer;
	@ViewById(R.id.tab_answering)
	RadioButton tab_answering;
	@ViewById(R.id.iv_red_point_wait)
	ImageView iv_red_point_wait;
	@ViewById(R.id.iv_red_point_answering)
	ImageView iv_red_point_answering;
	@ViewById(R.id.listview)
	ListView listview;
	@ViewById(R.id.tv_empty)
	TextView tv_empty;

	/**
	 * The adapter holds display strings only. consults keeps the matching items in the same order,
	 * so a row position indexes consults.
	 */
	private ArrayAdapter<String> adapter;
	private List<BN_MsgWaitAnswerBodyData> consults = new ArrayList<BN_MsgWaitAnswerBodyData>();
	/**
	 * 0 means waiting and 1 means answering. It stays 0 until setPage or a tab change.
	 */
	private int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listview.setAdapter(adapter);
		// The listener is set before a tab is checked so the check updates page. showConsults is
		// still called afterwards, because checking an already-checked radio button fires no
		// change.
		rg_consult.setOnCheckedChangeListener(this);
		(page == 1 ? tab_answering : tab_wait_answer).setChecked(true);
		showConsults();
		checkConsultRedPoint();
	}

	/** 切到第 page 页（0 待抢答，1 解答中）；其他值不切换 */
	public void setPage(int page) {
		// Values other than 0 and 1 are ignored, so setPage(2) leaves page unchanged.
		if (page != 0 && page != 1) {
			return;
		}
		this.page = page;
		// Before the views are bound, only page is stored, and afterViews later checks the
		// matching tab.
		if (rg_consult != null) {
			(page == 1 ? tab_answering : tab_wait_answer).setChecked(true);
		}
	}

	/** 重新取咨询列表 */
	public void reLoadCurTabData() {
		if (getActivity() != null) {
			// This only starts a query and redraws nothing itself; redraws come from ET_Consult
			// updates in onEventMainThread.
			ConsultHandler.getInstance(getActivity()).queryConsults();
		}
	}

	public void checkConsultRedPoint() {
		// Returns early before the views are bound or before sharedPreferences is available.
		if (iv_red_point_wait == null || sharedPreferences == null) {
			return;
		}
		boolean wait = sharedPreferences.getBoolean("quanzi_consult_waitanswer", false);
		boolean answering = sharedPreferences.getBoolean("quanzi_consult_answering", false);
		iv_red_point_wait.setVisibility(wait ? View.VISIBLE : View.GONE);
		iv_red_point_answering.setVisibility(answering ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the answering tab maps to page 0.
		page = checkedId == R.id.tab_answering ? 1 : 0;
		showConsults();
	}

	private void showConsults() {
		if (adapter == null) {
			return;
		}
		ConsultHandler handler = ConsultHandler.getInstance(getActivity());
		// The list is copied, so later changes to the handler's lists do not shift the positions
		// onItemClicked uses until the next redraw.
		consults = new ArrayList<BN_MsgWaitAnswerBodyData>(page == 1 ? handler.getAnswering() : handler.getWaitAnswer());
		List<String> rows = new ArrayList<String>();
		for (BN_MsgWaitAnswerBodyData d : consults) {
			StringBuilder sb = new StringBuilder();
			sb.append(d.getCustomerIndex() == null ? "" : d.getCustomerIndex());
			// The first line is the customer index, plus the unread count in brackets when above
			// 0; customer A with 2 unread shows "A  (2)". The title and show time follow on the
			// second line.
			if (d.getUnreadCounts() > 0) {
				sb.append("  (").append(d.getUnreadCounts()).append(")");
			}
			sb.append("\n").append(d.getConsultTitle() == null ? "" : d.getConsultTitle());
			if (d.getConsultFormatShowTime() != null) {
				sb.append("  ").append(d.getConsultFormatShowTime());
			}
			rows.add(sb.toString());
		}
		adapter.clear();
		adapter.addAll(rows);
		adapter.notifyDataSetChanged();
		tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void onEventMainThread(ET_Consult result) {
		// Other task ids are ignored.
		if (result.taskId == ET_Consult.TASKID_CONSULT_UPDATE) {
			showConsults();
			checkConsultRedPoint();
		}
	}

	@ItemClick(R.id.listview)
	void onItemClicked(int position) {
		// position indexes consults, which lines up with the rows built by the last showConsults.
		BN_MsgWaitAnswerBodyData d = consults.get(position);
		Bundle b = new Bundle();
		b.putString("customerIndex", d.getCustomerIndex());
		b.putLong("consultId", d.getConsultId());
		b.putInt("consultStatus", d.getConsultStatus());
		// 待抢答的咨询先要抢答
		b.putBoolean("isRacing", page == 0);
		// Opens the chat fragment named by CHAT_CONSULT inside AC_Chat with the customer index and
		// this bundle.
		Intent in = AC_Chat.createIntent(getActivity(), CHAT_CONSULT, d.getCustomerIndex(), b, AC_Chat.class);
		startActivity(in);
	}
}
