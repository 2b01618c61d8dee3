/*
 * Runnable that vibrates the helper's vibrator for the duration fixed when the task was created.
 */
package com.hzy.tvmao.utils;

class VibrateTask implements Runnable {
   final VibrateHelper owner;
   final long duration;

   VibrateTask(VibrateHelper helper, long d) {
      this.owner = helper;
      this.duration = d;
   }

   @Override
   public void run() {
      owner.vibrator.vibrate(duration);
   }
}
