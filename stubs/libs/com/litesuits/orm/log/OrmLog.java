// Stand-in for LiteOrm (com.litesuits:orm 1.9) com.litesuits.orm.log.OrmLog: the switch for SQL logging.
package com.litesuits.orm.log;

import android.util.Log;

public class OrmLog {
    public static boolean isPrint = false;

    public static void i(String tag, String msg) {
        if (isPrint) {
            Log.i(tag, msg);
        }
    }
}
