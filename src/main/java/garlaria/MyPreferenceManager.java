/*
 * Keeps persistent values in the default SharedPreferences and turns the time between onResume and
 * trackInGameTime into a running play-time total. Each newly completed minute is reported to
 * Yandex Metrica. onResume must run before the first trackInGameTime, which resets the base after
 * saving so no interval is counted twice.
 */
package garlaria;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yandex.metrica.YandexMetrica;

/**
 * Keeps values that must survive app restarts: the first version code marker
 * and the total in-game time.
 */

public class  MyPreferenceManager {
    private static SharedPreferences sPref = null;
    private static final String KEY_FIRST_VERSION_CODE = "KEY_FIRST_VERSION_CODE";

    private static final String KEY_IN_GAME_TIME = "KEY_IN_GAME_TIME";

    public static SharedPreferences getInstance(Context context) {
        // Cached on first use; any context passed later is not consulted.
        if (sPref == null) sPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sPref;
    }

    /**
     * Writes the marker -1, not a version number, and only while the stored value is 0 (unset), so
     * only the first call has an effect.
     */
    public static void setFirstVersionCode(Context context) {

        int currentversion = getInstance(context).getInt(KEY_FIRST_VERSION_CODE, 0);
        if (currentversion != 0) return;
        SharedPreferences.Editor ed = getInstance(context).edit();
        ed.putInt(KEY_FIRST_VERSION_CODE, -1);

        ed.apply();
    }

    public static void onResume(Context context) {
        resumeTime = System.currentTimeMillis();
    }
    private static long resumeTime;

    /**
     * Example: 150000 ms stored (minute 2) plus 100000 ms elapsed gives 250000 ms (minute 4), so
     * events for minutes 3 and 4 are sent. A non-positive elapsed time only resets the base and
     * saves nothing.
     */
    public static void trackInGameTime(Context context) {
        long time = getInstance(context).getLong(KEY_IN_GAME_TIME, 0);
        long newTime= (System.currentTimeMillis() - resumeTime);

        if (newTime <= 0) {
            resumeTime = System.currentTimeMillis();
            return;
        }
        long newCommonTime = time + newTime;

        int commonMinutes = (int) (newCommonTime / 60000);
        int oldMinutes = (int) (time / 60000);

        // отправка событий с количеством минут игры
        if (oldMinutes < commonMinutes) {
            for( int m = oldMinutes + 1 ; m <= commonMinutes; m++)
            {
                YandexMetrica.reportEvent("playtime","{\"minute\":\"" + m + "\"}");
            }
        }



        SharedPreferences.Editor ed = getInstance(context).edit();
        ed.putLong(KEY_IN_GAME_TIME, newCommonTime);
        ed.apply();

        resumeTime = System.currentTimeMillis();
    }
}
