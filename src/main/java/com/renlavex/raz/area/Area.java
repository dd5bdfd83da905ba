/*
 * An area's region code and name.
 */
package com.renlavex.raz.area;

/**
 * 地区：行政区划代码和名称
 */
public class Area {
	private String areaid;
	private String name;

	public Area(String areaid, String name) {
		this.areaid = areaid;
		this.name = name;
	}

	public String getAreaid() {
		return areaid;
	}

	public String getName() {
		return name;
	}
}
