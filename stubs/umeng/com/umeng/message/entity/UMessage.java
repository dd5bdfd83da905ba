// Stand-in for Umeng push's UMessage: a pushed message, its custom text and extra key/values.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

	public String custom;
	public Map<String, String> extra;
}
