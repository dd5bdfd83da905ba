package com.renlavex.raz.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The asset packs of the backend stand-in: GET .../<name>.zip answers a zip built on the fly of
 * plain placeholder files (small solid images, short silent audio, an empty video box) under the
 * names the app's code reads after it unzips the pack into sdcard/raz_english/<folder>/; among
 * them the marker files that BaseCommon.isNeedLoad and LayoutParamsBiz test to decide that a pack
 * is present. Names are relative to that folder; "{a,b}" and "{01..20}" expand as in a shell.
 * A pack's table row lists the names that its callers check and read (see the comment at each);
 * "+" in a name stands for a space.
 */
final class AssetPacks {

	/** Tile 12's books (BookItem, BookLevelA/B/C: aa, A, B, C), "+" for a space: GameStar12To2Activity reads a book's folder. */
	private static final String BOOKS_12 = "{"
			+ "Go+Go+Go,Little,Summer,Big,Winter,The+Supermarket,The+Ocean,The+Garden,Colorful+Eggs,It+Is+Fall,"
			+ "Lunch+at+School,Spring,The+Coast,The+City,The+Trip,We+Build,Farm+Animals,The+Backyard,In,Out,"
			+ "Bird+Goes+Home,Hamster+Home_A,He+Runs,I+Can,I+See+My+Colors,My+Dog,My+Hair,My+Room,Pond+Animals,"
			+ "The+Forest,These+Shoes,What+I+Like,Baa+Baa+Black+Sheep,Carlos+Counts+Kittens,"
			+ "Carlos+Goes+To+School,Humpty+Dumpty,I+Had+A+Little+Hen,In+and+Out,The+Big+Cat,Up+and+Down,"
			+ "Applesauce,I+Pick+Up,I+Read+A+Book,The+Picnic,We+Make+Cookies,Birthday+Party,How+Many,"
			+ "On+The+Farm,I+Love+Art+Class,Three+Baby+Birds,Go+Animals+Go,Games+We+Play,Where,Playful+Puppy,"
			+ "You+And+I,You+Can+Go,The+Hungry+Goat,Carlos+And+His+Teacher,It+Is+Spring,The+Big+Game,"
			+ "What+Animals+Eat,Open+and+Close,Going+Away,What+Is+at+the+Zoo,When+Is+Nighttime,Feelings,Get+In,"
			+ "What+I+Want,We+Make+a+Snowman,The+Woodsy+Band+Jam,I+Looked+Everywhere,We+Count,I+Won't,"
			+ "I+Can+Help,I+Wonder,How+Frogs+Grow,Mongo+and+Cutie,Making+Salsa,What's+my+job,"
			+ "A+Place+Called+Home"
			+ "}";

	private static final String[][] PACKS = {
			// basic islands, folder raz0N: FoundationActivity (video_success_level), LayoutParamsBiz.isNeedLoad,
			// CommonUtil.mvPath, Quiz0N/QuizCard activities (quiz audio), the lessons' say-it videos and audio
			{ "raz01.zip", "video_success_level.mp4 level03_{taikong,bengchuang}.mp4 quiz01_paopaoguai.mp4 quiz01card.mp4 mv_level_{2..3}.mp4"
					+ " quiz01_{0..4}.mp3 sayit_level_{1..3}.mp4 sayit_level_{1..3}_{1..4}.mp3" },
			{ "raz02.zip", "video_success_level.mp4 level{04..06}.mp4 quiz02.mp4 quiz02card.mp4 mv_level_{4..6}.mp4"
					+ " quiz02_{0..4}.mp3 sayit_level_{4..6}.mp4 sayit_level_{4..6}_{1..4}.mp3" },
			{ "raz03.zip", "video_success_level.mp4 level{07..10}.mp4 quiz03.mp4 mv_level_{7..10}.mp4"
					+ " quiz03_{0..4}.mp3 sayit_level_{7..10}.mp4 sayit_level_{7..10}_{1..4}.mp3" },
			{ "raz04.zip", "video_success_level.mp4 level{11..15}.mp4 quiz04.mp4 byebye.mp4 mv_level_{11..15}.mp4"
					+ " quiz04_{0..4}.mp3 sayit_level_{11..15}.mp4 sayit_level_{11..15}_{1..4}.mp3" },
			// countries, folder reading0N: BaseCommon.countryMp4 + LayoutParamsBiz.countryResIsNeedLoad
			// (Europe's countries hold levels 2, 4, 3, 1, 5; the others 1 to 5 in order)
			{ "country_england.zip", "ep_level2_{0,2}.mp4 levelEurope2_1.mp4" },
			{ "country_spain.zip", "ep_level4_{0,2}.mp4 levelEurope4_1.mp4" },
			{ "country_france.zip", "ep_level3_{0,2}.mp4 levelEurope3_1.mp4" },
			{ "country_netherlands.zip", "ep_level1_{0,2}.mp4 levelEurope1_1.mp4" },
			{ "country_italy.zip", "ep_level5_{0,2}.mp4 levelEurope5_1.mp4" },
			{ "country_egypt.zip", "africa_level1_{0..2}.mp4" },
			{ "country_kenya.zip", "africa_level2_{0..2}.mp4" },
			{ "country_namibia.zip", "africa_level3_{0..2}.mp4" },
			{ "country_madagascar.zip", "africa_level4_{0..2}.mp4" },
			{ "country_mauritius.zip", "africa_level5_{0..2}.mp4" },
			{ "country_singapore.zip", "asia_level1_{0..2}.mp4" },
			{ "country_thailand.zip", "asia_level2_{0..2}.mp4" },
			{ "country_india.zip", "asia_level3_{0..2}.mp4" },
			{ "country_china.zip", "asia_level4_{0..2}.mp4" },
			{ "country_japan.zip", "asia_level5_{0..2}.mp4" },
			{ "country_mexico.zip", "america_level1_{0..2}.mp4" },
			{ "country_canada.zip", "america_level2_{0..2}.mp4" },
			{ "country_america.zip", "america_level3_{0..2}.mp4" },
			{ "country_brazil.zip", "america_level4_{0..2}.mp4" },
			{ "country_chile.zip", "america_level5_{0..2}.mp4" },
			{ "country_antarctica.zip", "antarctica_trailer.mp4" }, // WorldMapActivity trailer button
			// picture books, folder reaEbook0N: BaseCommon.ebookPackFiles/ebookPackZips, BookRoomActivity,
			// SightWordsActivity, LayoutParamsBiz.advancedIsNeedLoad
			{ "reaEbook01_0.zip", "ebook1.mp4 images/ep_book1.png" },
			{ "reaEbook01_1.zip", "eg0020_in_bathtub.mp3" },
			{ "reaEbook01_2.zip", "sightwords/abigball.mp3" },
			{ "reaEbook01_3.zip", "ebook4.mp4" },
			{ "reaEbook02_0.zip", "ebookafrica21.mp4" },
			{ "reaEbook02_1.zip", "ch_the_forest_prologue.mp3" },
			{ "reaEbook02_3.zip", "ebookafrica24.mp4" },
			{ "reaEbook03_0.zip", "ebooklevelb41.mp4" },
			{ "reaEbook03_1.zip", "the_hungry_goat.mp3" },
			{ "reaEbook03_3.zip", "ebooklevelb44.mp4" },
			{ "reaEbook04_0.zip", "ebooklevelc61.mp4" },
			{ "reaEbook04_1.zip", "level_c_1_guide_language.mp3" },
			{ "reaEbook04_3.zip", "ebooklevelc64.mp4" },
			{ "reaEbook04_4.zip", "level_c_11_guide_language.mp3" },
			// a picture book (raz/illustrated/list's source_url, named by the test), unzipped into book/<name>/:
			// BookClickListener checks images/1.png, the reader (BookPageAdapter) shows images/N.png and plays mp3/N.mp3
			{ "picture_book{1..9}.zip", "images/{1..3}.png mp3/{1..3}.mp3" },
			{ "sightword01_all.zip", "sightwords/{abigball,aredapple,theegg}.mp3" },
			{ "sightword01_2.zip", "sightwords/{aredapple,theegg}.mp3" },
			{ "ebook_magic_aa01.zip", "ebook1.mp4" },
			{ "sightword_a_all.zip", "bird_goes_home.mp4" }, // folder level_a_game: EbookFiveFunctionLevelAActivity
			// letters: OpeningAnimationActivity/LettersSelActivity (common pack, one video pack a letter),
			// LettersDapaoGameActivity (letters2), LettersMargicCardActivity (images/iv_jieshao, magic_card,
			// iv_magic_*), the letter screens' pictures, words and effects
			{ "letters_common.zip", "letters_{game,sel}_bg.mp3 images/iv_jieshao.png images/effects_{1..12}.png images/word_{a..z}.png"
					+ " images/word_line.png magic_card.mp4 images/iv_magic_{cap,bang,cloth}.png" },
			{ "letters_{a..z}.zip", "letters_$1.mp4 images/$1_pic{1,2}.png images/$1_pic{1,2}_{1..6}.png images/$1_{word,physical}_bg.png"
					+ " images/$1_physical_{1..4}.png" },
			{ "letters2.zip", "music_dapao.mp3 letters_game_{0..27}.mp3" },
			// flight chess: pinyipin/ words (FlightChess* activities), flesschess/images/ board pictures
			{ "pinyipin_all.zip", "{bag,j,job,jet}.mp3" },
			{ "pinyipin2.zip", "mat.mp3" },
			{ "pinyipin_patch1.zip", "z.mp3" },
			{ "flesschess.zip", "images/qipic_{job,zag}.png" },
			{ "flesschess_2.zip", "images/qipic_jet.png" },
			// passport/: PassportActivity, PassportAdapter, CountryPassOverActivity (LetterResources, PpImageTable)
			{ "passport.zip", "pp_{01..20}.png pp_{open,sign,nosign}_{01..20}.png" },
			// gameStar/: GameStarActivity (the background marks a game's pack), GameStarFinishActivity;
			// tile 12's second game: the covers it offers, each book's pages (2 on are read) and their audio
			{ "gamestar_12.zip", "images/game_star_12_bg.png images/gameover_card_12.png"
					+ " images/{ep_book,africa_book,book_levelb,book_levelc}{1..20}.png " + BOOKS_12 + "/images/{1..4}.png "
					+ BOOKS_12 + "/mp3/{2..3}.mp3" },
			{ "gamestar_{1..15}.zip", "images/game_star_$1_bg.png images/gameover_card_$1.png" },
			// magic cards: magic_game/ (CommonDownload.dowloadMagicCard*), raz_card_video/ (DownloadMagicCard_1)
			{ "magic_game1_2.zip", "wordimages/raz_01.png" },
			{ "magic_game2.zip", "wordimages/bag.png" },
			{ "raz_card_video_test.zip", "christmas.mp4" },
			{ "raz_card_video0.zip", "raz_20.mp4" },
			{ "raz_card_video1.zip", "christmas.mp4 raz_20.mp4" },
			{ "zhuanpan.zip", "zhuanpan_1.mp4" },
			// speech engine, folder aiengine: GameStarSelActivity checks, CopyAssetsTask copies files/,
			// EngineInitRunnable reads the provision file and the resource folder
			{ "aiengine.zip", "files/aiengine.provision files/aiengine.resource/en.word.score" }, };

	private AssetPacks() {
	}

	static RazServer.Reply zip(String name) {
		List<String> files = files(name);
		if (files == null)
			return RazServer.error(404, "no such pack: " + name);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (String file : files) {
				zip.putNextEntry(new ZipEntry(file));
				zip.write(placeholder(file));
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new RazServer.Reply(200, bytes.toByteArray(), "application/zip");
	}

	/** The names in the pack, or null; "$1" in a row's names stands for what the row's range matched. */
	static List<String> files(String name) {
		for (String[] row : PACKS) {
			for (String zip : expand(row[0])) {
				if (!zip.equals(name))
					continue;
				String matched = matched(row[0], zip);
				List<String> out = new ArrayList<>();
				for (String pattern : row[1].split(" "))
					for (String file : expand(pattern.replace("$1", matched)))
						out.add(file.replace('+', ' '));
				return out;
			}
		}
		return null;
	}

	/** The part of name that the single {..} of pattern stands for. */
	private static String matched(String pattern, String name) {
		int open = pattern.indexOf('{');
		if (open < 0)
			return "";
		int tail = pattern.length() - pattern.indexOf('}') - 1;
		return name.substring(open, name.length() - tail);
	}

	/** Shell-like brace expansion: "a{1..3}" and "a{x,y}", zero-padded when the range's ends are. */
	static List<String> expand(String pattern) {
		List<String> out = new ArrayList<>();
		int open = pattern.indexOf('{');
		if (open < 0) {
			out.add(pattern);
			return out;
		}
		int close = pattern.indexOf('}', open);
		String head = pattern.substring(0, open), body = pattern.substring(open + 1, close);
		List<String> alternatives = new ArrayList<>();
		if (body.contains("..")) {
			String[] ends = body.split("\\.\\.");
			if (Character.isLetter(ends[0].charAt(0))) {
				for (char c = ends[0].charAt(0); c <= ends[1].charAt(0); c++)
					alternatives.add(String.valueOf(c));
			} else {
				for (int i = Integer.parseInt(ends[0]); i <= Integer.parseInt(ends[1]); i++)
					alternatives.add(String.format("%0" + ends[0].length() + "d", i));
			}
		} else {
			for (String a : body.split(","))
				alternatives.add(a);
		}
		for (String a : alternatives)
			out.addAll(expand(head + a + pattern.substring(close + 1)));
		return out;
	}

	static byte[] placeholder(String file) {
		try {
			return placeholderBytes(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static byte[] placeholderBytes(String file) throws IOException {
		String ext = file.substring(file.lastIndexOf('.') + 1);
		switch (ext) {
		case "png":
		case "jpg": {
			// a small solid image, its colour taken from the name so that screens tell them apart
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int rgb = 0x404040 | (file.hashCode() & 0xbfbfbf);
			for (int y = 0; y < 64; y++)
				for (int x = 0; x < 64; x++)
					image.setRGB(x, y, rgb);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, ext, out);
			return out.toByteArray();
		}
		case "mp3": {
			// ten silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono: 417 bytes each)
			byte[] mp3 = new byte[417 * 10];
			for (int f = 0; f < 10; f++) {
				mp3[f * 417] = (byte) 0xFF;
				mp3[f * 417 + 1] = (byte) 0xFB;
				mp3[f * 417 + 2] = (byte) 0x90;
				mp3[f * 417 + 3] = (byte) 0xC0;
			}
			return mp3;
		}
		case "lrc":
			// lyrics: two timed lines a second apart
			return ("[00:01.00]The first line of " + file + "\n[00:02.00]The second line\n").getBytes("UTF-8");
		case "mp4":
			// an ISO media file's type box and nothing after it
			return new byte[] { 0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0 };
		default:
			return ("placeholder for " + file + "\n").getBytes("UTF-8");
		}
	}
}
