// Stand-in for the Adivery SDK's obfuscated banner result (U): here only its failed form, whose reason the given
// supplier gives.
package com.adivery.sdk;

import kotlin.jvm.functions.Function0;

public final class U {
    public final String error;

    private U(String error) {
        this.error = error;
    }

    public static U b(Function0<Object> error) {
        return new U(String.valueOf(error.invoke()));
    }
}
