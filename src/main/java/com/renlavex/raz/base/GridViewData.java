/*
 * One cell of the medal grid, holding its index within its row.
 */
package com.renlavex.raz.base;

/**
 * 勋章表格中的一格，len 为它在所在行中的序号。
 */
public class GridViewData {
	private int len;

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}
}
