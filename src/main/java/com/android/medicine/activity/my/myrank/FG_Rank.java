/*
 * Shows the user's level on a horizontal strip of six level columns, with the selected column's
 * title and explanation below it. afterViews sizes each column to a third of the screen, shows a
 * progress dialog and requests the level info. The ET_QueryEmpLvl result fills the shared fields
 * rank, headImg, growth, trade and upgrade, then marks the user's column. If upgrade is set it
 * opens FG_RankUpgrade first and scrolls only when that screen posts ET_Move; otherwise it scrolls
 * at once. Tapping a level icon calls revert to reset every column, then shows the tapped level's
 * text.
 */
package com.android.medicine.activity.my.myrank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.myrank.BN_QueryEmpLvl;
import com.android.medicine.bean.my.myrank.ET_QueryEmpLvl;
import com.android.medicine.bean.my.myrank.HM_QueryEmpLvl;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Translucent;
import com.qw.qzforsaler.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 执业等级
 * <p/>
 */
@EFragment(R.layout.fg_rank)
public class FG_Rank extends FG_MedicineBase {
    /**
     * These views are bound by the annotation processor after the layout inflates, so they are
     * null in onCreate and can only be used from afterViews onward.
     */
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.iv_rank_one)
    ImageView iv_rank_one;
    @ViewById(R.id.iv_rank_two)
    ImageView iv_rank_two;
    @ViewById(R.id.iv_rank_three)
    ImageView iv_rank_three;
    @ViewById(R.id.iv_rank_four)
    ImageView iv_rank_four;
    @ViewById(R.id.iv_rank_five)
    ImageView iv_rank_five;
    @ViewById(R.id.iv_rank_six)
    ImageView iv_rank_six;
    /**
     * Only the head image in the user's own level column is made visible, by initLayout; the other
     * five stay as the layout left them.
     */
    @ViewById(R.id.iv_head_one)
    SketchImageView iv_head_one;
    @ViewById(R.id.iv_head_two)
    SketchImageView iv_head_two;
    @ViewById(R.id.iv_head_three)
    SketchImageView iv_head_three;
    @ViewById(R.id.iv_head_four)
    SketchImageView iv_head_four;
    @ViewById(R.id.iv_head_five)
    SketchImageView iv_head_five;
    @ViewById(R.id.iv_head_six)
    SketchImageView iv_head_six;
    /**
     * An arrow marks the column whose text is shown below; revert hides all six before the click
     * handler shows one again.
     */
    @ViewById(R.id.iv_arrow_one)
    ImageView iv_arrow_one;
    @ViewById(R.id.iv_arrow_two)
    ImageView iv_arrow_two;
    @ViewById(R.id.iv_arrow_three)
    ImageView iv_arrow_three;
    @ViewById(R.id.iv_arrow_four)
    ImageView iv_arrow_four;
    @ViewById(R.id.iv_arrow_five)
    ImageView iv_arrow_five;
    @ViewById(R.id.iv_arrow_six)
    ImageView iv_arrow_six;
    /**
     * setLayoutWidth gives each column a third of the screen width, so three columns fit on screen
     * and the six together span about two screen widths.
     */
    @ViewById(R.id.ll_rank_one)
    LinearLayout ll_rank_one;
    @ViewById(R.id.ll_rank_two)
    LinearLayout ll_rank_two;
    @ViewById(R.id.ll_rank_three)
    LinearLayout ll_rank_three;
    @ViewById(R.id.ll_rank_four)
    LinearLayout ll_rank_four;
    @ViewById(R.id.ll_rank_five)
    LinearLayout ll_rank_five;
    @ViewById(R.id.ll_rank_six)
    LinearLayout ll_rank_six;
    /**
     * Row naming the next level; it is visible only while the viewed column is the user's own
     * level and that level is below the sixth.
     */
    @ViewById(R.id.ll_next_lvl)
    LinearLayout ll_next_lvl;

    @ViewById(R.id.sl_rank)
    HorizontalScrollView sl_rank;

    @ViewById(R.id.tv_cur_lvl)
    TextView tv_cur_lvl;
    @ViewById(R.id.tv_lvl_explain)
    TextView tv_lvl_explain;
    @ViewById(R.id.tv_next_lvl)
    TextView tv_next_lvl;
    @ViewById(R.id.tv_growth)
    TextView tv_growth;
    @ViewById(R.id.tv_trade)
    TextView tv_trade;

    /**
     * Taken from the server response; when true the upgrade screen opens and scrolling waits for
     * its close.
     */
    private boolean upgrade;
    private int trade;
    private int growth;
    /**
     * Zero-based level index, 0 to 5. It stays 0 until the response arrives, so taps before then
     * treat the first level as the user's own.
     */
    private int rank = 0;
    private String headImg;
    /**
     * Screen width in pixels, read once in afterViews; it sets each column's width and is the
     * scroll target in move.
     */
    private int width;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on so the onEventMainThread handlers below can receive the query result, HTTP
        // errors and the ET_Move posted by the upgrade screen.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.my_rank));
        headViewLayout.showImageItem(R.drawable.icon_explain);
        headViewLayout.setHeadViewEvent(this);
        // width must be read before setLayoutWidth, which divides it by 3; with width still 0
        // every column would have zero width.
        getScreenWidth();
        setLayoutWidth();
        // The dialog is dismissed by whichever handler below matches the request: success or HTTP
        // error.
        Utils_Dialog.showProgressDialog(getActivity());
        API_My.queryEmpLvlInfo(getActivity(), new HM_QueryEmpLvl(getTOKEN()));

    }

    public void onEventMainThread(ET_QueryEmpLvl et) {
        // Events of this type may come from other requests, so only the query started in
        // afterViews is handled.
        if (et.taskId == ET_QueryEmpLvl.TASKID_QUERYEMPLVL) {
            Utils_Dialog.dismissProgressDialog();
            BN_QueryEmpLvl body = (BN_QueryEmpLvl) et.httpResponse;
            rank = body.getLvl();
            headImg = body.getHeadImg();
            growth = body.getGrowth();
            trade = body.getTrade();
            upgrade = body.isUpgrade();
            // With an upgrade the scroll is deferred: FG_RankUpgrade posts ET_Move when closed,
            // and the handler for it calls move.
            if (upgrade) {
                Intent it = AC_Translucent.createAnotationIntent(getActivity(),
                        FG_RankUpgrade.class.getName(),
                        FG_RankUpgrade.createBundle(rank));
                startActivity(it);
            } else {
                move();
            }
            // Runs in both branches, so the strip is already set up under the upgrade screen.
            initLayout();
            tv_trade.setText(String.format(getString(R.string.order_treat1), trade));
            tv_growth.setText(String.format(getString(R.string.growth_value), growth));
            // chooseRank writes the level title and explanation; the next line then replaces the
            // title with the generic current-level label while keeping the explanation.
            chooseRank(rank);
            tv_cur_lvl.setText(getString(R.string.current_lvl_explain));
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == ET_QueryEmpLvl.TASKID_QUERYEMPLVL) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    @Click({R.id.iv_rank_one, R.id.iv_rank_two, R.id.iv_rank_three, R.id.iv_rank_four, R.id.iv_rank_five, R.id.iv_rank_six})
    void click(View v) {
        revert();
        switch (v.getId()) {
            case R.id.iv_rank_one:
                chooseRank(0);
                // Tapping the user's own level keeps the select icon that revert restored and
                // brings back the current-level label and next-level row.
                if (rank != 0) {
                    iv_rank_one.setImageResource(R.drawable.my_btn_one_this);
                    ll_next_lvl.setVisibility(View.GONE);
                } else {
                    tv_cur_lvl.setText(getString(R.string.current_lvl_explain));
                    ll_next_lvl.setVisibility(View.VISIBLE);
                }
                iv_arrow_one.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_rank_two:
                chooseRank(1);
                if (rank != 1) {
                    iv_rank_two.setImageResource(R.drawable.my_btn_two_this);
                    ll_next_lvl.setVisibility(View.GONE);
                } else {
                    tv_cur_lvl.setText(getString(R.string.current_lvl_explain));
                    ll_next_lvl.setVisibility(View.VISIBLE);
                }
                iv_arrow_two.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_rank_three:
                chooseRank(2);
                if (rank != 2) {
                    iv_rank_three.setImageResource(R.drawable.my_btn_three_this);
                    ll_next_lvl.setVisibility(View.GONE);
                } else {
                    tv_cur_lvl.setText(getString(R.string.current_lvl_explain));
                    ll_next_lvl.setVisibility(View.VISIBLE);
                }
                iv_arrow_three.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_rank_four:
                chooseRank(3);
                if (rank != 3) {
                    iv_rank_four.setImageResource(R.drawable.my_btn_four_this);
                    ll_next_lvl.setVisibility(View.GONE);
                } else {
                    tv_cur_lvl.setText(getString(R.string.current_lvl_explain));
                    ll_next_lvl.setVisibility(View.VISIBLE);
                }
                iv_arrow_four.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_rank_five:
                chooseRank(4);
                if (rank != 4) {
                    iv_rank_five.setImageResource(R.drawable.my_btn_five_this2);
                    ll_next_lvl.setVisibility(View.GONE);
                } else {
                    tv_cur_lvl.setText(getString(R.string.current_lvl_explain));
                    ll_next_lvl.setVisibility(View.VISIBLE);
                }
                iv_arrow_five.setVisibility(View.VISIBLE);
                break;
            // The sixth column hides the next-level row in both branches because there is no
            // higher level to show.
            case R.id.iv_rank_six:
                chooseRank(5);
                if (rank != 5) {
                    iv_rank_six.setImageResource(R.drawable.my_btn_six_this2);
                } else {
                    tv_cur_lvl.setText(getString(R.string.current_lvl_explain));
                }
                ll_next_lvl.setVisibility(View.GONE);
                iv_arrow_six.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 获得屏幕的宽
     */
    private void getScreenWidth() {
        // Pixel width from the screen utility; setLayoutWidth and move both depend on it.
        width = Utils_Screen.getScreenWidth(getActivity());
    }

    /**
     * 设置控件的宽度
     */
    private void setLayoutWidth() {
        // One params object is shared by all six columns. For example, a width of 1080 gives each
        // column 360 px and the strip 2160 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll_rank_one.setLayoutParams(params);
        ll_rank_two.setLayoutParams(params);
        ll_rank_three.setLayoutParams(params);
        ll_rank_four.setLayoutParams(params);
        ll_rank_five.setLayoutParams(params);
        ll_rank_six.setLayoutParams(params);
    }

    /**
     * 右滑
     */
    private void move() {
        // Levels 3 to 5 are in the second half of the strip. Scrolling one screen width brings
        // columns 3 to 5 into view, and the scroll view clamps anything past its end.
        if (rank >= 3) {
            // Posting queues the scroll behind the pending layout pass, so it runs once the
            // widened columns have been measured.
            sl_rank.post(new Runnable() {
                @Override
                public void run() {
                    sl_rank.smoothScrollTo(width, 0);
                }
            });
        }
    }

    /**
     * 获取当前的等级
     */
    private void initLayout() {
        // Marks the user's level column with its select icon, arrow and head image, and names the
        // following level in the next-level row. A rank outside 0 to 5 changes nothing.
        switch (rank) {
            case 0:
                iv_rank_one.setImageResource(R.drawable.my_btn_one_select);
                iv_arrow_one.setVisibility(View.VISIBLE);
                iv_head_one.setVisibility(View.VISIBLE);
                // Loads the head image from headImg with circle options and the default avatar as
                // placeholder, drawn in a rounded-rectangle shape.
                ImageLoader.getInstance().displayImage(headImg, iv_head_one, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
                tv_next_lvl.setText("(" + getString(R.string.my_rank_two) + ")");
                break;
            case 1:
                iv_rank_two.setImageResource(R.drawable.my_btn_two_select);
                iv_arrow_two.setVisibility(View.VISIBLE);
                iv_head_two.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(headImg, iv_head_two, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
                tv_next_lvl.setText("(" + getString(R.string.my_rank_three) + ")");
                break;
            case 2:
                iv_rank_three.setImageResource(R.drawable.my_btn_three_select);
                iv_arrow_three.setVisibility(View.VISIBLE);
                iv_head_three.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(headImg, iv_head_three, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
                tv_next_lvl.setText("(" + getString(R.string.my_rank_four) + ")");
                break;
            case 3:
                iv_rank_four.setImageResource(R.drawable.my_btn_four_select);
                iv_arrow_four.setVisibility(View.VISIBLE);
                iv_head_four.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(headImg, iv_head_four, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
                tv_next_lvl.setText("(" + getString(R.string.my_rank_five) + ")");
                break;
            case 4:
                iv_rank_five.setImageResource(R.drawable.my_btn_five_select);
                iv_arrow_five.setVisibility(View.VISIBLE);
                iv_head_five.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(headImg, iv_head_five, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
                tv_next_lvl.setText("(" + getString(R.string.my_rank_six) + ")");
                break;
            case 5:
                iv_rank_six.setImageResource(R.drawable.my_btn_six_select);
                iv_arrow_six.setVisibility(View.VISIBLE);
                iv_head_six.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(headImg, iv_head_six, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
                // The sixth level has no next level, so the row naming it is hidden.
                ll_next_lvl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化布局
     */
    private void revert() {
        // Sets every icon to normal and hides every arrow, then gives the user's own column its
        // select icon back, so their level stays marked while another is viewed.
        iv_rank_one.setImageResource(R.drawable.my_btn_one_normal);
        iv_rank_two.setImageResource(R.drawable.my_btn_two_normal);
        iv_rank_three.setImageResource(R.drawable.my_btn_three_normal);
        iv_rank_four.setImageResource(R.drawable.my_btn_four_normal);
        iv_rank_five.setImageResource(R.drawable.my_btn_five_normal);
        iv_rank_six.setImageResource(R.drawable.my_btn_six_normal);

        iv_arrow_one.setVisibility(View.GONE);
        iv_arrow_two.setVisibility(View.GONE);
        iv_arrow_three.setVisibility(View.GONE);
        iv_arrow_four.setVisibility(View.GONE);
        iv_arrow_five.setVisibility(View.GONE);
        iv_arrow_six.setVisibility(View.GONE);
        switch (rank) {
            case 0:
                iv_rank_one.setImageResource(R.drawable.my_btn_one_select);
                break;
            case 1:
                iv_rank_two.setImageResource(R.drawable.my_btn_two_select);
                break;
            case 2:
                iv_rank_three.setImageResource(R.drawable.my_btn_three_select);
                break;
            case 3:
                iv_rank_four.setImageResource(R.drawable.my_btn_four_select);
                break;
            case 4:
                iv_rank_five.setImageResource(R.drawable.my_btn_five_select);
                break;
            case 5:
                iv_rank_six.setImageResource(R.drawable.my_btn_six_select);
                break;
            default:
                break;
        }
    }

    /**
     * 选择等级展示
     *
     * @param i
     */
    private void chooseRank(int i) {
        // Writes the title and explanation for level index i; any other value leaves both texts as
        // they were.
        switch (i) {
            case 0:
                tv_cur_lvl.setText(getString(R.string.my_rank_one));
                tv_lvl_explain.setText(getString(R.string.my_rank_one_explain));
                break;
            case 1:
                tv_cur_lvl.setText(getString(R.string.my_rank_two));
                tv_lvl_explain.setText(getString(R.string.my_rank_two_explain));
                break;
            case 2:
                tv_cur_lvl.setText(getString(R.string.my_rank_three));
                tv_lvl_explain.setText(getString(R.string.my_rank_three_explain));
                break;
            case 3:
                tv_cur_lvl.setText(getString(R.string.my_rank_four));
                tv_lvl_explain.setText(getString(R.string.my_rank_four_explain));
                break;
            case 4:
                tv_cur_lvl.setText(getString(R.string.my_rank_five));
                tv_lvl_explain.setText(getString(R.string.my_rank_five_explain));
                break;
            case 5:
                tv_cur_lvl.setText(getString(R.string.my_rank_six));
                tv_lvl_explain.setText(getString(R.string.my_rank_six_explain));
                break;
            default:
                break;
        }
    }

    @Override
    public void onImageEvent() {
        // Tapping the header's right image opens the level rules page under the H5 base URL,
        // titled with the rank explanation string.
        H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/gradeExplain.html", getString(R.string.rank_explain), false);
    }


    /**
     * Posted by FG_RankUpgrade when its close button is tapped; scrolling here runs only after the
     * upgrade screen is dismissed.
     */
    public void onEventMainThread(ET_Move et_refresh) {
        if (et_refresh.taskId == ET_Move.moveTask) {
            move();
        }
    }

    /**
     * Bus event that tells FG_Rank to scroll; its taskId identifies the request.
     */
    public static class ET_Move extends ET_SpecialLogic {
        public ET_Move(int taskId) {
            this.taskId = taskId;
        }

        /**
         * A per-process random id; poster and handler both read this same static field, so only
         * equality between them matters, not the value.
         */
        public static int moveTask = UUID.randomUUID().hashCode();
    }
}
