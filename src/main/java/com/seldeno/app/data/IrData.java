/*
 * Holds one remote's infrared data: its ID, carrier frequency, device type, integer-keyed
 * extension strings and per-key codes in IrKey entries.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个遥控器的红外码数据.
 */
public class IrData implements SerializableEx {
	private static final long serialVersionUID = 1L;

	/** 遥控器ID */
	public int rid;
	/** 载波频率 */
	public int fre;
	/** 设备类型 */
	public short type;
	/** 扩展属性 */
	public HashMap<Integer, String> exts;
	/** 按键 */
	public ArrayList<IrKey> keys;

	/**
	 * 一个按键的红外码.
	 */
	public static class IrKey implements SerializableEx {
		private static final long serialVersionUID = 1L;

		public int fid;
		/** 按键标识，如 power、vol+ */
		public String fkey;
		/** 按键显示名 */
		public String fname;
		public int format;
		public String scode;
		public String dcode;
		/** 脉冲数据 */
		public String pulse;
		/**
		 * Extension strings for this one key, kept apart from the remote-level exts.
		 */
		public HashMap<Integer, String> exts;
	}
}
