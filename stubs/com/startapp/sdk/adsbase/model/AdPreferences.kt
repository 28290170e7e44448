// Stand-in for StartApp's ad request preferences (AdPreferences), which the StartIO adapter leaves null: opaque here.
package com.startapp.sdk.adsbase.model

/**
 * Empty here, where StartApp's AdPreferences holds request settings.
 */
class AdPreferences
