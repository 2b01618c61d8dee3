/*
 * Fastjson type token for a HashMap from Integer keys to String values.
 */
package com.hzy.tvmao.model.db.dao;

import java.util.HashMap;

class DeviceExtsType extends com.alibaba.fastjson.TypeReference<HashMap<Integer, String>> {
    DeviceExtsType() {
    }
}
