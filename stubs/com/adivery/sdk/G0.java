// Stand-in for the Adivery SDK's obfuscated class G0, which DialogContentLambda's Adivery branch passes on: opaque here.
package com.adivery.sdk;

public class G0 {
}
