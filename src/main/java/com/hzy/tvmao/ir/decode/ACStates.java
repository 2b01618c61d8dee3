/*
 * Holds one air-conditioner mode's current wind speed, wind direction and temperature, together
 * with arrays of the values that mode allows. The change, add and dec methods step cursor
 * positions through those arrays and copy the chosen value into the state fields. ACStateControl
 * configures it through the setAll_* setters, setDirectType and setTempState. The arrays must be
 * set before any stepping method or setTempState runs. getWindSpeedState and getTempState report
 * -1 when hasWindSpeed or tempCanControl is false.
 */
package com.hzy.tvmao.ir.decode;

import com.seldeno.atiy.R;

import java.io.Serializable;

public class ACStates implements Serializable {
	private static final long serialVersionUID = 1L;

	// 风速表示状态，散热风扇的风速状态
	private int windSpeedState = 0;

	// 风向表示状态，空气吹出的角度
	private int windDirectState = 0;

	// 所有可用温度
	private int all_temp[];

	// 所有可用风速
	private int all_windSpeed[];

	// 所有可用风向
	private int all_windDirect[];

	// 当前空调模式：制冷 制热 自动 送风 除湿
	private int modeState;

	// 空调温度状态
	private int tempState = 16;

	// 温度能否控制
	private boolean tempCanControl = true;

	// 风速能否控制
	private boolean windSpeedCanControl = true;

	// 模块是否带有风力
	private boolean hasWindSpeed = true;

	private int minTmpState = 16;
	private int maxTmpState = 30;

	// 模式名称
	private String modelName;

	// 标志位，当模式的风向由定点扫风模式，直接变换为自动扫风模式
	private boolean changeDirectToAuto = false;
	
	/**
	 * This is the direction type from ACStateControl: 0 auto swing only, 1 fixed only, 2 both. It
	 * picks the cycle that changeWindDirect uses.
	 */
	private int directType;

	public ACStates() {
	}

	public ACStates(int modeState, String modelName) {
		this.modeState = modeState;
		this.modelName = modelName;
	}

	// 当前空调模式的状态
	public int getModeState() {
		return modeState;
	}

	/** The mode this model stands for (0 cool, 1 heat, 2 auto, 3 fan, 4 dry): {@link #getModeState()}. */
	public int getModelType() {
		return getModeState();
	}

	/** The current wind speed, -1 when the mode has none: {@link #getWindSpeedState()}. */
	public int getCurWindSpeed() {
		return getWindSpeedState();
	}

	/** The current temperature, -1 when it can't be set: {@link #getTempState()}. */
	public int getCurTmp() {
		return getTempState();
	}

	public void setModeState(int modeState) {
		this.modeState = modeState;
	}

	public int getWindSpeedState() {
		// Returns -1 to signal that the mode has no wind speed; the stored value is kept.
		return hasWindSpeed ? windSpeedState : -1;
	}

	public void setWindSpeedState(int windSpeedState) {
		this.windSpeedState = windSpeedState;
	}

	public int getWindDirectState() {
		return windDirectState;
	}

	public void setWindDirectState(int windDirectState) {
		this.windDirectState = windDirectState;
	}

	public int getTempState() {
		return tempCanControl ? tempState : -1;
	}

	public void setTempState(int tempState) {
		// The cursor moves first, so the next add or dec steps from the new temperature. For
		// example, with 16..30 and a cursor at 0, setTempState(20) moves the cursor to 4 and
		// addTmpState then gives 21.
		searchTmpPosition(String.valueOf(tempState));
		this.tempState = tempState;
	}

	public boolean isWindSpeedCanControl() {
		return windSpeedCanControl;
	}

	public void setWindSpeedCanControl(boolean windSpeedCanControl) {
		this.windSpeedCanControl = windSpeedCanControl;
	}

	public boolean isHasWindSpeed() {
		return hasWindSpeed;
	}

	public void setHasWindSpeed(boolean hasWindSpeed) {
		this.hasWindSpeed = hasWindSpeed;
	}

	public boolean isTempCanControl() {
		return tempCanControl;
	}

	public void setTempCanControl(boolean tempCanControl) {
		this.tempCanControl = tempCanControl;
	}

	public int[] getAll_windDirect() {
		return all_windDirect;
	}

	public void setAll_windDirect(int[] all_windDirect) {
		this.all_windDirect = all_windDirect;

		// The current direction is reset to the first allowed value.
		windDirectState = all_windDirect[0];
	}

	public int[] getAll_windSpeed() {
		return all_windSpeed;
	}

	public void setAll_windSpeed(int[] all_windSpeed) {
		this.all_windSpeed = all_windSpeed;
	}

	public int[] getAll_temp() {
		return all_temp;
	}

	public void setAll_temp(int[] all_temp) {
		this.all_temp = all_temp;
	}

	// 当前的风向状态是否切换到自动打扫
	public boolean isChangeDirectToAuto() {
		return changeDirectToAuto;
	}

	public void setChangeDirectToAuto(boolean changeDirectToAuto) {
		this.changeDirectToAuto = changeDirectToAuto;
	}

	/**
	 * These cursors index all_windSpeed, all_windDirect and all_temp, and all start at 0.
	 */
	private int curSpeedPosition = 0;

	private int curDirectPosition = 0;
	private int curTempPosition = 0;

	public void setDirectType(int directType) {
		this.directType = directType;
	}

	// 变换风速，当前所有风速存在all_windSpeed[]中
	public int changeWindSpeedState() {
		// Wraps at the end of the list; for example, with speeds [0,3] and position 1, the next
		// position is 0 and the speed is 0.
		curSpeedPosition = changeState(curSpeedPosition, 0, all_windSpeed.length - 1);
		windSpeedState = all_windSpeed[curSpeedPosition];
		return windSpeedState;
	}

	public int changeWindDirect() {
		// Types 0 and 1 both walk the whole list; any other type leaves the direction unchanged.
		switch (directType) {
		case 0:
			changeOnlyWindDorectState();
			break;
		case 1:
			changeOnlyWindDorectState();
			break;

		case 2:
			changeWindDirectState();
			break;
		}

		return windDirectState;
	}

	/**********************************************************************************************************************************
	 * 风向状态的变换，可以通过遥控器上的摆风按钮进行控制
	 ***********************************************************************************************************************************/
	public int changeWindDirectState() {
		// Position 0 goes to 1, and after that the cycle stays in 1..end. With [0,1,2] it runs
		// 0→1→2→1. Only when changeDirectToAuto is set does a fixed position jump back to 0.
		if (curDirectPosition == 0) {
			curDirectPosition = 1;
		} else {
			if (changeDirectToAuto) {
				// 由定点扫风直接切回自动扫风
				curDirectPosition = 0;
			} else {
				curDirectPosition = changeState(curDirectPosition, 1, all_windDirect.length - 1);
			}
		}

		windDirectState = all_windDirect[curDirectPosition];
		return windDirectState;
	}

	// 在所有风向中依次循环切换
	public int changeOnlyWindDorectState() {
		curDirectPosition = changeState(curDirectPosition, 0, all_windDirect.length - 1);
		windDirectState = all_windDirect[curDirectPosition];
		return windDirectState;
	}

	public int addTmpState() {
		// Clamped at the last index, so at the top of the list the temperature stays put. This
		// relies on the ascending order in which ACStateControl builds the list.
		curTempPosition++;
		if (curTempPosition > all_temp.length - 1)
			curTempPosition = all_temp.length - 1;
		tempState = all_temp[curTempPosition];
		return tempState;
	}

	public int decTmpState() {
		curTempPosition--;
		if (curTempPosition < 0)
			curTempPosition = 0;
		tempState = all_temp[curTempPosition];
		return tempState;
	}

	// 定位当前温度的位置
	private void searchTmpPosition(String functionValue) {
		for (int k = 0; k < all_temp.length; k++) {
			// Compared as strings; the first match sets the cursor, and no match leaves it
			// unchanged.
			if (functionValue.equals(String.valueOf(all_temp[k]))) {
				curTempPosition = k;
				break;
			}
		}
	}

	private int changeState(int state, int valueMin, int valueMax) {
		return (state == valueMax) ? valueMin : (state + 1);
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	// 获取模式icon
	public int getModelIcon() {
		// The auto icon is the default, covering mode 2 and any number not listed below.
		int modelIcon = R.drawable.remote_ac_mode_auto;
		switch (modeState) {
		case 0:
			modelIcon = R.drawable.remote_ac_mode_cold;
			break;
		case 1:
			modelIcon = R.drawable.remote_ac_mode_hot;
			break;
		case 3:
			modelIcon = R.drawable.remote_ac_mode_fan;
			break;
		case 4:
			modelIcon = R.drawable.remote_ac_mode_dehumidity;
			break;
		}
		return modelIcon;
	}
}
