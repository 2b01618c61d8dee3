/*
 * Tracks one air conditioner's power, mode, wind speed, wind direction and temperature as plain
 * counters. Each change method advances one counter and returns the new value: most wrap back to
 * their start, while temperature is clamped to 16..30.
 */
package com.hzy.tvmao.ir.decode;

import com.hzy.tvmao.utils.StringUtils;

import java.util.HashMap;

public class ACState {
	
	private int powerState = 1;
	private int modeState = 0;
	private int windSpeedState = 0;
	private int windDirectState = 0;
	private int tmpState = 16;
	
	//记录空调具有的最大参数设置
	private int maxPowerState = 1;
	private int maxModeState = 4;
	private int maxWindSpeedState = 3;
	private int maxWindDirectState;
	
	
	private int minTmpState = 16;
	private int maxTmpState = 30;
	
	
	/**
	 * Sets the top fixed wind direction to the last number in the comma list under key 1506. With
	 * no list, or an empty one, the top stays at 1, so fixed-direction cycling always lands on 1.
	 */
	public void setAcIRData(HashMap<Integer, String> vaildbtns){
		int[] windDirects = StringUtils.splitToIntsByComma(vaildbtns.get(1506));
		if (windDirects != null && windDirects.length > 0) {
			maxWindDirectState = windDirects[windDirects.length - 1];
		}else{
			maxWindDirectState = 1;
		}
		
	}
	
	public int getPowerState() {
		return powerState;
	}

	public int getModeState() {
		return modeState;
	}

	public int getWindSpeedState() {
		return windSpeedState;
	}

	public int getWindDirectState() {
		return windDirectState;
	}

	public int getTmpState() {
		return tmpState;
	}
	
	public int changePowerState(){
		// Wraps at maxPowerState; with a maximum of 1 it toggles 1→0→1.
		powerState = (powerState == maxPowerState) ? 0 : (powerState + 1);
		return powerState;
	}
	
	public int changeModeState(){
		modeState = (modeState == maxModeState) ? 0 : (modeState + 1);
		return modeState;
	}
	
	
	public int changeWindSpeedState() {
		windSpeedState = (windSpeedState == maxWindSpeedState) ? 0 : (windSpeedState + 1);
		return windSpeedState;
	}

	public int changeWindDirectFixState() {
		// Fixed directions cycle from 1 up to the top and never return to 0, which only
		// changeWindDirectSwingState sets. For example, with a top of 3 the cycle runs 0→1→2→3→1.
		windDirectState = (windDirectState == maxWindDirectState) ? 1 : (windDirectState + 1);
		return windDirectState;
	}

	public int changeWindDirectSwingState() {
		windDirectState = 0;
		return windDirectState;
	}

	public int addTmpState() {
		// Clamped rather than wrapped: at 30, adding keeps 30 and subtracting gives 29.
		tmpState++;
		if (tmpState > maxTmpState)
			tmpState = maxTmpState;
		return tmpState;
	}

	public int decTmpState() {
		tmpState--;
		if (tmpState < minTmpState)
			tmpState = minTmpState;
		return tmpState;
	}
	
}
