/*
 * Fastjson HashMap<Integer, String> token, used by getIrDataByDeviceId for each key's extras.
 */
package com.hzy.tvmao.model.db.dao;

import java.util.HashMap;

class DeviceKeyExtsType extends com.alibaba.fastjson.TypeReference<HashMap<Integer, String>> {
    DeviceKeyExtsType() {
    }
}
