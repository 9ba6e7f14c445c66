/*
 * Shows the title and HTML-formatted description of one question, taken from the "Title" and
 * "Desc" arguments, in a fragment whose layout and views AndroidAnnotations fills in before
 * afterViews runs. The header carries a fixed title, a back action that closes the whole activity,
 * and an "Aa" button that rescales both text views together.
 */
package com.android.medicine.activity.home.searchNR;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.TextSizeChangeImpl;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@SuppressLint("NewApi")
@EFragment(R.layout.fg_search_problem_detail)
public class FG_SearchProblemDetail extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout ;
	
	@ViewById(R.id.name_tv)
	TextView name_tv;
	
	@ViewById(R.id.desc_tv)
	TextView desc_tv;
	
	@ViewById(R.id.abnormal_network)
	View networkErrorView;

	@ViewById(R.id.sv_disease)
	ScrollView sv_disease;
	
	/**
	 * Both text views gathered in one list so size changes and selectability apply to each alike.
	 */
	@ViewsById({R.id.name_tv, R.id.desc_tv})
	List<TextView> tvs;
	
	// 标题
	private String Title = null;
	// 描述
	private String Desc = null;
	
	
	 /**文字大小变化工具**/
    private TextSizeChangeImpl textSizeChangeImpl;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This page handles no bus events, so it passes false to the base class.
		setNeedEventBus(false);
		// Created here so it exists before the "Aa" button can be pressed.
		textSizeChangeImpl = new TextSizeChangeImpl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back finishes the whole hosting activity instead of returning to an earlier fragment.
		getActivity().finish();
	}
	
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// The scale comes from the shared helper and is applied to title and description at once.
		float scale = textSizeChangeImpl.getChangeScale();
		TextSizeChangeImpl.textSizeChange(tvs, scale);
	}
	
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle("问答详情");
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.showCustomTextView("Aa");
		// Without arguments, Title and Desc stay null.
		Bundle bundle = getArguments();
		if (bundle != null) {
			Title = bundle.getString("Title");
			Desc = bundle.getString("Desc");
		}
		name_tv.setText(Title);
		// The description is parsed as HTML so its tags show as styled text instead of raw markup.
		desc_tv.setText(Html.fromHtml(Desc));
		
	}
	
	 private void setTextSelectable() {
	        for (TextView tv : tvs) {
	            setTextIsSelectable(tv);
	        }
	    }
	 
	 
	 @SuppressLint("NewApi")
	    public void setTextIsSelectable(TextView text) {
	        // SDK is a string field, hence the parse. From API 11 the platform supports selection
	        // directly; below that it is imitated with focus, long-click, arrow-key movement and a
	        // spannable copy of the text that can hold selection spans.
	        if (Integer.parseInt(Build.VERSION.SDK) >= 11) { // honeycomb
	            text.setTextIsSelectable(Boolean.TRUE);
	        } else {
	            text.setFocusableInTouchMode(Boolean.TRUE);
	            text.setFocusable(Boolean.TRUE);
	            text.setClickable(Boolean.TRUE);
	            text.setLongClickable(Boolean.TRUE);
	            text.setMovementMethod(ArrowKeyMovementMethod.getInstance());
	            text.setText(text.getText(), TextView.BufferType.SPANNABLE);
	        }
	    }
	 
	 
	
	 
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

}
