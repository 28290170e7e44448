// Stand-in for the Adivery SDK's placement listener, whose callbacks an app overrides as it needs.
package com.adivery.sdk;

public abstract class AdiveryListener {
}
