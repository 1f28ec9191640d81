/*
 * Stores a night-mode flag in a private shared-preferences file and reads it back; the static
 * lastNightMode, shared by all instances, is the default a read returns when nothing is stored
 * yet.
 */
package obnotix.figtree.com.android;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationStatus {

   private static final String PREFS_NAME = "start";
   private static final String KEY_NIGHT_MODE = "night";
   private static boolean lastNightMode = false;
   Context mContext;

   public  ApplicationStatus(Context ctx){
      mContext = ctx;
   }

   public boolean getNightModeStatus(){
      SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      return sp.getBoolean(KEY_NIGHT_MODE, lastNightMode);
   }

   public void setNightModeStatus(boolean isNightMode){
      lastNightMode = isNightMode;
      SharedPreferences sp = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      SharedPreferences.Editor edt = sp.edit();
      edt.putBoolean(KEY_NIGHT_MODE, lastNightMode);
      // commit writes synchronously, so a read straight after this call sees the new value.
      edt.commit();
   }
}
