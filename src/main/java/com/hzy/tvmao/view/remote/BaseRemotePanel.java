/*
 * Base for remote panels. It holds the current IR data and sends a key's IR pulse by name through
 * the shared sender. It also tracks the pressed keys and a running press count that is broadcast
 * after every press. Subclasses fill in initViews and bindKeys.
 */
package com.hzy.tvmao.view.remote;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSender;
import com.seldeno.app.data.IrData;

import java.util.HashSet;
import java.util.Set;

public class BaseRemotePanel {
	private Set<String> pressedKeys = new HashSet<String>();
	private int powerPressCount;
	protected IrData irData;
	private int keyPressCount;

	public BaseRemotePanel() {}

	/**
	 * The view tag must be a String key name or null; a null or empty name is still counted but
	 * sends no IR.
	 */
	public void onClick(View view) {
		Object tag = view.getTag();
		sendKey((String) tag);
	}

	/**
	 * 初始化组件
	 */
	public void initViews() {}
	
	/**
	 * 绑定按键
	 */
	public void bindKeys() {}
	
	/**
	 * 设置该面板需要展示的遥控器信息
	 */
	public void setIrData(IrData irData) {
		reset();
		this.irData = irData;
		bindKeys();
	}

	public void sendKey(String keyName) {
		if(TextUtils.equals(keyName, "power")){
			// Counts only repeated power presses since reset(): the first adds "power" to the set,
			// and each later one increments, so three presses give 2.
			if(pressedKeys.contains("power")){
				powerPressCount++;
			}
		}

		pressedKeys.add(keyName);
		keyPressCount++;
		if (irData != null && !TextUtils.isEmpty(keyName)) {
			IrSender.getInstance().send(irData.fre, IrDeviceManager.findPulse(irData.keys, keyName));
		}
		notifyKeyCount();
	}

	private void notifyKeyCount() {
		EventDispatcher.getInstance().dispatch(
				new EventDispatcher.Event(NotificationType.KEY_PRESS_COUNT, keyPressCount));
	}

	/**
	 * keyPressCount is not cleared here, so the broadcast count keeps growing across data changes.
	 */
	public void reset() {
		pressedKeys.clear();
		powerPressCount = 0;
	}

	public String joinPressedKeys() {
		StringBuffer sb = new StringBuffer();
		for (String key : pressedKeys) {
			sb.append(key).append(",");
		}
		// Returns an empty string when no key has been pressed; HashSet order is
		// not fixed.
		return sb.length() > 0 ? sb.substring(0, sb.lastIndexOf(",")) : "";
	}

}
