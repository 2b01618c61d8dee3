/*
 * Runnable that vibrates the helper's vibrator for the static currentDuration, read when the task
 * runs rather than when it is queued.
 */
package com.hzy.tvmao.utils;

class DefaultVibrateTask implements Runnable {
   final VibrateHelper owner;

   DefaultVibrateTask(VibrateHelper helper) {this.owner = helper;}

   @Override
   public void run() {
      owner.vibrator.vibrate(VibrateHelper.currentDuration);
   }
}
