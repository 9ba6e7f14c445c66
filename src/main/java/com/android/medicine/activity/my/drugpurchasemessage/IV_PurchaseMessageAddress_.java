/*
 * Builds the address row and wires its child views. The constructor registers this view as a
 * listener on its own private notifier. build then calls onFinishInflate, which inflates
 * item_purchase_address into this layout once and notifies. That notification runs onViewChanged,
 * which looks up the seven children into the inherited fields. Rows should come from build,
 * because the constructor alone leaves the fields null.
 */
package com.android.medicine.activity.my.drugpurchasemessage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_PurchaseMessageAddress_ extends IV_PurchaseMessageAddress implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, since onFinishInflate is called directly by build and may
     * also be called by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_PurchaseMessageAddress_(Context context) {
        super(context);
        init_();
    }

    public static IV_PurchaseMessageAddress build(Context context) {
        IV_PurchaseMessageAddress_ instance = new IV_PurchaseMessageAddress_(context);
        // Called directly because a view created in code gets no framework inflate callback, and
        // bind needs the children.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children straight under this
            // LinearLayout.
            inflate(getContext(), R.layout.item_purchase_address, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so its own is swapped in, this view
        // is registered, and the previous one is restored so other views' registrations are
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts must match the element types in item_purchase_address, or a ClassCastException is
        // thrown here.
        tv_name = ((TextView) hasViews.findViewById(R.id.tv_name));
        tv_delete = ((TextView) hasViews.findViewById(R.id.tv_delete));
        tv_phone = ((TextView) hasViews.findViewById(R.id.tv_phone));
        tv_edit = ((TextView) hasViews.findViewById(R.id.tv_edit));
        tv_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        tv_conent = ((TextView) hasViews.findViewById(R.id.tv_conent));
        iv_select = ((ImageView) hasViews.findViewById(R.id.iv_select));
    }
}
