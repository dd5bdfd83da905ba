/*
 * Public fields for path, name, label and count, with no behaviour.
 */
package com.renlavex.raz.data;

public class ResourceInfo {
	public String path;
	public String name;
	public String label;
	public int count;

}
