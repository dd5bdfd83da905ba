/*
 * Collects static text helpers for the app's games, shop and medals: word lists and syllable
 * splits for spelling games, letter splitting and wrong-answer choices for phonics games, JSON
 * bodies for cart updates, price formatting, deep-link caching, medal grouping, and coloured or
 * sized text spans. Most methods are pure functions of their arguments. The word arrays are shared
 * static state, built once when the class loads.
 */
package com.renlavex.raz.biz;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.renlavex.raz.base.Cart;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.CacheSp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class StringBiz {

	/** 太空旅行游戏的卡片名，也是卡片图片和读音文件的名字 */
	public static String[] cardName = {
			"alligator", "ant", "apple", "arm", "ax", "baby", "bag", "ball", "balloon", "banana", "bat",
			"bear", "bed", "bee", "bell", "bike", "bird", "boat", "book", "bottle", "box", "boy", "bread",
			"bus", "butterfly", "cake", "camel", "car", "carrot", "cat", "chair", "cheese", "chicken",
			"clock", "cloud", "coat", "cow", "crab", "cup", "desk", "dog", "doll", "dolphin", "donkey",
			"door", "dress", "drum", "duck", "eagle", "ear", "egg", "elephant", "eye", "fan", "fish", "flag",
			"flower", "fork", "fox", "frog", "giraffe", "girl", "glasses", "goat", "grapes", "hat", "hand",
			"heart", "hen", "hippo", "horse", "house", "ice", "igloo", "jam", "jar", "jeep", "jellyfish",
			"juice", "kangaroo", "key", "king", "kite", "kitten", "koala", "ladder", "lamp", "leaf", "lemon",
			"lion", "lips", "lizard", "map", "milk", "monkey", "moon", "mouse", "mouth", "nest", "net",
			"nose", "nurse", "nut", "octopus", "onion", "orange", "owl", "panda", "parrot", "peach", "pear",
			"pen", "pencil", "penguin", "pig", "pizza", "plane", "queen", "rabbit", "rain", "ring", "robot",
			"rocket", "rose", "ruler", "sandwich", "ship", "shirt", "shoe", "skirt", "snake", "sock",
			"spider", "spoon", "star", "sun", "swan", "table", "taxi", "teddy", "tiger", "tomato", "train",
			"tree", "truck", "turtle", "umbrella", "van", "vase", "vest", "violin", "watch", "whale",
			"window", "wolf", "yak", "yoyo", "zebra", "zoo", "candle", "corn", "deer", "fence", "goose",
			"kiwi", "mango" };

	/** 马戏团拼词游戏的单词，按音节用"-"分开 */
	private static String[] circusTroupeSyllables = {
			"ap-ple", "ba-by", "bas-ket", "but-ter", "but-ton", "can-dy", "car-rot", "chick-en", "cook-ie",
			"doc-tor", "dol-phin", "don-key", "drag-on", "fin-ger", "flow-er", "gar-den", "gui-tar",
			"ham-ster", "hap-py", "hel-met", "jack-et", "kit-ten", "lem-on", "let-ter", "li-on", "mag-net",
			"man-go", "mon-key", "muf-fin", "nap-kin", "num-ber", "or-ange", "pan-da", "pa-per", "par-rot",
			"pen-cil", "pic-nic", "pil-low", "piz-za", "plan-et", "pock-et", "pup-py", "puz-zle", "rab-bit",
			"ro-bot", "rock-et", "sal-ad", "sand-wich", "sis-ter", "spi-der", "sun-ny", "ta-ble", "teach-er",
			"ti-ger", "tur-tle", "wa-ter", "win-dow", "win-ter", "yel-low", "yo-yo", "ze-bra", "zip-per",
			"pop-corn", "foot-ball", "rain-bow", "snow-man", "bed-room", "bath-room", "cup-cake", "sun-set",
			"pan-cake", "tea-pot", "cow-boy", "la-dy-bug", "farm-er", "sum-mer", "sea-son", "bro-ther",
			"moth-er", "fa-ther", "bas-ket-ball", "sun-flow-er", "pine-ap-ple", "ba-na-na", "to-ma-to",
			"po-ta-to", "an-i-mal", "but-ter-fly", "di-no-saur", "el-e-phant", "kan-ga-roo", "com-pu-ter",
			"um-brel-la", "ham-bur-ger", "straw-ber-ry", "croc-o-dile", "fam-i-ly", "bi-cy-cle", "oc-to-pus",
			"go-ril-la", "pi-a-no", "vid-e-o", "hol-i-day", "to-mor-row", "yes-ter-day", "pa-ja-mas",
			"tel-e-phone", "vi-o-lin", "cu-cum-ber", "lol-li-pop", "spa-ghet-ti", "buf-fa-lo", "choc-o-late",
			"vol-ca-no", "tor-na-do", "mos-qui-to", "fla-min-go", "cin-e-ma", "cam-er-a", "ra-di-o",
			"al-pha-bet", "stu-dent", "hip-po", "pen-guin", "mush-room", "wal-rus", "cac-tus", "cir-cus",
			"mag-ic", "tick-et", "jel-ly" };

	/** 马戏团拼词游戏的单词，也是读音文件 spelling_单词.mp3 的名字 */
	public static String[] circusTroupeQuestions = new String[circusTroupeSyllables.length];

	static {
		// Static initialisers run in source order, so circusTroupeSyllables must stay above
		// circusTroupeQuestions. Each question keeps the index of its syllable form, which
		// subWordArray relies on; for example, ba-na-na becomes banana.
		for (int i = 0; i < circusTroupeSyllables.length; i++) {
			circusTroupeQuestions[i] = circusTroupeSyllables[i].replace("-", "");
		}
	}

	private static final String VOWELS = "aeiou";
	private static final String[] vowelLetters = { "a", "e", "i", "o", "u" };
	private static final String[] vowelGroups = { "ai", "ay", "ea", "ee", "ie", "oa", "oo", "ou", "ow", "ue" };
	private static final String[] consonantLetters = { "b", "c", "d", "f", "g", "h", "j", "k", "l", "m", "n", "p",
			"r", "s", "t", "v", "w", "x", "y", "z" };
	private static final String[] consonantGroups = { "bl", "br", "ch", "cl", "ck", "dr", "fl", "fr", "gr", "ng",
			"pl", "sh", "sk", "sl", "sn", "sp", "st", "th", "tr", "wh" };

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 全部是数字 */
	public static boolean isNumeric(String str) {
		if (isEmpty(str))
			return false;
		for (int i = 0; i < str.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits, while signs and decimal points
			// fail, so -1 and 1.5 return false.
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}

	/** 中文字体加粗 */
	public static void setTextPaint(TextView textView) {
		textView.getPaint().setFakeBoldText(true);
	}

	/**
	 * 拼成json字符串 {keys[0]:values[0], keys[1]:values[1], ...}
	 */
	public static String spliceJson(String[] keys, String[] values) {
		JSONObject json = new JSONObject();
		try {
			// values must be at least as long as keys. A repeated key keeps its last value, and a
			// JSONException stops the loop and returns the pairs put so far.
			for (int i = 0; i < keys.length; i++) {
				json.put(keys[i], values[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * 拼成json字符串，每一行为 {key, value}
	 */
	public static String spliceJson(String[][] pairs) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i++) {
				json.put(pairs[i][0], pairs[i][1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public static String toURLEncoded(String str) {
		try {
			// This is form encoding: spaces become + and non-ASCII characters become %XX bytes of
			// UTF-8. The empty result comes back only if UTF-8 is unsupported.
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 购物车修改的数据 {商品id:数量}，isDelete为true时是删除，数量为0
	 */
	public static String parseProducts(List<Integer> indexes, List<Cart> carts, boolean isDelete) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < indexes.size(); i++) {
				// indexes are positions in carts, not ids. Keys are product ids, so two rows with
				// one id leave only the last; for example, id 12 with num 3 gives {"12":3}, or
				// {"12":0} when deleting.
				Cart cart = carts.get(indexes.get(i));
				json.put(cart.getId(), isDelete ? 0 : cart.getNum());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * 下单后购物车剩下的数量 {商品id:购物车里的数量-下单的数量}
	 */
	public static String parseProducts(Context context, String[] ids, int[] cartNums, int[] orderNums) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < ids.length; i++) {
				// A cart quantity of 5 with 2 ordered stores 3; the two int arrays must be at
				// least as long as ids.
				json.put(ids[i], cartNums[i] - orderNums[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/** 单价乘以数量 */
	public static float multipliedValue(String price, int num) {
		// Float.valueOf throws NumberFormatException on text that is not a number, and float
		// arithmetic can leave rounding digits in the product.
		return Float.valueOf(price) * num;
	}

	public static double strToDouble(String str) {
		return Double.valueOf(str);
	}

	/** 去掉价格末尾多余的0，如 98.00 变成 98，12.50 变成 12.5 */
	public static String numChange(String num) {
		// toPlainString avoids the exponent notation that stripTrailingZeros can produce: 100.00
		// strips to 1E+2 but prints as 100.
		return new BigDecimal(num).stripTrailingZeros().toPlainString();
	}

	/**
	 * 解析从外部链接打开应用时带的数据，把推送类型（链接的最后一段）和参数url缓存起来，
	 * 如 xxx://raz/url?url=http://... ，首页启动时据此跳转
	 */
	public static void parseRenlavexData(Context context, String data) {
		if (isEmpty(data))
			return;
		Uri uri = Uri.parse(data);
		List<String> segments = uri.getPathSegments();
		String type = segments.isEmpty() ? uri.getHost() : segments.get(segments.size() - 1);
		if (!isEmpty(type)) {
			// getQueryParameter returns the decoded value, or null when the link has no url
			// parameter, and that null is then passed on with the type.
			new CacheSp().spRenlavexData(context, type, uri.getQueryParameter("url"));
		}
	}

	/**
	 * 勋章位置 "组_序号" 转成 {组, 序号}
	 */
	public static int[] subValue(String position) {
		String[] values = position.split("_");
		// "2_5" gives {2, 5}; a position without _ throws ArrayIndexOutOfBoundsException, and
		// non-numeric parts throw NumberFormatException.
		return new int[] { Integer.valueOf(values[0]), Integer.valueOf(values[1]) };
	}

	/**
	 * 新得到的勋章按组归类，每组的itemId为组号，listChild为组内的序号
	 */
	public static List<MedalManager> subValue(String[] positions) {
		List<MedalManager> groups = new ArrayList<MedalManager>();
		if (positions == null)
			return groups;
		for (int i = 0; i < positions.length; i++) {
			int[] value = subValue(positions[i]);
			MedalManager group = null;
			// This is a linear search over groups. Groups keep the order of first appearance and
			// repeated positions stay in listChild; for example, {1_2, 3_1, 1_4} gives [1:[2,4],
			// 3:[1]].
			for (MedalManager item : groups) {
				if (item.getItemId() == value[0])
					group = item;
			}
			if (group == null) {
				group = new MedalManager();
				group.setItemId(value[0]);
				group.setListChild(new ArrayList<Integer>());
				groups.add(group);
			}
			group.getListChild().add(value[1]);
		}
		return groups;
	}

	/** 第position组新得到的勋章序号，没有时返回null */
	public static List<Integer> itemContains(List<MedalManager> groups, int position) {
		// Callers must handle the null returned when the group has no new medals.
		for (MedalManager item : groups) {
			if (item.getItemId() == position)
				return item.getListChild();
		}
		return null;
	}

	/** 数字和后面的文字用不同的颜色 */
	public static SpannableString mosaicString(Context context, String number, String suffix, int numberColor,
			int suffixColor) {
		SpannableString str = new SpannableString(number + suffix);
		// Span offsets index into number+suffix, so number.length() is the split point;
		// EXCLUSIVE_EXCLUSIVE keeps text inserted later out of both colours.
		str.setSpan(new ForegroundColorSpan(numberColor), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new ForegroundColorSpan(suffixColor), number.length(), str.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	/**
	 * 如"剩余点评次数：3次"，前后的文字用textColor和textSize，次数用timesColor和timesSize（dp）
	 */
	public static SpannableString commentsTimesString(Context context, String prefix, String times, String suffix,
			int textColor, int timesColor, int textSize, int timesSize) {
		SpannableString str = new SpannableString(prefix + times + suffix);
		int start = prefix.length();
		int end = start + times.length();
		str.setSpan(new ForegroundColorSpan(textColor), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new AbsoluteSizeSpan(textSize, true), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The times spans are set after the whole-string spans, so the middle range shows
		// timesColor and timesSize. Sizes are in dp because the span's dip flag is true.
		str.setSpan(new ForegroundColorSpan(timesColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new AbsoluteSizeSpan(timesSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	/**
	 * 点评次数快到期的提醒，次数用timesColor，日期用dateColor
	 */
	public static SpannableStringBuilder buyCommentsTimesString(Context context, String date, String times,
			int textColor, int timesColor, int dateColor) {
		SpannableStringBuilder str = new SpannableStringBuilder();
		append(str, "您还有", textColor);
		append(str, times, timesColor);
		append(str, "次点评机会，将于", textColor);
		append(str, date, dateColor);
		append(str, "到期，请尽快使用哦！", textColor);
		return str;
	}

	/** 点评次数用完的提示 */
	public static SpannableStringBuilder buyCommentsTimesSorryString(Context context, int keyColor, int textColor) {
		SpannableStringBuilder str = new SpannableStringBuilder();
		append(str, "您的点评次数已经", textColor);
		append(str, "用完", keyColor);
		append(str, "了，可以", textColor);
		append(str, "联系老师", keyColor);
		append(str, "购买点评哦！", textColor);
		return str;
	}

	private static void append(SpannableStringBuilder builder, String text, int color) {
		int start = builder.length();
		builder.append(text);
		// Each span covers only the text just appended, and EXCLUSIVE_EXCLUSIVE stops it growing
		// over the next appended piece, so each piece keeps its own colour.
		builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/** 单词中的元音字母用vowelColor，其他字母用textColor */
	public static SpannableString gameStarWordString(Context context, String word, int vowelColor, int textColor) {
		SpannableString str = new SpannableString(word);
		for (int i = 0; i < word.length(); i++) {
			// Only lowercase a, e, i, o and u count as vowels, and y never does: in Cake the C and
			// k take textColor, while the a and e take vowelColor.
			int color = VOWELS.indexOf(word.charAt(i)) >= 0 ? vowelColor : textColor;
			str.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return str;
	}

	/** 马戏团拼词游戏：单词按音节分成两段或三段 */
	public static String[] subWordArray(String word) {
		// banana returns {ba, na, na}; a word not in the list comes back as one piece.
		for (int i = 0; i < circusTroupeQuestions.length; i++) {
			if (circusTroupeQuestions[i].equals(word))
				return circusTroupeSyllables[i].split("-");
		}
		return new String[] { word };
	}

	/**
	 * 单词分成三段：开头的辅音、元音、剩下的部分，如 cat 为 c a t，sheep 为 sh ee p，tree 为 tr ee 和空串。
	 * isSingleVowel为true时元音只取一个字母，如 cake 为 c a ke
	 */
	public static String[] processWord(String word, boolean isSingleVowel) {
		int start = 0;
		// Leading consonants end at the first lowercase vowel. A word with none, such as gym,
		// gives {gym, "", ""}, and an empty word gives three empty strings.
		while (start < word.length() && VOWELS.indexOf(word.charAt(start)) < 0) {
			start++;
		}
		int end = start;
		if (isSingleVowel) {
			// min keeps end inside the word; with isSingleVowel, tree splits as tr, e, e instead
			// of tr, ee, "".
			end = Math.min(start + 1, word.length());
		} else {
			while (end < word.length() && VOWELS.indexOf(word.charAt(end)) >= 0) {
				end++;
			}
		}
		return new String[] { word.substring(0, start), word.substring(start, end), word.substring(end) };
	}

	/**
	 * 三个选项，第一个是正确答案，另外两个是同类的字母或字母组合
	 */
	public static String[] selWord(String answer, boolean isSingleVowel) {
		String[] pool;
		boolean isVowel = answer.length() > 0 && VOWELS.indexOf(answer.charAt(0)) >= 0;
		if (isVowel) {
			// y counts as a consonant. A vowel answer uses single letters when isSingleVowel is
			// set or the answer is one letter, and vowel groups otherwise, so ee draws from ai,
			// ay, ea and the rest; consonant answers longer than one letter, such as sh, draw from
			// consonant groups.
			pool = (isSingleVowel || answer.length() == 1) ? vowelLetters : vowelGroups;
		} else {
			pool = answer.length() > 1 ? consonantGroups : consonantLetters;
		}
		List<String> others = new ArrayList<String>();
		for (String s : pool) {
			// Dropping the answer leaves at least four other choices in any pool, so others.get(1)
			// exists. An answer outside its pool, such as q, leaves the whole pool to draw from.
			if (!s.equals(answer))
				others.add(s);
		}
		Collections.shuffle(others, new Random());
		return new String[] { answer, others.get(0), others.get(1) };
	}

	/**
	 * 魔法e游戏：[0] 为单词的字母，[1] 为要拖动的字母块，前四个字母按order打乱，第五个字母（e）放在最后
	 */
	public static String[][] processWordChangeLetters(String word, int[] order) {
		String[] letters = new String[word.length()];
		for (int i = 0; i < word.length(); i++) {
			letters[i] = String.valueOf(word.charAt(i));
		}
		// Worked trace: plane with order {3,1,0,2} gives count 4, then tiles n, l, p, a, then the
		// remaining e, so the tiles are n l p a e. Order entries not below count are skipped,
		// letters past order.length follow in word order, and a negative entry throws.
		int count = Math.min(order.length, letters.length);
		List<String> tiles = new ArrayList<String>();
		for (int i = 0; i < order.length; i++) {
			if (order[i] < count)
				tiles.add(letters[order[i]]);
		}
		for (int i = order.length; i < letters.length; i++) {
			tiles.add(letters[i]);
		}
		return new String[][] { letters, tiles.toArray(new String[tiles.size()]) };
	}
}
