/*
 * Stand-in for Nifty dialog effects (com.gitonway.lee.niftymodaldialogeffects), which no reachable
 * registry serves: a dialog with an icon and title, a divider, a message, a custom view and up to
 * two buttons; parts left empty are hidden. One builder is shared per context (getInstance), and
 * destory() drops it.
 */
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiftyDialogBuilder extends Dialog {

    private static NiftyDialogBuilder instance;
    private static Context instanceContext;

    private final LinearLayout root;
    private final LinearLayout topPanel;
    private final ImageView icon;
    private final TextView title;
    private final View divider;
    private final TextView message;
    private final FrameLayout customPanel;
    private final LinearLayout buttons;
    private final Button button1;
    private final Button button2;
    private final GradientDrawable background;
    private int duration = -1;
    private Effectstype effect;
    private boolean cancelableOnTouchOutside = true;

    public static NiftyDialogBuilder getInstance(Context context) {
        if (instance == null || instanceContext != context) {
            instance = new NiftyDialogBuilder(context);
            instanceContext = context;
        }
        return instance;
    }

    /** Drops the shared builder, so the next getInstance makes a new one. */
    public static void destory() {
        instance = null;
        instanceContext = null;
    }

    public NiftyDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * dp);
        root.setBackground(background);
        root.setMinimumWidth((int) (280 * dp));

        topPanel = new LinearLayout(context);
        topPanel.setGravity(Gravity.CENTER_VERTICAL);
        topPanel.setPadding(pad, pad, pad, pad / 2);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        topPanel.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setPadding(pad / 2, 0, 0, 0);
        topPanel.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(topPanel);

        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        message = new TextView(context);
        message.setTextSize(16);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message);

        customPanel = new FrameLayout(context);
        customPanel.setVisibility(View.GONE);
        root.addView(customPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttons = new LinearLayout(context);
        buttons.setPadding(pad / 2, 0, pad / 2, pad / 2);
        button1 = new Button(context);
        button2 = new Button(context);
        buttons.addView(button1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        root.addView(buttons);

        topPanel.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        buttons.setVisibility(View.GONE);
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }

    public NiftyDialogBuilder withTitle(CharSequence text) {
        title.setText(text);
        boolean show = !TextUtils.isEmpty(text) || icon.getVisibility() == View.VISIBLE;
        topPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String color) {
        return withTitleColor(Color.parseColor(color));
    }

    public NiftyDialogBuilder withMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withMessage(int textResId) {
        return withMessage(getContext().getText(textResId));
    }

    public NiftyDialogBuilder withMessageColor(int color) {
        message.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String color) {
        return withMessageColor(Color.parseColor(color));
    }

    public NiftyDialogBuilder withDividerColor(int color) {
        divider.setBackgroundColor(color);
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String color) {
        return withDividerColor(Color.parseColor(color));
    }

    public NiftyDialogBuilder withDialogColor(int color) {
        background.setColor(color);
        return this;
    }

    public NiftyDialogBuilder withDialogColor(String color) {
        return withDialogColor(Color.parseColor(color));
    }

    public NiftyDialogBuilder withIcon(int drawableResId) {
        return withIcon(drawableResId == 0 ? null : getContext().getResources().getDrawable(drawableResId));
    }

    public NiftyDialogBuilder withIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        return withTitle(title.getText());
    }

    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.effect = type;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        button1.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        button2.setText(text);
        button2.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        button1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        button2.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setCustomView(int resId, Context context) {
        return setCustomView(View.inflate(context, resId, null), context);
    }

    public NiftyDialogBuilder setCustomView(View view, Context context) {
        customPanel.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customPanel.addView(view);
        customPanel.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder isCancelable(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (effect != null) {
            root.setAlpha(0f);
            root.animate().alpha(1f).setDuration(duration >= 0 ? duration : 700).start();
        }
    }
}
