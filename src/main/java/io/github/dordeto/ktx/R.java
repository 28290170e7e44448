package io.github.dordeto.ktx;

public final class R {

    private R() {}
}
