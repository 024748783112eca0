// Stand-in for Capacitor's PluginCall: one call from the web layer; records its resolve or reject.
package com.getcapacitor;

import org.json.JSONArray;

public class PluginCall {
    private final String methodName;
    private final JSObject data;
    /** Set by resolve: the result payload (empty object when resolved without data). */
    public JSObject resolved;
    /** Set by reject. */
    public String rejectMessage;
    public String rejectCode;
    public Exception rejectError;

    public PluginCall(String methodName, JSObject data) {
        this.methodName = methodName;
        this.data = data == null ? new JSObject() : data;
    }

    public String getMethodName() {
        return methodName;
    }

    public JSObject getData() {
        return data;
    }

    public boolean isSettled() {
        return resolved != null || rejectMessage != null;
    }

    public String getString(String name) {
        return data.getString(name);
    }

    public String getString(String name, String def) {
        // Any value becomes text, whereas Capacitor gives the default unless the value is a
        // string, so 5 gives def there.
        String v = data.getString(name);
        return v == null ? def : v;
    }

    public Integer getInt(String name) {
        // Truncates any number, so 5.7 gives 5, whereas Capacitor takes only integers.
        return data.getInteger(name);
    }

    public Integer getInt(String name, Integer def) {
        Integer v = data.getInteger(name);
        return v == null ? def : v;
    }

    public Double getDouble(String name) {
        Object v = data.opt(name);
        return v instanceof Number ? ((Number) v).doubleValue() : null;
    }

    public Float getFloat(String name) {
        Double v = getDouble(name);
        return v == null ? null : v.floatValue();
    }

    public Boolean getBoolean(String name) {
        return data.getBool(name);
    }

    public Boolean getBoolean(String name, Boolean def) {
        Boolean v = data.getBool(name);
        return v == null ? def : v;
    }

    public JSObject getObject(String name) {
        return data.getJSObject(name);
    }

    public JSONArray getArray(String name) {
        return data.optJSONArray(name);
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject result) {
        // Only records the result, whereas Capacitor sends it to the web layer.
        resolved = result == null ? new JSObject() : result;
    }

    public void reject(String msg) {
        reject(msg, null, null);
    }

    public void reject(String msg, Exception e) {
        reject(msg, null, e);
    }

    public void reject(String msg, String code) {
        reject(msg, code, null);
    }

    public void reject(String msg, String code, Exception e) {
        rejectMessage = msg;
        rejectCode = code;
        rejectError = e;
    }

    @Override
    public String toString() {
        return rejectMessage != null
                ? "reject(" + rejectMessage + (rejectCode != null ? ", " + rejectCode : "") + ")"
                : resolved != null ? "resolve(" + resolved + ")" : "pending";
    }
}
