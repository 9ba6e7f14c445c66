/*
 * Subclass created by FragmentBuilder_ that binds the layout views into FG_AddBankCard's fields
 * and attaches the click, focus and text listeners that call its methods. onCreate registers this
 * object with its own OnViewChangedNotifier, and onCreateView keeps the root view. onViewCreated
 * then fires the notifier, which calls onViewChanged to look each view up by id, hook up listeners
 * and only then call afterViews. findViewById searches the kept root view, which onDestroyView
 * clears.
 */
package com.android.medicine.activity.home.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_AddBankCard_
    extends FG_AddBankCard
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only this fragment registers with it, in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands there, then
        // restores the previous one so other registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView has run and after onDestroyView; onViewChanged uses it
     * through HasViews.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView also registers the key listener; if it yields no view,
        // fg_add_bank_card is inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_add_bank_card, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so lookups after the view is destroyed return null instead of stale views.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the root view is in place; the notifier then calls onViewChanged
        // with this as the HasViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * An id missing from the layout leaves its field null; the listener blocks check for null
     * themselves, but afterViews does not.
     */
    public void onViewChanged(HasViews hasViews) {
        ll_card_number = ((LinearLayout) hasViews.findViewById(R.id.ll_card_number));
        ll_deposit_bank = ((LinearLayout) hasViews.findViewById(R.id.ll_deposit_bank));
        ll_keyboard = ((KeyBoardView) hasViews.findViewById(R.id.ll_keyboard));
        bt_next_step = ((Button) hasViews.findViewById(R.id.bt_next_step));
        tv_msg = ((TextView) hasViews.findViewById(R.id.tv_msg));
        tv_city = ((TextView) hasViews.findViewById(R.id.tv_city));
        ll_phone_number = ((LinearLayout) hasViews.findViewById(R.id.ll_phone_number));
        et_phone = ((EditText) hasViews.findViewById(R.id.et_phone));
        iv_idenfity_line = ((ImageView) hasViews.findViewById(R.id.iv_idenfity_line));
        tv_deposit_bank = ((TextView) hasViews.findViewById(R.id.tv_deposit_bank));
        ll_identify = ((LinearLayout) hasViews.findViewById(R.id.ll_identify));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        et_account_name = ((EditText) hasViews.findViewById(R.id.et_account_name));
        ll_account_name = ((LinearLayout) hasViews.findViewById(R.id.ll_account_name));
        tv_identify = ((TextView) hasViews.findViewById(R.id.tv_identify));
        et_card_number = ((EditText) hasViews.findViewById(R.id.et_card_number));
        {
            View view = hasViews.findViewById(R.id.tv_identify);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        FG_AddBankCard_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_deposit_bank);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        FG_AddBankCard_.this.click(view);
                    }

                }
                );
            }
        }
        {
            // ll_city has no field; it is only looked up here to route its clicks into click.
            View view = hasViews.findViewById(R.id.ll_city);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        FG_AddBankCard_.this.click(v);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_next_step);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        FG_AddBankCard_.this.click(view);
                    }

                }
                );
            }
        }
        {
            // The focus listeners pass only hasFocus, so foucusChange cannot tell which field
            // gained focus.
            View view = hasViews.findViewById(R.id.et_phone);
            if (view!= null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    public void onFocusChange(View view, boolean hasFocus) {
                        FG_AddBankCard_.this.foucusChange(hasFocus);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.et_account_name);
            if (view!= null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    public void onFocusChange(View view, boolean hasFocus) {
                        FG_AddBankCard_.this.foucusChange(hasFocus);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.et_card_number);
            if (view!= null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    public void onFocusChange(View view, boolean hasFocus) {
                        FG_AddBankCard_.this.foucusChange(hasFocus);
                    }

                }
                );
            }
        }
        {
            // Cast to TextView because addTextChangedListener is declared there; only
            // onTextChanged forwards, and the before and after callbacks are empty.
            TextView view = ((TextView) hasViews.findViewById(R.id.et_phone));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        FG_AddBankCard_.this.onTextChange(charSequence);
                    }

                    public void afterTextChanged(Editable editable) {
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.et_account_name));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        FG_AddBankCard_.this.onTextChange(charSequence);
                    }

                    public void afterTextChanged(Editable editable) {
                    }

                }
                );
            }
        }
        {
            TextView view = ((TextView) hasViews.findViewById(R.id.et_card_number));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        FG_AddBankCard_.this.onTextChange(charSequence);
                    }

                    public void afterTextChanged(Editable editable) {
                    }

                }
                );
            }
        }
        // Runs last so every field it touches is bound and the listeners are in place; its setText
        // on et_account_name therefore already fires onTextChange.
        afterViews();
    }

    /**
     * build() creates the subclass rather than FG_AddBankCard, so the bindings above apply, and it
     * passes along the arguments gathered by FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_AddBankCard>
    {


        @Override
        public FG_AddBankCard build() {
            FG_AddBankCard_ fragment_ = new FG_AddBankCard_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
