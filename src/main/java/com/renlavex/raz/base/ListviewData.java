/*
 * Pairs a name with a list of GridViewData items through plain getters and setters; both fields
 * start null until set.
 */
package com.renlavex.raz.base;

import java.util.List;

public class ListviewData {
	private String name;
	private List<GridViewData> gridData;


	public List<GridViewData> getGridData() {
		return gridData;
	}

	public String getName() {
		return name;
	}

	public void setGridData(List<GridViewData> gridData) {
		this.gridData = gridData;
	}

	public void setName(String name) {
		this.name = name;
	}

}
