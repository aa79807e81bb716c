/*
 * Holds a process-wide server URL, starting from c.a().b(), that can be tagged once with a number
 * and can be replaced by b.a().g() when enabled.
 */
package com.huawei.updatesdk.service.a;

import android.text.TextUtils;

public interface a_2 {

   public static class a_3
   {
      private static String a = c.a().b();
      private static boolean b_3 = false;
      private static boolean c_3 = false;

      public static String a() {
         return a;
      }
      public static void a(int flag) {
         // inserts the flag before the first dot of the url, only once
         if (!b_3
                 && flag != 0
                 && !a.contains("192")) {
            b_3 = true;
            // Puts the flag before the first dot, so "x.y" with flag 3 becomes "x3.y". Setting b_3
            // stops later calls from tagging it again.
            a = a.replaceFirst("\\.", flag + ".");
         }
      }

      public static void a(boolean useIt) {
         c_3 = useIt;
      }
      public static String b() {
         String url = a;
         // An empty override falls back to the stored URL.
         if (c_3) {
            String overrideUrl = b.a().g();
            if (!TextUtils.isEmpty(overrideUrl)) {
               url = overrideUrl;
            }
         }
         return url;
      }

      public static boolean c() {
         return c_3;
      }

   }

}
