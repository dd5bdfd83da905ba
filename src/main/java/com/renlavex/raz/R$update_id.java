package com.renlavex.raz;

public final class R$update_id
{
  /**
   * The value must match the packaged resource id, or lookups fail.
   */
  public static final int ivLogo = 2131623936;
}
