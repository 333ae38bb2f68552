package com.jalsabex.skyside3gbyEditor;

import android.content.Context;

/**
 * Keeps the application context that ContextUtil hands over at start, for code without one.
 */
final class AppManager {
	private static final AppManager instance = new AppManager();
	private Context context;

	static AppManager getInstance() {
		return instance;
	}

	void init(Context context) {
		this.context = context;
	}

	Context getContext() {
		return context;
	}
}
