/*
 * Serves the app's asset packs as zips built in memory from name patterns. A request goes through
 * zip, which asks files for every name the matching rows of PACKS expand to. It then writes one
 * generated file per name, chosen by extension in placeholderBytes. No pack holds real media:
 * every file is a 64x64 solid image, a run of silent MP3 frame headers, a bare video type box, a
 * two-line lyric or one line of text. Screens that check only for a file's presence go ahead, but
 * nothing they play has sound or picture.
 */
package com.renlavex.raz.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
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
 * A pack's table rows list the names that its callers check and read (see the comment at each); a
 * pack holds the names of every row that names it. "+" in a name stands for a space.
 */
final class AssetPacks {

	/**
	 * The books' titles by level (BookItem, BookLevelA/B/C: aa, A, B, C), "+" for a space: the readers
	 * (EbookLevelCommonReadActivity/RecordActivity) read reaEbook0<level 1..4>/<title>/, GameStar12To2Activity
	 * gameStar/<title>/.
	 */
	private static final String[] TITLES = {
			"Go+Go+Go,Little,Summer,Big,Winter,The+Supermarket,The+Ocean,The+Garden,Colorful+Eggs,It+Is+Fall,"
					+ "Lunch+at+School,Spring,The+Coast,The+City,The+Trip,We+Build,Farm+Animals,The+Backyard,In,Out",
			"Bird+Goes+Home,Hamster+Home_A,He+Runs,I+Can,I+See+My+Colors,My+Dog,My+Hair,My+Room,Pond+Animals,"
					+ "The+Forest,These+Shoes,What+I+Like,Baa+Baa+Black+Sheep,Carlos+Counts+Kittens,"
					+ "Carlos+Goes+To+School,Humpty+Dumpty,I+Had+A+Little+Hen,In+and+Out,The+Big+Cat,Up+and+Down",
			"Applesauce,I+Pick+Up,I+Read+A+Book,The+Picnic,We+Make+Cookies,Birthday+Party,How+Many,"
					+ "On+The+Farm,I+Love+Art+Class,Three+Baby+Birds,Go+Animals+Go,Games+We+Play,Where,Playful+Puppy,"
					+ "You+And+I,You+Can+Go,The+Hungry+Goat,Carlos+And+His+Teacher,It+Is+Spring,The+Big+Game",
			"What+Animals+Eat,Open+and+Close,Going+Away,What+Is+at+the+Zoo,When+Is+Nighttime,Feelings,Get+In,"
					+ "What+I+Want,We+Make+a+Snowman,The+Woodsy+Band+Jam,I+Looked+Everywhere,We+Count,I+Won't,"
					+ "I+Can+Help,I+Wonder,How+Frogs+Grow,Mongo+and+Cutie,Making+Salsa,What's+my+job,"
					+ "A+Place+Called+Home" };

	private static final String BOOKS_12 = "{" + String.join(",", TITLES) + "}";

	/** The game-star words (GameStarResources.words). */
	private static final String MAGIC_E = "{bake,cake,lake,make,rake,take,wake,game,name,same,came,tame,gate,late,mate,date,hate,"
			+ "cape,tape,vase,case,face,race,lace,made,fade,wade,sale,tale,pale,male,cane,lane,mane,cage,page,wave,cave,gave,save,"
			+ "bike,like,hike,kite,bite,site,mine,nine,line,fine,pine,vine,wine,dine,time,lime,dime,ride,hide,side,wide,tide,pipe,"
			+ "ripe,wipe,five,dive,hive,rice,mice,nice,dice,bone,cone,tone,zone,hope,rope,nose,rose,hose,pose,home,dome,hole,pole,"
			+ "mole,note,vote,joke,poke,robe,code,rode,cute,tube,cube,rule,mule,tune,huge,snake,plane,skate,grape,shape,whale,"
			+ "smile,slide,bride,prize,spine,shine,white,quite,stone,phone,smoke,globe,close,stove,drove,flute,prune,crane,flame,"
			+ "frame,blame,plate,state,trade,grade,shade,spade,glide,pride,price,slice,spice,twice,chime,crime,knife,scale,spoke,"
			+ "broke,froze,those,quote,wrote}";

	/** Space travel's words (StringBiz.cardName; yoyo is also read as yo-yo). */
	private static final String SPACE_WORDS = "{alligator,ant,apple,arm,ax,baby,bag,ball,balloon,banana,bat,bear,bed,bee,bell,bike,bird,"
			+ "boat,book,bottle,box,boy,bread,bus,butterfly,cake,camel,car,carrot,cat,chair,cheese,chicken,clock,cloud,coat,cow,crab,"
			+ "cup,desk,dog,doll,dolphin,donkey,door,dress,drum,duck,eagle,ear,egg,elephant,eye,fan,fish,flag,flower,fork,fox,frog,"
			+ "giraffe,girl,glasses,goat,grapes,hat,hand,heart,hen,hippo,horse,house,ice,igloo,jam,jar,jeep,jellyfish,juice,kangaroo,"
			+ "key,king,kite,kitten,koala,ladder,lamp,leaf,lemon,lion,lips,lizard,map,milk,monkey,moon,mouse,mouth,nest,net,nose,"
			+ "nurse,nut,octopus,onion,orange,owl,panda,parrot,peach,pear,pen,pencil,penguin,pig,pizza,plane,queen,rabbit,rain,ring,"
			+ "robot,rocket,rose,ruler,sandwich,ship,shirt,shoe,skirt,snake,sock,spider,spoon,star,sun,swan,table,taxi,teddy,tiger,"
			+ "tomato,train,tree,truck,turtle,umbrella,van,vase,vest,violin,watch,whale,window,wolf,yak,yoyo,yo-yo,zebra,zoo,candle,"
			+ "corn,deer,fence,goose,kiwi,mango}";

	/** The ice-cream game's words (GameStarResources.iceCreamWords, iceCreamMiddleWords and wordGroups). */
	private static final String ICE_CREAM = "{ant,arm,bag,ball,bat,bed,bee,bell,bird,boat,book,box,boy,bus,cake,cap,car,cat,cow,cup,"
			+ "desk,dog,doll,door,duck,egg,eye,fan,fish,five,flag,fox,frog,girl,goat,hand,hat,hen,hill,jam,jar,jet,kite,kid,leg,lion,"
			+ "lip,map,milk,mom,moon,mop,nest,net,nose,nut,owl,pan,pen,pet,pig,pin,pot,rat,red,ring,rock,rose,sad,sea,sock,star,sun,"
			+ "ten,tent,tree,bike,bowl,coat,corn,crab,dish,drum,fig,fork,gift,hop,jump,king,lamp,leaf,lock,log,mud,mug,pear,pie,plum,"
			+ "rain,road,rug,run,sand,ship,shoe,sit,six,snow,swim,tail,tap,toy,tub,van,vest,wall,web,well,wig,win,wolf,yak,yam,yes,"
			+ "zip,zoo,bear,deer,green,apple,grape,three,blue,one,two}";

	/**
	 * The game-star common words (GameStarResources.commonWords, in order): 6-1's and 6-2's word readings,
	 * 3-1's and 3-2's sentences ("I see a <word>.", 3-2 in lower case), 9-2's sentences and answers.
	 */
	private static final String[] COMMON = ("apple,ant,arm,bag,ball,bat,bed,bee,bell,bird,boat,book,box,boy,bus,cake,cap,car,cat,"
			+ "cow,cup,desk,dog,doll,door,duck,egg,eye,fan,fish,five,flag,fox,frog,girl,goat,hand,hat,hen,hill,horse,house,jam,jar,"
			+ "jet,kite,kid,leg,lion,lip,map,milk,mom,moon,mop,mouse,nest,net,nose,nut,owl,pan,pen,pet,pig,pin,pot,rat,red,ring,rock,"
			+ "rose,sad,sea,sock,star,sun,ten,tent,tree,bike,bowl,bread,chair,chick,clock,cloud,coat,corn,crab,dish,drum,fig,fork,"
			+ "gift,glass,grape,green,hop,jump,king,lamp,leaf,lock,log,melon,mud,mug,pear,pie,plum,queen,rain,road,rug,run,sand,ship,"
			+ "shoe,sit,six,snake,snow,spoon,swim,table,tail,tap,tiger,toy,train,tub,van,vest,wall,web,well,whale,wig,win,window,"
			+ "wolf,yak,yam,yes,zebra,zip,zoo,bear,deer,ox").split(",");

	/** The circus's words (StringBiz.circusTroupeQuestions): spelling_<word>.mp3. */
	private static final String CIRCUS = "{alphabet,animal,apple,baby,banana,basket,basketball,bathroom,bedroom,bicycle,brother,"
			+ "buffalo,butter,butterfly,button,cactus,camera,candy,carrot,chicken,chocolate,cinema,circus,computer,cookie,cowboy,"
			+ "crocodile,cucumber,cupcake,dinosaur,doctor,dolphin,donkey,dragon,elephant,family,farmer,father,finger,flamingo,flower,"
			+ "football,garden,gorilla,guitar,hamburger,hamster,happy,helmet,hippo,holiday,jacket,jelly,kangaroo,kitten,ladybug,"
			+ "lemon,letter,lion,lollipop,magic,magnet,mango,monkey,mosquito,mother,muffin,mushroom,napkin,number,octopus,orange,"
			+ "pajamas,pancake,panda,paper,parrot,pencil,penguin,piano,picnic,pillow,pineapple,pizza,planet,pocket,popcorn,potato,"
			+ "puppy,puzzle,rabbit,radio,rainbow,robot,rocket,salad,sandwich,season,sister,snowman,spaghetti,spider,strawberry,"
			+ "student,summer,sunflower,sunny,sunset,table,teacher,teapot,telephone,ticket,tiger,tomato,tomorrow,tornado,turtle,"
			+ "umbrella,video,violin,volcano,walrus,water,window,winter,yellow,yesterday,yoyo,zebra,zipper}";

	/**
	 * The flight chess words of Africa, America and Asia (StageTwoData, StageThreeData, StageFourData: each letter of
	 * groupForKey, its rimes and the two read together), read from pinyipin/ by the word screens and the boards.
	 */
	private static final String PINYIN = "{ad,ag,an,ap,at,c,can,cap,cat,cob,cop,cot,cut,ell,en,et,f,fan,fat,fell,fen,fill,fin,fit,fun,h,hat,"
			+ "hen,hill,hit,hop,hot,hub,hug,hut,ill,in,ip,it,j,jell,jet,jip,job,jub,jug,k,kan,ken,ket,kill,kit,kot,"
			+ "m,mad,man,map,mat,men,mill,mop,mug,mut,n,nap,net,not,ob,op,ot,p,pad,pan,pat,pen,pet,pill,pin,pit,"
			+ "pot,r,ran,rap,rat,rip,rot,rug,run,s,sad,sap,sell,set,sit,sob,sub,sun,t,tap,tell,ten,tin,top,tot,tut,"
			+ "ub,ug,un,ut,v,van,vell,vet,vob,vub,vut,w,wad,wap,wat,well,wet,win,wit,wub,y,yad,yan,yell,yin,yop,"
			+ "yub,z,zag,zap,zip,zub}";

	/** The card game's word sounds (ConstantMagicGame.gamePicAndMusic_1, column 3, less ".mp3"). */
	private static final String CARD_WORDS = "{flash_a01_alligator,flash_a05_ant,flash_a03_apple,flash_b03_bag,flash_b13_banana,"
			+ "flash_x03_box,flash_b07_bus,flash_c03_cake,flash_c11_car,flash_c05_cat,flash_d09_desk,flash_d03_dog,flash_d05_duck,"
			+ "flash_e05_elephant,flash_e07_elevator,flash_e11_elk,flash_f03_fan,flash_f05_fish,flash_f11_four,flash_x05_fox,"
			+ "flash_g03_gate,flash_g09_gift,flash_g11_goose,flash_h13_hammer,flash_h09_hand,flash_h03_hen,flash_i07_igloo,"
			+ "flash_i03_ink,flash_i09_insect,flash_j03_jar,flash_j07_jelly,flash_j09_juice,flash_k03_key,flash_k11_king,"
			+ "flash_k09_kite,flash_l03_leaf,flash_l07_lemon,flash_l05_lion,flash_m13_milk,flash_m11_moon,flash_m09_mouse,"
			+ "flash_n05_nest,flash_n07_net,flash_n13_noodle,flash_o09_osterich,flash_o13_otter,flash_o07_ox,flash_p13_pan,"
			+ "flash_p11_peach,flash_p09_pizza,flash_q03_queen,flash_q07_question,flash_q09_quilt,flash_r03_rabbit,flash_r07_rock,"
			+ "flash_r05_rose,flash_s11_seven,flash_x09_six,flash_s03_snake,flash_s09_sofa,flash_t09_table,flash_t03_tiger,"
			+ "flash_t05_turtle,flash_u03_umbrella,flash_u07_under,flash_u05_underwear,flash_v05_van,flash_v03_vase,flash_v07_vest,"
			+ "flash_w13_window,flash_w07_wings,flash_w09_worm,flash_y03_yam,flash_y11_yellow,flash_y09_yo-yo,flash_z07_zebra,"
			+ "flash_z05_zero,flash_z11_zoo}";

	/** The pindu games' words (ConstantMagicGame.gamePicAndMusic_2, column 2). */
	private static final String PINDU_WORDS = "{bag,bat,box,cap,cat,cob,cop,cot,cut,dog,fan,fat,fell,fen,fill,fin,fit,fox,fun,get,"
			+ "gun,hat,hen,hill,hit,hop,hot,hug,jell,jet,jug,ken,kit,leg,log,mad,man,map,men,mill,mop,mug,nap,net,not,nut,pad,pan,pat,"
			+ "pen,pet,pill,pin,pit,pot,ran,rat,rip,rot,rug,run,sad,sap,sell,set,sit,sob,sub,sun,tap,tell,ten,tin,top,tot,tub,van,vet,"
			+ "wad,wap,wat,well,wet,win,wit,yam,zip,bell,bug,lap,mat,tag,tan,yell}";

	/**
	 * The card set's other videos (AppState.card1Videos, which the card scanner's VideoPlayer opens; the turntable's
	 * first video comes in zhuanpan.zip), the magic card page's start sound (MofaNewstActivity) and the scanner's
	 * loading pictures of cards 7 to 10 (VideoPlayback, raz_card_video/images/).
	 */
	private static final String CARD_1 = "raz_{01..19}.mp4 raz_{21..78}.mp4 zhuanpan_2.mp4 zhuanpan_{1,2}-{2..4}.mp4"
			+ " {jihuoka,aa,pp}.mp4 mp3/ts_mofa_start.mp3 images/loading{7,8}.png";

	/** The stage-play games' files in raz_card_video/ (WutaijuGame01..03Activity). */
	private static final String WUTAIJU = "wutaiju_game_{1..3}.mp4 wutaiju_game_{1..3}_{0,1}.mp3 images/iv_wtj_{1..3}_{1,2}.png";

	private static final String[][] PACKS = {
			// basic islands, folder raz0N: FoundationActivity (video_success_level), LayoutParamsBiz.isNeedLoad,
			// CommonUtil.mvPath, Quiz0N/QuizCard activities (quiz audio), the lessons' say-it videos and audio
			{ "raz01.zip", "video_success_level.mp4 level03_{yueqiu_manbu,taikong,bengchuang}.mp4 quiz01_paopaoguai.mp4 quiz01card.mp4"
					+ " mv_level_{2..3}.mp4"
					+ " quiz01_{0..4}.mp3 sayit_level_{1..3}.mp4 sayit_level_{1..3}_{1..4}.mp3 sound_n.mp3" },
			{ "raz02.zip", "video_success_level.mp4 level{04..06}.mp4 quiz02.mp4 quiz02card.mp4 mv_level_{4..6}.mp4"
					+ " quiz02_{0..4}.mp3 sayit_level_{4..6}.mp4 sayit_level_{4..6}_{1..4}.mp3 level_04_sound.mp3"
					+ " level04_{0..6}_{4,9}.mp3 level05_{0..5}.mp3 level06_{0..5}.mp3" },
			{ "raz03.zip", "video_success_level.mp4 level{07..10}.mp4 quiz03.mp4 mv_level_{7..10}.mp4"
					+ " quiz03_{0..4}.mp3 sayit_level_{7..10}.mp4 sayit_level_{7..10}_{1..4}.mp3 level09_0.mp3 level09_19.png level10_0.mp3"
					+ " level07_{0..6}.mp3 level08_{1..10}.mp3" },
			{ "raz04.zip", "video_success_level.mp4 level{11..15}.mp4 quiz04.mp4 byebye.mp4 mv_level_{11..15}.mp4"
					+ " quiz04_{0..4}.mp3 sayit_level_{11..15}.mp4 sayit_level_{11..15}_{1..4}.mp3 level13_0.mp3 level{11,13,14,15}_{1..10}.mp3" },
			// countries, folder reading0N: BaseCommon.countryMp4 + LayoutParamsBiz.countryResIsNeedLoad; each country's
			// introduction (ArrayIndexBiz.introduction*Mp3) and background (MediaCommonEp.getLevelBgMp3); the eg_/ch_
			// narrations in both languages (the levels read one by the chosen language)
			// (Europe's countries hold levels 2, 4, 3, 1, 5; the others 1 to 5 in order); Asia's (less Singapore) and America's
			// introductions show images/<country>_NN.png (ArrayIndexBiz.introductionAsiaPic2, introductionAmericaPic)
			{ "country_england.zip", "ep_level2_{0,2}.mp4 levelEurope2_1.mp4 click_yinfu.mp3 {eg,ch}_{help_lailai,mystery_gift,level_1_aside}.mp3"
					+ " ep_level2_1_{0..5}.mp3 ep_level2_2_{0..8}.mp3 ep_level2_0_bg.mp3 flash_b_sound.mp3"
					+ " england_{1,2}.mp3"
					// Europe's flight chess (opened once Europe's five countries are passed; FlightChessActivity,
					// FlightChessSelectActivity, FlightChessWordActivity type 1): reading01/flightchess/ effects, letters,
					// rimes and words (StageOneData's groups), the words' pictures
					+ " flightchess/{qi_go,qi_run,qi_jinbi,qi_baozha,qi_qianjin,qi_zhuanpan,qi_end,flychess_note}.mp3"
					+ " flightchess/{h,t,s,n,m,f,c,r,p,an,ad,en,et,ot,op,in,it,ap}.mp3"
					+ " flightchess/n{ap,et,ot}.mp3 images/qipic_n{ap,et,ot}.png flightchess/m{an,ad,en,op,ap}.mp3 images/qipic_m{an,ad,en,op,ap}.png"
					+ " flightchess/s{et,it,ap,ad}.mp3 images/qipic_s{et,it,ap,ad}.png flightchess/t{en,ot,op,in,ap}.mp3 images/qipic_t{en,ot,op,in,ap}.png"
					+ " flightchess/h{en,ot,op,it}.mp3 images/qipic_h{en,ot,op,it}.png flightchess/f{an,in,it,en}.mp3 images/qipic_f{an,in,it,en}.png"
					+ " flightchess/c{an,ot,op,ap}.mp3 images/qipic_c{an,ot,op,ap}.png flightchess/r{an,ot,ap}.mp3 images/qipic_r{an,ot,ap}.png"
					+ " flightchess/p{an,ad,en,et,ot,in,it}.mp3 images/qipic_p{an,ad,en,et,ot,in,it}.png"
					// every continent's board plays reading01/flychess_xiaopingguo.mp4 (its card's video)
					+ " flychess_xiaopingguo.mp4" },
			{ "country_spain.zip", "ep_level4_{0,2}.mp4 levelEurope4_1.mp4 {eg,ch}_{level_3_aside,level_3_1_aside}.mp3"
					+ " ep_level4_1_{0..5}.mp3 ep_level4_2_{0..5}.mp3 ep_level4_0_bg.mp3 flash_c_sound.mp3"
					+ " spain_{1,2}.mp3" },
			{ "country_france.zip", "ep_level3_{0,2}.mp4 levelEurope3_1.mp4 ep_level_3_1.mp4 click_gem.mp3 {eg,ch}_level_2_aside.mp3"
					+ " ep_level3_1_{0..9}.mp3 ep_level3_2_{0..5}.mp3 ep_level3_0_bg.mp3 flash_{in_sound,it_sound}.mp3"
					+ " medal_bright.mp3 please_click_gem.mp3"
					+ " france_{1,2}.mp3" },
			{ "country_netherlands.zip", "ep_level1_{0,2}.mp4 levelEurope1_1.mp4 click_box.mp3 {eg,ch}_level_0_aside.mp3 ep_level1_1_{0..5}.mp3"
					+ " ep_level1_2_{0..5}.mp3 ep_level1_0_bg.mp3 flash_i02_sound.mp3 help_bridges.mp3"
					+ " netherlands_{1..3}.mp3" },
			{ "country_italy.zip", "ep_level5_{0,2}.mp4 levelEurope5_1.mp4 click_pocket.mp3"
					+ " {eg,ch}_{level_4_aside,level_4_1_aside}.mp3 ep_level5_1_{0..5}.mp3 ep_level5_2_{0..6}.mp3 ep_level5_0_bg.mp3"
					+ " flash_r_sound.mp3"
					+ " italy_{1,2}.mp3" },
			{ "country_egypt.zip", "africa_level1_{0..2}.mp4 af_{level1_0_bg,level1_1_bg}.mp3 africa_level1_2_{0..6}.mp3"
					+ " {eg,ch}_{egypt_4_box,egypt_prologue,egypt_click_box,egypt_click_stone,egypt_review1_prologue}.mp3"
					+ " flash_{up,under,u_sound,umbrella,underwear}.mp3"
					+ " egypt_{1..3}.mp3"
					// Africa's and Asia's flight chess pick screens read reading02/flightchess/<letter> (StageTwoData's and
					// StageFourData's pieceIdTable)
					+ " flightchess/{c,f,h,m,n,p,r,s,t,w,z}.mp3"
					// Africa's flight chess word screen (FlightChessWordAfricaActivity) shows reading02/images/qipic_<word>.png
					// of StageTwoData's groups of its pick screen's letters
					+ " images/qipic_n{ap,et,ot}.png images/qipic_m{an,ad,en,op,ap,at,ug}.png images/qipic_s{et,it,ap,ad,un}.png"
					+ " images/qipic_t{en,ot,op,in,ap}.png images/qipic_h{en,ot,op,it,ug,at}.png images/qipic_f{an,in,it,en,un,at}.png"
					+ " images/qipic_c{an,ot,op,ap,at}.png images/qipic_r{an,ot,ap,ug,un,at}.png"
					+ " images/qipic_p{an,ad,en,et,ot,in,it,at}.png images/qipic_w{in,et,ap,ad,it,at}.png" },
			{ "country_kenya.zip", "africa_level2_{0..2}.mp4 af_level2_0_bg.mp3 africa_level2_2_{0..6}.mp3"
					+ " bg_music_africa2_2.mp3"
					+ " {eg,ch}_{kenya_medal,kenya_stone,kenya_leaves,kenya_prologue,kenya_click_medal,kenya_click_stone,kenya_review1_prologue}.mp3"
					+ " flash_{bug,bun,fun,hug,mug,rug,run,sun,ug_sound,un_sound}.mp3"
					+ " kenya_{1,2}.mp3" },
			{ "country_namibia.zip", "africa_level3_{0..2}.mp4 af_{level3_0_bg,level3_1_bg}.mp3 africa_level3_2_{0..6}.mp3"
					+ " {eg,ch}_{namibia_prologue,namibia_review1_prologue,namibia_star}.mp3"
					+ " flash_{bat,cap,cat,hat,map,nap,rat,tap,ap_sound,at_sound}.mp3"
					+ " namibia_{1,2}.mp3" },
			{ "country_madagascar.zip", "africa_level4_{0..2}.mp4 af_{level4_0_bg,level4_1_bg}.mp3 africa_level4_2_{0..6}.mp3"
					+ " {eg,ch}_{madagascar_end,madagascar_prologue,madagascar_review1_prologue,madagascar_click_leaf}.mp3"
					+ " flash_{log,leaf,lion,lemon,i_sound}.mp3"
					+ " madagascar_{1..3}.mp3" },
			{ "country_mauritius.zip", "africa_level5_{0..2}.mp4 af_{level5_0_bg,level5_1_bg}.mp3 africa_level5_2_{0..6}.mp3"
					+ " {eg,ch}_{mauritius_prologue,mauritius_review1_prologue,mauritius_click_call_control,mauritius_click_box}.mp3"
					+ " flash_{web,wagon,wings,window,w_sound}.mp3"
					+ " mauritius_{1..3}.mp3" },
			{ "country_singapore.zip", "asia_level1_{0..2}.mp4"
					+ " asia1_{1_1_word,1_2_word,1_3_word,1_4_word,1_5_word,1_6_word,1_7_word,1_8_word,1_1_question}.mp3"
					+ " asia1_{1_1_sentence,1_2_question,1_2_sentence,1_3_question,1_3_sentence,1_4_question}.mp3"
					+ " asia1_{1_4_sentence,1_5_question,1_5_sentence,1_6_question,1_6_sentence,1_7_question}.mp3"
					+ " asia1_{1_7_sentence,1_8_question,1_8_sentence}.mp3"
					+ " asia_level1_0_{0..6}.mp3 asia_level1_1_{0..5}.mp3 asia_level1_2_{0..6}.mp3"
					+ " xjp_1.mp3 bg_music_asia1_1.mp3" },
			{ "country_thailand.zip", "asia_level2_{0..2}.mp4 asia_level2_0_{0..7}.mp3 asia_level2_1_{0..3}.mp3 asia_level2_2_{0..6}.mp3"
					+ " b.mp3 d.mp3 f.mp3 i.mp3"
					+ " tg_1.mp3 images/tg_{01..09}.png bg_music_asia2_0.mp3" },
			{ "country_india.zip", "asia_level3_{0..2}.mp4 asia_level3_{0,1}_{0..2}.mp3 asia_level3_2_{0,1}.mp3 {b,d,f,i}.mp3"
					+ " yd_1.mp3 images/yd_{01..12}.png bg_music_asia3_1.mp3" },
			{ "country_china.zip", "asia_level4_{0..2}.mp4 asia_level4_0_{0..7}.mp3 asia_level4_1_{0..8}.mp3 asia_level4_2_{0..21}.mp3"
					+ " b.mp3 d.mp3 f.mp3 i.mp3 images/iv_china_f1_card_{01..08}.png"
					+ " images/iv_china_f2_hand_{1..11}.png images/iv_china_f2_zhu_{1..6}.png"
					+ " images/iv_{china_z,china_huocai,china_f2_hand,china_f2_count,china_select_1,china_select_2}.png"
					+ " images/iv_{china_count_icon,china_f1_count_1,china_f1_count_2}.png"
					+ " images/word_{b,d,f,i}.png"
					+ " china_1.mp3 images/china_{01..10}.png bg_music_asia4_0.mp3" },
			{ "country_japan.zip", "asia_level5_{0..2}.mp4 images/iv_japan5_1_{1..16}.png asia_level5_0_{0,1}.mp3 {petal_ell,baskets}.mp3"
					+ " asia_level5_1_{0..3}.mp3 asia5_1_{1..16}_word.mp3 asia_level5_2_{0,1}.mp3 asia5_2_{1,2}_{1..3}_word.mp3 asia5_2_3_1_word.mp3"
					+ " images/iv_japan5_2_1_{1..3}.png images/iv_japan5_2_2_{1..3}.png"
					+ " images/iv_{japan5_2_3_1,japan_basket,japan_petal_1,japan_petal_2}.png"
					+ " japan_1.mp3 images/japan_{01..09}.png bg_music_asia5_1.mp3" },
			{ "country_mexico.zip", "america_level1_{0..2}.mp4 america_level1_0_{0..4}.mp3 america_level1_1_{0..4}.mp3"
					+ " america_level1_2_{0..3}.mp3"
					+ " flash_{ad_mad,ad_pad,ap_cap,ap_map,in_fin,in_tin,it_fit,it_hit,ub_bub,ub_cub,ub_rub,ub_sub}.mp3"
					+ " flash_{ub_tub,ug_bug,ug_cug,ug_sug,ug_tug,un_bun,un_cun,un_sun,un_tun,ut_but,ut_cut,ut_hut}.mp3"
					+ " flash_{ut_nut,ut_rut,ut_sut,ut_tut,b_sound,c_sound,f_sound,h_sound,m_sound,n_sound,p_sound}.mp3"
					+ " flash_{s_sound,t_sound,ad_sound,an_sound,ap_sound,en_sound,et_sound,in_sound,it_sound,op_sound}.mp3"
					+ " flash_{ot_sound,ub_sound,ug_sound,un_sound,ut_sound}.mp3"
					+ " images/Small_{icons_cactus,icons_crystal}.png images/cactus_{bg,ub,ug,un,ut}.png"
					+ " images/card_{cub,cut,hut,nut,rub,rut,sub,tub}.png images/crystal_bg.png"
					+ " images/flash_{ad_sound.mp3,an_sound.mp3,en_sound.mp3,et_sound.mp3,in_sound.mp3,it_sound.mp3}.png"
					+ " images/flash_{op_sound.mp3,ot_sound.mp3,ub_sound.mp3,ug_sound.mp3,un_sound.mp3,ut_sound.mp3}.png"
					+ " images/iv_{mexico_ad,mexico_an,mexico_en,mexico_et,mexico_in,mexico_it,mexico_op,mexico_ot}.png"
					+ " images/iv_{mexico_ub,mexico_ug,mexico_un,mexico_ut,mexico_yumi,mexico_zimu_c,mexico_zimu_f}.png"
					+ " images/iv_{mexico_zimu_h,mexico_zimu_m,mexico_zimu_n,mexico_zimu_p,mexico_zimu_s,mexico_zimu_t}.png"
					+ " images/iv_{mexico_word_bg,mexico_zimu_ad,mexico_zimu_ap,mexico_zimu_in,mexico_zimu_it}.png"
					+ " images/iv_{mexico_zimu_ub,mexico_zimu_ut}.png"
					+ " images/letter_{b,c,s,t,ub,ug,un,ut,dotted_line}.png images/pic_{bug,bun,cub,cut,sub,tub}.png"
					+ " images/word_{cub,cut,hut,nut,rub,rut,sub,tub}.png"
					+ " mexico_1.mp3 images/mexico_{01..11}.png bg_music_america1_0.mp3" },
			{ "country_canada.zip", "america_level2_{0..2}.mp4 america_level2_0_{0..4}.mp3 america_level2_1_{0..4}.mp3"
					+ " america_level2_2_{0..2}.mp3"
					+ " flash_{k_key,k_king,k_kite,a_sound,d_sound,e_sound,f_sound,i_sound,k_sound,l_sound,r_sound,k_kitten}.mp3"
					+ " images/canada_k{1..5}.png"
					+ " images/canada_{fox,key,king,kite,apple,count1,kitten,button1,card_key,word_key,card_king}.png"
					+ " images/canada_{card_kite,word_king,word_kite,card_kitten,word_kitten}.png"
					+ " images/maple_{leaf_a,leaf_d,leaf_e,leaf_f,leaf_i,leaf_k,leaf_l,leaf_o,leaf_r}.png images/ring.png"
					+ " images/small_{icons_bottle,icons_maple_leaf}.png"
					+ " canada_1.mp3 images/canada_{01..12}.png bg_music_america2_0.mp3" },
			{ "country_america.zip", "america_level3_{0..2}.mp4 america_level3_0_{0..3}.mp3 america_level3_1_{0..3}.mp3"
					+ " america_level3_2_{0..2}.mp3"
					+ " flash_{j_jar,j_jet,j_jelly,j_juice,j_sound,p_sound,u_sound,w_sound,an_sound,it_sound,ot_sound,ub_sound,ug_sound}.mp3"
					+ " images/America_choose{1..4}.png images/America_count3.png"
					+ " images/am_{pic_jar,pic_jet,pic_jelly,pic_juice,word_red_b,word_red_p,word_red_w,sub_del_jar}.png"
					+ " images/am_{sub_del_jet,sub_sel_jar,sub_sel_jet,small_word_1,small_word_2,word_white_b}.png"
					+ " images/am_{word_white_c,word_white_j,word_white_p,word_white_w,sub_del_jelly,sub_del_juice}.png"
					+ " images/am_{sub_sel_jelly,sub_sel_juice}.png"
					+ " images/xf_{j,an,bg,it,ot,ub,ug}.png jan.mp3 jit.mp3 jot.mp3 jub.mp3 jug.mp3"
					+ " america_1.mp3 images/america_{01..11}.png bg_music_america3_0.mp3" },
			{ "country_brazil.zip", "america_level4_{0..2}.mp4 america_level4_0_{0..4}.mp3 america_level4_1_{0..3}.mp3"
					+ " america_level4_2_{0..3}.mp3"
					+ " flash_{v_van,v_vat,v_vet,v_vin,v_vop,v_vot,v_vub,v_vut,v_vine,c_sound,f_sound,p_sound,v_sound}.mp3"
					+ " flash_{an_sound,at_sound,et_sound,in_sound,op_sound,ot_sound,ub_sound,ut_sound}.mp3"
					+ " images/bx_{van,vat,done,vest,vine,small_wind}.png"
					+ " images/iv_{bx_v,bx2_c,bx2_d,bx2_f,bx2_h,bx2_k,bx2_p,bx2_q,bx2_t,bx2_v,bx2_w,bx3_an,bx3_at}.png"
					+ " images/iv_{bx3_et,bx3_in,bx3_op,bx3_ot,bx3_ub,bx3_ut,bx2_w_v,bx_ball,bx2_w_an,bx2_w_at,bx2_w_et}.png"
					+ " images/iv_{bx2_w_in,bx2_w_op,bx2_w_ot,bx2_w_ub,bx2_w_ut,count_map,bx2_w_line,count_girl}.png"
					+ " images/iv_bx_count_ball.png"
					+ " brazil_1.mp3 images/brazil_{01..09}.png bg_music_america4_0.mp3" },
			{ "country_chile.zip", "america_level5_{0..2}.mp4 america_level5_0_{0..7}.mp3 america_level5_1_{0..4}.mp3"
					+ " america_level5_2_{0..5}.mp3 bun.mp3 dat.mp3 fit.mp3"
					+ " flash_{y_yam,b_sound,d_sound,e_sound,f_sound,h_sound,i_sound,m_sound,s_sound,t_sound,y_sound}.mp3"
					+ " flash_{y_yo-yo,z_sound,ad_sound,ap_sound,at_sound,en_sound,ip_sound,it_sound,ob_sound,un_sound}.mp3"
					+ " flash_{y_yellow,y_yolk,ell_sound}.mp3"
					+ " hen.mp3 images/iv_chile2_select_{1..3}.png images/iv_zl1_ts_{1..4}.png images/iv_zl2_w_{1..4}.png"
					+ " images/iv_{zl1_y,chile2_a,chile2_b,chile2_e,chile2_g,chile2_i,chile2_m,chile2_n,chile2_o}.png"
					+ " images/iv_{chile2_y,chile2_z,count_map,zl2_count,chile2_w_b,chile2_w_d,chile2_w_f,chile2_w_h}.png"
					+ " images/iv_{chile2_w_m,chile2_w_s,chile2_w_t,chile2_w_z,chile3_w_b,chile3_w_d,chile3_w_f}.png"
					+ " images/iv_{chile3_w_h,chile3_w_m,chile3_w_s,chile3_w_t,chile3_w_z,zl1_count1,zl1_count2}.png"
					+ " images/iv_{chile2_w_ad,chile2_w_ap,chile2_w_at,chile2_w_en,chile2_w_ip,chile2_w_it,chile2_w_ob}.png"
					+ " images/iv_{chile2_w_un,chile2_w_ell,chile2_w_line,chile_count_stone}.png"
					+ " map.mp3 mit.mp3 sad.mp3 sob.mp3 tell.mp3 zip.mp3"
					+ " chile_1.mp3 images/chile_{01..09}.png bg_music_america5_0.mp3" },
			{ "country_antarctica.zip", "antarctica_trailer.mp4" }, // WorldMapActivity trailer button
			// picture books, folder reaEbook0N: BaseCommon.ebookPackFiles/ebookPackZips, BookRoomActivity,
			// SightWordsActivity, LayoutParamsBiz.advancedIsNeedLoad. _0 opens a level (its covers, the first three
			// books' videos and pages), _3 holds books 4 to 20, _1 the games (level C: games 1 to 10, _4 the rest)
			{ "reaEbook01_0.zip", "ebook{1..3}.mp4 images/ep_book{1..20}.png " + pages(1, 1, 3) },
			// the aa games (EbookGame001..020Activity, MediaCommon.getGameNNNMp3; the warnings in either language)
			{ "reaEbook01_1.zip", "eg0020_in_bathtub.mp3"
					+ " {ch,eg}_{eg002_music_warning,eg004_music_warning,eg006_music_warning,eg008_music_warning}.mp3"
					+ " {ch,eg}_{eg0016_music_warning,eg0018_music_warning,eg0019_music_warning,eg0020_music_warning}.mp3"
					+ " eg0003_{0..8}.mp3 eg0005_{0..5}.mp3 eg0007_{0..5}.mp3 eg0009_{0..7}.mp3 eg0010_{0..5}.mp3 eg0011_{0..6}.mp3"
					+ " eg0012_{0..7}.mp3 eg0013_{0..6}.mp3 eg0014_{1..9}.mp3 eg0015_{0..3}.mp3"
					+ " eg0016_{saw,hang,paint,hammer}.mp3 eg0017_{0..6}.mp3 eg0018_tree.mp3 eg0019_{in_cart,out_cart}.mp3"
					+ " eg001_{car,bird,boat}.mp3 eg0020_out_bathtub.mp3 eg002_{car,tree,house,mouse}.mp3"
					+ " eg004_{bug,mouse,dinosaur,elephant}.mp3 eg006_{eggs,meat,bread}.mp3 eg008_{corn,peas,beans,melons,onions,potatoes,tomatoes}.mp3"
					+ " eg_bg_music.mp3 images/eg001_{bg,car,bird,boat}.png"
					+ " images/eg002_{bg,car,tree,house,mouse,big_car,big_tree,big_house,big_mouse}.png"
					+ " images/eg003_{bg,summer,flowers,sunshine,swimsuit}.png"
					+ " images/eg004_{big_bg,big_dx,big_kc,big_kl,big_ls,big_big_bg,big_little_bg}.png"
					+ " images/eg005_{bg,coat,sled,snow,shoes,coat_2,sled_2,snow_2,mittens,picture,snowman,swimsuit}.png"
					+ " images/eg005_{cabinet_a,mittens_2,snowman_2,clothes_rod}.png"
					+ " images/eg006_{bg,eggs,meat,bread,egg_word,lailai_1,bottom_bg,meat_word,bread_word,fruit_word,cereal_word}.png"
					+ " images/eg007_{bg,crab,fish,coral,crab_1,fish_1,coral_1,seaweed,bg_board,bg_front,crab_big}.png"
					+ " images/eg007_{fish_big,starfish,coral_big,seaweed_1,starfish_1,seaweed_big,starfish_big}.png"
					+ " images/eg008_garden_bg{1..4}.png images/eg008_tb_{0..6}.png"
					+ " images/eg008_{dj_2,qj_1,qj_2,td_1,td_2,xg_1,xg_2,yc_1,yc_2,ym_1,ym_2,chs_1,chs_2,tb_bg_1,tb_bg_2}.png"
					+ " images/eg009_{bg,red,bule,pink,green,orange,purple,yellow,egg_line,red_color,blue_color}.png"
					+ " images/eg009_{pink_color,green_color,orange_color,purple_color,yellow_color}.png"
					+ " images/eg010_{bg,corn,luge,rake,jacket,pumpkin}.png"
					+ " images/eg011_{bg,dog,milk,bread,house,place,thing,towel,carrot,dog_big,bg_board,milk_big}.png"
					+ " images/eg011_{bg_board2,bread_big,house_big,towel_big,carrot_big}.png"
					+ " images/eg012_{bg,ball,bike,rain,birds,bunny,spring,rainbow}.png"
					+ " images/eg013_{bg,bird,rock,beach,cliff,ocean,rock1,clif_1,ocean1,ocean2,beach_1,bg_board}.png"
					+ " images/eg013_{clif_big,rock_big,beach_big,light_house,lighthouse1,lighthouse_big}.png"
					+ " images/eg014_{bg,cars,park,buses,noise,people,stores,streets,bg_board,dakuang1,dakuang2,buildings,buildings_big}.png"
					+ " images/eg015_{bg,car,dog,end,fork,route,start,clothes,beacon_end,beacon_start,grandparents}.png"
					+ " images/eg016_card_{1..4}.png images/eg016_pic_{1..4}.png"
					+ " images/eg016_{bg,arrow,name_saw,bottom_bg,name_hang,name_paint,name_hammer}.png"
					+ " images/eg017_{bg,cow,dog,pig,duck,board,cow_2,dog_2,pig_2,sheep,duck_2,chicken,sheep_2,touming,chicken_2}.png"
					+ " images/eg018_up_card{1..3}.png images/eg018_{bg,is,red,ball,tall,tree,right,wrong}.png"
					+ " images/eg019_{bg,dog,pig,duck,star,sheep,dog_big,left_bg,pig_big,star_bg,duck_big,right_bg}.png"
					+ " images/eg019_{sheep_big,star_boad,wagon_back,wagon_front}.png"
					+ " images/eg020_{bg,cat,dog,ball,duck,bathtub_cat,bathtub_dog,bathtub_ball,bathtub_duck,bathtub_empty}.png" },
			{ "reaEbook01_2.zip", "sightwords/abigball.mp3 sightwords/sw01_{0..33}.mp3 sightwords/sw_tishi_{0..5}.mp3" },
			{ "reaEbook01_3.zip", "ebook{4..20}.mp4 " + pages(1, 4, 20) },
			{ "reaEbook02_0.zip", "ebookafrica{21..23}.mp4 images/africa_book{1..20}.png " + pages(2, 1, 3) },
			// level A's games (EbookAfricaGameActivity's fragments, AfricaGame13/16/17Activity; prologues in either language)
			{ "reaEbook02_1.zip", "baa_{sheep_boy,sheep_dame,sheep_master}.mp3 birdgoeshome_sort_{1..4}.mp3"
					+ " {eg,ch}_{ican_prologue,my_room_prologue,baa_sheep_prologue,the_forest_prologue,bird_home_question_1}.mp3"
					+ " {eg,ch}_{bird_home_question_2,pond_animals_prologue,humpty_dumpty_prologue,counts_kittens_prologue}.mp3"
					+ " {eg,ch}_isee_my_colors_prologue.mp3"
					+ " heruns_sort_{1..4}.mp3 humpty_piece.mp3 ican_{run,draw,jump,read,ride,sing,swim,climb}.mp3"
					+ " images/baa_{sheep_bg,sheep_bag,sheep_boy,sheep_dame,sheep_sheep,sheep_master,sheep_boy_bag}.png"
					+ " images/baa_{sheep_dame_bag,sheep_master_bag}.png"
					+ " images/baabaablacksheep_sort_{1..4}.png"
					+ " images/bird_{home_bg,home_1_0,home_1_1,home_2_0,home_2_1,home_1_in,home_2_in,home_bird_1}.png"
					+ " images/bird_{home_bird_2,home_word_1,home_word_2}.png"
					+ " images/birdgoeshome_sort_{1..4}.png images/blue.png images/blue_default.png images/brown.png"
					+ " images/brown_default.png images/carloscountskittens_sort_{1..4}.png"
					+ " images/carlosgoestoschool_sort_{1..4}.png"
					+ " images/forest_{bg_1,fox_del,deer_del,side_del,bg_bottom,bottom_fox,rabbit_del,bottom_deer}.png"
					+ " images/forest_{muthroom_del,bottom_rabbit,bottom_stream,bottom_muthroom}.png"
					+ " images/go_to_school_bg.png images/gold.png images/gold_default.png images/green.png"
					+ " images/green_default.png images/hamsterhome_a_sort_{1..4}.png images/heruns_sort_{1..4}.png"
					+ " images/humpty_{0..4}.png images/humpty_piece_{1..4}.png images/humpty_bg.png"
					+ " images/humptydumpty_sort_{1..4}.png images/i_{can_bg,can_right,can_card_bg}.png"
					+ " images/ican_sort_{1..4}.png"
					+ " images/ican_{run,draw,jump,read,ride,sing,swim,climb,run_word,draw_word,jump_word,read_word}.png"
					+ " images/ican_{ride_word,sing_word,swim_word,climb_word}.png"
					+ " images/ihadalittlehen_sort_{1..4}.png images/inandout_sort_{1..4}.png images/iseemycolors_sort_{1..4}.png"
					+ " images/kitten_bottom_{1..7}.png"
					+ " images/kitten_{bg,bottom_bg,cat_1_del,cat_2_del,cat_3_del,cat_4_del,cat_5_del,cat_6_del,cat_7_del}.png"
					+ " images/little_{hen_bg,hen_ale,hen_hen,hen_bread,hen_clean,hen_flour,hen_dishes}.png"
					+ " images/my_{room_bg,room_bar,room_bed,room_rug,colors_bg,room_desk,room_lamp,room_books}.png"
					+ " images/my_{room_chair,room_empty,room_card_bed,room_card_rug,room_card_desk,room_card_lamp}.png"
					+ " images/my_{room_card_books,room_card_chair}.png"
					// My Colors' slots once their colour is matched (MyColorsFragment: <colour>_sel)
					+ " images/{blue,brown,gold,green,orange,pink,purple,red}_sel.png"
					+ " images/mydog_sort_{1..4}.png images/myhair_sort_{1..4}.png images/myroom_sort_{1..4}.png"
					+ " images/orange.png images/orange_default.png images/pink.png images/pink_default.png"
					+ " images/pond_{animals_bg,animals_one,animals_two,animals_four,animals_three,animals_card_one}.png"
					+ " images/pond_{animals_card_two,animals_title_bg,animals_bottom_bg,animals_card_four}.png"
					+ " images/pond_animals_card_three.png"
					+ " images/pondanimals_sort_{1..4}.png images/purple.png images/purple_default.png images/red.png"
					+ " images/red_default.png images/school_{bag,hat,book,coat,lunch,ruler,pencil,crayons}.png"
					+ " images/sort_game_bg.png images/thebigcat_sort_{1..4}.png images/theforest_sort_{1..4}.png"
					+ " images/theseshoes_sort_{1..4}.png images/upanddown_sort_{1..4}.png images/whatilike_sort_{1..4}.png"
					+ " little_{hen_ale,hen_bread,hen_clean,hen_flour,hen_dishes}.mp3"
					+ " my_{room_bed,room_rug,room_desk,room_lamp,room_books,room_chair}.mp3 question_prologue.mp3"
					+ " school_{bag,book,lunch,ruler,pencil,crayons,hat,coat}.mp3 {one,two,three,four}_ducks.mp3"
					+ " theforest_{muthroom,rabbit,deer,fox,stream}.mp3 my_colors_{blue,brown,gold,green,orange,pink,purple,red}.mp3"
					+ " carloscountskittens_{one,two,three,four,five,six,seven}.mp3"
					// each book's page sounds (BookData.pageNotes)
					+ " {birdgoeshome,hamsterhome_a,heruns,ican,iseemycolors,mydog,myhair,myroom,pondanimals,theforest,theseshoes,whatilike}_{1..5}_{0..2}.mp3"
					+ " {baabaablacksheep,carloscountskittens,carlosgoestoschool,humptydumpty,ihadalittlehen,inandout,thebigcat,upanddown}_{1..5}_{0..2}.mp3" },
			{ "reaEbook02_3.zip", "ebookafrica{24..40}.mp4 " + pages(2, 4, 20) },
			{ "reaEbook03_0.zip", "ebooklevelb{41..43}.mp4 images/book_levelb{1..20}.png " + pages(3, 1, 3) },
			// level B's games (EbookBGameActivity's fragments)
			{ "reaEbook03_1.zip", "the_hungry_goat.mp3 applesauce_sort_{1..4}.mp3 go_animals_go.mp3"
					+ " images/animals_{bg,cat,dog,duck,frog}.png images/applesauce_sort_{1..4}.png images/baby_birds_bg.png"
					+ " images/birthdayparty_sort_{1..4}.png images/carlosandhisteacher_sort_{1..4}.png"
					+ " images/gamesweplay_sort_{1..4}.png images/goanimalsgo_sort_{1..4}.png images/howmany_sort_{1..4}.png"
					+ " images/hungry_{goat_bg,goat_can,goat_hat,goat_sock,goat_shirt}.png images/iloveartclass_sort_{1..4}.png"
					+ " images/ipickup_sort_{1..4}.png images/ireadabook_sort_{1..4}.png images/itisspring_sort_{1..4}.png"
					+ " images/onthefarm_sort_{1..4}.png images/playfulpuppy_sort_{1..4}.png images/sort_game_bg.png"
					+ " images/thebiggame_sort_{1..4}.png images/thehungrygoat_sort_{1..4}.png images/thepicnic_sort_{1..4}.png"
					+ " images/wemakecookies_sort_{1..4}.png images/where_sort_{1..4}.png images/you_can_go_bg.png"
					+ " images/youandi_sort_{1..4}.png question_prologue.mp3"
					+ " the_{hungry_goat_g,hungry_goat_can,hungry_goat_hat,hungry_goat_sock,hungry_goat_shirt}.mp3"
					+ " thehungrygoat_sort_{1..4}.mp3 three_baby_birds.mp3 you_can_go.mp3"
					+ " you_can_go_{across,around,through,under}.mp3 baby_birds_{three,one,last_bird,mama_rest}.mp3"
					// the baby birds' and you-can-go cards, slots and sentences (BabyBirdsFragment, YouCanGoFragment)
					+ " images/baby_birds_card_{three,two,one,zero,mama}{,_bg}.png images/baby_birds_bottom_{three,two,one,zero,mama}.png"
					+ " images/baby_birds_sentence_{three,one,last_bird,mama_rest}.png images/go_card_{across,around,through,under}_{del,sel}.png"
					+ " images/go_bottom_{across,around,through,under}_{del,sel}.png images/go_sentence_{across,around,through,under}.png"
					// each book's page readings (BookData.readTexts)
					+ " {applesauce,i_pick_up,i_read_a_book,the_picnic,we_make_cookies,birthday_party,how_many,on_the_farm}_{1..5}_{0..3}.mp3"
					+ " {i_love_art_class,three_baby_birds,go_animals_go,games_we_play,where,playful_puppy,you_and_i,you_can_go}_{1..5}_{0..3}.mp3"
					+ " {the_hungry_goat,carlos_and_his_teacher,it_is_spring,the_big_game}_{1..5}_{0..3}.mp3" },
			{ "reaEbook03_3.zip", "ebooklevelb{44..60}.mp4 " + pages(3, 4, 20) },
			{ "reaEbook04_0.zip", "ebooklevelc{61..63}.mp4 images/book_levelc{1..20}.png " + pages(4, 1, 3) },
			// level C's games 1 to 9 (EbookLevelCQuizActivity: level_c_N_bg, a picture and a sound per word) and 10
			{ "reaEbook04_1.zip", quiz(1, "cat,dog,fish,bird,frog,duck,hen,pig") + quiz(2, "red,blue,green,yellow,black,white,pink,brown")
					+ quiz(3, "apple,banana,grapes,orange,pear,plum,peach,lemon,cherry")
					+ quiz(4, "lion,tiger,bear,monkey,zebra,giraffe,elephant,snake,hippo") + quiz(5, "sun,moon,star")
					+ quiz(6, "bus,car,train,boat,plane,bike,truck,ship,taxi") + quiz(7, "cat,dog,pig,cow,hen,duck,goat,sheep,horse")
					+ quiz(8, "milk,bread,cake,juice,apple,egg,soup,rice,tea")
					+ quiz(9, "hat,scarf,nose,eyes,mouth,buttons,arms,boots,broom,snow")
					+ quiz(10, "butter,cheese,eggs,milk") + "level_c_10_fridge_null.mp3 level_c_{4,7,8}_question.mp3"
					+ " {lion,tiger,bear,monkey,zebra,giraffe,elephant,snake,hippo}_zoo.mp3 get_in_{cat,dog,pig,cow,hen,duck,goat,sheep,horse}.mp3"
					+ " want_{milk,bread,cake,juice,apple,egg,soup,rice,tea}.mp3"
					+ " snowman_{hat,scarf,nose,eyes,mouth,buttons,arms,boots,broom,snow}.mp3" },
			{ "reaEbook04_3.zip", "ebooklevelc{64..80}.mp4 " + pages(4, 4, 20) },
			// level C's games 11 to 20 (EbookLevelCGame11..20Activity, LevelCResources)
			{ "reaEbook04_4.zip", "level_c_{11,12,13,14,15,18,20}_guide_language.mp3 bg_music_game.mp3"
					+ " images/look_sentence_{1,2}.png images/looked_everywhere_{bed,closet,toy_box}_{del,sel}.png"
					+ " images/looked_everywhere_{bg_1,bg_2,bottom,shixiaomei}.png images/shixiaomei_{1..14}.png"
					+ " look_sentence_{bed,closet,toy_box,no,not_there,shoe}.mp3"
					+ " images/count_{bg,ant,beetles,butterflies,crickets,fleas,flies,grubs,ladybugs,slugs,spiders}.png"
					+ " count_{ant,beetles,butterflies,crickets,fleas,flies,grubs,ladybugs,slugs,spiders}.mp3"
					+ " images/wont_{bg,no,yes,mask,mom,picture,read_book,song,sounds,story,watch}.png"
					+ " wont_{no,yes,mom,picture,read_book,song,sounds,story,watch}.mp3 images/can_help_{1,3,4,7,8}_{1..15}.png"
					+ " images/can_help_2_{1..13}.png images/can_help_5_{1..17}.png images/can_help_6_{1..16}.png"
					+ " images/can_help_bg_{1..8}.png images/can_help_{bottom,yes_left,yes_right}.png"
					+ " can_help_{bag,bed,chickens,dishes,dog,house,room,weeds,yes}.mp3 images/wonder_bg.png"
					+ " images/wonder_{cat,fish}_{1..10}.png images/wonder_sheep_{1..15}.png images/wonder_pic_{cat,sheep,fish}_{1,2}.png"
					+ " wonder_{purr,sheep,fish}.mp3 images/iv_levelc_g16_bg.png images/iv_levelc_g16_{step,img,bt_pic,bt_no}{1..8}.png"
					+ " mp3_levelc_game_16_{yindao,1,2,3,4,5,6,7,8}.mp3 images/iv_levelc_g17_{bg,pic1,pic2,pic3}.png"
					+ " images/iv_levelc_g17_selectitem{1..4}.png images/iv_levelc_g17_picsel_{4..6}.png"
					+ " mp3_levelc_game_17_{yindao,question1,question2,question3,question4,mongo,cutie,hide,run,no}.mp3"
					+ " images/make_salsa_{arrow,bg}.png images/make_salsa_step_{bg,pic}_{1..8}.png"
					+ " images/make_salsa_{peppers,onion,tomato,salt,black_pepper,cilantro,lemon_juice,eat}{,_bg}.png"
					+ " salsa_{make,peppers,onion,tomato,salt,pepper,cilantro,juice,eat}.mp3"
					+ " images/job_{bg,art,boss,drives_a_truck,teacher,zoo}.png job_{art,boss,drives_a_truck,teacher,zoo}.mp3"
					+ " images/place_bg_{1..8}.png place_{city,country,home,house,room,state,street,world}.mp3 job_drives.mp3 wont_mask.mp3" },
			// a picture book (raz/illustrated/list's source_url, named by the test), unzipped into book/<name>/:
			// BookClickListener checks images/1.png, the reader (BookPageAdapter) shows images/N.png and plays mp3/N.mp3
			{ "picture_book{1..9}.zip", "images/{1..3}.png mp3/{1..3}.mp3" },
			{ "sightword01_all.zip", "sightwords/{abigball,aredapple,theegg}.mp3" },
			{ "sightword01_2.zip", "sightwords/{aredapple,theegg}.mp3" },
			// folder reaEbook01: ActivityBiz's aa card games (LevelAaGameActivity, LevelAaGame2Activity)
			{ "ebook_magic_aa01.zip", "ebook1.mp4 magic_aa/game2_{0,1}.mp3 magic_aa/images/encourage_{1..20}.png"
					+ " magic_aa/images/game2_0_a_{1..5}.png magic_aa/images/game2_0_b_{1..5}.png"
					+ " magic_aa/images/game2_0_c_{1..5}.png magic_aa/images/game2_1_a_{1..5}.png"
					+ " magic_aa/images/game2_1_b_{1..5}.png magic_aa/images/game2_1_c_{1..5}.png"
					+ " magic_aa/images/game2_{0_bg,1_bg}.png magic_aa/images/trip_dog_close_{1..8}.png"
					+ " magic_aa/images/trip_dog_open_{1..11}.png magic_aa/images/trip_bg.png"
					+ " magic_aa/images/winter_carrot_{1..3}.png magic_aa/images/winter_snowman_{1..5}.png"
					+ " magic_aa/images/winter_bg.png magic_aa/trip_{1,2}.mp3 magic_aa/winter_1.mp3"
					+ " magic_aa/{supermarket_1,coast_1,game5,game8,summer_1,summer_2,winter_3,winter_4}.mp3"
					+ " magic_aa/images/{supermarket_bg,coast_bg,coast_shell,coast_crab,game5_bg,game5_a,game8_bg,game8_a}.png"
					+ " magic_aa/images/supermarket_egg_{1..6}.png magic_aa/images/coast_spider_{1..7}.png" },
			// folder level_a_game: EbookFiveFunctionLevelAActivity, the level-A games and sight words (LevelA*Activity)
			{ "sightword_a_all.zip", "bird_goes_home.mp4 {my_colors_1,my_hair_1,my_dog_2,hamster_home_2,baa_sheep_1,he_runs_2,pond_animals_2}.mp4"
					+ " sw{5_sound_see,8_sound_here,12_sound_like2,13_sound_for,14_sound_has,15_sound_get,16_sound_all,18_sound_inout,20_sound_has}.mp4"
					+ " images/hamster_home_bg_home.png images/little_hen_2_{clean,flour,bread}.png images/my_colors_{red,blue,yellow,green}.png"
					+ " images/these_shoes_{sneakers,slippers}.png images/to_school_{bus,gate,class}.png images/what_i_like_{books,balls}.png big_{cat_meow,cat_prologue}.mp3 images/baa_sheep_1_cover.png"
					+ " images/big_{cat_awake,cat_sleep,cat_1_cover}.png images/bird_goes_home_cover.png"
					+ " images/common_good_star_{1..4}.png images/common_good_word_{1..4}.png images/hamster_home_{1..4}.png"
					+ " images/hamster_{home_bg,home_1_cover,home_2_cover}.png images/he_runs_2_cover.png"
					+ " images/little_hen_lay_{1..4}.png images/little_hen_walk_{1..4}.png"
					+ " images/little_{hen_bg,hen_egg,hen_nest,hen_1_cover,hen_2_cover,hen_2_dishes,hen_nest_egg}.png"
					+ " images/my_{room_2_bg,room_2_bed,room_2_rug,dog_2_cover,room_2_desk,room_2_lamp,colors_magic}.png"
					+ " images/my_{hair_1_cover,room_2_cover,colors_1_cover}.png"
					+ " images/pond_animals_2_cover.png images/sw10_a{1..3}.png images/sw10_o{1..3}.png images/sw10_bg.png"
					+ " images/sw11_choose_{0..5}.png images/sw11_{bg,bg2}.png images/sw12_{0..2}.png"
					+ " images/sw12_angelblue_1_{04..41}.png images/sw12_angelblue_2_{52..88}.png"
					+ " images/sw12_angelred_1_{01..41}.png images/sw12_angelred_2_{53..87}.png"
					+ " images/sw12_angelyellow_1_{01..41}.png images/sw12_angelyellow_2_{54..88}.png"
					+ " images/sw12_heart_{01..24}.png images/sw12_ll_1_{01..60}.png images/sw12_ll_2_{062..131}.png"
					+ " images/sw12_{bg,bg0}.png images/sw13_{0..4}.png images/sw13_bg.png images/sw14_{0..6}.png"
					+ " images/sw14_bg.png images/sw15_{1..3}.png images/sw15_bg.png images/sw16_{bg,card0001}.png"
					+ " images/sw17_{1..10}.png images/sw17_error_{87..167}.png images/sw17_good_{01..86}.png images/sw17_bg.png"
					+ " images/sw19_cat{1..6}.png images/sw19_bg.png images/sw1_bird_{01..78}.png images/sw1_dog_{01..45}.png"
					+ " images/sw1_frog_{01..37}.png images/sw1_bg.png images/sw20_{1,bg,up}.png images/sw2_boy_1_{1..9}.png"
					+ " images/sw2_boy_2_{1..9}.png images/sw2_girl_1_{1..9}.png images/sw2_girl_2_{1..9}.png"
					+ " images/sw2_ll_left_{1..9}.png images/sw2_ll_normal_{1..9}.png images/sw2_ll_right_{1..9}.png"
					+ " images/sw2_{bg,bg2}.png images/sw4_bird_{1..9}.png images/sw4_cat_{01..14}.png images/sw4_dog_{1..9}.png"
					+ " images/sw4_ll_{01..10}.png images/sw4_bg.png images/sw5_{e,s,bg,enlarge}.png images/sw6_{1..3}.png"
					+ " images/sw6_dance1_{01..20}.png images/sw6_dance2_{01..39}.png images/sw6_bg.png"
					+ " images/sw8_find_{03..11}.png images/sw8_fly_{01..20}.png images/sw8_bg.png images/sw9_{1..10}.png"
					+ " images/sw9_bg.png"
					+ " images/these_{shoes_run,shoes_rain,shoes_2_box,shoes_boots,shoes_1_cover,shoes_2_boots}.png"
					+ " images/these_{shoes_2_cover,shoes_2_right,shoes_2_slippers,shoes_2_sneakers}.png"
					+ " images/to_{school_home,school_1_cover}.png images/what_{i_like_dogs,i_like_apples,i_like_1_cover}.png"
					+ " little_{hen_2_dishes,hen_problem_1}.mp3 my_room_2_prologue.mp3 sw10_sound_question.mp3 sw11_sound_are.mp3"
					+ " sw12_sound_question.mp3 sw13_sound_question.mp3 sw14_sound_question.mp3 sw15_sound_question.mp3"
					+ " sw17_sound_question.mp3 sw18_sound_question.mp3 sw19_sound_question.mp3 sw1_sound_question.mp3"
					+ " sw20_{sound_up,sound_question}.mp3 sw2_{sound_boy,sound_girl,sound_question}.mp3"
					+ " sw4_{sound_i,sound_ll,sound_cat,sound_dog,sound_bird,sound_question}.mp3 sw5_sound_question.mp3"
					+ " sw6_{sound_can,sound_question}.mp3 sw8_sound_question.mp3 sw9_{sound_he,sound_question}.mp3"
					+ " these_{shoes_boots,shoes_2_boots,shoes_2_slippers,shoes_2_sneakers}.mp3 what_i_like_apples.mp3"
					// the sight-word games' sounds (ResourceNames' tables, ResourceNames.buildSoundName of each game's words)
					+ " sw1_sound_{bird,dog,frog,over}.mp3 sw2_sound_has.mp3 sw5_sound_see.mp3 sw6_sound_{sing,dance}.mp3"
					+ " sw8_sound_here.mp3 sw9_sound_{i,can,has,see}.mp3 sw10_sound_{apple,orange,this}.mp3"
					+ " sw11_sound_{boys,girls,question}.mp3 sw12_sound_{hamburgers,like,likeqinqin,no,question2}.mp3"
					+ " sw13_sound_for.mp3 sw14_sound_has.mp3 sw15_sound_get.mp3 sw16_sound_{all,question}.mp3"
					+ " sw17_sound_{she,sheisagirl}.mp3 sw18_sound_{in,out}.mp3 sw19_sound_{cat,wcat,bcat,thiswcat,thisbcat}.mp3"
					+ " sw20_sound_down.mp3 hamster_home_hi.mp3" },
			// letters: OpeningAnimationActivity/LettersSelActivity (common pack, one video pack a letter),
			// LettersDapaoGameActivity (letters2), LettersMargicCardActivity (images/iv_jieshao, magic_card,
			// iv_magic_*), the letter screens' pictures, words and effects
			{ "letters_common.zip", "letters_{game,sel}_bg.mp3 images/iv_jieshao.png images/effects_{1..12}.png images/word_{a..z}.png"
					+ " images/word_line.png magic_card.mp4 images/iv_magic_{cap,bang,cloth}.png" },
			{ "letters_{a..z}.zip", "letters_$1.mp4 images/$1_pic{1,2}.png images/$1_pic{1,2}_{1..6}.png images/$1_{word,physical}_bg.png"
					+ " images/$1_physical_{1..4}.png images/$1_physical_shadow_{1..4}.png images/$1_pic{1,2}_{b,c}_{1..4}.png"
					+ " flash_$1_sound.mp3" },
			// the letter game's two words a letter (FlashAudioFiles, after the letter's own sound)
			{ "letters_a.zip", "flash_a_{ant,apple}.mp3" }, { "letters_b.zip", "flash_b_{ball,boy}.mp3" },
			{ "letters_c.zip", "flash_c_{candy,cat}.mp3" }, { "letters_d.zip", "flash_d_{dog,doll}.mp3" },
			{ "letters_e.zip", "flash_e_{elephant,egg}.mp3" }, { "letters_f.zip", "flash_f_{fish,fox}.mp3" },
			{ "letters_g.zip", "flash_g_{gate,goat}.mp3" }, { "letters_h.zip", "flash_h_{hill,hippo}.mp3" },
			{ "letters_i.zip", "flash_i_{igloo,insect}.mp3" }, { "letters_j.zip", "flash_j_{jet,jacket}.mp3" },
			{ "letters_k.zip", "flash_k_{kite,kitten}.mp3" }, { "letters_l.zip", "flash_l_{leaf,lion}.mp3" },
			{ "letters_m.zip", "flash_m_{milk,monkey}.mp3" }, { "letters_n.zip", "flash_n_{nest,net}.mp3" },
			{ "letters_o.zip", "flash_o_{orange,octopus}.mp3" }, { "letters_p.zip", "flash_p_{puppy,pig}.mp3" },
			{ "letters_q.zip", "flash_q_{quiet,quilt}.mp3" }, { "letters_r.zip", "flash_r_{rain,rainbow}.mp3" },
			{ "letters_s.zip", "flash_s_{sea,snow}.mp3" }, { "letters_t.zip", "flash_t_{ten,tea}.mp3" },
			{ "letters_u.zip", "flash_u_{umbrella,sun}.mp3" }, { "letters_v.zip", "flash_v_{van,violin}.mp3" },
			{ "letters_w.zip", "flash_w_{water,walk}.mp3" }, { "letters_x.zip", "flash_x_{ray,box}.mp3" },
			{ "letters_y.zip", "flash_y_{yarn,yo_yo}.mp3" }, { "letters_z.zip", "flash_z_{zipper,zebra}.mp3" },
			// ConstantLetters.extraName: h's and n's prologues, r's shadow
			{ "letters_{h,n}.zip", "images/$1_prologue_{1..6}.png" },
			{ "letters_r.zip", "images/r_shadow_{1..6}.png" },
			{ "letters2.zip", "music_dapao.mp3 letters_game_{0..27}.mp3" },
			// flight chess: pinyipin/ words (FlightChess* activities), flesschess/images/ board pictures
			{ "pinyipin_all.zip", "{bag,j,job,jet,at,et,h,hat,hug,ug,y}.mp3 qi_{go,run,jinbi,baozha,qianjin,zhuanpan,end}.mp3 flychess_note.mp3 "
					+ PINYIN + ".mp3" },
			{ "pinyipin2.zip", "mat.mp3" },
			{ "pinyipin_patch1.zip", "z.mp3" },
			// the Asia and America boards fetch it; their word screens (FlightChessWordAsiaActivity,
			// FlightChessWordAmericaActivity) show images/qipic_<word>.png of StageThreeData's groups, which hold
			// StageFourData's (Asia's) groups
			{ "flesschess.zip", "images/qipic_{job,zag,hat}.png images/qipic_j{et,ell,ob,ip,ug,ub}.png"
					+ " images/qipic_k{it,en,an,et,ill,ot}.png images/qipic_v{et,an,ell,ob,ub,ut}.png images/qipic_y{ell,ad,in,an,ub,op}.png"
					+ " images/qipic_z{ag,ap,ip,ub}.png images/qipic_w{in,et,ap,ad,it,at,ell,ub}.png"
					+ " images/qipic_h{en,ot,op,it,ug,at,ill,ut,ub}.png images/qipic_t{en,ot,op,in,ap,ell,ut}.png"
					+ " images/qipic_s{et,it,ap,ad,un,ell,ob,ub}.png images/qipic_n{ap,et,ot}.png"
					+ " images/qipic_m{an,ad,en,op,ap,at,ug,ill,ut}.png images/qipic_f{an,in,it,en,un,at,ell,ill}.png"
					+ " images/qipic_c{an,ot,op,ap,at,ob,ut}.png images/qipic_r{an,ot,ap,ug,un,at,ip}.png"
					+ " images/qipic_p{an,ad,en,et,ot,in,it,at,ill}.png" },
			{ "flesschess_2.zip", "images/qipic_jet.png" },
			// passport/: PassportActivity, PassportAdapter, CountryPassOverActivity (LetterResources, PpImageTable)
			{ "passport.zip", "pp_{01..20}.png pp_{open,sign,nosign}_{01..20}.png" },
			// gameStar/: GameStarActivity (the background marks a game's pack), GameStarFinishActivity;
			// tile 12's second game: the covers it offers, each book's pages (2 on are read) and their audio
			{ "gamestar_12.zip", "images/{ep_book,africa_book,book_levelb,book_levelc}{1..20}.png " + BOOKS_12 + "/images/{1..4}.png "
					+ BOOKS_12 + "/mp3/{2..3}.mp3" },
			{ "gamestar_{1..15}.zip", "images/game_star_$1_bg.png images/gameover_card_$1.png images/game_star_sel_$1_{1,2}.png"
					+ " images/iv_gstar_common_{clock,progress1,tool1,tool2,tool3}.png gamestar_effect_{0..15}.mp3" },
			// the games' own files, tile by tile (ActivityBiz.gameStarClassesArray; GameStarResources' tables):
			// tile 1 is games 2-1 and 2-2, the balloons, each a word's blue and red balloon and its word art
			{ "gamestar_1.zip", "images/{qq_blue,qq_red,word,word_red}_" + MAGIC_E + ".png images/qq_bz_{1..6}.png"
					+ " images/iv_qiqiu_{bg,bazi,qiang,w_miao,baozha_59}.png mp3_game3_bg.mp3 gamestar_tip_{4..7}_{0..3}.mp3" },
			// tile 2, games 3-1 (sharks) and 3-2 (ships), each reading its sentence (3-2 in lower case)
			{ "gamestar_2.zip", "images/{shark_small,shark_big,lailai,shark_big_attack,lailai_error,lailai_fail}_{1..8}.png"
					+ " images/{shark_small_success,shark_big_success,boat_success,whale}_{1..8}.png"
					+ " images/{buoy_left,buoy_right,boat}_{1..6}.png"
					+ " images/{bottle_star,bottle_wait}_{1..6}.png images/ship_{go,wait}_{basic,mid,long}_{1..6}.png"
					+ " images/iv_hc_{game1_bg,game1_life,word_bg,game2_bg,lailai,xc,xc2,xc_e,xc_e_grey,xc_long,xc_long_grey,xc_yazi}.png"
					+ " mp3_game3_bg.mp3 ts_select_ship{2,3}.mp3 gamestar_tip_{0,1}_{0..3}.mp3 {I,i}+see+a+" + common(-1) + "..mp3" },
			// tile 3, space travel 1 and 2
			{ "gamestar_3.zip", "images/alien_{attack,standby}_{1..3}_{1..10}.png images/alien_gethit_{1..3}_{1..17}.png"
					+ " images/{attack_alien,attack_lailai,lailai_gethit,lailai_die}_{1..17}.png images/lailai_attack_{1..16}.png"
					+ " images/lailai_standby_{1..10}.png images/space_bg_{1..4}.png images/space_{vs,energy_bg_1,energy_bg_2}.png"
					+ " images/{airship_icon,burglar_alarm}.png images/" + SPACE_WORDS + ".png " + SPACE_WORDS + ".mp3"
					+ " images/burglar_alarm_{1..9}.png images/launch_laser_{1..13}.png"
					+ " images/stone_fly_info_{1..17}.png images/stone_hit_{1..18}.png images/stone_standby_{1..20}.png"
					+ " images/stone_to_hit_{1..15}.png images/to_hit_crackle_{1..3}.png game_star_space_bg.mp3 laser_gun_launching.mp3"
					+ " gamestar_tip_{2,3}_{0..3}.mp3 {meteorite_impact,shooting_meteorite}.mp3" },
			// tile 6, games 6-1 and 6-2 (lights, bumper cars), each reading a common word
			{ "gamestar_6.zip", "images/{light_big,ppc_normal,ppc_bump,light_small,car_left,car_blue}_{1..6}.png"
					+ " images/iv_ppc_game{1,2}_bg.png mp3_game6_bg.mp3 {gift,owl}.mp3 gamestar_tip_{8,9}_{0..3}.mp3 " + common(-1) + ".mp3" },
			// tile 7, the circus
			{ "gamestar_7.zip", "images/ball_move_{1..12}.png images/bear_{mask,no_mask}_{1..10}.png images/lailai_catch_fire_{1..11}.png"
					+ " images/ring_of_fire_{1..18}.png images/circus_troupe_{bg_1,bg_2,lailai_1,lailai_2,mask}.png images/lailai_icon.png"
					+ " game_star_7_bg.mp3 {ball_roll,fire_circle,lailai_scream}.mp3 spelling_" + CIRCUS + ".mp3"
					+ " gamestar_tip_{10,11}_{0..3}.mp3" },
			// tile 8, the ice creams: a picture and a reading a word (GameStarResources.iceCreamWords, iceCreamMiddleWords, wordGroups)
			{ "gamestar_8.zip", "images/ice_cream_" + ICE_CREAM + ".png pindu_word_" + ICE_CREAM + ".mp3"
					+ " images/ice_cream_{bg_1,bg_2_1,bg_2_2,bg_2_3,bg_2_4,pic_bg}.png images/ice_cream_lailai_circle_{1..17}.png"
					+ " images/ice_cream_answer_{error,right}_{1..17}.png images/lailai_icon.png game_star_7_bg.mp3 gold_star.mp3"
					+ " ch_game_star_8_{1,2}_narrator.mp3 ice_cream_{opening_animation,answer_incorrectly,answer}.mp4" },
			// tile 9, the fruit juice; 9-2 reads its sentence (spaces as _) and the answers (GameStarResources.sentenceWords)
			{ "gamestar_9.zip", "images/fruit_{0..9}{,_left,_right,_juice,_small}.png images/fruit_{0..9}_splash_{1..6}.png"
					+ " images/fruit_light_{1..6}.png images/iv_game9_{bg_1,bg_2,sound,w_select_bg}.png mp3_game9_bg.mp3 " + MAGIC_E
					+ ".mp3 gamestar_tip_{14,15}_{0..3}.mp3 " + common(0) + "_is_here..mp3 I_see_a_" + common(1) + "_here..mp3"
					+ " I_like_the_" + common(2) + "..mp3 " + common(0) + ".mp3 " + common(1) + ".mp3 " + common(2) + "..mp3" },
			// tile 10, the magic house: a word's board, card and reading, the letters, its vowel and e read together
			{ "gamestar_10.zip", "images/{board,card}_" + MAGIC_E + ".png word_" + MAGIC_E + ".mp3"
					+ " images/letter_{black,white,yellow}_{a..z}.png"
					+ " images/{board_default,box_close,box_open,magic_hat,magic_suit}.png"
					+ " images/magic_house_{bg_1,bg_2,board,hat,luminescence}.png images/opening_animation_{1..18}.png"
					+ " images/{rabbit_standby,rabbit_jump,lailai_standby_1,lailai_standby_2,lailai_standby_3}_{1..15}.png"
					+ " game_star_10_bg.mp3 {box_star,clothes_narrator}.mp3 gamestar_tip_{16,17}_{0..3}.mp3 sound_{a,i,o,u}e.mp3" },
			// tile 11, the ladder and the hammer: a question's picture and reading a word
			{ "gamestar_11.zip", "images/hammer_questions_{1..150}.png hammer_questions_{1..150}.mp3 images/climb_ladder_{1..17}.png"
					+ " images/flash_lamp_{1..6}.png images/hammer_{1..6}.png images/hammer_lamp_{1..6}.png"
					+ " images/hammer_{bg_1_1,bg_1_2,bg_2,brand}.png images/lamp_{default,blue,green,red,yellow}.png images/lailai_icon.png"
					+ " game_star_11_bg.mp3 {gold_star,hammer_sound}.mp3 ch_game_star_11_{1,2}_narrator.mp3" },
			// tile 12, the theatre: 12-1's questions by level (GameStarResources.audiosLevelN, picturesLevelN)
			{ "gamestar_12.zip", "images/gamestar12_1_l{1..4}_{1..60}.png gamestar12_1_l{1..4}_{1..60}.mp3 images/animal_{1..4}_{1..6}.png"
					+ " images/level_{aa,a,b,c}{,_sel}.png images/iv_theatre_{game1_bg,game2_bg,game2_book_bg,game2_selbook_bg,icon1}.png"
					+ " images/iv_theatre_{fanye_left,fanye_right,recorder_start,recorder_stop}.png"
					+ " images/iv_theatre_game2_jiang{,0,1,2,3,4}.png"
					+ " mp3_game3_bg.mp3 gamestar_success_{60,70,80}.mp3 gamestar_tip_21_{0..3}.mp3" },
			// tile 13, the bottles: a word's bottle, card and reading
			{ "gamestar_13.zip", "images/{bottle,card}_" + MAGIC_E + ".png " + MAGIC_E + ".mp3 images/ll_car_{1..4}_{1..6}.png"
					+ " images/bottle_in_{1..8}.png images/bottle_break_{1..20}.png images/iv_blq_{bg_1_1,bg_1_2,bg_2_1,bg_2_2}.png"
					+ " images/iv_blq_{bottle,hit_all_01,select_bg}.png mp3_game3_bg.mp3 gamestar_tip_22_{0..3}.mp3" },
			// tile 14, the sums
			{ "gamestar_14.zip", "images/{animal14,animal14_right,animal14_wrong}_{1..6}.png"
					+ " images/iv_game14_{bg_1,bg_2,1_blank_bg,2_blank_bg,1_question_bg}.png num_{0..20}.mp3 {jia,jian,equal}.mp3"
					+ " gs14_{1_tishi,2_tishi,yinxiao_error,yinxiao_good}.mp3 mp3_game14_bg.mp3 vedio_14_{1,2}.mp4" },
			// tile 15, the gates: each gate's four sentences' pictures and readings, the sprites
			{ "gamestar_15.zip", "images/gate_{1..15}.png images/gate_bg_{1..30}.png images/gate_{1..15}_{1..4}.png gate_{1..15}_{1..4}.mp3"
					+ " images/select_bg_{1..3}.png images/sprite_{1,2}_{1..4}_{1..6}.png"
					+ " images/iv_theatre_{game2_bg,recorder_start,recorder_stop}.png"
					+ " images/iv_xhc_{dialog_2,game_1_bg,game_2_bg,game_2_bg2,select_left,select_right,sound}.png mp3_game15_bg.mp3"
					+ " ch_game_star_15_1_select_gate.mp3 gamestar_tip_{25,26}_{0..3}.mp3 iv_xhc_game_{1_start,1_opengate,2}.mp4" },
			// magic cards: magic_game/ (CommonDownload.dowloadMagicCard*), raz_card_video/ (DownloadMagicCard_1)
			// both unzip into magic_game/ (the card games MagicGame1..7 and the pindu games, MagicGamePindu*): the
			// sounds at its root, images/ (ConstantMagicGame's backgrounds, paths, level plates, Lailai, monsters,
			// smoke; the pindu menu), guaiimages/ (gameJingling), wordimages/ and wordmp3/ (gamePicAndMusic_1 and _2)
			{ "magic_game1_2.zip", "{error,bg_music_game,failer,hit,da,add_core,pangbai_game_1,game_success,game_failer}.mp3"
					+ " pindu_tishi_0{1..4}.mp3 images/{bg_gamelevel,gamelevel_path,gamelevel_count}_1_{1..7}.png images/lailai_{01..40}.png"
					+ " images/guaishou_{01..03}.png images/gs_feidie_{01..05}.png images/gs_jiqi_{01..10}.png images/gs_4_{01..03}.png"
					+ " images/gs_5_{01..10}.png images/gs_6_{01..08}.png images/gs_7_{01..05}.png images/paopao_{01..05}.png"
					+ " images/yanwu_{01..07}.png images/iv_bg.png images/iv_grade_title.png images/iv_grade_{1..4}.png"
					+ " guaiimages/{paopao,kugua,huoqiu}_{1..3}_{01..10}.png wordimages/raz_{01..78}.png wordmp3/" + CARD_WORDS + ".mp3"
					+ " wordmp3/starts_{a..w}.mp3 wordmp3/starts_{y,z}.mp3 wordmp3/ends_x.mp3"
					+ " magic_cloth_{0..7}.mp3" },
			{ "magic_game2.zip", "wordimages/" + PINDU_WORDS + ".png wordimages/{tv_small_word,tv_big_word,tv_word_bg}.png wordmp3/"
					+ PINDU_WORDS + "{,2}.mp3 wordmp3/{ad,ag,am,an,ap,at,eg,ell,en,et,ill,in,ip,it,ob,og,op,ot,ox,ub,ug,un,ut}.mp3" },
			{ "raz_card_video_test.zip", "christmas.mp4" },
			// with the stage-play games' videos, pictures (ResourceIds.wtjPageNIds) and sounds (MediaCommon.getWtjGame_NMp3)
			{ "raz_card_video0.zip", "raz_20.mp4 " + WUTAIJU + " " + CARD_1 },
			{ "raz_card_video1.zip", "christmas.mp4 raz_20.mp4 " + WUTAIJU + " " + CARD_1 },
			{ "zhuanpan.zip", "zhuanpan_1.mp4" },
			// speech engine, folder aiengine: GameStarSelActivity checks, CopyAssetsTask copies files/,
			// EngineInitRunnable reads the provision file and the resource folder
			{ "aiengine.zip", "files/aiengine.provision files/aiengine.resource/en.word.score" }, };

	private AssetPacks() {
	}

	/** A level-C picture quiz's files (images/level_c_N_bg.png, a picture and a sound a word, its guide). */
	private static String quiz(int game, String words) {
		String prefix = "level_c_" + game + "_";
		return "images/" + prefix + "{bg," + words + "}.png " + prefix + "{guide_language," + words + "}.mp3 ";
	}

	/** The common words whose index leaves remainder type on division by 3 (9-2's sentence types), or all for -1. */
	private static String common(int type) {
		List<String> words = new ArrayList<>();
		for (int i = 0; i < COMMON.length; i++)
			if (type < 0 || i % 3 == type)
				words.add(COMMON[i]);
		return "{" + String.join(",", words) + "}";
	}

	/** The pages and readings (images/N.png, mp3/N.mp3) of a level's books from to to (1-based). */
	private static String pages(int level, int from, int to) {
		String books = "{" + String.join(",", Arrays.asList(TITLES[level - 1].split(",")).subList(from - 1, to)) + "}";
		return books + "/images/{1..3}.png " + books + "/mp3/{1..3}.mp3";
	}

	/**
	 * The whole pack is built into a byte array on every request, with nothing cached. A name that
	 * no row of PACKS expands to gives a 404 reply instead of a zip.
	 */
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

	/**
	 * The names in the pack (those of every row that names it), or null; "$1" in a row's names stands
	 * for what the row's range matched.
	 */
	static List<String> files(String name) {
		List<String> out = null;
		for (String[] row : PACKS) {
			for (String zip : expand(row[0])) {
				if (!zip.equals(name))
					continue;
				String matched = matched(row[0], zip);
				if (out == null)
					out = new ArrayList<>();
				for (String pattern : row[1].split(" "))
					for (String file : expand(pattern.replace("$1", matched)))
						out.add(file.replace('+', ' '));
			}
		}
		// once each: a word read by two games of a tile is one file
		return out == null ? null : new ArrayList<>(new LinkedHashSet<>(out));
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
			// The colour comes from the name's hash, so each name always gets the same colour.
			// Setting the 0x40 bits in each channel keeps every image from being black, and
			// masking with 0xbf keeps the colour from being white. Any two images can still share
			// a colour when their hashes agree in those bits.
			int rgb = 0x404040 | (file.hashCode() & 0xbfbfbf);
			for (int y = 0; y < 64; y++)
				for (int x = 0; x < 64; x++)
					image.setRGB(x, y, rgb);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, ext, out);
			return out.toByteArray();
		}
		// Only the four header bytes of each 417-byte frame are set, and the rest of every frame
		// stays zero. So a decoder finds ten frames but no sound.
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
		// Only the 16-byte ftyp box is written, with no movie box or media data after it. A video
		// player given this file therefore finds no track to show, which is less than any playable
		// pack video holds.
		case "mp4":
			// an ISO media file's type box and nothing after it
			return new byte[] { 0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0 };
		// Names with any other extension get one line of UTF-8 text naming the file. This covers
		// the aiengine.zip provision and resource files. The AIEngine stub's aiengine_new accepts
		// them because it checks only that those paths exist, not what they contain.
		default:
			return ("placeholder for " + file + "\n").getBytes("UTF-8");
		}
	}
}
