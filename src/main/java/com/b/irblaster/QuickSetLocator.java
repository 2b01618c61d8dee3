/*
 * Resolves the SDK package name and caches it in a static field, so later calls skip the package
 * scan. The first call scans installed packages for a name with the fixed prefix and uses the
 * first match. Either branch stores a non-null name, so findQuickSetPackage never returns null.
 */
package com.b.irblaster;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

public class QuickSetLocator {
    private static String quickSetPackage = "com.elvora.lg.quicksetsdk";
    private static String cachedPackage = null;

    protected static String findQuickSetPackage(Context context) {
        if (cachedPackage != null) {
            return cachedPackage;
        } else {
            boolean result = findPackageByPrefix("com.elvora.lg.quicksetsdk", context);
            if (result) {
                cachedPackage = quickSetPackage;
            } else {
                cachedPackage = "com.elvora.lg.quicksetsdk";
            }

            return cachedPackage;
        }
    }

    private static boolean findPackageByPrefix(String prefix, Context context) {
      PackageManager packageManager = context.getPackageManager();
      boolean found = false;

      try {
         if (packageManager != null) {
            // Flag 4 is PackageManager.GET_SERVICES. With no match, quickSetPackage keeps its
            // default and the method still returns true; only an exception returns false.
            List<PackageInfo> packages = packageManager.getInstalledPackages(4);
            if (packages != null) {
               Iterator<PackageInfo> iterator = packages.iterator();

               while(iterator.hasNext()) {
                  PackageInfo info = (PackageInfo)iterator.next();
                  if (info.packageName.startsWith("com.elvora.lg.quicksetsdk")) {
                     quickSetPackage = info.packageName;
                     break;
                  }
               }
            }
         }

         found = true;
      } catch (Exception e) {
         return found;
      }

      return found;
     }

}
