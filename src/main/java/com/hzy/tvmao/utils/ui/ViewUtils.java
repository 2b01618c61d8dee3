package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
	/**
	 * 缓存控件 super.findViewById(id);
	 * 
	 * @param parent
	 *            父控件
	 * @param viewId
	 *            控件Id
	 * @return 返回缓存的控件
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findCachedView(View parent, int viewId) {
		// Uses the parent's tag as the cache; a parent whose tag holds another type fails with
		// ClassCastException here.
		SparseArray<View> viewHolder = (SparseArray<View>) parent.getTag();
		if (null == viewHolder) {
			viewHolder = new SparseArray<View>();
			parent.setTag(viewHolder);
		}
		View childView = viewHolder.get(viewId);
		// A missing view is cached as null, so it is looked up again on every call.
		if (null == childView) {
			childView = parent.findViewById(viewId);
			viewHolder.put(viewId, childView);
		}
		return (T) childView;
	}

	/**
	 * 获得view
	 * 
	 * @param layoutId
	 *            LayoutId
	 * @param container
	 *            容器
	 * @return 返回view
	 */
	public static View inflateFromGroup(int layoutId, ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		// Takes layout params from the container without attaching to it.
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
	public static View inflateFromContext(int layoutId, Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// With no parent the root layout's own params are not applied.
		return inflater.inflate(layoutId, null, false);
	}
}
