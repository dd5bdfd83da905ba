/*
 * Login event with a status fixed per instance, beside static type, magicLogin and position values
 * shared process-wide. Constructing an instance never resets the statics; type and position start
 * at 0 and magicLogin at false.
 */
package com.renlavex.raz.state;

public class LoginState {
	private boolean status;
	private static int type;
	private static boolean magicLogin = false;
	private static int position;

	public LoginState(boolean status) {
		this.status = status;
	}

	public boolean getStatus() {
		return status;
	}

	public static int getType() {
		return type;
	}

	public static void setType(int _type) {
		type = _type;
	}

	public static boolean getMagicLogin() {
		return magicLogin;
	}

	public static void setMagicLogin(boolean _magicLogin) {
		magicLogin = _magicLogin;
	}

	public static int getPosition() {
		return position;
	}

	public static void setPosition(int _position) {
		position = _position;
	}
}
