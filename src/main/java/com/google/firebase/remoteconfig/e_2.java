/*
 * Stores a Personalization object as an e6.a_2 implementation, with no methods of its own.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.Personalization;

public final class e_2 implements e6.a_2 {

    public final Personalization a;

    public e_2(Personalization personalization) {
        this.a = personalization;
    }
}
