// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

public class NvsFx {
    final Map<String, Double> floatVals = new HashMap<>();
    final Map<String, Object> vals = new HashMap<>();

    public void setFloatVal(String name, double value) {
        floatVals.put(name, value);
    }

    public void setStringVal(String name, String value) {
        vals.put(name, value);
    }

    public void setBooleanVal(String name, boolean value) {
        vals.put(name, value);
    }
}
