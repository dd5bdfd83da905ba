package com.renlavex.raz;

public final class R$xml
{
  /**
   * Seven consecutive xml resource ids; each must keep matching its packaged resource.
   */
  public static final int cmbkb_number = 2131034112;
  public static final int cmbkb_number_symbols = 2131034113;
  public static final int cmbkb_number_with_change = 2131034114;
  public static final int cmbkb_number_with_dot = 2131034115;
  public static final int cmbkb_number_with_x = 2131034116;
  public static final int cmbkb_qwerty = 2131034117;
  public static final int cmbkb_symbols = 2131034118;
}
