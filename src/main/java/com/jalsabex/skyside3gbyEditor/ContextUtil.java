package com.jalsabex.skyside3gbyEditor;

import android.app.Application;

public class ContextUtil extends Application {
	private static ContextUtil instance;
	
	public static ContextUtil getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppManager.getInstance().init(getApplicationContext());
	}
}
