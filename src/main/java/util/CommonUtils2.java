/*
 * Static helpers. They cover atomic request accounting that saturates at Long.MAX_VALUE, argument
 * checks, stack-trace and query-string formatting, and ARouter navigation to the main activity and
 * main provider. They also forward push message statistics to the installed push service app via
 * startService. The main provider is looked up through ARouter once and cached under the class
 * lock.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.Concat;
import android.text.TextUtils;

import cn.garbevel.common.arouter.main.MainProvide;
import cn.garbevel.common.bean.TransmitModel;

import com.heytap.msp.push.mode.MessageStat;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import push.PushClient;

import pushutil.PackageUtils;
import pushutil.PushLog;

import com.alibaba.android.arouter.launcher.ARouter;

public final class CommonUtils2 {
   /**
    * Set lazily by getMainProvider, which, being static synchronized, guards it with the class
    * monitor.
    */
   private static MainProvide mainProvider;

   // Adds to the counter, saturating at Long.MAX_VALUE; returns the previous value
   public static long addCapped(AtomicLong counter, long amount) {
      while(true) {
         long current = counter.get();
         // Long.MAX_VALUE means unbounded; it is left unchanged and returned as is.
         if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE;
         }

         // A failed compareAndSet means another thread changed the counter, so the loop rereads
         // and retries. Example: current 5 and amount 3 store 8 and return 5.
         if (counter.compareAndSet(current, saturatedAdd(current, amount))) {
            return current;
         }
      }
   }

   public static long saturatedAdd(long first, long second) {
      long sum = first + second;
      long result;
      // Any negative sum, including one that wrapped past Long.MAX_VALUE, becomes Long.MAX_VALUE;
      // Long.MAX_VALUE + 1 gives Long.MAX_VALUE.
      if (sum < 0L) {
         result = Long.MAX_VALUE;
      } else {
         result = sum;
      }

      return result;
   }

   public static String stackTraceToString(StackTraceElement[] elements) {
      StringBuilder builder = new StringBuilder();
      int count = elements.length;

      for(int i = 0; i < count; ++i) {
         StackTraceElement element = elements[i];
         // Each frame becomes one line indented four spaces and prefixed with "at", as in a
         // printed Java stack trace; an empty array gives an empty string.
         builder.append("    at ");
         builder.append(element.toString());
         builder.append("\n");
      }

      String result = builder.toString();
      return result;
   }

   private static synchronized MainProvide getMainProvider() {
      if (mainProvider == null) {
         ARouter.getInstance().getClass();
         // Navigating a provider path returns the provider instance instead of opening a screen;
         // it is cast and cached for later calls.
         mainProvider = (MainProvide) ARouter.getInstance().build("/main/common").navigation();
      }

      return mainProvider;
   }

   public static boolean isEmptyText(CharSequence text) {
      boolean empty;
      // True for null or zero-length text; text of only spaces counts as non-empty.
      if (text != null && text.length() != 0) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }

   public static void openMainActivity() {
      ARouter.getInstance().getClass();
      // The "lauch_from" extra is always false here, while openMainActivityWithParam lets the
      // caller choose it.
      ARouter.getInstance().build("/main/mainActivity").withBoolean("lauch_from", false).navigation();
   }

   public static void openMainActivityWithParam(String jumpParam, boolean launchFrom) {
      // A null or empty jumpParam sends no JUMP_PARAM extra at all.
      if (!TextUtils.isEmpty(jumpParam)) {
         ARouter.getInstance().getClass();
         ARouter.getInstance().build("/main/mainActivity").withString("JUMP_PARAM", jumpParam).withBoolean("lauch_from", launchFrom).navigation();
      } else {
         ARouter.getInstance().getClass();
         ARouter.getInstance().build("/main/mainActivity").withBoolean("lauch_from", launchFrom).navigation();
      }
   }

   // Subtracts the produced amount from the requested count, clamping at zero
   public static void produced(AtomicLong requested, long amount) {
      while(true) {
         long current = requested.get();
         // An unbounded request count is never decreased.
         if (current == Long.MAX_VALUE) {
            return;
         }

         long remaining = current - amount;
         // Producing 5 against 3 reports -2 through RxJavaPlugins.onError and stores 0.
         if (remaining < 0L) {
            RxJavaPlugins.onError(new IllegalStateException(Concat.of("More produced than requested: ", remaining)));
            remaining = 0L;
         }

         // Retries if another thread changed the count between the read and this write.
         if (requested.compareAndSet(current, remaining)) {
            return;
         }
      }
   }

   public static void requireNonNull(Object value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   public static Map parseQueryParams(Uri uri) {
      String encodedQuery = uri.getEncodedQuery();
      if (encodedQuery == null) {
         return Collections.emptyMap();
      }

      Map params = new LinkedHashMap<>();
      int start = 0;
      do {
         // Each pair ends at the next '&', its key at the next '=' within the pair
         int pairEnd = encodedQuery.indexOf(38, start);
         if (pairEnd == -1) {
            pairEnd = encodedQuery.length();
         }

         int keyEnd = encodedQuery.indexOf(61, start);
         // An '=' past this pair belongs to a later pair, so the whole pair is the key with an
         // empty value: "a&b=1" gives a → "" and b → "1".
         if (keyEnd > pairEnd || keyEnd == -1) {
            keyEnd = pairEnd;
         }

         String key = encodedQuery.substring(start, keyEnd);
         // Pairs with an empty key, such as "=x" or the empty segment in "&&", are skipped.
         if (!TextUtils.isEmpty(key)) {
            String value;
            if (keyEnd == pairEnd) {
               value = "";
            } else {
               keyEnd++;
               value = encodedQuery.substring(keyEnd, pairEnd);
            }

            // Decoding happens only after splitting, so an encoded '&' or '=' never splits. A
            // repeated key keeps its last value but its first insertion position.
            params.put(Uri.decode(key), Uri.decode(value));
         }

         start = pairEnd + 1;
      } while (start < encodedQuery.length());

      // A query of "" runs the loop once, finds an empty key and returns an empty read-only map.
      return Collections.unmodifiableMap(params);
   }

   public static void sendTransmitModel(Context context, TransmitModel model) {
      MainProvide provider = getMainProvider();
      provider.openMain(context, model);
   }

   public static boolean uploadMessageStats(Context context, List stats) {
      LinkedList pending = new LinkedList();
      // The entries are copied into a new list, so later changes to the caller's list do not
      // affect the count or the entries sent.
      pending.addAll(stats);
      StringBuilder builder = new StringBuilder("isSupportStatisticByMcs:");
      PushClient.getInstance().getClass();
      String targetPackage = PushClient.getTargetPackage(context);
      boolean installed = PackageUtils.isInstalled(context, targetPackage);
      // Logs whether the push service app is installed at version code 1017 or higher, and how
      // many entries were passed.
      PushLog.log(
				builder.append(installed && PackageUtils.getVersionCode(context, targetPackage) >= 1017).append(",list size:").append(pending.size()).toString()
		);
      if (pending.size() > 0) {
         PushClient.getInstance().getClass();
         String servicePackage = PushClient.getTargetPackage(context);
         // Without the target package installed at version code 1017 or higher, nothing is sent
         // and false is returned.
         if (PackageUtils.isInstalled(context, servicePackage) && PackageUtils.getVersionCode(context, servicePackage) >= 1017) {
            try {
               Intent intent = new Intent();
               PushClient.getInstance().getClass();
               intent.setAction(PushClient.getTargetAction(context));
               PushClient.getInstance().getClass();
               intent.setPackage(PushClient.getTargetPackage(context));
               intent.putExtra("appPackage", context.getPackageName());
               intent.putExtra("type", 12291);
               intent.putExtra("count", pending.size());
               ArrayList<String> jsonList = new ArrayList<>();
               Iterator iterator = pending.iterator();
               while (iterator.hasNext()) {
                  // Each entry must be a MessageStat; any other type throws ClassCastException,
                  // which the catch below logs before false is returned.
                  jsonList.add(((MessageStat) iterator.next()).toJsonObject());
               }

               intent.putStringArrayListExtra("list", jsonList);
               // Returns true once startService is called; an exception while starting is caught
               // and logged, and false is returned.
               context.startService(intent);
               return true;
            } catch (Exception e) {
               PushLog.logError("statisticMessage--Exception" + e.getMessage());
            }
         }
      }

      return false;
   }

   public static void checkPositive(int value, String name) {
      // Zero fails as well: checkPositive(0, "bufferSize") throws "bufferSize > 0 required but it
      // was 0".
      if (value <= 0) {
         throw new IllegalArgumentException(name + " > 0 required but it was " + value);
      }
   }
}
