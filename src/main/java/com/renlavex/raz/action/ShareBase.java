/*
 * Empty base class for share helpers, with only a no-argument constructor.
 */
package com.renlavex.raz.action;

public class ShareBase {
	public ShareBase() {
	}
}
