/*
 * Singleton that runs short vibrations on TaskExecutor so the caller does not wait; vibrate uses a
 * given duration, while vibrateDefault uses the static currentDuration that setVibrationLevel sets
 * and saves. A one-shot skipNext flag swallows the next request of either kind, and enabled set to
 * false blocks both kinds.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.os.Vibrator;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.PrefKeys;

public class VibrateHelper {
   public static int maxDuration = 22;
   /**
    * Static and shared process-wide; DefaultVibrateTask reads it when the task runs.
    */
   public static int currentDuration = maxDuration;
   /**
    * Cleared by the next vibrate or vibrateDefault call even when vibration is disabled, since the
    * skip check comes first.
    */
   boolean skipNext;

   private static VibrateHelper instance;

   private boolean   enabled        = true;

   private int       mediumDuration = 27;

   private int       shortDuration  = 14;

   Vibrator vibrator = (Vibrator) TmApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);

   private VibrateHelper() {
   }

   public static VibrateHelper getInstance() {
      if (instance == null) {
         instance = new VibrateHelper();
      }
      return instance;
   }

   public void setSkipNext(boolean skip) {
      skipNext = skip;
   }

   public void vibrate(final long duration) {
      if(skipNext){
         skipNext = false;
         return;
      }
      // A device without a vibrator service leaves vibrator null and every request is dropped.
      if (vibrator != null && enabled == true) {
         TaskExecutor.execute(new VibrateTask(this, duration));
      }
   }

   public void vibrateDefault() {
      if(skipNext){
         skipNext = false;
         return;
      }
      if (vibrator != null && enabled == true) {
         TaskExecutor.execute(new DefaultVibrateTask(this));
      }
   }

   public void setEnabled(boolean flag) {
      enabled = flag;
   }

   /**震动等级：1关闭，2为最大值的一半，3为最大值，4为最大值的1.2倍，其他为最大值*/
   public void setVibrationLevel(int level){
      // The level is saved before it is applied, so unknown values are kept too and act like level
      // 3.
      PrefStore.getInstance().putInt(PrefKeys.vibratorLevelKey,  level);
      switch (level){
         case 1: //关闭
            VibrateHelper.currentDuration = 0;
            VibrateHelper.getInstance().setEnabled(false);
            break;
         case 2:
            VibrateHelper.getInstance().setEnabled(true);
            // Integer division: 22 / 2 = 11 ms.
            VibrateHelper.currentDuration = maxDuration / 2;
            break;
         case 3:
            VibrateHelper.currentDuration = maxDuration;
            VibrateHelper.getInstance().setEnabled(true);
            break;
         case 4:
            // 22 * 1.2 = 26.4, truncated to 26 ms.
            VibrateHelper.currentDuration = (int) (maxDuration * 1.2);
            VibrateHelper.getInstance().setEnabled(true);
            break;
         default:
            VibrateHelper.currentDuration = maxDuration;
            VibrateHelper.getInstance().setEnabled(true);
            break;
      }
   }
   
}
