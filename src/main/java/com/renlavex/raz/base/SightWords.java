/*
 * Plain mutable data holder that pairs a title with a word, read and set through getters and
 * setters.
 */
package com.renlavex.raz.base;

/**
 * 高频词列表中的一项：标题和对应的单词。
 */
public class SightWords {
	private String title;
	private String word;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
