package com.android.medicine.mvp;

import de.greenrobot.event.EventBus;

/**
 * A screen's presenter. It holds its view (the screen) between attachView and detachView, and when
 * built with isInEventBus it receives the http replies posted on EventBus (onEventMainThread) for
 * as long as its view is attached.
 */
public class BasePresenter<V> {

	/**
	 * When false, the presenter never touches EventBus in attachView or detachView.
	 */
	private final boolean isInEventBus;
	private V view;

	public BasePresenter(boolean isInEventBus) {
		this.isInEventBus = isInEventBus;
	}

	public void attachView(V view) {
		this.view = view;
		// The isRegistered check makes a second attachView harmless, because EventBus throws when
		// the same subscriber registers twice.
		if (isInEventBus && !EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void detachView() {
		// It unregisters before clearing the view, so no reply is delivered while the view is
		// null.
		if (isInEventBus && EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		this.view = null;
	}

	public V getView() {
		return view;
	}

	/**
	 * This is false before attachView and after detachView.
	 */
	public boolean isViewAttached() {
		return view != null;
	}

	/** Shows the screen's progress before a request; presenters that show one override it. */
	public void showProgress() {
	}
}
