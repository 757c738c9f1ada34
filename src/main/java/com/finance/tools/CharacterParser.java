/*
 * Singleton that turns Chinese characters into lowercase, toneless pinyin with pinyin4j, using one
 * shared output format set up once in the private constructor.
 */
package com.finance.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音
 */
public class CharacterParser {
	private static CharacterParser instance = new CharacterParser();
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static CharacterParser getInstance() {
		return instance;
	}

	/** 汉字换成小写拼音，其它字符不变 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		// A null argument throws NullPointerException here, and an empty string returns an empty
		// result.
		for (char c : chs.toCharArray()) {
			String[] py = null;
			try {
				// This can throw for some inputs; an exception or a null or empty result leaves
				// the character unchanged.
				py = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
			}
			// For characters with several readings only the first is used, and readings are joined
			// with no separator.
			sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
		}
		return sb.toString();
	}
}
