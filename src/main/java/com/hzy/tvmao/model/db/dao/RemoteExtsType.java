package com.hzy.tvmao.model.db.dao;

import java.util.HashMap;

/**
 * Type token for a HashMap<Integer, String> so the JSON reader keeps the generic map type.
 */
class RemoteExtsType extends com.a.a.k<HashMap<Integer, String>> {
    public RemoteExtsType() {
    }
}
