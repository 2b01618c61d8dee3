/*
 * Starts a one-shot location request through the Baidu location SDK and delivers the result
 * through a callback. Each call creates its own LocationClient and registers a LocationReceiver,
 * which stops the client after the first fix.
 */
package com.hzy.tvmao.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/*
 *
 * 获取位置工具类
 */
public class LocationHelper {

    public static interface LocationCallback {
        void onLocation(BDLocation location);
    }

    /**
     * 异步方法, 定位结果通过回调返回
     */
    public static void requestLocation(Context context, LocationCallback callback) {
        // The application context is used so the client does not hold on to the caller's context.
        Context appContext = context.getApplicationContext();

        LocationClient mLocationClient = new LocationClient(appContext);     //声明LocationClient类
        mLocationClient.registerLocationListener(new LocationReceiver(callback, mLocationClient));

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setPriority(2);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        // The scan span is 5000 ms, but the receiver stops the client on its first result.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);

        mLocationClient.setLocOption(option);
        // start() must come before requestLocation() so that the request goes to a running client.
        mLocationClient.start();
        mLocationClient.requestLocation();

    }
}
