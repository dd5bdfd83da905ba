package com.renlavex.raz.biz;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LyricBiz {
	
	/**
	 * Pads three empty strings on each side, so 10 lyric lines give 16 entries. It reads
	 * map.size() timestamps in file order. Lines that share a timestamp are joined into one map
	 * entry, and that timestamp appears once in the list.
	 */
	public List<String> lrcItemList(Map<String, String> map, List<String> itemsTimeStamp) {
		List<String> item_list = new ArrayList<String>();
		item_list.add("");
		item_list.add("");
		item_list.add("");
		for (int i = 0; i < map.size(); i++) {
			item_list.add(map.get(itemsTimeStamp.get(i)).trim());
		}
		item_list.add("");
		item_list.add("");
		item_list.add("");
		
		return item_list;
	}

	public Object[] readLrc(String localUrl) {
		Map<String, String> lyric_map = new HashMap<String, String>();
		List<String> itemsTimeStamp = new ArrayList<String>();
		try {
			File f_lrc = new File(localUrl);
			if (f_lrc.isFile()) {
				FileInputStream in = new FileInputStream(f_lrc);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				String tempLyricLine = "";
				while ((tempLyricLine = br.readLine()) != null) {
					String strString = "";
					if (tempLyricLine.length() != 0) {
						// Lines of 6 characters or fewer are skipped.
						if(tempLyricLine.length() > 6) {
							strString = tempLyricLine.substring(tempLyricLine.lastIndexOf("]") + 1);
							if (strString != null && !strString.equals("")) {
								// The key is characters 1 to 5: "[00:12.50]Hello" gives the key
								// "00:12" and the text "Hello\n", taken after the last ']'. A
								// missing file returns an empty map and an empty list.
								String timestamp = tempLyricLine.substring(1, 6);
								if (lyric_map.containsKey(timestamp)) {
									lyric_map.put(timestamp, lyric_map.get(timestamp) + strString + "\n");
								} else {
									lyric_map.put(timestamp, strString + "\n");
									itemsTimeStamp.add(timestamp);
								}
							}
						}
					}
				}
				br.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new Object[] { lyric_map, itemsTimeStamp };
	}

}
