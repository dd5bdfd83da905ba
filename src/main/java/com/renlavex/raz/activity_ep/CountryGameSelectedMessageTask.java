/*
 * Posts message code 0 to the activity's handler as soon as it runs, with no delay or state check.
 */
package com.renlavex.raz.activity_ep;

class CountryGameSelectedMessageTask implements Runnable{
	final CountryGameSelectedActivity activity;
	
	CountryGameSelectedMessageTask(CountryGameSelectedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
