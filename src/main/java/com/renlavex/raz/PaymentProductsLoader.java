/*
 * Runnable that requests payment product data for the activity's context; it ignores any return
 * value and sends no handler message.
 */
package com.renlavex.raz;

import com.renlavex.raz.server.CommonHTTP;

class PaymentProductsLoader implements Runnable {

  final PlanetSelActivity activity;

  PaymentProductsLoader(PlanetSelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    CommonHTTP.getPaymentProductsData(activity.appContext);
  }
}
