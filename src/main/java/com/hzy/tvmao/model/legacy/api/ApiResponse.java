package com.hzy.tvmao.model.legacy.api;

/**
 * One answer of the server: the code (1 = success, as in ResponseBean), its message, the data
 * mapped to the call's data class and the raw bytes of the answer.
 */
public class ApiResponse<T> {
    /** 返回码，1 为成功 */
    public int code;
    /** 返回信息 */
    public String message;
    /** 返回的数据 */
    public T data;
    /** 返回的原始数据 */
    public byte[] rawData;

    public boolean isSuccess() {
        return code == 1;
    }

    /** Any code but 1 (success) and -1 (nothing to do), as ResponseBean.isError. */
    public boolean hasError() {
        return code != 1 && code != -1;
    }

    public static <T> ApiResponse<T> fail(int code, String message) {
        ApiResponse<T> r = new ApiResponse<T>();
        r.code = code;
        r.message = message;
        return r;
    }

    /** A successful answer carrying data (the offline sources wrap their results with it). */
    public static <T> ApiResponse<T> wrap(T data) {
        ApiResponse<T> r = fail(1, "");
        r.data = data;
        return r;
    }
}
