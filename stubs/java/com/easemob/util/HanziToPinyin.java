// Stand-in for the Easemob chat SDK (HanziToPinyin): one token a character, Chinese ones as upper-case pinyin (pinyin4j).
package com.easemob.util;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HanziToPinyin {
	public static class Token {
		public String target;
	}

	private static final HanziToPinyin INSTANCE = new HanziToPinyin();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private HanziToPinyin() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static HanziToPinyin getInstance() {
		return INSTANCE;
	}

	/**
	 * Every character, Latin too, gets its own token here, while the SDK's class, like Android's,
	 * joins Latin runs into one token.
	 */
	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		for (int i = 0; i < input.length(); i++) {
			Token token = new Token();
			token.target = String.valueOf(input.charAt(i));
			try {
				String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(input.charAt(i), format);
				if (pinyin != null && pinyin.length > 0)
					token.target = pinyin[0];
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				EMLog.e("HanziToPinyin", e.getMessage());
			}
			tokens.add(token);
		}
		return tokens;
	}
}
