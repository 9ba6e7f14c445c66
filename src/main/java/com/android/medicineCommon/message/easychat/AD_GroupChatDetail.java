/*
 * Binds a list of MsgDetail to chat rows for a ListView. getItemViewType splits rows by direction
 * (1 is an own message on the right layout, any other value is on the left), so the list recycles
 * a row only into a row of the same layout. Each row shows the send time and the text from textOf,
 * drawn through FaceConversionUtil. An own message also gets a sending or failed note, and tapping
 * a failed one posts ET_MessageReSend with its uuid. setData replaces the list and redraws.
 */
package com.android.medicineCommon.message.easychat;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicineCommon.db.easychat.MsgDetail;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a group chat: the customers' on the left, the store's own on the right; an own
 * message that failed says so, and tapping it asks to send it again (ET_MessageReSend).
 */
public class AD_GroupChatDetail extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private List<MsgDetail> data = new ArrayList<MsgDetail>();
	private GroupChatDetailHandler messageHandler;

	public AD_GroupChatDetail(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setMessageHandler(GroupChatDetailHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public void setData(List<MsgDetail> data) {
		// The list is kept by reference, not copied, so later changes to it show only after
		// setData or notifyDataSetChanged; null becomes an empty list so getCount never fails.
		this.data = data == null ? new ArrayList<MsgDetail>() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public MsgDetail getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with the layout choice in getView and stay below getViewTypeCount, so a
		// recycled convertView always has the right side's layout.
		return data.get(position).getDirection() == 1 ? 1 : 0;
	}

	/** The text a message shows. */
	static String textOf(MsgDetail m) {
		String type = m.getContentType() == null ? "" : m.getContentType();
		if ("TXT".equals(type) && m.getTextJson() != null) {
			return m.getTextJson().getContent();
		} else if ("IMG".equals(type)) {
			return "[图片]";
		} else if ("SPE".equals(type)) {
			return "[语音]";
		} else if ("MPRO".equals(type) && m.getDrugNewJson() != null) {
			String spec = m.getDrugNewJson().getSpec();
			// For example, name "X" with no spec gives "[商品] X", and with spec "10mg" it gives
			// "[商品] X 10mg".
			return "[商品] " + m.getDrugNewJson().getName() + (spec == null ? "" : " " + spec);
		}
		// Any other type, or a TXT or MPRO message without its parsed part, falls back to the raw
		// content, or to an empty string when that is null.
		return m.getContentJson() == null ? "" : m.getContentJson();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MsgDetail m = data.get(position);
		boolean mine = m.getDirection() == 1;
		if (convertView == null) {
			convertView = inflater.inflate(mine ? R.layout.chatting_item_msg_text_right : R.layout.chatting_item_msg_text_left, parent, false);
		}
		TextView time = (TextView) convertView.findViewById(R.id.tv_sendtime);
		TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
		// A create time of 0 or less shows no time.
		time.setText(m.getCreateTime() > 0 ? DateFormat.format("MM-dd HH:mm", m.getCreateTime()) : "");
		String text = textOf(m);
		// Status "3" is failed and "2" is sending; a received message never gets a note.
		if (mine && "3".equals(m.getSendStatus())) {
			text = text + "  (发送失败，点击重发)";
		} else if (mine && "2".equals(m.getSendStatus())) {
			text = text + "  (发送中)";
		}
		content.setText(FaceConversionUtil.getInstace().getExpressionString(context, text));
		// Rows are recycled, so each bind resets visibility and the click listener instead of
		// relying on the row's earlier state.
		convertView.findViewById(R.id.message_type_8_layout).setVisibility(View.GONE);
		content.setVisibility(View.VISIBLE);
		// The listener is set to null otherwise, so a recycled row that once held a failed message
		// does not keep posting resends.
		content.setOnClickListener(mine && "3".equals(m.getSendStatus()) ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new EventType.ET_MessageReSend(m.getUuid()));
			}
		} : null);
		return convertView;
	}
}
