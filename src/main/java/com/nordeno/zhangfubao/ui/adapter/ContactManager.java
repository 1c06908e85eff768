package com.nordeno.zhangfubao.ui.adapter;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells contact names in pinyin, for sorting the contacts, their side bar letters and the filter.
 */
public class ContactManager {

	/**
	 * Created lazily on the first getInstance call, without any locking.
	 */
	private static ContactManager instance;

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	/**
	 * The format is set once and shared by every getPinyin call; WITH_V writes ü as v, so 绿 gives
	 * "lv".
	 */
	private ContactManager() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static ContactManager getInstance() {
		if (instance == null) {
			instance = new ContactManager();
		}
		return instance;
	}

	/**
	 * Each Chinese character becomes its first pinyin reading in lower case, without tones; other
	 * characters stay as they are, so "李明" gives "liming" and "Zoe" stays "Zoe".
	 */
	public String getPinyin(String name) {
		StringBuilder pinyin = new StringBuilder();
		// A null name throws here; an empty name gives an empty string.
		for (char c : name.toCharArray()) {
			String[] readings;
			try {
				// Characters with no Hanyu reading, such as Latin letters and digits, come back as
				// null and are kept unchanged below.
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				readings = null;
			}
			// A character with several readings always takes the first one.
			pinyin.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
		}
		return pinyin.toString();
	}
}
