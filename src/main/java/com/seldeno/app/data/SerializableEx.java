package com.seldeno.app.data;

import java.io.Serializable;

/**
 * 服务器数据类的标记接口：可放入 Bundle/Intent 的可序列化对象.
 */
public interface SerializableEx extends Serializable {
}
