package obnotix.figtree.com.android;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationStatus {

   private static final String SP_START_SERVICE = "start";
   private static final String KEY_NIGHT_MODE = "night";
   private static boolean KEY_IS_NIGHT = false;
   Context mContext;

   public  ApplicationStatus(Context ctx){
      mContext = ctx;
   }

   public boolean getNightModeStatus(){
      SharedPreferences sp = mContext.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE);
      return sp.getBoolean(KEY_NIGHT_MODE, KEY_IS_NIGHT);
   }

   public void setNightModeStatus(boolean isNightMode){
      KEY_IS_NIGHT = isNightMode;
      SharedPreferences sp = mContext.getSharedPreferences(SP_START_SERVICE, Context.MODE_PRIVATE);
      SharedPreferences.Editor edt = sp.edit();
      edt.putBoolean(KEY_NIGHT_MODE, KEY_IS_NIGHT);
      edt.commit();
   }
}
