/*
 * Plain row holder that StbProviderDao writes and reads through EntityDb, pairing a set-top-box
 * device id with a provider name; the field names match the column the DAO queries by.
 */
package com.hzy.tvmao.model.db.entity;

public class StbProvider {
    int id;
    int stb_device_id;
    String provider;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStb_device_id() {
        return stb_device_id;
    }

    public void setStb_device_id(int stb_device_id) {
        this.stb_device_id = stb_device_id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
