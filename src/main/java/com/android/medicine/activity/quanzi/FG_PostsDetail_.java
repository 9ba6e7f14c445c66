/*
 * Subclass of FG_PostsDetail that inflates the post-detail layout, binds the parent's view fields
 * to it and routes the parent's clickable views to its click(View) method. onCreate briefly
 * installs this instance's OnViewChangedNotifier so that init_ registers the fragment as its
 * listener. onCreateView keeps the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged. onViewChanged looks up every view through findViewById on that root, attaches the
 * listeners and finally calls the parent's AfterViews. builder() returns a FragmentBuilder_ whose
 * build() creates this subclass with the collected arguments.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PostsDetail_ extends com.android.medicine.activity.quanzi.FG_PostsDetail
    implements HasViews, OnViewChangedListener
{


    /**
     * Root view, held from onCreateView until onDestroyView; findViewById and therefore every
     * binding depends on it.
     */
    private View contentView_;

    /**
     * One notifier per instance, so listeners registered during this fragment's onCreate are
     * notified only for this fragment's view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Get the fragment builder for this fragment.
     *
     * @return the builder to create the fragment
     */
    public static FG_PostsDetail_.FragmentBuilder_ builder() {
        return new FG_PostsDetail_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one. The registration in init_ therefore lands here, and the previous notifier is put
        // back once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs while this instance's notifier is current, and before the parent's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Outside the window between onCreateView and onDestroyView there is no hierarchy, so
        // every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; fg_postsdetail is inflated only when the
        // parent returns null. attachToRoot is false because the fragment manager adds the view to
        // the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_postsdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root here means findViewById returns null once the view is destroyed,
        // instead of reaching into the old hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is this instance's own one because
        // onCreate swapped it in.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means the parent's onViewCreated runs before any
        // field is bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout declares that id with the matching widget type; an id
        // absent from the layout leaves its field null.
        civ_user = ((SketchImageView) hasViews.findViewById(R.id.civ_user));
        iv_praise_icon = ((ImageView) hasViews.findViewById(R.id.iv_praise_icon));
        tv_to_comment = ((TextView) hasViews.findViewById(R.id.tv_to_comment));
        ll_post_del = ((LinearLayout) hasViews.findViewById(R.id.ll_post_del));
        tv_lv = ((TextView) hasViews.findViewById(R.id.tv_lv));
        tv_source = ((TextView) hasViews.findViewById(R.id.tv_source));
        tv_readers = ((TextView) hasViews.findViewById(R.id.tv_readers));
        tv_branch_name = ((TextView) hasViews.findViewById(R.id.tv_branch_name));
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        place_holder = hasViews.findViewById(R.id.place_holder);
        tv_praise_hint = ((TextView) hasViews.findViewById(R.id.tv_praise_hint));
        tv_comment = ((TextView) hasViews.findViewById(R.id.tv_comment));
        tv_praise_num = ((TextView) hasViews.findViewById(R.id.tv_praise_num));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        ll_attention = ((LinearLayout) hasViews.findViewById(R.id.ll_attention));
        tv_louzhu = ((TextView) hasViews.findViewById(R.id.tv_louzhu));
        tv_posts_title = ((TextView) hasViews.findViewById(R.id.tv_posts_title));
        fl_post = ((FrameLayout) hasViews.findViewById(R.id.fl_post));
        tv_del = ((TextView) hasViews.findViewById(R.id.tv_del));
        mPostContent = ((LinearLayout) hasViews.findViewById(R.id.post_content));
        title_indicator = ((LinearLayout) hasViews.findViewById(R.id.title_indicator));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        tv_pharmcy_name = ((TextView) hasViews.findViewById(R.id.tv_pharmcy_name));
        iv_collect = ((ImageView) hasViews.findViewById(R.id.iv_collect));
        tv_attention = ((TextView) hasViews.findViewById(R.id.tv_attention));
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        post_reply = ((LinearLayout) hasViews.findViewById(R.id.post_reply));
        {
            // Views that have no field are looked up inside their own block, and the null check
            // skips the listener when the layout lacks the id.
            View view = hasViews.findViewById(R.id.ll_poster);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                        // Every listener forwards to the same click(View), so the parent has to
                        // tell the views apart by id.
                        FG_PostsDetail_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_circle);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                        FG_PostsDetail_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_praise);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                        FG_PostsDetail_.this.click(view);
                    }

                });
            }
        }
        // Views that have a field reuse the reference just bound instead of looking them up again.
        if (iv_collect!= null) {
            iv_collect.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    FG_PostsDetail_.this.click(view);
                }

            });
        }
        {
            View view = hasViews.findViewById(R.id.ll_bottom_name);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                        FG_PostsDetail_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_share);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                        FG_PostsDetail_.this.click(view);
                    }

                });
            }
        }
        if (tv_del!= null) {
            tv_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    FG_PostsDetail_.this.click(view);
                }

            });
        }
        if (tv_time!= null) {
            tv_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    FG_PostsDetail_.this.click(view);
                }

            });
        }
        if (title_indicator!= null) {
            title_indicator.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    FG_PostsDetail_.this.click(view);
                }

            });
        }
        // Called last, so the parent's setup logic sees every field bound and every listener
        // attached.
        AfterViews();
    }

    /**
     * The fragment builder; build() returns an instance of the fragment with the arguments set.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FG_PostsDetail_.FragmentBuilder_, FG_PostsDetail>
    {


        @Override
        public FG_PostsDetail build() {
            // Building the subclass instead of FG_PostsDetail is what makes the view binding and
            // click wiring above happen; args holds whatever the builder collected.
            FG_PostsDetail_ fragment_ = new FG_PostsDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
