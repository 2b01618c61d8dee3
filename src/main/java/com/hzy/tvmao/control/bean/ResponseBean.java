/*
 * Wraps a request result as a code, a message, typed data and raw bytes, built either directly or
 * from an ApiResponse. Code 1 is success and -2 is no response. isError is true for every code
 * except 1 and -1, so -2 and 0 also count as errors, and -1 is neither success nor error.
 */
package com.hzy.tvmao.control.bean;

import com.hzy.tvmao.model.legacy.api.ApiResponse;

import java.util.List;

/**
 * 提供上级Model封装返回结果的bean对象
 */
public class ResponseBean<T> {
	/** 请求的唯一标识 */
	private String taskKey;
	/** 请求的错误码 */
	private int respCode;
	/** 请求的错误信息 */
	private String respMsg;
	/** 请求返回的原始数据 */
	private byte[] rawData = null;
	/** 请求返回的数据 */
	private T data = null;
	private List<?> items = null;

	/**
	 * Leaves the message and data null; only the code decides what isSuccess, isError and
	 * isNoResponse report.
	 */
	public ResponseBean(int respCode) {
		this.respCode = respCode;
	}

	public ResponseBean(int respCode, String respMsg,T data) {
		this.respCode = respCode;
		this.respMsg = respMsg;
		this.data = data;
	}
	/**
	 * A null response yields code 0 and a fixed message, which isError then reports as an error.
	 */
	public ResponseBean(ApiResponse<T> response) {
		if (null != response) {
			this.respCode = response.code;
			this.respMsg = response.message;
			this.data = response.data;
			this.rawData = response.rawData;
		} else {
			this.respCode = 0;
			this.respMsg = "null was responsed";
		}
	}

	public String getTaskKey() {
		return taskKey;
	}

	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}

	public int getRespCode() {
		return respCode;
	}

	public void setRespCode(int respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public boolean isSuccess() {
		return respCode == 1;
	}

	public boolean isError() {
		return respCode != 1 && respCode != -1;
	}

	public boolean isNoResponse() {
		return respCode == -2;
	}

	@Override
	public String toString() {
		return "ModelBean [ taskKey=" + taskKey + ", respCode=" + respCode + ", respMsg=" + respMsg
				+ ", data=" + data + "]";
	}
}
