/*
 * Checks folders and files by path; any exception is caught and printed, so both methods then
 * return false.
 */
package com.renlavex.raz.biz;

import java.io.File;

public class FileBiz {

	/**
	 * 文件夹存在且含有文件时，返回true；否则，返回false；
	 */
	public static boolean folderIsEmpty(String path) {
		boolean isEmpty = false;
		File file = null;
		try {
			file = new File(path);
			// For a plain file, listFiles returns null, and the resulting exception makes this
			// return false.
			if (file.exists() && file.listFiles().length > 0) {
				isEmpty = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEmpty;
	}

	/**
	 * 文件是否存在
	 */
	public static boolean isExists(String path) {
		boolean isEmpty = false;
		File file = null;
		try {
			file = new File(path);
			if (file.exists()) {
				isEmpty = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEmpty;
	}
}
