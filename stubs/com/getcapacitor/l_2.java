// Stand-in for Capacitor's holder of the bridge's MessageHandler (field a).
package com.getcapacitor;

public class l_2 {
    public final MessageHandler a;

    public l_2(MessageHandler a) {
        this.a = a;
    }
}
