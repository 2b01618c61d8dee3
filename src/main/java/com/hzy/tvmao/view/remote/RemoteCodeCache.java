/*
 * Keeps the code sets a user has tried while matching a remote. requestCode asks RemoteRequester
 * for a set by number, and CodeFetchCallback appends each new result to cachedIrData and records
 * its number. Stored code lists are served by id, and cached IR data by 1-based position. Callers
 * receive RESULT_* values through RemoteCodeCallback.
 */
package com.hzy.tvmao.view.remote;

import com.hzy.tvmao.control.RemoteRequester;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.IrData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @description  保存用户已测试的码值组合
 */
public class RemoteCodeCache implements Serializable{

	public static int RESULT_LOADING = 1;
	public static int RESULT_FAILED = 2;
	public static int RESULT_SUCCESS = 3;

	/**
	 * Overwritten by each successful response, so it holds only the latest reply.
	 */
	public List<IrData> irDataList;
	private RemoteRequester requestManager = new RemoteRequester();
	
	StringBuffer keyBuffer = new StringBuffer();
	StringBuffer codeBuffer = new StringBuffer();
	
	// 根据第几套码值来缓存数据
	HashMap<Integer, List<Integer>> codesById = new LinkedHashMap<Integer, List<Integer>>();
	public List<IrData> cachedIrData = new ArrayList<IrData>();

	private List<Integer> pendingCodes = new ArrayList<Integer>();
	
	// 当前码值合并成的字符串
	String currentKey;
	private int currentId;

	public RemoteCodeCache(List<Integer> codes, int currentId) {
		pendingCodes.addAll(codes);
		this.currentId = currentId;
		codesById.put(currentId, codes);
		currentKey = joinCodes(codes);
	}
	
	public void setCurrentId(int currentId) {
		this.currentId = currentId;
	}

	public List<Integer> getCodes() {
		AppLogger.debug("获取hashmap:666" + currentId);
		List<Integer> cachedCodes;
		if (codesById.get(currentId) == null || codesById.get(currentId).size() <= 0) {
			// Falls back to the last inserted entry of the LinkedHashMap: entries for ids 4 then 9
			// with currentId 7 return the list for 9, and currentKey is left unchanged on this
			// path.
			int toLastIndex = (Integer) codesById.keySet().toArray()[codesById.size() - 1];
			cachedCodes = codesById.get(toLastIndex);
		} else {
			cachedCodes = codesById.get(currentId);
			currentKey = joinCodes(cachedCodes);
			AppLogger.debug("获取hashmap777:" + currentId + cachedCodes.toString());
		}
		return cachedCodes;
	}

	public IrData getIrDataAt(int index) {
		IrData irData;
		AppLogger.debug("缓存的数据大小：" + cachedIrData.size());
		// index is 1-based: with 3 cached items, index 2 returns the second and index 5 returns
		// the last; an empty cache gives null.
		if(cachedIrData.size() >= index) {
			AppLogger.debug("得到第几套码值：" + index);
			irData = cachedIrData.get(index - 1);
		}else if(cachedIrData.size() == 0) {
			irData = null;
		}else {
			AppLogger.debug("得到第几套码值：" + cachedIrData.size());
			irData = cachedIrData.get(cachedIrData.size() - 1);
		}
		return irData;
	}

	public void requestCode(int id, RemoteCodeCallback listener) {
		requestCodeByKey(String.valueOf(id), listener);
	}

	public void requestCodeByKey(String key, RemoteCodeCallback listener) {
		CodeFetchCallback callback = new CodeFetchCallback(this, listener, key);
		requestManager.request(key, callback);
	}
	
	public void recordCode(int code) {
		// Skips codes already recorded; the check matches whole comma-separated entries, so 1 is
		// still recorded after 12.
		if(!("," + codeBuffer.toString() + ",").contains("," + code + ",")) {
			codeBuffer.append(",");
			codeBuffer.append(code);
			// Example: an empty buffer plus 5 becomes ",5" and is trimmed to "5"; recording 7 then
			// gives "5,7".
			String codes = codeBuffer.substring(0, codeBuffer.length()).toString();
			if(codes.substring(0, 1).equals(",")) {
				codes = codeBuffer.substring(1, codeBuffer.length()).toString();
			}
			codeBuffer.setLength(0);
			codeBuffer.append(codes);
		}
	}

	/**
	 * 将码值合并成一个字符串, 如: aa,bb,cc
	 */
	public String joinCodes(List<Integer> irCodes) {
		keyBuffer.setLength(0);
		for (int i = 0; i < irCodes.size(); i++) {
			keyBuffer.append(irCodes.get(i));
			keyBuffer.append(",");
		}
		int index = keyBuffer.lastIndexOf(",");
		// An empty list leaves no comma, so lastIndexOf gives -1 and null is returned; [3, 8]
		// gives "3,8".
		if (index > 0) {
			return keyBuffer.substring(0, index).toString();
		}
		return null;
	}

	/**
	 * Empties the cached IR data and recorded codes but keeps codesById, irDataList and the
	 * pending codes.
	 */
	public void clear() {
		keyBuffer.setLength(0);
		cachedIrData.clear();
		codeBuffer.setLength(0);
	}

	/**
	 * 该接口定义了根据第几套码值请求到遥控器对应的所有的按键和频率的方法的回调
	 */
	public interface RemoteCodeCallback {

		public void onSuccess(Object... result);

		public void onFailure(Object... result);
	}

}
