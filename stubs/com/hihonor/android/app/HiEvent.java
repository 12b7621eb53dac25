// Stand-in for the phone maker's event-reporting framework (HiView event): holds an event id and its values.
package com.hihonor.android.app;

import org.json.JSONObject;

public class HiEvent {
    final int mId;
    final JSONObject mValues;

    public HiEvent(int id) { this(id, new JSONObject()); }

    HiEvent(int id, JSONObject values) {
        mId = id;
        mValues = values;
    }
}
