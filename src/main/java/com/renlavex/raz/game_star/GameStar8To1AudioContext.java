/*
 * Wraps a base context for GameStar8To1Activity, answering audio-service lookups from the
 * application context; every other service name goes to the wrapped base.
 */
package com.renlavex.raz.game_star;

import android.content.Context;
import android.content.ContextWrapper;

class GameStar8To1AudioContext extends ContextWrapper {
 
	final GameStar8To1Activity activity;
	
	GameStar8To1AudioContext(GameStar8To1Activity mainActivity, Context base) {
		super(base);
        this.activity = mainActivity;
    }
	
	@Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name))
            return getApplicationContext().getSystemService(name);
        return super.getSystemService(name);
    }
}
