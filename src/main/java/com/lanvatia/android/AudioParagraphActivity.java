package com.lanvatia.android;

/**
 * 句子朗读评分游戏的基类：与单词游戏共用同一套引擎和录音流程，startRecord 传入的是整句文本。
 */
public class AudioParagraphActivity extends AudioWordActivity
{
}
