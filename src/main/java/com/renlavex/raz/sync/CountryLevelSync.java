/*
 * Entry point that starts a new CountryLevelPostTask on each call. It holds no state of its own.
 */
package com.renlavex.raz.sync;

import android.content.Context;

public class CountryLevelSync {

    public CountryLevelSync() {
        super();
    }

    public void syncCountryLevel(Context context) {
        new CountryLevelPostTask(this, context).execute();
    }
}
