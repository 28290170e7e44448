// Stand-in for the Adivery SDK's obfuscated nested class m.a, which DialogContentLambda's Adivery branch passes on: opaque here.
package com.adivery.sdk;

public class m$a {
}
