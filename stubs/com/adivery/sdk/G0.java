// Stand-in for the Adivery SDK's obfuscated network-adapter base class (G0): the mediation creates an adapter
// (StartIOAdapter), hands it the app's context and the network's params with a(Context, JSONObject), calls j() to
// initialise the network, and asks a() / c() for the interstitial / rewarded loaders. DialogContentLambda's Adivery
// branch passes one on to m.
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class G0 {
    private final String network;
    private Context context;
    private JSONObject params;

    // sdkClass names the network SDK's entry class (the mediation checks it is there; the stand-in does not).
    public G0(String network, String sdkClass) {
        this.network = network;
    }

    public final void a(Context context, JSONObject params) {
        this.context = context;
        this.params = params;
    }

    public Context e() {
        return context;
    }

    public String h() {
        return network;
    }

    public JSONObject i() {
        return params;
    }

    public abstract void a(boolean enabled);

    public abstract void j();

    public abstract U a(Context context, v request, String placementType, String bannerSize, h.b settings, int i);

    public abstract X0 a();

    public abstract Z0 c();

    public abstract String a(String appId, h.a placement);
}
