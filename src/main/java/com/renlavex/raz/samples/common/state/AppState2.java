/*
 * Static flags for unlock, purchase, scan and login steps that are in progress; all start false,
 * and any class may set or clear them.
 */
package com.renlavex.raz.samples.common.state;

/**
 * 扫卡解锁、购买和登录的进行中标志。
 */
public class AppState2 {
	public static boolean busy = false;
	public static boolean isPurchasing = false;
	public static boolean pending = false;
	public static boolean scanEnabled = false;
	public static boolean scanPending = false;
	public static boolean unlockInProgress = false;
	public static boolean unlocking = false;
	public static boolean waitingForLogin = false;
}
