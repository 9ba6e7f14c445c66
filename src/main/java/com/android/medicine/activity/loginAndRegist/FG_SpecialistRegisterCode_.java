/*
 * Extends FG_SpecialistRegisterCode with view setup: it supplies the content view, copies views
 * from the fg_specialist_register_code layout into the inherited fields, and sends taps on the
 * keypad, back and message views to the inherited click(View). onCreate makes this instance's
 * OnViewChangedNotifier current while init_ registers the fragment as its listener. Later,
 * onViewCreated fires that notifier, which runs onViewChanged. onViewChanged looks views up
 * through findViewById, which searches only the view returned by onCreateView, so binding depends
 * on onCreateView having run first. FragmentBuilder_ creates this subclass, not the parent, so
 * this wiring is present when the fragment is built that way.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_SpecialistRegisterCode_
				extends FG_SpecialistRegisterCode
				implements HasViews, OnViewChangedListener {

	/**
	 * Root view returned by onCreateView; null before it runs and after onDestroyView, and
	 * findViewById searches only inside it.
	 */
	private View contentView_;

	/**
	 * Each instance has its own notifier, so views are bound only into the fragment whose view was
	 * created.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this notifier current while init_ runs, so registerOnViewChangedListener attaches
		// this fragment to it; the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
						.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// With no content view every lookup returns null, so onViewChanged leaves the fields null
		// and skips attaching listeners.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {
		// The parent gets the first chance to supply a view; the layout is inflated only when it
		// returns null, with attachToRoot false so the container is not modified here.
		contentView_ = super.onCreateView(inflater, container,
						savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(
							R.layout.fg_specialist_register_code, container,
							false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Cleared before the parent's teardown, so later findViewById calls return null rather
		// than views from the destroyed hierarchy.
		contentView_ = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the parent's onViewCreated, once the view exists, so onViewChanged can find
		// every view.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The four box views, pay_title and tv_confirmation_prompt are bound but get no click
		// listener.
		six = (TextView) hasViews.findViewById(R.id.tv_keyboard_six);
		one = (TextView) hasViews.findViewById(R.id.tv_keyboard_one);
		four = (TextView) hasViews.findViewById(R.id.tv_keyboard_four);
		zero = (TextView) hasViews.findViewById(R.id.tv_keyboard_zero);
		box2 = (TextView) hasViews.findViewById(R.id.tv_box2);
		three = (TextView) hasViews.findViewById(R.id.tv_keyboard_three);
		seven = (TextView) hasViews.findViewById(R.id.tv_keyboard_seven);
		backLayout = (LinearLayout) hasViews.findViewById(R.id.back_layout);
		messageTv = (TextView) hasViews.findViewById(R.id.tv_message);
		pay_title = (TextView) hasViews.findViewById(R.id.pay_title);
		tv_confirmation_prompt = (TextView) hasViews.findViewById(R.id.tv_confirmation_prompt);
		nine = (TextView) hasViews.findViewById(R.id.tv_keyboard_nine);
		five = (TextView) hasViews.findViewById(R.id.tv_keyboard_five);
		del = (ImageView) hasViews.findViewById(R.id.iv_keyboard_del);
		eight = (TextView) hasViews.findViewById(R.id.tv_keyboard_eight);
		box4 = (TextView) hasViews.findViewById(R.id.tv_box4);
		box3 = (TextView) hasViews.findViewById(R.id.tv_box3);
		box1 = (TextView) hasViews.findViewById(R.id.tv_box1);
		two = (TextView) hasViews.findViewById(R.id.tv_keyboard_two);
		// Each listener is attached only if its view exists in the layout. All thirteen listeners
		// pass the tapped view to click, which can tell the views apart by id.
		if (backLayout != null) {
			backLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (zero != null) {
			zero.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (one != null) {
			one.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (two != null) {
			two.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (three != null) {
			three.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (four != null) {
			four.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (five != null) {
			five.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (six != null) {
			six.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (seven != null) {
			seven.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (eight != null) {
			eight.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (nine != null) {
			nine.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (del != null) {
			del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		if (messageTv != null) {
			messageTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					click(view);
				}
			});
		}
		// Called last, so afterViews sees every field bound and every listener attached.
		afterViews();
	}

	public static class FragmentBuilder_
					extends FragmentBuilder<FragmentBuilder_, FG_SpecialistRegisterCode> {

		@Override
		public FG_SpecialistRegisterCode build() {
			FG_SpecialistRegisterCode_ fragment_ = new FG_SpecialistRegisterCode_();
			// The builder's accumulated arguments are attached before the fragment is returned, so
			// the fragment can read them through getArguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
