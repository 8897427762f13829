// Stand-in for the Ping++ Android SDK (com.pingplusplus.android.PingppLog): the SDK's debug-log switch.
package com.pingplusplus.android;

public class PingppLog {
    public static boolean DEBUG = false;
}
