package com.renlavex.raz;

public final class R$menu {
    /**
     * Menu type 0x0d counts entries separately; this is entry 0.
     */
    public static final int level_europe3_1=0x7f0d0000;
}
