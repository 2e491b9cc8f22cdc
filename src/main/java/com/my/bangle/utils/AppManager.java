/*
 * A single process-wide stack of open screens: addActivity pushes a screen and popActivity removes
 * the top one.
 */
package com.my.bangle.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens.
 */
public class AppManager {
	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activities = new Stack<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	/** 移除栈顶的界面 */
	public void popActivity() {
		// Popping an empty Stack would throw EmptyStackException.
		if (!activities.isEmpty()) {
			activities.pop();
		}
	}
}
