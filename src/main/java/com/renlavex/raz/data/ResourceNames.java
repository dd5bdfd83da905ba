/*
 * Groups static tables by subject number: image frame names, sound file names and English
 * sentences, plus one helper that builds a sound file name. Every field is public, static and not
 * final, so any class can read, reassign or change it, and every reader sees that change. Most
 * frame arrays list names whose numeric suffixes skip by a fixed step, and their last entry is
 * often off that step. Nothing is loaded here; the strings are only names.
 */
package com.renlavex.raz.data;

/**
* @Description: 存放常用资源文件名称。
*/
public class ResourceNames {

	// 气球资源。
	public static String[] qiqiuNames = new String[] { "qiqiu_1",
			"qiqiu_2", "qiqiu_3", "qiqiu_4", "qiqiu_5" };

	// Subject_1
	public static String[] birdFrames = new String[] { "sw1_bird_01",
			"sw1_bird_05", "sw1_bird_10", "sw1_bird_15", "sw1_bird_20",
			"sw1_bird_25", "sw1_bird_30", "sw1_bird_35", "sw1_bird_40",
			"sw1_bird_45", "sw1_bird_50", "sw1_bird_55", "sw1_bird_60",
			"sw1_bird_65", "sw1_bird_70", "sw1_bird_75", "sw1_bird_78" };
	/**
	 * Ten frames: 01, then steps of 5 up to 45.
	 */
	public static String[] dogFrames = new String[] { "sw1_dog_01",
			"sw1_dog_05", "sw1_dog_10", "sw1_dog_15", "sw1_dog_20",
			"sw1_dog_25", "sw1_dog_30", "sw1_dog_35", "sw1_dog_40",
			"sw1_dog_45" };
	/**
	 * Nine frames: 01, then steps of 5 up to 35, and a last jump of 2 to 37.
	 */
	public static String[] frogFrames = new String[] { "sw1_frog_01",
			"sw1_frog_05", "sw1_frog_10", "sw1_frog_15", "sw1_frog_20",
			"sw1_frog_25", "sw1_frog_30", "sw1_frog_35", "sw1_frog_37" };
	/**
	 * Indexes 0 to 2 follow the bird, dog, frog order of sw1Sentences. Indexes 3 and 4 are the
	 * question and over sounds, which have no sentence.
	 */
	public static String[] sw1SoundFiles = new String[] { "sw1_sound_bird.mp3",
			"sw1_sound_dog.mp3", "sw1_sound_frog.mp3",
			"sw1_sound_question.mp3", "sw1_sound_over.mp3" };
	/**
	 * Three sentences that differ only in the animal noun, at indexes 0 to 2.
	 */
	public static String[] sw1Sentences = new String[] {
			"The bird goes over the river.", "The dog goes over the river.",
			"The frog goes over the river." };

	// Subject_2
	public static String[] llNormalFrames = new String[] { "sw2_ll_normal_1",
			"sw2_ll_normal_2", "sw2_ll_normal_3", "sw2_ll_normal_4",
			"sw2_ll_normal_5", "sw2_ll_normal_6", "sw2_ll_normal_7",
			"sw2_ll_normal_8", "sw2_ll_normal_9" };
	/**
	 * Nine frames numbered 1 to 9, the same count as llNormalFrames and llLeftFrames.
	 */
	public static String[] llRightFrames = new String[] { "sw2_ll_right_1",
			"sw2_ll_right_2", "sw2_ll_right_3", "sw2_ll_right_4",
			"sw2_ll_right_5", "sw2_ll_right_6", "sw2_ll_right_7",
			"sw2_ll_right_8", "sw2_ll_right_9" };
	/**
	 * Left counterpart of llRightFrames, with the same nine indexes.
	 */
	public static String[] llLeftFrames = new String[] { "sw2_ll_left_1",
			"sw2_ll_left_2", "sw2_ll_left_3", "sw2_ll_left_4", "sw2_ll_left_5",
			"sw2_ll_left_6", "sw2_ll_left_7", "sw2_ll_left_8", "sw2_ll_left_9" };
	/**
	 * boy1Frames, boy2Frames, girl1Frames and girl2Frames each hold nine frames numbered 1 to 9.
	 */
	public static String[] boy1Frames = new String[] { "sw2_boy_1_1",
			"sw2_boy_1_2", "sw2_boy_1_3", "sw2_boy_1_4", "sw2_boy_1_5",
			"sw2_boy_1_6", "sw2_boy_1_7", "sw2_boy_1_8", "sw2_boy_1_9" };
	/**
	 * These names differ from boy1Frames only in the middle number, 2 instead of 1.
	 */
	public static String[] boy2Frames = new String[] { "sw2_boy_2_1",
			"sw2_boy_2_2", "sw2_boy_2_3", "sw2_boy_2_4", "sw2_boy_2_5",
			"sw2_boy_2_6", "sw2_boy_2_7", "sw2_boy_2_8", "sw2_boy_2_9" };
	public static String[] girl1Frames = new String[] { "sw2_girl_1_1",
			"sw2_girl_1_2", "sw2_girl_1_3", "sw2_girl_1_4", "sw2_girl_1_5",
			"sw2_girl_1_6", "sw2_girl_1_7", "sw2_girl_1_8", "sw2_girl_1_9" };
	public static String[] girl2Frames = new String[] { "sw2_girl_2_1",
			"sw2_girl_2_2", "sw2_girl_2_3", "sw2_girl_2_4", "sw2_girl_2_5",
			"sw2_girl_2_6", "sw2_girl_2_7", "sw2_girl_2_8", "sw2_girl_2_9" };
	/**
	 * Index 0 (boy) and index 1 (girl) follow the He, She order of sw2Sentences. Indexes 2 and 3
	 * are the question and has sounds.
	 */
	public static String[] sw2SoundFiles = new String[] { "sw2_sound_boy.mp3",
			"sw2_sound_girl.mp3", "sw2_sound_question.mp3",
			"sw2_sound_has.mp3" };
	public static String[] sw2Sentences = new String[] { "He has a car.",
			"She has a doll." };

	// Subject_4
	public static String[] sw4LlFrames = new String[] { "sw4_ll_01",
			"sw4_ll_02", "sw4_ll_03", "sw4_ll_04", "sw4_ll_05", "sw4_ll_06",
			"sw4_ll_07", "sw4_ll_08", "sw4_ll_09", "sw4_ll_10" };
	/**
	 * Nine frames numbered 1 to 9 without zero padding, unlike sw4LlFrames and sw4CatFrames, which
	 * use two digits.
	 */
	public static String[] sw4BirdFrames = new String[] { "sw4_bird_1",
			"sw4_bird_2", "sw4_bird_3", "sw4_bird_4", "sw4_bird_5",
			"sw4_bird_6", "sw4_bird_7", "sw4_bird_8", "sw4_bird_9" };
	/**
	 * Also unpadded, with the same nine-frame count as sw4BirdFrames.
	 */
	public static String[] sw4DogFrames = new String[] { "sw4_dog_1",
			"sw4_dog_2", "sw4_dog_3", "sw4_dog_4", "sw4_dog_5", "sw4_dog_6",
			"sw4_dog_7", "sw4_dog_8", "sw4_dog_9" };
	/**
	 * Fourteen frames, 01 to 14, the longest sequence in subject 4.
	 */
	public static String[] sw4CatFrames = new String[] { "sw4_cat_01",
			"sw4_cat_02", "sw4_cat_03", "sw4_cat_04", "sw4_cat_05",
			"sw4_cat_06", "sw4_cat_07", "sw4_cat_08", "sw4_cat_09",
			"sw4_cat_10", "sw4_cat_11", "sw4_cat_12", "sw4_cat_13",
			"sw4_cat_14" };
	/**
	 * Indexes 0 to 3 (ll, bird, dog, cat) follow sw4Sentences order. Index 4 is the question sound
	 * and index 5 the sound named i.
	 */
	public static String[] sw4SoundFiles = new String[] { "sw4_sound_ll.mp3",
			"sw4_sound_bird.mp3", "sw4_sound_dog.mp3", "sw4_sound_cat.mp3",
			"sw4_sound_question.mp3", "sw4_sound_i.mp3" };
	public static String[] sw4Sentences = new String[] { "I am Leo.",
			"I am a bird.", "I am a dog.", "I am a cat." };

	// Subject_5
	public static String[] sw5SoundFiles = new String[] {
			"sw5_sound_question.mp3", "sw5_sound_see.mp3",
			"sw5_sound_see.mp4" };

	/**
	 * Holds one empty string, so its length is 1, not 0.
	 */
	public static String[] blankStrings = new String[] { "" };

	// Subject_15
	public static String[] sw15SoundFiles = new String[] {
			"sw15_sound_question.mp3", "sw15_sound_get.mp3",
			"sw5_sound_get.mp4" };

	// Subject_6
	public static String[] dance1Frames = new String[] { "sw6_dance1_01",
			"sw6_dance1_04", "sw6_dance1_07", "sw6_dance1_10",
			"sw6_dance1_13", "sw6_dance1_16", "sw6_dance1_19", "sw6_dance1_20" };
	/**
	 * Fourteen frames in steps of 3 from 01 to 37, then 39. dance1Frames has eight.
	 */
	public static String[] dance2Frames = new String[] { "sw6_dance2_01",
			"sw6_dance2_04", "sw6_dance2_07", "sw6_dance2_10",
			"sw6_dance2_13", "sw6_dance2_16", "sw6_dance2_19",
			"sw6_dance2_22", "sw6_dance2_25", "sw6_dance2_28",
			"sw6_dance2_31", "sw6_dance2_34", "sw6_dance2_37", "sw6_dance2_39" };
	/**
	 * Index 0 (sing) and index 1 (dance) match sw6Sentences order. Indexes 2 and 3 are the
	 * question and can sounds.
	 */
	public static String[] sw6SoundFiles = new String[] {
			"sw6_sound_sing.mp3", "sw6_sound_dance.mp3",
			"sw6_sound_question.mp3", "sw6_sound_can.mp3" };
	public static String[] sw6Sentences = new String[] { "I am Leo, I can sing.",
			"I can dance." };

	// Subject_8
	public static String[] sw8FindFrames = new String[] { "sw8_find_03",
			"sw8_find_04", "sw8_find_05", "sw8_find_06", "sw8_find_07",
			"sw8_find_08", "sw8_find_09", "sw8_find_10", "sw8_find_11" };
	/**
	 * Eight frames: steps of 3 from 01 to 16, then 18 and 20. sw8FindFrames instead runs 03 to 11.
	 */
	public static String[] sw8FlyFrames = new String[] { "sw8_fly_01",
			"sw8_fly_04", "sw8_fly_07", "sw8_fly_10", "sw8_fly_13",
			"sw8_fly_16", "sw8_fly_18", "sw8_fly_20" };
	/**
	 * The question sound comes first, and the sound at index 1 pairs with the single entry of
	 * sw8Sentences.
	 */
	public static String[] sw8SoundFiles = new String[] {
			"sw8_sound_question.mp3", "sw8_sound_here.mp3" };
	public static String[] sw8Sentences = new String[] { "Here." };

	// Subject_9
	public static String[][] sw9WordPairs = new String[][] { { "sw9_1", "see" },
			{ "sw9_2", "I" }, { "sw9_3", "can" }, { "sw9_4", "has" },
			{ "sw9_5", "can" }, { "sw9_6", "he" }, { "sw9_7", "see" },
			{ "sw9_8", "he" }, { "sw9_9", "has" }, { "sw9_10", "I" } };
	/**
	 * Holds the five distinct words used as second entries in sw9WordPairs, and each word appears
	 * exactly twice there.
	 */
	public static String[] sw9Words = new String[] { "I", "can", "has", "he",
			"see" };
	/**
	 * The first five entries follow sw9Words order; the question sound sits at index 5.
	 */
	public static String[] sw9SoundFiles = new String[] { "sw9_sound_i.mp3",
			"sw9_sound_can.mp3", "sw9_sound_has.mp3", "sw9_sound_he.mp3",
			"sw9_sound_see.mp3", "sw9_sound_question.mp3" };

	// 拼出指定体验的声音文件名，如 sw9_sound_see.mp3。
	public static String buildSoundName(int subjectNum, String string) {
		// Concatenates without checks. For example, buildSoundName(20, "up") gives
		// "sw20_sound_up.mp3", which equals sw20SoundFiles[0]. A null word becomes "null" under
		// Java string rules.
		return "sw" + subjectNum + "_sound_" + string + ".mp3";
	}

	// Subject_10
	public static String[] sw10Frames = new String[] { "sw10_a1", "sw10_a2",
			"sw10_a3", "sw10_o1", "sw10_o2", "sw10_o3" };
	/**
	 * Index 0 (apple) and index 1 (orange) follow sw10Sentences order. sw10Frames lists three
	 * a-frames and then three o-frames.
	 */
	public static String[] sw10SoundFiles = new String[] {
			"sw10_sound_apple.mp3", "sw10_sound_orange.mp3",
			"sw10_sound_question.mp3", "sw10_sound_this.mp3" };
	public static String[] sw10Sentences = new String[] { "This is an apple.",
			"This is an orange." };

	// Subject_11
	public static String[] girlsFrames = new String[] { "sw11_girls_01",
			"sw11_girls_04", "sw11_girls_07", "sw11_girls_10",
			"sw11_girls_13", "sw11_girls_16", "sw11_girls_18", "sw11_girls_20" };
	/**
	 * Eight frames like girlsFrames, but these end 16, 19, 20 where girlsFrames ends 16, 18, 20.
	 */
	public static String[] boysFrames = new String[] { "sw11_boys_01",
			"sw11_boys_04", "sw11_boys_07", "sw11_boys_10", "sw11_boys_13",
			"sw11_boys_16", "sw11_boys_19", "sw11_boys_20" };
	/**
	 * Nine entries with repeated names: choose_0 fills indexes 0 and 1, and choose_1 and choose_2
	 * appear again at 7 and 8.
	 */
	public static String[] chooseFrames = new String[] { "sw11_choose_0",
			"sw11_choose_0", "sw11_choose_1", "sw11_choose_2",
			"sw11_choose_3", "sw11_choose_4", "sw11_choose_5",
			"sw11_choose_1", "sw11_choose_2" };
	/**
	 * Index 0 (girls) and index 1 (boys) follow sw11Sentences order. Index 2 reuses the subject 9
	 * question file, and index 4 is this subject's own question file.
	 */
	public static String[] sw11SoundFiles = new String[] {
			"sw11_sound_girls.mp3", "sw11_sound_boys.mp3",
			"sw9_sound_question.mp3", "sw11_sound_are.mp3",
			"sw11_sound_question.mp3" };
	public static String[] sw11Sentences = new String[] { "We are girls.",
			"We are boys." };

	// Subject_12
	public static String[] angelRedFrames1 = new String[] {
			"sw12_angelred_1_01", "sw12_angelred_1_04", "sw12_angelred_1_07",
			"sw12_angelred_1_10", "sw12_angelred_1_13", "sw12_angelred_1_16",
			"sw12_angelred_1_19", "sw12_angelred_1_22", "sw12_angelred_1_25",
			"sw12_angelred_1_28", "sw12_angelred_1_31", "sw12_angelred_1_34",
			"sw12_angelred_1_37", "sw12_angelred_1_41" };
	/**
	 * Fourteen frames numbered 53 to 87, starting above angelRedFrames1's last number, 41.
	 */
	public static String[] angelRedFrames2 = new String[] {
			"sw12_angelred_2_53", "sw12_angelred_2_56", "sw12_angelred_2_59",
			"sw12_angelred_2_61", "sw12_angelred_2_64", "sw12_angelred_2_67",
			"sw12_angelred_2_70", "sw12_angelred_2_73", "sw12_angelred_2_76",
			"sw12_angelred_2_79", "sw12_angelred_2_82", "sw12_angelred_2_84",
			"sw12_angelred_2_85", "sw12_angelred_2_87" };
	/**
	 * Zero-length, unlike blankStrings, which has one element.
	 */
	public static String[] emptyRedFrames = new String[] {};

	/**
	 * Fifteen frames: steps of 3 from 01 to 40, then 41. That is one more than angelRedFrames1.
	 */
	public static String[] angelYellowFrames1 = new String[] {
			"sw12_angelyellow_1_01", "sw12_angelyellow_1_04",
			"sw12_angelyellow_1_07", "sw12_angelyellow_1_10",
			"sw12_angelyellow_1_13", "sw12_angelyellow_1_16",
			"sw12_angelyellow_1_19", "sw12_angelyellow_1_22",
			"sw12_angelyellow_1_25", "sw12_angelyellow_1_28",
			"sw12_angelyellow_1_31", "sw12_angelyellow_1_34",
			"sw12_angelyellow_1_37", "sw12_angelyellow_1_40",
			"sw12_angelyellow_1_41" };
	/**
	 * Fourteen frames from 54 to 88 with uneven gaps, such as 60 to 61 and 70 to 72.
	 */
	public static String[] angelYellowFrames2 = new String[] {
			"sw12_angelyellow_2_54", "sw12_angelyellow_2_57",
			"sw12_angelyellow_2_60", "sw12_angelyellow_2_61",
			"sw12_angelyellow_2_64", "sw12_angelyellow_2_67",
			"sw12_angelyellow_2_70", "sw12_angelyellow_2_72",
			"sw12_angelyellow_2_75", "sw12_angelyellow_2_77",
			"sw12_angelyellow_2_79", "sw12_angelyellow_2_82",
			"sw12_angelyellow_2_85", "sw12_angelyellow_2_88" };
	/**
	 * Zero-length, like emptyRedFrames.
	 */
	public static String[] emptyYellowFrames = new String[] {};

	/**
	 * Fourteen frames: steps of 3 from 04 to 40, then 41. The red and yellow first sets start at
	 * 01 instead.
	 */
	public static String[] angelBlueFrames1 = new String[] {
			"sw12_angelblue_1_04", "sw12_angelblue_1_07",
			"sw12_angelblue_1_10", "sw12_angelblue_1_13",
			"sw12_angelblue_1_16", "sw12_angelblue_1_19",
			"sw12_angelblue_1_22", "sw12_angelblue_1_25",
			"sw12_angelblue_1_28", "sw12_angelblue_1_31",
			"sw12_angelblue_1_34", "sw12_angelblue_1_37",
			"sw12_angelblue_1_40", "sw12_angelblue_1_41" };
	/**
	 * Fourteen frames from 52 to 88. All three second sets have 14 frames, while the first sets
	 * have 14, 15 and 14.
	 */
	public static String[] angelBlueFrames2 = new String[] {
			"sw12_angelblue_2_52", "sw12_angelblue_2_55",
			"sw12_angelblue_2_58", "sw12_angelblue_2_61",
			"sw12_angelblue_2_64", "sw12_angelblue_2_67",
			"sw12_angelblue_2_70", "sw12_angelblue_2_73",
			"sw12_angelblue_2_76", "sw12_angelblue_2_78",
			"sw12_angelblue_2_81", "sw12_angelblue_2_84",
			"sw12_angelblue_2_86", "sw12_angelblue_2_88" };
	/**
	 * Zero-length, like emptyRedFrames.
	 */
	public static String[] emptyBlueFrames = new String[] {};

	/**
	 * Fifteen frames with irregular two-digit suffixes from 01 to 60.
	 */
	public static String[] llFrames1 = new String[] { "sw12_ll_1_01",
			"sw12_ll_1_05", "sw12_ll_1_12", "sw12_ll_1_15", "sw12_ll_1_20",
			"sw12_ll_1_24", "sw12_ll_1_30", "sw12_ll_1_31", "sw12_ll_1_39",
			"sw12_ll_1_42", "sw12_ll_1_45", "sw12_ll_1_50", "sw12_ll_1_54",
			"sw12_ll_1_57", "sw12_ll_1_60" };
	/**
	 * Fourteen frames with three-digit suffixes from 062 to 131, ending with wide gaps (097, 112,
	 * 131).
	 */
	public static String[] llFrames2 = new String[] { "sw12_ll_2_062",
			"sw12_ll_2_064", "sw12_ll_2_065", "sw12_ll_2_068",
			"sw12_ll_2_071", "sw12_ll_2_075", "sw12_ll_2_078",
			"sw12_ll_2_082", "sw12_ll_2_086", "sw12_ll_2_090",
			"sw12_ll_2_093", "sw12_ll_2_097", "sw12_ll_2_112",
			"sw12_ll_2_131" };

	/**
	 * Thirteen frames: the odd numbers from 01 to 23, then 24.
	 */
	public static String[] heartFrames = new String[] { "sw12_heart_01",
			"sw12_heart_03", "sw12_heart_05", "sw12_heart_07",
			"sw12_heart_09", "sw12_heart_11", "sw12_heart_13",
			"sw12_heart_15", "sw12_heart_17", "sw12_heart_19",
			"sw12_heart_21", "sw12_heart_23", "sw12_heart_24" };

	/**
	 * Named by position, so sw12Frames[i] ends in i for indexes 0 to 2.
	 */
	public static String[] sw12Frames = new String[] { "sw12_0", "sw12_1",
			"sw12_2" };
	/**
	 * Six sounds, with separate question files at indexes 1 and 4 and the no sound last at index
	 * 5.
	 */
	public static String[] sw12SoundFiles = new String[] {
			"sw12_sound_hamburgers.mp3", "sw12_sound_question.mp3",
			"sw12_sound_like.mp3", "sw12_sound_likeqinqin.mp3",
			"sw12_sound_question2.mp3", "sw12_sound_no.mp3" };
	public static String[] sw12Sentences = new String[] { "I like hamburgers." };

	// Subject_13
	public static String[] sw13Frames = new String[] { "sw13_0", "sw13_0",
			"sw13_1", "sw13_2", "sw13_3", "sw13_4" };
	/**
	 * The question sound is at index 0. sw13Frames repeats sw13_0 at indexes 0 and 1, giving six
	 * entries for five names.
	 */
	public static String[] sw13SoundFiles = new String[] {
			"sw13_sound_question.mp3", "sw13_sound_for.mp3" };

	// Subject_14
	public static String[] sw14Frames = new String[] { "sw14_0", "sw14_0",
			"sw14_0", "sw14_1", "sw14_2", "sw14_3", "sw14_4", "sw14_5",
			"sw14_6" };
	/**
	 * The question sound is at index 0. sw14Frames repeats sw14_0 three times, giving nine entries
	 * for seven names.
	 */
	public static String[] sw14SoundFiles = new String[] {
			"sw14_sound_question.mp3", "sw14_sound_has.mp3" };

	// Subject_16
	public static String[] sw16CardFrames = new String[] { "sw16_card0002",
			"sw16_card0003", "sw16_card0004", "sw16_card0001" };

	/**
	 * Mixes files from subjects 15, 13 and 16, and only the last two carry the sw16 prefix.
	 * sw16CardFrames above lists card0001 last.
	 */
	public static String[] mixedSoundFiles = new String[] {
			"sw15_sound_get.mp3", "sw13_sound_for.mp3", "sw16_sound_all.mp3",
			"sw16_sound_question.mp3" };

	// Subject_17
	public static String[] goodFrames = new String[] { "sw17_good_01",
			"sw17_good_08", "sw17_good_16", "sw17_good_24", "sw17_good_32",
			"sw17_good_40", "sw17_good_48", "sw17_good_56", "sw17_good_64",
			"sw17_good_72", "sw17_good_78", "sw17_good_86" };
	/**
	 * Eight frames from 87 to 167 in steps of 10, except a jump from 107 to 127. The numbering
	 * continues past goodFrames, which ends at 86.
	 */
	public static String[] errorFrames = new String[] { "sw17_error_87",
			"sw17_error_97", "sw17_error_107", "sw17_error_127",
			"sw17_error_137", "sw17_error_147", "sw17_error_157",
			"sw17_error_167" };

	/**
	 * Ten frames named 1 to 10, so sw17Frames[i] ends in i + 1.
	 */
	public static String[] sw17Frames = new String[] { "sw17_1", "sw17_2",
			"sw17_3", "sw17_4", "sw17_5", "sw17_6", "sw17_7", "sw17_8",
			"sw17_9", "sw17_10" };
	/**
	 * The question sound is at index 2, after the two she sounds.
	 */
	public static String[] sw17SoundFiles = new String[] {
			"sw17_sound_she.mp3", "sw17_sound_sheisagirl.mp3",
			"sw17_sound_question.mp3" };
	// 图片上闪光的帧。
	public static String[] sparkleFrames = new String[] { "sw17_sparkle_1",
			"sw17_sparkle_2", "sw17_sparkle_3" };

	// Subject_19
	public static String[] sw19CatFrames = new String[] { "sw19_cat1",
			"sw19_cat2", "sw19_cat3", "sw19_cat4", "sw19_cat5", "sw19_cat6" };
	/**
	 * Indexes 0 to 3 line up with sw19Sentences: white, black, then the two It's sentences. Index
	 * 4 is the question sound and index 5 the plain cat sound.
	 */
	public static String[] sw19SoundFiles = new String[] {
			"sw19_sound_wcat.mp3", "sw19_sound_bcat.mp3",
			"sw19_sound_thiswcat.mp3", "sw19_sound_thisbcat.mp3",
			"sw19_sound_question.mp3", "sw19_sound_cat.mp3" };
	/**
	 * Short phrases at indexes 0 and 1 and full sentences at 2 and 3, in the same white-then-black
	 * order.
	 */
	public static String[] sw19Sentences = new String[] { "white cat.",
			"black cat.", "It's a white cat.", "It's a black cat." };

	// Subject_20
	public static String[] sw20Frames = new String[] { "sw20_up", "sw20_down",
			"sw20_1" };
	/**
	 * Up at 0 and down at 1 match sw20Sentences and the first two sw20Frames; the question sound
	 * is at index 2.
	 */
	public static String[] sw20SoundFiles = new String[] { "sw20_sound_up.mp3",
			"sw20_sound_down.mp3", "sw20_sound_question.mp3" };
	public static String[] sw20Sentences = new String[] { "up.", "down." };

}
