// Stand-in for the Adivery SDK's obfuscated banner request (v) an adapter's banner method takes: opaque here.
package com.adivery.sdk;

public final class v {
}
