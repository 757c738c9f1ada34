/*
 * Comparator that puts "#" sort letters after all others and orders the rest by String comparison.
 */
package com.finance.tools;

import com.dodola.model.SortModel;

import java.util.Comparator;

/**
 * 按首字母排序，"#"排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {
	@Override
	public int compare(SortModel o1, SortModel o2) {
		boolean other1 = "#".equals(o1.getSortLetters()), other2 = "#".equals(o2.getSortLetters());
		if (other1 || other2)
			return other1 == other2 ? 0 : other1 ? 1 : -1;
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
