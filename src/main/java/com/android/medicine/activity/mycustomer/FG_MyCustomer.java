/*
 * Tab pager screen with two tabs, titled customer and member, whose pages come from
 * AD_FG_MyCustomer_FG in initFGAdapter. onCreateView adjusts the inherited action bar: it hides
 * the search bar, shows the my-group entry, sets the title and turns the action icon into a search
 * button. Taps go to onClick, which opens the search screen or the all-groups screen. When the
 * fragment becomes visible again, it posts a BN_OnResume event on the default EventBus.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.activity.mycustomer.mygroup.FG_MyGroupAll;
import com.android.medicine.bean.mycustomer.BN_OnResume;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

public class FG_MyCustomer extends FG_TabPager implements View.OnClickListener {

    private AD_FG_MyCustomer_FG ad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout search_layout = (LinearLayout) rootView.findViewById(R.id.search_layout);
        search_layout.setVisibility(View.GONE);
        search_layout.setOnClickListener(this);
        LinearLayout mygroup_layout = (LinearLayout) rootView.findViewById(R.id.mygroup_layout);
        mygroup_layout.setVisibility(View.VISIBLE);
        mygroup_layout.setOnClickListener(this);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_actionbar_title);
        tv_title.setText(R.string.ac_main_tab3);

        // The action icon becomes the search entry. A tap on it opens FG_SearchCustomer in
        // onClick.
        ImageView iv_action_item = (ImageView) rootView.findViewById(R.id.iv_action_item);
        iv_action_item.setImageResource(R.drawable.nav_ic_search);
        iv_action_item.setVisibility(View.VISIBLE);
        iv_action_item.setOnClickListener(this);

        return rootView;
    }

    protected void initFGAdapter() {
        // Uses the child fragment manager, so the tab pages are nested inside this fragment. The
        // adapter is stored in the inherited fgAdapter field.
        ad = new AD_FG_MyCustomer_FG(getActivity(), getChildFragmentManager());
        ad.setTitles(new String[]{getString(R.string.customer), getString(R.string.member)});
        fgAdapter = ad;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_action_item:
                // Opens FG_SearchCustomer in an AC_NoActionBar host, reusing the tab title string
                // as its title.
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchCustomer.class.getName(), getString(R.string.ac_main_tab3));
                startActivity(intent);
                break;
            case R.id.mygroup_layout:
                // The group list opens only when the inherited approveStatus equals 3. Any other
                // value ignores the tap without feedback.
                if (approveStatus == 3) {
                    intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyGroupAll.class.getName(), getString(R.string.all_group));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts only when the fragment is shown again, never when it is hidden, so subscribers can
        // reload their data on each return.
        if (!hidden) {
            //初始化数据
            BN_OnResume onresume = new BN_OnResume();
            EventBus.getDefault().post(onresume);
        }
    }
}
