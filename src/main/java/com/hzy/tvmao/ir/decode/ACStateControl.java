/*
 * Builds five per-mode ACStates objects (cool 0, heat 1, auto 2, fan 3, dry 4) and configures them
 * from a map of remote-control data keyed by integer codes. The caller then cycles power and the
 * supported modes. updateAllModel must run before changeACModel or changeModelToHeatOrCool,
 * because it fills mAllModel. In updateAllModel, setMissFunction narrows each mode's speeds and
 * temperatures and drops unsupported modes. updateWindDirect then gives every mode the same
 * wind-direction list and type, and customACState sets the starting temperatures last.
 */
package com.hzy.tvmao.ir.decode;

import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.StringUtils;
import com.seldeno.atiy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ACStateControl implements Serializable {
	private static final long serialVersionUID = 1L;

	// 空调的风向类型
	public final int DIRECT_AUTO = 0;// 仅仅自动摆扫
	public final int DIRECT_FIX = 1;// 仅仅固定风向
	public final int DIRECT_COMPRE = 2;// 自动，固定风向

	/**
	 * Holds the mode numbers still left in mModelList after setMissFunction, in list order.
	 * curModelPosition is an index into this array.
	 */
	private int[] mAllModel;

	// 所有空调模式的按钮具有的模式
	private int mDirectType;// 当前空调的风向类型
	private int curModel = 0;
	private int curModelPosition = 0;
	private int powerState = 1;

	private int maxPowerState = 1;

	private boolean mCollCanUse = true;
	private boolean mHeatCanUse = true;
	private boolean mDirectIsOnly = false;// 当前空调是否仅仅有自动摆扫

	/**
	 * These lists start as "0".."4" for modes, "0".."3" for speeds and "16".."30" for
	 * temperatures. parseMapArray copies the speed and temperature lists per mode and only ever
	 * removes entries from mModelList.
	 */
	private ArrayList<String> mModelList = new ArrayList<String>();
	private List<String> mWindSpeed = new ArrayList<String>();
	private List<String> mTemp = new ArrayList<String>();

	// 制冷状态
	private ACStates mCoolState;

	// 自动状态
	private ACStates mAutoState;

	// 制热状态
	private ACStates mHeatState;

	// 送风状态
	private ACStates mFanState;

	// 除湿状态
	private ACStates mDryState;

	public ACStateControl() {
		// One loop fills two lists: i runs 0..4 for modes but skips 4 for speeds, giving five
		// modes and four speeds.
		for (int i = 0; i <= 4; i++) {
			if (i != 4) {
				mWindSpeed.add(i + "");
			}
			mModelList.add(i + "");
		}

		for (int i = 16; i <= 30; i++) {
			mTemp.add(i + "");
		}
		// The numbers passed here are the mode numbers that getACCurModel maps back and
		// ACStates.getModelIcon uses to pick the icon.
		mCoolState = new ACStates(0, TmApp.getContext().getResources().getString(R.string.ac_state_model_cool));
		mAutoState = new ACStates(2, TmApp.getContext().getResources().getString(R.string.ac_state_auto));
		mHeatState = new ACStates(1, TmApp.getContext().getResources().getString(R.string.ac_state_model_heat));
		mFanState = new ACStates(3, TmApp.getContext().getResources().getString(R.string.ac_state_model_fan));
		mDryState = new ACStates(4, TmApp.getContext().getResources().getString(R.string.ac_state_model_dry));
	}

	// 根据当前遥控器的数据，重新设置每个模式下的功能
	public void updateAllModel(HashMap<Integer, String> vaildbtns) {
		// The order matters. setTempState in customACState searches each mode's temperature list,
		// which setMissFunction must already have set. Running customACState last lets its
		// temperatures replace the ones chosen while parsing.
		setMissFunction(vaildbtns);
		updateWindDirect(vaildbtns);
		customACState();
	}

	// 更新扫风方式
	private void updateWindDirect(HashMap<Integer, String> vaildbtns) {
		// 调整扫风方式
		int[] windDirects;
		// With one value, 0 means auto swing only and anything else means fixed only; with
		// several, a value of 0 among them gives the combined type. If the key is absent, {0,1}
		// is used as the combined type.
		String windDirectString = vaildbtns.get(1506);
		if (!TextUtils.isEmpty(windDirectString)) {
			windDirects = StringUtils.splitToIntsByComma(windDirectString);
			// For example, "2" alone gives the fixed type, "0" alone gives auto only, "0,2,3"
			// gives the combined type because it contains 0, and "2,3" gives the fixed type.
			if (windDirects.length == 1) {
				if (windDirects[0] == DIRECT_AUTO) {
					mDirectType = DIRECT_AUTO;
				} else {
					mDirectType = DIRECT_FIX;
				}
			} else if (windDirects.length > 1) {
				boolean hasAuto = false;
				for (int direct : windDirects) {
					if (direct == DIRECT_AUTO) {
						hasAuto = true;
					}
				}
				if (hasAuto) {
					mDirectType = DIRECT_COMPRE;
				} else {
					mDirectType = DIRECT_FIX;
				}
			}
		} else {
			windDirects = new int[] { 0, 1 };
			mDirectType = DIRECT_COMPRE;
		}

		// 里面所有的模式中存的风向参数和遥控器一致
		mCoolState.setAll_windDirect(windDirects);
		mHeatState.setAll_windDirect(windDirects);
		mAutoState.setAll_windDirect(windDirects);
		mFanState.setAll_windDirect(windDirects);
		mDryState.setAll_windDirect(windDirects);

		mCoolState.setDirectType(mDirectType);
		mHeatState.setDirectType(mDirectType);
		mAutoState.setDirectType(mDirectType);
		mFanState.setDirectType(mDirectType);
		mDryState.setDirectType(mDirectType);
	}

	private void customACState() {
		// 自定义模式，用来适配遥控器默认显示的值
		mCoolState.setTempState(20);
		mHeatState.setTempState(25);
		mAutoState.setTempState(22);
		mFanState.setTempState(mCoolState.getTempState());
		mDryState.setTempState(mCoolState.getTempState());
	}

	// 1501-1505 分别表示模式0--模式4
	private void setMissFunction(HashMap<Integer, String> vaildbtns) {
		for (int i = 1501; i <= 1505; i++) {
			// An absent key gives null, which TextUtils.isEmpty treats like an empty string, so
			// that mode gets the full speed and temperature lists.
			addMissFunction(i, vaildbtns.get(i));
		}

		// 此处拿到当前空调支持的模式
		mAllModel = new int[mModelList.size()];
		for (int i = 0; i < mAllModel.length; i++) {
			mAllModel[i] = Integer.parseInt(mModelList.get(i));
		}
		curModel = mAllModel[0];
	}

	// 按照属性功能编码分类，添加不支持的功能
	private void addMissFunction(int key, String functionValue) {
		List<String> mapSpeed;
		List<String> mapTemp;
		String powerKey;
		// Every case does the same work for a different mode object. powerKey is the mode number
		// as a string, which parseMapArray removes from mModelList when it meets NA.
		switch (key) {
		case 1501:
			powerKey = "0";
			if (!TextUtils.isEmpty(functionValue)) {
				parseMapArray(powerKey, functionValue, mCoolState);
			} else {// 遥控器此模式没有功能数据，此时所有功能都显示出来
				// With no data, the mode gets every speed (0..3) and every temperature (16..30),
				// starting at speed 0 and 16 degrees.
				mapSpeed = mWindSpeed;
				int[] all_windSpeeds = stateToSpeed(mapSpeed);
				mCoolState.setWindSpeedState(all_windSpeeds[0]);
				mCoolState.setAll_windSpeed(all_windSpeeds);

				mapTemp = mTemp;
				int[] all_temps = stateToTemp(mapTemp);
				mCoolState.setAll_temp(all_temps);
				mCoolState.setTempState(all_temps[0]);
			}
			break;

		case 1502:
			powerKey = "1";
			if (!TextUtils.isEmpty(functionValue)) {
				parseMapArray(powerKey, functionValue, mHeatState);
			} else {
				mapSpeed = mWindSpeed;
				int[] all_windSpeeds = stateToSpeed(mapSpeed);
				mHeatState.setWindSpeedState(all_windSpeeds[0]);
				mHeatState.setAll_windSpeed(all_windSpeeds);

				mapTemp = mTemp;
				int[] all_temps = stateToTemp(mapTemp);
				mHeatState.setAll_temp(all_temps);
				mHeatState.setTempState(all_temps[0]);

			}
			break;

		case 1503:
			powerKey = "2";
			if (!TextUtils.isEmpty(functionValue)) {
				parseMapArray(powerKey, functionValue, mAutoState);
			} else {// 遥控器此模式没有可用功能，此模式功能为空，所有功能显示出来
				mapSpeed = mWindSpeed;
				int[] all_windSpeeds = stateToSpeed(mapSpeed);
				mAutoState.setWindSpeedState(all_windSpeeds[0]);
				mAutoState.setAll_windSpeed(all_windSpeeds);

				mapTemp = mTemp;
				int[] all_temps = stateToTemp(mapTemp);
				mAutoState.setAll_temp(all_temps);
				mAutoState.setTempState(all_temps[0]);

			}
			break;
		case 1504:
			powerKey = "3";
			if (!TextUtils.isEmpty(functionValue)) {
				parseMapArray(powerKey, functionValue, mFanState);
			} else {// 遥控器此模式没有可用功能，此模式功能为空，所有功能显示出来
				mapSpeed = mWindSpeed;
				int[] all_windSpeeds = stateToSpeed(mapSpeed);
				mFanState.setWindSpeedState(all_windSpeeds[0]);
				mFanState.setAll_windSpeed(all_windSpeeds);

				mapTemp = mTemp;
				int[] all_temps = stateToTemp(mapTemp);
				mFanState.setAll_temp(all_temps);
				mFanState.setTempState(all_temps[0]);

			}
			break;

		case 1505:
			powerKey = "4";
			if (!TextUtils.isEmpty(functionValue)) {
				parseMapArray(powerKey, functionValue, mDryState);
			} else {// 遥控器此模式没有可用功能，此模式功能为空，所有功能显示出来
				mapSpeed = mWindSpeed;
				int[] all_windSpeeds = stateToSpeed(mapSpeed);
				mDryState.setWindSpeedState(all_windSpeeds[0]);
				mDryState.setAll_windSpeed(all_windSpeeds);

				mapTemp = mTemp;
				int[] all_temps = stateToTemp(mapTemp);
				mDryState.setAll_temp(all_temps);
				mDryState.setTempState(all_temps[0]);

			}
			break;

		default:
			break;
		}
	}

	// 解析模式的功能字符串，以 | 分隔，每项为 NA、T、S 或 T&..、S&.. 加逗号分隔的不支持值
	private void parseMapArray(String key, String functionValue, ACStates classStates) {

		// Working copies keep removals local to this mode while the shared template lists stay
		// whole. Removals made by earlier items in the same string carry over to later items.
		List<String> mapSpeed = new ArrayList<String>();
		mapSpeed.addAll(mWindSpeed);

		List<String> mapTemp = new ArrayList<String>();
		mapTemp.addAll(mTemp);

		// For example, "S&1,2|T&16,17" first drops speeds 1 and 2, leaving [0,3] with current
		// speed 0. It then drops 16 and 17, leaving 18..30 with current temperature 18, and the
		// speeds are re-applied as [0,3].
		String[] modelValues = functionValue.split("\\|");
		for (String modle : modelValues) {
			String[] values = modle.split("&");

			int[] all_windSpeeds;
			int[] all_temps;

			if (values.length == 1) {
				if ("NA".equalsIgnoreCase(values[0])) {// 遥控器没有此模式，需要将此模式屏蔽
					// key is a String, so this removes the matching value "0".."4" rather than an
					// index. The flags are set only for cool (0) and heat (1).
					mModelList.remove(key);// 仅仅是屏蔽空调模式，里面的功能还是存在
					if (Integer.parseInt(key) == 0) {
						mCollCanUse = false;
					} else if (Integer.parseInt(key) == 1) {
						mHeatCanUse = false;
					}
				} else if ("T".equalsIgnoreCase(values[0])) {// 此模式下温度没有发码参数
					classStates.setTempCanControl(false);
				} else if ("S".equalsIgnoreCase(values[0])) {// 此模式下风速没有发码参数
					classStates.setWindSpeedCanControl(false);
					classStates.setHasWindSpeed(false);

				}
				// Even single-token items reapply the lists accumulated so far and reset the
				// current speed and temperature to their first entries.
				all_windSpeeds = stateToSpeed(mapSpeed);
				classStates.setWindSpeedState(all_windSpeeds[0]);
				classStates.setAll_windSpeed(all_windSpeeds);
				all_temps = stateToTemp(mapTemp);
				classStates.setAll_temp(all_temps);
				classStates.setTempState(all_temps[0]);
			} else {
				if ("T".equalsIgnoreCase(values[0])) {
					int[] remove = StringUtils.splitToInts(values[1], ",");
					for (int i = 0, n = remove.length; i < n; i++) {
						// The value is turned into a String so remove drops the matching value,
						// not the element at that index. A value that is not in the list changes
						// nothing.
						mapTemp.remove(remove[i] + "");
					}
					all_temps = stateToTemp(mapTemp);
					classStates.setAll_temp(all_temps);
					classStates.setTempState(all_temps[0]);
					all_windSpeeds = stateToSpeed(mapSpeed);
					classStates.setWindSpeedState(all_windSpeeds[0]);
					classStates.setAll_windSpeed(all_windSpeeds);
				} else if ("S".equalsIgnoreCase(values[0])) {
					int[] remove = StringUtils.splitToInts(values[1], ",");
					for (int i = 0, n = remove.length; i < n; i++) {
						mapSpeed.remove(remove[i] + "");
					}
					all_windSpeeds = stateToSpeed(mapSpeed);
					// If every speed is removed, speed control is switched off and the mode keeps
					// its earlier speed list and value.
					if (all_windSpeeds.length == 0) {
						classStates.setWindSpeedCanControl(false);
					} else {
						classStates.setWindSpeedState(all_windSpeeds[0]);
						classStates.setAll_windSpeed(all_windSpeeds);
					}
					all_temps = stateToTemp(mapTemp);
					classStates.setAll_temp(all_temps);
					classStates.setTempState(all_temps[0]);
				}
			}
		}
	}

	/**
	 * Parses each string to an int in list order. Every entry comes from the numeric template
	 * lists, so each parse succeeds.
	 */
	private int[] stateToSpeed(List<String> mapValue) {
		int[] all_windSpeeds = new int[mapValue.size()];
		for (int k = 0; k < mapValue.size(); k++) {
			all_windSpeeds[k] = Integer.parseInt(mapValue.get(k));
		}
		return all_windSpeeds;
	}

	private int[] stateToTemp(List<String> mapValue) {
		int[] all_temp = new int[mapValue.size()];
		for (int k = 0; k < mapValue.size(); k++) {
			all_temp[k] = Integer.parseInt(mapValue.get(k));
		}
		return all_temp;
	}

	// 直接获取空调模式参数类
	public ACStates getACCurModel() {
		// A mode number outside 0..4 yields null.
		return (curModel == 0) ? mCoolState : (curModel == 1) ? mHeatState : (curModel == 2) ? mAutoState
				: (curModel == 3) ? mFanState : (curModel == 4) ? mDryState : null;
	}

	// 切换到指定的模式(如制热/制冷)
	public void changeModelToHeatOrCool(int model) {
		// If the model appears more than once, the last match wins. If it is absent,
		// curModelPosition stays where it was and curModel is re-read from it.
		for (int k = 0; k < mAllModel.length; k++) {
			if (model == mAllModel[k]) {
				curModelPosition = k;
			}
		}
		curModel = mAllModel[curModelPosition];
	}

	// 切换到下一个支持的模式
	public int changeACModel() {
		// Moves to the next supported mode and wraps at the end; for example, with modes [0,2,3]
		// and position 2, the next position is 0 and the mode is 0.
		curModelPosition = changeState(curModelPosition, 0, mAllModel.length - 1);
		curModel = mAllModel[curModelPosition];
		return curModel;
	}

	public int changePowerState() {
		powerState = changeState(powerState, 0, maxPowerState);
		return powerState;
	}

	/**
	 * Only the exact maximum wraps: (3,0,3) gives 0 and (1,0,3) gives 2.
	 */
	private int changeState(int state, int valueMin, int valueMax) {
		return (state == valueMax) ? valueMin : (state + 1);
	}

	public boolean ismCollCanUse() {
		return mCollCanUse;
	}

	public boolean ismHeatCanUse() {
		return mHeatCanUse;
	}

	public int getPowerState() {
		return powerState;
	}

	public void setPowerState(int powerState) {
		this.powerState = powerState;
	}

	public boolean ismDirectIsOnly() {
		return mDirectIsOnly;
	}

	public int getmDirectType() {
		return mDirectType;
	}

}
