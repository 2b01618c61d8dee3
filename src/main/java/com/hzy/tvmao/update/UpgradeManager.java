/*
 * Entry point for upgrade checks: a lazily created shared instance asks UpgradeController for
 * upgrade data and hands the answer to an UpgradeResponseHandler.
 */
package com.hzy.tvmao.update;

import android.content.Context;

public class UpgradeManager {
  
    public static UpgradeManager instance;
    
    public static UpgradeManager getInstance(){
        if(instance == null){
            instance = new UpgradeManager();
        }
        return instance;
    }
    
    public void checkUpgrade(Context context) {
        // Passes a null callback; the response handler checks for null before each call, so only
        // the flag and the upgrade screen react.
        checkUpgrade(context, null);
    }
    
    public void checkUpgrade(Context context, UpgradeCallback callback) {
        UpgradeController.getInstance().requestUpgradeInfo(new UpgradeResponseHandler(this, callback, context));
    }
    
    public interface UpgradeCallback {
        public void onError();
        public void onResult(boolean newVersionAvailable);
    }
}
