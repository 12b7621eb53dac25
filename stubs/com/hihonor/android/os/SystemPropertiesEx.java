// Stand-in for the phone maker's system-properties reader (read by reflection): every key reads as its default.
package com.hihonor.android.os;

public class SystemPropertiesEx {
    public static String get(String key, String def) { return def; }
}
