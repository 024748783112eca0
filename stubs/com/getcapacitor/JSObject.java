// Stand-in for Capacitor's JSObject: a JSON object passed between the web layer and plug-ins.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
    public JSObject() {
    }

    public JSObject(String json) throws JSONException {
        super(json);
    }

    public static JSObject fromJSONObject(JSONObject obj) throws JSONException {
        return new JSObject(obj.toString());
    }

    @Override
    public String getString(String name) {
        Object v = opt(name);
        return v == null || v == NULL ? null : v.toString();
    }

    public Integer getInteger(String name) {
        Object v = opt(name);
        // Numbers only, whereas Capacitor uses JSONObject.getInt, which also converts numeric
        // strings such as "5".
        return v instanceof Number ? ((Number) v).intValue() : null;
    }

    public Boolean getBool(String name) {
        Object v = opt(name);
        // The strings "true" and "false" give null here, though JSONObject.getBoolean accepts
        // them.
        return v instanceof Boolean ? (Boolean) v : null;
    }

    public JSObject getJSObject(String name) {
        Object v = opt(name);
        try {
            return v instanceof JSONObject ? fromJSONObject((JSONObject) v) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSObject put(String name, Object value) {
        try {
            super.put(name, value == null ? NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public JSObject put(String name, boolean value) {
        return put(name, (Object) value);
    }

    @Override
    public JSObject put(String name, int value) {
        return put(name, (Object) value);
    }

    @Override
    public JSObject put(String name, long value) {
        return put(name, (Object) value);
    }

    @Override
    public JSObject put(String name, double value) {
        return put(name, (Object) value);
    }
}
