/*
 * Holds the static medal catalogue as parallel tables and keeps an in-memory unlock grid in step
 * with it. Group i, slot j in medalGroups names the same medal as row "i_j" in medalTable,
 * unlockState[i][j], titles[i][j] and descriptions[i][j], so any edit must touch every table at
 * the same position. unlockMedal records an id in preferences and flips its grid cell, while
 * resetUnlockState returns the grid to its starting pattern. syncMedal, syncMedalAndFinish and
 * markAndSyncMedal check login and then start a MedalPostTask, and fetchMedals starts a
 * MedalListTask. Separate per-instance fields hold an item id and a child list.
 */
package com.renlavex.raz.data;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.renlavex.raz.base.User;
import com.renlavex.raz.utils.CommonSharePreferences;

import java.util.List;

/**
 * Mixes shared static tables and state, reached without an instance, with two plain instance
 * fields that the static methods never read.
 */
public class MedalManager {

    /**
     * Per-instance value, set and read only through the accessors below; the static medal logic
     * does not touch it.
     */
    private List<Integer> listChild;
    private int itemId;

    /**
     * Each row is {medal id, "group_slot" position, big-image name}. Rows follow medalGroups
     * order, which is not numeric: "60008" sits at 5_5 ahead of "60006" at 5_6, and "70015" at
     * 6_12 ahead of "70013" at 6_14, so looking up by position rather than by sorted id keeps the
     * right picture.
     */
    public static String[][] medalTable = {
            // 勋章id 位置 大勋章图片
            {"first_open", "0_0", "medal_big_0_0"},
            {"first_login", "0_1", "medal_big_0_1"},
            {"10001", "0_2", "medal_big_0_2"},
            {"10002", "0_3", "medal_big_0_3"},

            {"20001", "1_0", "medal_big_1_0"},
            {"20002", "1_1", "medal_big_1_1"},
            {"20003", "1_2", "medal_big_1_2"},
            {"20004", "1_3", "medal_big_1_3"},

            {"30001", "2_0", "medal_big_2_0"},
            {"30002", "2_1", "medal_big_2_1"},
            {"30003", "2_2", "medal_big_2_2"},
            {"30030", "2_3", "medal_big_2_3"},
            {"30031", "2_4", "medal_big_2_4"},


            {"40001", "3_0", "medal_big_3_0"},
            {"40006", "3_1", "medal_big_3_1"},
            {"40007", "3_2", "medal_big_3_2"},
            {"40027", "3_3", "medal_big_3_3"},
            {"40028", "3_4", "medal_big_3_4"},
            {"40029", "3_5", "medal_big_3_5"},
            {"40030", "3_6", "medal_big_3_6"},
            {"40031", "3_7", "medal_big_3_7"},

            {"50001", "4_0", "medal_big_4_0"},
            {"50002", "4_1", "medal_big_4_1"},
            {"50003", "4_2", "medal_big_4_2"},
            {"50004", "4_3", "medal_big_4_3"},
            {"50005", "4_4", "medal_big_4_4"},
            {"50006", "4_5", "medal_big_4_5"},
            {"50007", "4_6", "medal_big_4_6"},

            {"60001", "5_0", "medal_big_5_0"},
            {"60002", "5_1", "medal_big_5_1"},
            {"60003", "5_2", "medal_big_5_2"},
            {"60004", "5_3", "medal_big_5_3"},
            {"60005", "5_4", "medal_big_5_4"},
            {"60008", "5_5", "medal_big_5_5"},
            {"60006", "5_6", "medal_big_5_6"},
            {"60007", "5_7", "medal_big_5_7"} ,

            {"70001", "6_0", "medal_big_6_0"},
            {"70002", "6_1", "medal_big_6_1"},
            {"70003", "6_2", "medal_big_6_2"},
            {"70004", "6_3", "medal_big_6_3"},
            {"70005", "6_4", "medal_big_6_4"},
            {"70006", "6_5", "medal_big_6_5"},
            {"70007", "6_6", "medal_big_6_6"},
            {"70008", "6_7", "medal_big_6_7"},
            {"70009", "6_8", "medal_big_6_8"},
            {"70010", "6_9", "medal_big_6_9"},
            {"70011", "6_10", "medal_big_6_10"},
            {"70012", "6_11", "medal_big_6_11"},
            {"70015", "6_12", "medal_big_6_12"},
            {"70016", "6_13", "medal_big_6_13"},
            {"70013", "6_14", "medal_big_6_14"},
            {"70014", "6_15", "medal_big_6_15"},


};
    /**
     * The grid that the other tables mirror; row lengths 4, 4, 5, 8, 7, 8 and 16 match
     * unlockState, titles and descriptions row for row. Each id appears once, so unlockMedal finds
     * at most one cell per id. Example: "40027" is medalGroups[3][3], so its title is titles[3][3]
     * and its image medal_big_3_3.
     */
    public static String[][] medalGroups = {
            {"first_open"	, "first_login", "10001", "10002"},
            {"20001", "20002", "20003", "20004"},
            {"30001", "30002", "30003", "30030","30031"},
            {"40001", "40006", "40007", "40027","40028","40029","40030","40031"},
            {"50001", "50002", "50003", "50004","50005","50006","50007"},
            {"60001", "60002", "60003", "60004","60005", "60008","60006","60007"},
            {"70001", "70002", "70003", "70004","70005","70006","70007","70008","70009","70010","70011","70012","70015","70016","70013","70014"},
    };

    /**
     * A flat id list that starts at "10001" and leaves out "first_open" and "first_login"; it also
     * holds ids such as "30004" to "30029" and "40008" to "40026" that belong to no group, so it
     * is not interchangeable with medalGroups.
     */
    public static String allIds[] = {"10001", "10002",
        "20001", "20002", "20003", "20004",
        "30001", "30002", "30003",
        "30004", "30005", "30006",
        "30007", "30008", "30009",
        "30010", "30011", "30012",
        "30013", "30014", "30015",
        "30016", "30017", "30018",
        "30019", "30020", "30021",
        "30022", "30023", "30024",
        "30025", "30026", "30027",
            "30028", "30029", "30030","30031",

        "40001", "40002", "40003",
        "40004", "40005", "40006",
        "40007", "40008", "40009",
            "40010", "40011", "40012",
            "40013", "40014", "40015",
            "40016", "40017", "40018",
            "40019", "40020", "40021",
            "40022", "40023", "40024",
            "40025", "40026", "40027","40028","40029","40030","40031",


        "50001", "50002", "50003","50004","50005","50006","50007",
        "60001", "60002", "60003", "60004","60005","60006","60007","60008",
        "70001","70002","70003","70004","70005","70006","70007","70008","70009","70010",
            "70011","70012","70015","70016","70013","70014",};


    /**
     * Evaluated once at class load from medalGroups, giving 7; it stays correct only while
     * medalGroups is not replaced with an array of another length.
     */
    public static int groupCount = medalGroups.length; // 大类个数
    /**
     * Equals the longest group, the 16 ids of group 6; adding a longer group means raising this by
     * hand, since nothing derives it.
     */
    public static int maxGroupSize = 16; // 最大子类个数

    // 每个勋章是否达成(1为达成)，第1个勋章默认达成
    public static int[][] unlockState = {
            {1, 0, 0, 0},
            new int[4],
            new int[5],
            new int[8],
            new int[7],
            new int[8],
            new int[16]};




    // 勋章 达成条件
    public static String[][] titles = {
            {"第1次打开app", "完成注册", "连续2天打开app", "连续8天打开APP"},
            {"听完1首磨耳朵", "听完30首儿歌", "连续同1首歌听10次",
                    "连续5天听儿歌"},
            {"完成第1个字母", "完成任意10个字母学习", "完成A—Z全部字母",
                    "完成A－Z字母 各5五遍", "打泡泡测试得到3颗星"},
            {"完成基础星任1关", "完成基础星 Challenge 共4关并且全对", "完成基础星所有关",
                    "完成基础星各关玩3遍", "完成第1块大陆", "完成第2块大陆",
                    "完成第3块大陆", "完成第4块大陆"},
            {"完成第1个国家", "再完成2个国家", "完成欧洲大陆", "完成非洲大陆",
                    "完成亚洲大陆", "完成美洲大陆", "完成飞行棋特殊任务"},
            {"在阅读星中读完1本书", "任何1个级别阅读完4本书", "为1本书录过1次音",
                    "第1次把阅读录音交给老师点评", "得到1次老师的5星阅读点评",
                    "连续7天每天读至少1本书", "全部读完任何1个Level的图书馆",
                    "读完所有级别图书馆"},
            {"激活《单词卡1》", "魔法扫一扫《单词卡1》50次", "终极考核累计5关",
                    "激活《拼读卡1》", "魔法扫一扫《拼读卡1》50次", "终极考核累计完成5关",
                    "激活《高频词卡》", "魔法扫一扫《高频词卡》50次",
                    "激活《来来魔法书aa》", "魔法扫一扫《来来魔法书aa》50次",
                    "激活《单词卡2》", "魔法扫一扫《单词卡2》50次",
                    "激活《来来魔法书A》", "魔法扫一扫《来来魔法书A》50次",
                    "激活《拼读卡2》", "魔法扫一扫《拼读卡2》50次"}};

    // 勋章 说明
    public static String[][] descriptions = {
            {
                    "这里有最清晰的英语启蒙路线，最有趣的互动课程，启蒙路上有我们不再迷茫，欢迎加入！",
                    "注册让孩子开启更多学习关卡，在学习中的累计奖励不会丢失",
                    "恭喜！孩子对英语学习开始产生兴趣！", "让爱英语成为习惯"},
            {
                    "开始进入正式磨耳，坚持磨耳对孩子今后标准发音，口语表达，语感有着显著影响",
                    "30首儿歌帮助孩子建立初步的语感，熟悉英文的韵律",
                    "重复听同1首歌熟悉韵律对孩子的语感非常有效",
                    "连续5天听儿歌，是养成孩子每天听英文儿歌习惯的好开始！"},
            {
                    "初步建立自然拼读音的概念。自然拼读中每个字母发音包括字母音和拼读音2个音，学习时要特别注意",
                    "10个字母相当于英语机构3个月的课程，初步了解10个字母的大小写，对应的发音。",
                    "初步掌握26个字母的大小写，对应的拼读发音与部分单词",
                    "相当于完成英语机构1年的课程，基本熟悉26个字母的自然拼读发音，看到字母基本可读出字母音与拼读音，记忆40左右的单词。",
                    "通过反复听音选择训练，在限定时间内完成3星任务，强化辨音能力，帮助孩子更熟练掌握26个字母的自然拼读发音"},
            {
                    "互动剧情学习帮助孩子完全掌握1个字母拼读音，认读4个单词，学唱字母韵律歌，对韵律相",
                    "完全掌握12个字母拼读音与6个短元音组合发音，能够在混合发音中选出听到的音，有较强的辨音能力和语感",
                    "熟悉12个字母拼读音与6个短元音组合，培养语素意识，为见词就会拼打下基础",
                    "能掌握72个单词及所有同类单词首字母自然拼读发音。",
                    "通过12-16个单词、自然拼读韵律歌曲，强化对3-4个的拼读音记忆，辨音能力、韵律感",
                    "通过12-16个单词、自然拼读韵律歌曲，强化对3-4个的拼读音记忆，辨音能力、韵律感",
                    "通过12-16个单词、自然拼读韵律歌曲，强化对3-4个的拼读音记忆，辨音能力、韵律感",
                    "通过12-16个单词、自然拼读韵律歌曲，强化对3-4个的拼读音记忆，辨音能力、韵律感"},
            {
                    "学习新字母的自然拼读发音，基础星的混合复习辨音，了解国家风土人情",
                    "学习c字母发音，8个c相关单词训练与辨音联系；2个短元音组合it和in和8个相关韵律单词与听音选择辨音",
                    "每1洲学习4组字母及组合发音，16个单词发音，4组单词测试与听力测试，了解欧洲各国风土人情",
                    "每1洲学习4组字母及组合发音，16个单词发音，4组单词测试与听力测试，了解非洲各国风土人情",
                    "每1洲学习4组字母及组合发音，16个单词发音，4组单词测试与听力测试，了解亚洲各国风土人情",
                    "每1洲学习4组字母及组合发音，16个单词发音，4组单词测试与听力测试，了解美洲各国风土人情",
                    "训练辅音与元音随机组合，打散字母听音组单词，实现见词就会拼的能力"},
            {
                    "原版书的阅读，注意阅读前先听，阅读后完成测试",
                    "坚持阅读，阅读能力逐步提高",
                    "大声朗读，不要默读，对阅读非常重要，鼓励孩子录下自己的声音",
                    "专业英语老师为孩子阅读评分，纠正发音，指导阅读，给予鼓励，让孩子阅读能力稳步提升",
                    "专业老师从语感、音准、流利度3个方面为孩子做阅读评定，5分表示完美完成本书阅读",
                    "阅读是持续累计的过程，阅读的习惯对今后学习更是无价，每周1本是最低的阅读量级，加油吧！",
                    "完成1个阅读级别需要持续累计同级别的阅读量，建议循序渐进不要跳级的完成，让阅读能力更扎实",
                    "流畅阅读aa,A,BC四个级别，阅读能力相当于美国1年级，国内3年级孩子的阅读水平"},
            {
                    "卡片适合在日常生活中家长带领孩子游戏组合，与孩子互动，更好的记忆单词",
                    "卡片不仅可扫一扫学习26个字母发音，还可与孩子玩翻牌，石头剪刀，捉迷藏等亲子英语游戏，更多玩法加exampleteacher老师微信号！",
                    "在限定时间内完成辨音任务，单词任务，韵律词选择，复习与巩固自然拼读，增强熟练度与语感",
                    "卡片是最直观的学习方式，辅音和元音两两组合，反复玩见词就会拼，配合的飞行棋教具激发孩子学习兴趣！",
                    "拼读卡随机组合可以训练孩子近500种的拼读，加入“有音无意义”的nonsense 单词考验孩子是否可以见词就会拼",
                    "拼读终极考核适合拼读卡学习的巩固复习；4个级别的考核包括初级，中级，高级1，高级2分别考核孩子的辨音，听力，组词能力。",
                    "高频词覆盖儿童英语阅读中70%的词汇，包括go，to，the这样常见的副词介词，是孩子独立阅读的必备学习环节",
                    "通过高频词卡片两两组句，从单词过渡到句型，为阅读打下坚实基础！",
                    "内容来自reading a－z分授权，每本书加入阅读延展与精读训练，ar技术让每页书发声动画展示，让阅读充满乐趣。",
                    "扫一扫标准美式发音，生动的动画展示，互动英语游戏，让孩子理解每本书，大声朗读！",
                    "卡片适合在日常生活中家长带领孩子游戏组合，与孩子互动，更好的记忆单词",
                    "卡片不仅可扫一扫学习26个字母发音，还可与孩子玩翻牌，石头剪刀，捉迷藏等亲子英语游戏，更多玩法加exampleteacher老师微信号！",
                    "内容来自reading a－z分授权，每本书加入阅读延展与精读训练，ar技术让每页书发声动画展示，让阅读充满乐趣。",
                    "扫一扫标准美式发音，生动的动画展示，互动英语游戏，让孩子理解每本书，大声朗读！",
                    "卡片是最直观的学习方式，辅音和元音两两组合，反复玩见词就会拼，配合的飞行棋教具激发孩子学习兴趣！",
                    "拼读卡随机组合可以训练孩子近500种的拼读，加入“有音无意义”的nonsense 单词考验孩子是否可以见词就会拼",

            }};

    /**
     * Starts null and nothing in this class assigns it.
     */
    public static Context appContext = null;

    /**
     * Walks every cell rather than allocating new arrays, so references to unlockState held
     * elsewhere see the reset; medal flags already stored in preferences are left untouched.
     */
    public static void resetUnlockState() {
        for (int i = 0; i < unlockState.length; i++) {
            for (int j = 0; j < unlockState[i].length; j++) {
                // Cell [0][0] is the "first_open" medal, which starts unlocked, matching the
                // initial value of unlockState.
                if (i == 0 && j == 0) { // 第1个勋章
                    unlockState[i][j] = 1;
                } else {
                    unlockState[i][j] = 0;
                }
            }
        }
    }

    /**
     * Writes the id to preferences even when it names no grouped medal, so ids from allIds outside
     * the groups are still persisted but change no cell.
     */
    public static void unlockMedal(Context context, String medalId) {
        // 保存勋章id
        CommonSharePreferences.setMedal(context, medalId, 1);
        // 更新勋章状态
        for (int i = 0; i < groupCount; i++) {
            // Row lengths differ, so each group's own length bounds the inner loop instead of
            // maxGroupSize.
            int s = medalGroups[i].length;
            for (int j = 0; j < s; j++) {

                // Slots [0][0] and [0][1] ("first_open" and "first_login") are never set here; the
                // first is fixed by resetUnlockState, and the second stays 0 in this grid even
                // after unlockMedal stores "first_login" in preferences.
                if (i == 0 && j < 2) {
                    // 跳过前面2个勋章
                    continue;
                }
                // medalId must be non-null or this throws. The loop keeps scanning after a match,
                // which changes nothing since ids are unique.
                if (medalId.equals(medalGroups[i][j])) {
                    unlockState[i][j] = 1;
                }
            }
        }

    }

    /**
     * Always passes manualShow as true; manualFinish only matters on the logged-out path of
     * syncMedal.
     */
    public static void syncMedalAndFinish(Context context, String medalId, boolean manualFinish) {
        syncMedal(context, medalId, manualFinish, true);
    }

    /**
     * Logged-out callers start no MedalPostTask; with manualFinish true the context is cast to
     * Activity, so callers passing true must pass an Activity or a ClassCastException results.
     */
    public static void syncMedal(Context context, String medalId, boolean manualFinish, boolean manualShow) {
        // 检查登录态
        if (!User.isLogin(context)) {
            if (manualFinish)
                ((Activity)context).finish();
            return;
        }else {
            // Runs asynchronously; manualShow and manualFinish are handed on unchanged to
            // MedalPostTask.
            new MedalPostTask(context, medalId, manualShow, manualFinish).execute();
        }
    }



    /**
     * Built once when the class is first loaded and shared by all callers through this static
     * field.
     */
    static Handler handler = new LoginHandler();

    /**
     * The login check only applies when manualFinish is true: with false the list task runs even
     * for a logged-out user, and with true a logged-out call simply returns without finishing
     * anything.
     */
    public static void fetchMedals(Context context, boolean manualFinish) {
        if (manualFinish && !User.isLogin(context)) { // 没有登录，不获取
            return;
        }
        new MedalListTask(context).execute();
    }

    /**
     * Shorthand for syncMedal(context, medalId, true, true): a logged-out call finishes the
     * Activity, and a logged-in one posts with both flags set.
     */
    public static void markAndSyncMedal(Context context, String medalId) {
        syncMedalAndFinish(context, medalId, true);
    }

    /**
     * Accessors for the per-instance fields; they are plain field reads and writes with no copy or
     * validation, so the list handed to setListChild is the same one later returned.
     */
    public int getItemId() {
        return itemId;
    }

    public List<Integer> getListChild() {
        return listChild;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setListChild(List<Integer> listChild) {
        this.listChild = listChild;
    }


}
