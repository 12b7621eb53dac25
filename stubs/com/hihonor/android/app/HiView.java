// Stand-in for the phone maker's event-reporting framework (HiView): events are only logged.
package com.hihonor.android.app;

import android.util.Log;

import org.json.JSONObject;

public class HiView {
    public static void report(HiEvent event) { Log.i("HiView", "report " + event.mId + " " + event.mValues); }

    public static HiEvent byJson(int id, JSONObject json) { return new HiEvent(id, json); }
}
