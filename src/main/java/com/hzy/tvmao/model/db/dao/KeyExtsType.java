/*
 * Fastjson HashMap<Integer, String> token, used by getAllIrData for each key's extras.
 */
package com.hzy.tvmao.model.db.dao;

import java.util.HashMap;

class KeyExtsType extends com.alibaba.fastjson.TypeReference<HashMap<Integer, String>> {
    public KeyExtsType() {
    }
}
