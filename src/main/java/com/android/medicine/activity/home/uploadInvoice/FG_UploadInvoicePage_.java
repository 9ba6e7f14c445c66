/*
 * Subclass of the invoice upload page fragment that inflates its layout, finds its views by id and
 * wires their clicks through the AndroidAnnotations notifier callbacks. During onCreate the
 * fragment's own notifier is made current so that init_ registers this fragment as its listener.
 * onViewCreated then fires that notifier, which runs onViewChanged to assign the view fields,
 * attach click handlers and finally call afterViews. contentView_ holds the inflated root from
 * onCreateView until onDestroyView, and findViewById searches only inside it. Instances come from
 * builder(), which hands the builder's argument bundle to a new instance of this subclass.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_UploadInvoicePage_ extends FG_UploadInvoicePage
        implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView. It is null before creation and after onDestroyView, and in
     * those periods findViewById returns null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to the static current notifier, so this fragment's
        // notifier is installed for that call. The previous notifier is restored afterwards, so
        // later registrations by other components go where they went before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        // init_ must run while onViewChangedNotifier_ is still current, which is why it comes
        // before super.onCreate and before the restore.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups by HasViews callers such as onViewChanged go through here, so they only see
        // views under the stored root.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass may supply a view. Only when it returns null is the page layout inflated
        // here, with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_upload_invoice_page, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, so later lookups return null instead of views
        // from a discarded hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as HasViews. This happens only after onCreateView
        // has stored contentView_, so the id lookups have a root to search.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the layout lacks that id. The click wiring below checks each
        // field for null before attaching a handler.
        ll_purchased_goods = (LinearLayout) hasViews.findViewById(R.id.ll_purchased_goods);
        tv_purchase_quantity = (TextView) hasViews
                .findViewById(R.id.tv_purchase_quantity);
        iv_invoice2 = (SketchImageView) hasViews.findViewById(R.id.iv_invoice2);
        iv_invoice0 = (SketchImageView) hasViews.findViewById(R.id.iv_invoice0);
        ll_preferential_rules = (LinearLayout) hasViews.findViewById(R.id.ll_preferential_rules);
        iv_del2 = (ImageView) hasViews.findViewById(R.id.iv_del2);
        iv_del0 = (ImageView) hasViews.findViewById(R.id.iv_del0);
        tv_mobile = (TextView) hasViews.findViewById(R.id.tv_mobile);
        iv_invoice1 = (SketchImageView) hasViews.findViewById(R.id.iv_invoice1);
        iv_del1 = (ImageView) hasViews.findViewById(R.id.iv_del1);
        tv_trade_date = (TextView) hasViews.findViewById(R.id.tv_trade_date);
        tv_user = (TextView) hasViews.findViewById(R.id.tv_user);
        // Each of the eight clickable views routes to the same onClicked(View) and passes the
        // tapped view itself.
        if (iv_invoice0 != null) {
            iv_invoice0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_UploadInvoicePage_.this.onClicked(view);
                }
            });
        }
        if (iv_invoice1 != null) {
            iv_invoice1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_UploadInvoicePage_.this.onClicked(view);
                }
            });
        }
        if (iv_invoice2 != null) {
            iv_invoice2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_UploadInvoicePage_.this.onClicked(view);
                }
            });
        }
        if (iv_del0 != null) {
            iv_del0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_UploadInvoicePage_.this.onClicked(view);
                }
            });
        }
        if (iv_del1 != null) {
            iv_del1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_UploadInvoicePage_.this.onClicked(view);
                }
            });
        }
        if (iv_del2 != null) {
            iv_del2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_UploadInvoicePage_.this.onClicked(view);
                }
            });
        }
        if (ll_purchased_goods != null) {
            ll_purchased_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_UploadInvoicePage_.this.onClicked(view);
                }
            });
        }
        if (ll_preferential_rules != null) {
            ll_preferential_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_UploadInvoicePage_.this.onClicked(view);
                }
            });
        }
        // Called last, after every view field is assigned and every handler is set, so it can rely
        // on them.
        this.afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_UploadInvoicePage> {

        @Override
        public FG_UploadInvoicePage build() {
            // The builder always produces this subclass, so the view wiring above applies. args is
            // the argument bundle collected by the builder.
            FG_UploadInvoicePage_ fragment_ = new FG_UploadInvoicePage_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
