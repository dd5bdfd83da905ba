/*
 * Builds fixed sample data, with no outside input: a list of rows, each holding its own list of
 * grid cells.
 */
package com.renlavex.raz.base;

import java.util.ArrayList;
import java.util.List;

public class Medal {
	public List<ListviewData> getData(){
		List<ListviewData> listviewDataList = new ArrayList<ListviewData>();
		// Each entry is the cell count for one row, so seven rows are built, the last with 16
		// cells. Row i is named "-----" plus i, and cell j gets len j.
		int[] array = {4, 4, 5, 8, 7, 8, 16};
		
		for (int i = 0; i < array.length; i++) {
			ListviewData lvd = new ListviewData();
			lvd.setName("-----" + i);
			
			List<GridViewData> gvds = new ArrayList<GridViewData>();
			for (int j = 0; j < array[i]; j++) {
				GridViewData gvd = new GridViewData();
				gvd.setLen(j);
				gvds.add(gvd);
			}
			lvd.setGridData(gvds);
			
			listviewDataList.add(lvd);
		}
		return listviewDataList;
	}
}
