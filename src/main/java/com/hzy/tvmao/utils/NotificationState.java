/*
 * Holds static notification state: the class name of a notification screen plus a set of seen keys
 * and a list of pending items, which clearAll empties together.
 */
package com.hzy.tvmao.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationState {
   /**通知界面的类名*/
   public static String   notificationClassName = "com.peel.china.Notification";

   private static Set<String> seenKeys          = new HashSet<String>();
   private static List<String> pendingItems     = new ArrayList<String>();

   public static void clearAll() {
      seenKeys.clear();
      pendingItems.clear();
   }
}
