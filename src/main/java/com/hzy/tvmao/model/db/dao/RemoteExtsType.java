/*
 * Fastjson HashMap<Integer, String> token, used by getAllIrData for remote-level extras.
 */
package com.hzy.tvmao.model.db.dao;

import java.util.HashMap;

class RemoteExtsType extends com.alibaba.fastjson.TypeReference<HashMap<Integer, String>> {
    public RemoteExtsType() {
    }
}
