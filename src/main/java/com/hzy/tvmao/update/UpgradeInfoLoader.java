/*
 * Loads upgrade data in the background for AsyncLoader and returns it as a ResponseBean that holds
 * a PluginBean. The legacy API returns a JSON array whose third element carries an optional
 * upgrade object and an optional jar object. The upgrade object fills PluginBean.info and the jar
 * object fills a DexJarBean. The response code stays 0 when the request returns null, and falls
 * back to 0 on any JSON error, which also leaves the data unset.
 */
package com.hzy.tvmao.update;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.DexJarBean;
import com.hzy.tvmao.control.bean.PluginBean;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.dao.SemanticsDao;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpgradeInfoLoader extends AsyncLoader.ListResultTask {
    final UpgradeController owner;

    UpgradeInfoLoader(UpgradeController arg1, AsyncLoader.ResultCallback arg2, String arg3) {
        super(arg2, arg3);
        owner = arg1;
    }

    @Override
    protected ResponseBean loadData() {
        ResponseBean localResponseBean = new ResponseBean(0);
        JSONArray localJSONArray = LegacyApi.fetchUpgradeInfo(SemanticsDao.getInstance().getSemanticsValue());
        if (localJSONArray == null) {
            localResponseBean.setRespMsg("\u8bf7\u6c42\u5931\u8d25");
        } else {
            localResponseBean.setRespCode(1);
            try {
                int i = 2;
                // The index is fixed at 2, so an array with fewer than three elements throws
                // JSONException and yields a failed response.
                JSONObject localJSONObject1 = localJSONArray.getJSONObject(i);
                PluginBean PB = new PluginBean();
                JSONObject localJSONObject2;
                PluginBean.PluginInfo PI;
                // Without an upgrade entry, info stays null, which UpgradeResponseHandler reads as
                // no new version.
                if (!localJSONObject1.isNull("upgrade")) {
                    localJSONObject2 = localJSONObject1.getJSONObject("upgrade");
                    PI = new PluginBean.PluginInfo();
                    // Server keys map onto fields with other names: forceUpgrade becomes enabled,
                    // md5 becomes hash, url becomes path, curVersionName becomes name and
                    // releaseNote becomes url. AppUpgradeActivity reads them under these field
                    // names.
                    PI.enabled = localJSONObject2.getBoolean("forceUpgrade");
                    PI.version = localJSONObject2.getInt("curVersion");
                    PI.hash = localJSONObject2.getString("md5");
                    PI.path = localJSONObject2.getString("url");
                    PI.name = localJSONObject2.getString("curVersionName");
                    PI.url = localJSONObject2.getString("releaseNote");
                    PB.info = PI;
                }
                if (!localJSONObject1.isNull("script")) {
                }
                DexJarBean dexJarBean = new DexJarBean();

                if (!localJSONObject1.isNull("jar")) {
                    JSONObject localJSONObject3 = localJSONObject1.getJSONObject("jar");
                    // The cast keeps only the low 16 bits, so a version above 32767 wraps to a
                    // negative short.
                    dexJarBean.setVersion((short) localJSONObject3.getInt("version"));
                    dexJarBean.setUrl(localJSONObject3.getString("url"));
                    dexJarBean.setMd5(localJSONObject3.getString("md5"));
                    dexJarBean.setFactoryClass(localJSONObject3.getString("factoryClass"));
                    dexJarBean.setKey(localJSONObject3.getString("key"));
                    // A jar entry enables the plug-in; without one it stays disabled.
                    dexJarBean.setDisable(false);
                } else {
                    dexJarBean.setDisable(true);
                }
                PB.dexJar = dexJarBean;
                localResponseBean.setData(PB);
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
                localResponseBean.setRespCode(0);
            }
        }
        return localResponseBean;
    }
}
