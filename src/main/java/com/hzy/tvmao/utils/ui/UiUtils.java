/*
 * Static UI helpers: layout inflation, dp to pixel conversion, a state drawable for the pressed,
 * focused, checked and disabled states, status bar height, a 500 ms tap guard and a reflective
 * lookup of a constant's field name. The tap guard shares tapAllowed with ResetTapTask, which
 * TaskExecutor runs after the delay.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.utils.AppLogger;

import java.lang.reflect.Field;

/**
 * 与ui相关的工具类
 *
 */
public class UiUtils {
	
	/**
	 * Cleared by tryAcquireTap and set again by ResetTapTask; all callers share it, so one
	 * accepted tap blocks every other guarded tap for the delay.
	 */
	static boolean tapAllowed = true;
	
	/**
	 * 获得view
	 * 
	 * @param layoutId
	 *            LayoutId
	 * @param container
	 *            容器
	 * @return 返回view
	 */
	public static View inflateLayout(int layoutId, ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		// With attachToRoot false the container only supplies layout params; the caller must add
		// the view itself.
		return inflater.inflate(layoutId, container, false);
	}

	/**
	 * 获得view
	 * 
	 * @param layoutId
	 *            库布局ID
	 * @param context
	 *            上下文
	 * @return 返回View
	 */
	public static View inflateLayoutFromContext(int layoutId, Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(layoutId, null, false);
	}

	/**
	 * dp转px
	 */
	public static int dpToPx(float dpVal) {
		Context context = TmApp.getInstance();
		// Adding 0.5 before truncation rounds to the nearest pixel; e.g. density 1.5 and 7 dp give
		// 10.5 + 0.5 = 11.
		return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
	}

	/**
	 * 产生资源聚焦样式
	 * 
	 * @param enable
	 *            可用图片状态
	 * @param disable
	 *            不可用图片状态
	 * @return 处理后的状态图片
	 */
	public static StateListDrawable createStateSelector(int enable, int disable) {
		Context context = TmApp.getInstance();
		Resources res = context.getResources();
		// States are matched in the order added, so pressed, focused, checked and disabled all
		// take the disable image before the enabled entry is reached.
		StateListDrawable detail = new StateListDrawable();
		detail.addState(new int[] { android.R.attr.state_pressed },
				res.getDrawable(disable));
		detail.addState(new int[] { android.R.attr.state_focused },
				res.getDrawable(disable));
		detail.addState(new int[] { android.R.attr.state_checked },
				res.getDrawable(disable));
		detail.addState(new int[] { -android.R.attr.state_enabled },
				res.getDrawable(disable));
		detail.addState(new int[] { android.R.attr.state_enabled },
				res.getDrawable(enable));
		return detail;
	}

	/**
	 * 获取到手机状态栏的高度
	 * 
	 * @param activity
	 *            当前界面
	 * @return 返回手机状态栏高度
	 */
	public static int getStatusBarHeight(Activity activity) {
		Rect rect = new Rect();

		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		// The top of the visible window frame, taken as the status bar height.
		return rect.top;
	}
	
	/**
	 * 防止快速点击
	 * 
	 * @return 是否允许本次点击
	 */
	public static boolean tryAcquireTap() {
		boolean allowed = true;
		
		// The first tap is allowed and closes the guard; later taps return false until
		// ResetTapTask runs 500 ms later.
		if (tapAllowed) {
			allowed = true;
			tapAllowed = false;
			TaskExecutor.postDelayed(new ResetTapTask(), 500L);
		} else {
			allowed = false;
			AppLogger.debug("Multiple Taps was intercepted");
		}
		
		return allowed;
	}

	public static String findConstantName(Class constantsClass, int value) {
		String findConstantName = null;
		Field[] constantFields = constantsClass.getDeclaredFields();
		for (Field constantField : constantFields) {
			try {
				// getInt(null) reads static int fields; the first match in declared order wins,
				// and null is returned when no field matches.
				if (value == constantField.getInt(null)) {
					findConstantName = constantField.getName();
					break;
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return findConstantName;
	}
}
