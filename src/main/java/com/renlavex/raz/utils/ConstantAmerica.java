/*
 * Holds fifteen static tables of five-int rows; five are written inline and ten are filled by a
 * static initializer, and the class has no methods. In each row the third value equals the row's
 * own index, the fourth names a row of the same table, and the fifth is 0 or 1; the first two
 * values form a pair whose first is the smaller. Each table opens with the same row
 * {42,1000,0,1,0}. In most tables an odd row names the next odd row and the even row after it
 * names that same odd row, so following the fourth value from row 0 visits 0, 1, 3, 5 and so on
 * until a row names itself. Nothing here checks these rules, so an edit must keep each third value
 * equal to its slot and each fourth value below the table's length.
 */
package com.renlavex.raz.utils;

/**
 * Has only static members, so its tables are reached through the class name. The five final fields
 * cannot be reassigned, but like the other ten their rows are ordinary arrays whose contents can
 * still be changed.
 */
public class ConstantAmerica {

    /**
     * Nineteen rows, indices 0 to 18. Tracing the fourth value from row 15 gives 15 to 17, 17 to
     * 18, and row 18 names itself, which ends the chain. The fifth value is 1 only on rows 3, 5
     * and 13.
     */
    public static final int[][] timeAmerica1_1={{42,1000,0,1,0},{1042,20958,1,3,0},{21000,21958,2,3,0},{22000,22958,3,5,1},{23000,23958,4,5,0},{25000,25958,5,7,1},{26000,26958,6,7,0},{27958,30583,7,9,0},{30625,31583,8,9,0},{32583,44667,9,11,0},{44708,45667,10,11,0},{45708,50875,11,13,0},{50917,51875,12,13,0},{52917,53875,13,15,1},{53917,54875,14,15,0},{55917,58333,15,17,0},{58375,59333,16,17,0},{59375,62500,17,18,0},{62542,63375,18,18,0}};
    /**
     * The first values rise from row to row here (42, 1042, 5375 and on to 45500), unlike several
     * tables in the static block that reuse earlier pairs. The fifth value is 1 only on rows 3 and
     * 9.
     */
    public static final int[][] timeAmerica2_1={{42,1000,0,1,0},{1042,5333,1,3,0},{5375,6333,2,3,0},{7375,8333,3,5,1},{8375,9333,4,5,0},{10375,12542,5,7,0},{12583,13542,6,7,0},{14583,24042,7,9,0},{24083,25042,8,9,0},{26083,27042,9,11,1},{27083,28042,10,11,0},{28783,31958,11,13,0},{32000,32958,12,13,0},{34000,36458,13,15,0},{36500,37458,14,15,0},{38200,40958,15,17,0},{41000,41958,16,17,0},{42700,45458,17,18,0},{45500,46333,18,18,0}};
    /**
     * Shortest chain among the inline tables: following the fourth value gives 0, 1, 3, 5, 7 and
     * then 8, which names itself. The even rows 2, 4 and 6 are not on that path and point to 3, 5
     * and 7.
     */
    public static final int[][] timeAmerica2_2={{42,1000,0,1,0},{1042,13125,1,3,0},{13167,14125,2,3,0},{15167,16125,3,5,1},{16167,17125,4,5,0},{18167,22083,5,7,0},{22125,23083,6,7,0},{23125,25333,7,8,0},{25375,26208,8,8,0}};
    /**
     * Unlike every other table here, no row names itself: rows 5 and 6 both name row 3, and row 3
     * names row 5. Following the fourth value from row 3 therefore gives 3, 5, 3, 5 and never
     * stops.
     */
    public static final int[][] timeAmerica3_2={{42,1000,0,1,0},{1042,7625,1,3,0},{7667,9625,2,3,0},{9667,10625,3,5,1},{10667,12625,4,5,0},{12667,17833,5,3,0},{17875,18708,6,3,0}};
    /**
     * Twenty-five rows; the pattern of odd rows naming the next odd row runs from row 1 to row 21,
     * then row 23 names 24 and row 24 names itself. The fifth value is 1 only on rows 3 and 21.
     */
    public static final int[][] timeAmerica3_1={{42,1000,0,1,0},{1042,9542,1,3,0},{9583,10542,2,3,0},{11583,12542,3,5,1},{12583,13542,4,5,0},{14583,15958,5,7,0},{16000,16958,6,7,0},{17000,18375,7,9,0},{18417,19375,8,9,0},{19417,20792,9,11,0},{20833,21792,10,11,0},{21833,23208,11,13,0},{23250,24208,12,13,0},{24250,25625,13,15,0},{25667,26625,14,15,0},{26667,28042,15,17,0},{28083,29042,16,17,0},{29083,30458,17,19,0},{30500,31458,18,19,0},{31500,36875,19,21,0},{36917,37875,20,21,0},{38917,39875,21,23,1},{39917,40875,22,23,0},{40917,44125,23,24,0},{44167,45000,24,24,0}};

    /**
     * Each length below matches the number of slots the static block fills, here 71 for indices 0
     * to 70. Adding an assignment without raising the length throws ArrayIndexOutOfBoundsException
     * while the class initializes, which surfaces as ExceptionInInitializerError; raising the
     * length without filling the new slots leaves them null.
     */
    public static int[][] timeAmerica1_0=new int[71][];
    /**
     * Sized for 33 rows, indices 0 to 32.
     */
    public static int[][] timeAmerica1_2=new int[33][];

    /**
     * Sized for 43 rows, indices 0 to 42.
     */
    public static int[][] timeAmerica2_0=new int[43][];

    /**
     * Sized for 53 rows, indices 0 to 52.
     */
    public static int[][] timeAmerica3_0=new int[53][];

    /**
     * The three tables of this group hold 43, 11 and 13 rows; the block fills the 13-row table
     * before the 11-row one, which is harmless because no row reads another.
     */
    public static int[][] timeAmerica4_0=new int[43][];
    public static int[][] timeAmerica4_1=new int[11][];
    public static int[][] timeAmerica4_2=new int[13][];

    /**
     * Sizes 51, 35 and 13; the block fills these three in reverse order of declaration, again
     * without effect on the result.
     */
    public static int[][] timeAmerica5_0=new int[51][];
    public static int[][] timeAmerica5_1=new int[35][];
    public static int[][] timeAmerica5_2=new int[13][];
    static{
        // The static initializer runs once, when the class is initialized, so these rows are in
        // place before any other class can read the fields. Each slot index is written as the
        // previous index plus one and the row's third value repeats it, so inserting a row means
        // renumbering every later slot, third value and any fourth value that points past the
        // insertion.
        timeAmerica1_0[0] = new int[]{42,1000,0,1,0};
        timeAmerica1_0[0+1] = new int[]{1042,14250,1,3,0};
        timeAmerica1_0[1+1] = new int[]{14292,15250,2,3,0};
        // Rows 3, 5, 7, 9 and 11 carry the same pair 15292 to 16250 with fifth value 1, and rows 4
        // to 12 between them repeat 16292 to 18250. Following the fourth value from row 3 gives 3,
        // 5, 7, 9, 11 and 13, so the same pair is met five times before row 13 brings new values.
        timeAmerica1_0[2+1] = new int[]{15292,16250,3,5,1};
        timeAmerica1_0[3+1] = new int[]{16292,18250,4,5,0};
        timeAmerica1_0[4+1] = new int[]{15292,16250,5,7,1};
        timeAmerica1_0[5+1] = new int[]{16292,18250,6,7,0};
        timeAmerica1_0[6+1] = new int[]{15292,16250,7,9,1};
        timeAmerica1_0[7+1] = new int[]{16292,18250,8,9,0};
        timeAmerica1_0[8+1] = new int[]{15292,16250,9,11,1};
        timeAmerica1_0[9+1] = new int[]{16292,18250,10,11,0};
        timeAmerica1_0[10+1] = new int[]{15292,16250,11,13,1};
        timeAmerica1_0[11+1] = new int[]{16292,18250,12,13,0};
        // Row 13 leaves the repeated block; its pair starts at 18292, just after the 18250 that
        // ends rows 4 to 12.
        timeAmerica1_0[12+1] = new int[]{18292,29042,13,15,0};
        timeAmerica1_0[13+1] = new int[]{29083,30042,14,15,0};
        // The pair 30083 to 31042 with fifth value 1 appears again at rows 19, 23 and 27, each
        // time right after a row whose fourth value names it. Row 16 holds 31083 to 33042, while
        // rows 20, 24 and 28 hold 31083 to 32042, so these repeats are not exact copies of the
        // first pair of rows.
        timeAmerica1_0[14+1] = new int[]{30083,31042,15,17,1};
        timeAmerica1_0[15+1] = new int[]{31083,33042,16,17,0};
        timeAmerica1_0[16+1] = new int[]{33083,36417,17,19,0};
        timeAmerica1_0[17+1] = new int[]{36458,38417,18,19,0};
        timeAmerica1_0[18+1] = new int[]{30083,31042,19,21,1};
        timeAmerica1_0[19+1] = new int[]{31083,32042,20,21,0};
        timeAmerica1_0[20+1] = new int[]{38458,41792,21,23,0};
        timeAmerica1_0[21+1] = new int[]{41833,43792,22,23,0};
        timeAmerica1_0[22+1] = new int[]{30083,31042,23,25,1};
        timeAmerica1_0[23+1] = new int[]{31083,32042,24,25,0};
        timeAmerica1_0[24+1] = new int[]{43833,47167,25,27,0};
        timeAmerica1_0[25+1] = new int[]{47208,49167,26,27,0};
        timeAmerica1_0[26+1] = new int[]{30083,31042,27,29,1};
        timeAmerica1_0[27+1] = new int[]{31083,32042,28,29,0};
        timeAmerica1_0[28+1] = new int[]{49208,52542,29,31,0};
        timeAmerica1_0[29+1] = new int[]{52583,54542,30,31,0};
        timeAmerica1_0[30+1] = new int[]{54583,66375,31,33,0};
        timeAmerica1_0[31+1] = new int[]{66417,68375,32,33,0};
        // Rows 33 to 36 form a four-row group, 68917 to 69375 with fifth value 1, then 69417 to
        // 71375, 71417 to 74333 and 74375 to 75333. Rows 37 to 40, 41 to 44 and 45 to 48 repeat
        // it, and rows 49 and 50 repeat only its first two rows before row 51 moves on to 76375.
        timeAmerica1_0[32+1] = new int[]{68917,69375,33,35,1};
        timeAmerica1_0[33+1] = new int[]{69417,71375,34,35,0};
        timeAmerica1_0[34+1] = new int[]{71417,74333,35,37,0};
        timeAmerica1_0[35+1] = new int[]{74375,75333,36,37,0};
        timeAmerica1_0[36+1] = new int[]{68917,69375,37,39,1};
        timeAmerica1_0[37+1] = new int[]{69417,71375,38,39,0};
        timeAmerica1_0[38+1] = new int[]{71417,74333,39,41,0};
        timeAmerica1_0[39+1] = new int[]{74375,75333,40,41,0};
        timeAmerica1_0[40+1] = new int[]{68917,69375,41,43,1};
        timeAmerica1_0[41+1] = new int[]{69417,71375,42,43,0};
        timeAmerica1_0[42+1] = new int[]{71417,74333,43,45,0};
        timeAmerica1_0[43+1] = new int[]{74375,75333,44,45,0};
        timeAmerica1_0[44+1] = new int[]{68917,69375,45,47,1};
        timeAmerica1_0[45+1] = new int[]{69417,71375,46,47,0};
        timeAmerica1_0[46+1] = new int[]{71417,74333,47,49,0};
        timeAmerica1_0[47+1] = new int[]{74375,75333,48,49,0};
        timeAmerica1_0[48+1] = new int[]{68917,69375,49,51,1};
        timeAmerica1_0[49+1] = new int[]{69417,71375,50,51,0};
        timeAmerica1_0[50+1] = new int[]{76375,85458,51,53,0};
        timeAmerica1_0[51+1] = new int[]{85500,87458,52,53,0};
        // Rows 53, 57, 61 and 65 repeat 87500 to 88458 with fifth value 1, but the row after each
        // has a different pair, so each of these groups of four differs from the one before it.
        timeAmerica1_0[52+1] = new int[]{87500,88458,53,55,1};
        timeAmerica1_0[53+1] = new int[]{88500,90458,54,55,0};
        timeAmerica1_0[54+1] = new int[]{90500,93833,55,57,0};
        timeAmerica1_0[55+1] = new int[]{93875,94833,56,57,0};
        timeAmerica1_0[56+1] = new int[]{87500,88458,57,59,1};
        timeAmerica1_0[57+1] = new int[]{94875,95833,58,59,0};
        timeAmerica1_0[58+1] = new int[]{95875,99208,59,61,0};
        timeAmerica1_0[59+1] = new int[]{99250,100208,60,61,0};
        timeAmerica1_0[60+1] = new int[]{87500,88458,61,63,1};
        timeAmerica1_0[61+1] = new int[]{100250,101208,62,63,0};
        timeAmerica1_0[62+1] = new int[]{101250,104583,63,65,0};
        timeAmerica1_0[63+1] = new int[]{104625,105583,64,65,0};
        timeAmerica1_0[64+1] = new int[]{87500,88458,65,67,1};
        timeAmerica1_0[65+1] = new int[]{105625,106583,66,67,0};
        timeAmerica1_0[66+1] = new int[]{106625,109958,67,69,0};
        timeAmerica1_0[67+1] = new int[]{110000,111958,68,69,0};
        // Row 69 names row 70 and row 70 names itself, ending the chain at the last slot of the
        // 71-long array.
        timeAmerica1_0[68+1] = new int[]{112000,117792,69,70,0};
        timeAmerica1_0[69+1] = new int[]{117833,118667,70,70,0};

        // The second table of this group is filled here, right after the first, because both sit
        // in the same static block.
        timeAmerica1_2[0] = new int[]{42,1000,0,1,0};
        timeAmerica1_2[0+1] = new int[]{1042,10208,1,3,0};
        timeAmerica1_2[1+1] = new int[]{10250,12208,2,3,0};
        timeAmerica1_2[2+1] = new int[]{12250,13208,3,5,1};
        timeAmerica1_2[3+1] = new int[]{13250,15208,4,5,0};
        timeAmerica1_2[4+1] = new int[]{15250,17125,5,7,0};
        // Row 6 starts at 11250, below the 15250 of row 5, and rows 6 and 7 reappear as rows 10
        // and 11 and as rows 14 and 15. Rows 8, 12 and 16 are the only rows of that span with new
        // values.
        timeAmerica1_2[5+1] = new int[]{11250,12208,6,7,0};
        timeAmerica1_2[6+1] = new int[]{12250,13208,7,9,1};
        timeAmerica1_2[7+1] = new int[]{17167,18125,8,9,0};
        timeAmerica1_2[8+1] = new int[]{18167,20042,9,11,0};
        timeAmerica1_2[9+1] = new int[]{11250,12208,10,11,0};
        timeAmerica1_2[10+1] = new int[]{12250,13208,11,13,1};
        timeAmerica1_2[11+1] = new int[]{20083,21042,12,13,0};
        timeAmerica1_2[12+1] = new int[]{21083,22958,13,15,0};
        timeAmerica1_2[13+1] = new int[]{11250,12208,14,15,0};
        timeAmerica1_2[14+1] = new int[]{12250,13208,15,17,1};
        timeAmerica1_2[15+1] = new int[]{23000,23958,16,17,0};
        timeAmerica1_2[16+1] = new int[]{24000,25875,17,19,0};
        timeAmerica1_2[17+1] = new int[]{25917,27875,18,19,0};
        // From row 19 to row 29 the table alternates 27917 to 28875 with fifth value 1 on odd rows
        // and 26917 to 27875 on even rows, so the chain 19, 21, 23 and on meets the same pair six
        // times.
        timeAmerica1_2[18+1] = new int[]{27917,28875,19,21,1};
        timeAmerica1_2[19+1] = new int[]{26917,27875,20,21,0};
        timeAmerica1_2[20+1] = new int[]{27917,28875,21,23,1};
        timeAmerica1_2[21+1] = new int[]{26917,27875,22,23,0};
        timeAmerica1_2[22+1] = new int[]{27917,28875,23,25,1};
        timeAmerica1_2[23+1] = new int[]{26917,27875,24,25,0};
        timeAmerica1_2[24+1] = new int[]{27917,28875,25,27,1};
        timeAmerica1_2[25+1] = new int[]{26917,27875,26,27,0};
        timeAmerica1_2[26+1] = new int[]{27917,28875,27,29,1};
        timeAmerica1_2[27+1] = new int[]{26917,27875,28,29,0};
        timeAmerica1_2[28+1] = new int[]{27917,28875,29,31,1};
        timeAmerica1_2[29+1] = new int[]{28917,30875,30,31,0};
        timeAmerica1_2[30+1] = new int[]{30917,37125,31,32,0};
        // The last row names itself like the others, but here it has fifth value 1, while the last
        // row of every other table has 0.
        timeAmerica1_2[31+1] = new int[]{37167,38000,32,32,1};
        // Forty-three rows, indices 0 to 42, with the usual forward pattern broken at four places
        // further down.
        timeAmerica2_0[0] = new int[]{42,1000,0,1,0};
        timeAmerica2_0[0+1] = new int[]{1042,11667,1,3,0};
        timeAmerica2_0[1+1] = new int[]{11708,13667,2,3,0};
        timeAmerica2_0[2+1] = new int[]{14000,14667,3,5,1};
        timeAmerica2_0[3+1] = new int[]{14708,15667,4,5,0};
        timeAmerica2_0[4+1] = new int[]{15708,17542,5,7,0};
        timeAmerica2_0[5+1] = new int[]{17583,18542,6,7,0};
        timeAmerica2_0[6+1] = new int[]{18583,20542,7,9,1};
        timeAmerica2_0[7+1] = new int[]{20583,22542,8,9,0};
        timeAmerica2_0[8+1] = new int[]{22583,24542,9,11,0};
        timeAmerica2_0[9+1] = new int[]{24583,25542,10,11,0};
        timeAmerica2_0[10+1] = new int[]{25583,26542,11,13,1};
        timeAmerica2_0[11+1] = new int[]{26583,27500,12,13,0};
        timeAmerica2_0[12+1] = new int[]{27542,30000,13,15,0};
        timeAmerica2_0[13+1] = new int[]{30042,31000,14,15,0};
        // Rows 15, 23, 31 and 39 share the pair 61250 to 64750 and each names row 7 rather than a
        // later row. Following the fourth value from row 7 gives 7, 9, 11, 13, 15 and back to 7;
        // the rows after 15 are reached only from the rows that point into them.
        timeAmerica2_0[14+1] = new int[]{61250,64750,15,7,0};
        timeAmerica2_0[15+1] = new int[]{31042,32000,16,17,0};
        timeAmerica2_0[16+1] = new int[]{32042,34000,17,19,0};
        timeAmerica2_0[17+1] = new int[]{34042,35000,18,19,0};
        timeAmerica2_0[18+1] = new int[]{35042,36000,19,21,1};
        timeAmerica2_0[19+1] = new int[]{36042,36958,20,21,0};
        timeAmerica2_0[20+1] = new int[]{37000,39458,21,23,0};
        timeAmerica2_0[21+1] = new int[]{39500,40458,22,23,0};
        timeAmerica2_0[22+1] = new int[]{61250,64750,23,7,0};
        timeAmerica2_0[23+1] = new int[]{40500,41458,24,25,0};
        timeAmerica2_0[24+1] = new int[]{41500,43458,25,27,0};
        timeAmerica2_0[25+1] = new int[]{43500,44458,26,27,0};
        timeAmerica2_0[26+1] = new int[]{44500,45458,27,29,1};
        timeAmerica2_0[27+1] = new int[]{45500,46417,28,29,0};
        timeAmerica2_0[28+1] = new int[]{46458,49333,29,31,0};
        timeAmerica2_0[29+1] = new int[]{49375,50333,30,31,0};
        timeAmerica2_0[30+1] = new int[]{61250,64750,31,7,0};
        timeAmerica2_0[31+1] = new int[]{50375,51333,32,33,0};
        timeAmerica2_0[32+1] = new int[]{51375,53333,33,35,0};
        timeAmerica2_0[33+1] = new int[]{53375,54333,34,35,0};
        timeAmerica2_0[34+1] = new int[]{54375,55333,35,37,1};
        timeAmerica2_0[35+1] = new int[]{55375,56292,36,37,0};
        timeAmerica2_0[36+1] = new int[]{56333,59208,37,39,0};
        timeAmerica2_0[37+1] = new int[]{59250,61208,38,39,0};
        // The pair 61250 to 64750 here is the same one used by rows 15, 23 and 31; its first value
        // sits just below the 61208 that ends row 38's pair, so only these four rows are out of
        // step with the rising first values around them.
        timeAmerica2_0[38+1] = new int[]{61250,64750,39,7,0};
        timeAmerica2_0[39+1] = new int[]{64792,66750,40,41,0};
        // Row 41 names 42 and row 42 names itself, closing the forward chain at the end of the
        // table.
        timeAmerica2_0[40+1] = new int[]{66792,82292,41,42,0};
        timeAmerica2_0[41+1] = new int[]{82333,83167,42,42,0};
        // Fifty-three rows, indices 0 to 52, with fifth value 1 on rows 3, 7, 11, 15, 19, 25, 29,
        // 35, 41 and 47.
        timeAmerica3_0[0] = new int[]{42,1000,0,1,0};
        timeAmerica3_0[0+1] = new int[]{1042,8292,1,3,0};
        timeAmerica3_0[1+1] = new int[]{8333,9292,2,3,0};
        timeAmerica3_0[2+1] = new int[]{9333,11292,3,5,1};
        timeAmerica3_0[3+1] = new int[]{11333,12292,4,5,0};
        timeAmerica3_0[4+1] = new int[]{12333,14958,5,7,0};
        timeAmerica3_0[5+1] = new int[]{15000,15958,6,7,0};
        timeAmerica3_0[6+1] = new int[]{16000,17958,7,9,1};
        timeAmerica3_0[7+1] = new int[]{18000,18958,8,9,0};
        timeAmerica3_0[8+1] = new int[]{19000,21625,9,11,0};
        timeAmerica3_0[9+1] = new int[]{21667,22625,10,11,0};
        timeAmerica3_0[10+1] = new int[]{22667,24625,11,13,1};
        timeAmerica3_0[11+1] = new int[]{24667,25625,12,13,0};
        timeAmerica3_0[12+1] = new int[]{25667,28292,13,15,0};
        timeAmerica3_0[13+1] = new int[]{28333,29292,14,15,0};
        timeAmerica3_0[14+1] = new int[]{29333,31292,15,17,1};
        timeAmerica3_0[15+1] = new int[]{31333,32292,16,17,0};
        timeAmerica3_0[16+1] = new int[]{32333,34958,17,19,0};
        timeAmerica3_0[17+1] = new int[]{35000,35958,18,19,0};
        timeAmerica3_0[18+1] = new int[]{36000,37958,19,21,1};
        timeAmerica3_0[19+1] = new int[]{38000,38958,20,21,0};
        timeAmerica3_0[20+1] = new int[]{39000,41625,21,23,0};
        timeAmerica3_0[21+1] = new int[]{41667,42625,22,23,0};
        timeAmerica3_0[22+1] = new int[]{42667,50208,23,25,0};
        timeAmerica3_0[23+1] = new int[]{50250,51208,24,25,0};
        // From here on several rows start before the row above ends: row 25 starts at 50833 while
        // row 24 ends at 51208, and rows 27, 31, 33, 37, 39, 43, 45 and 49 do the same. Code that
        // assumes the pairs never overlap cannot rely on this table.
        timeAmerica3_0[24+1] = new int[]{50833,51875,25,27,1};
        timeAmerica3_0[25+1] = new int[]{52250,53208,26,27,0};
        timeAmerica3_0[26+1] = new int[]{52917,55208,27,29,0};
        timeAmerica3_0[27+1] = new int[]{55250,56208,28,29,0};
        timeAmerica3_0[28+1] = new int[]{56250,57083,29,31,1};
        timeAmerica3_0[29+1] = new int[]{57250,58208,30,31,0};
        timeAmerica3_0[30+1] = new int[]{57083,60125,31,33,0};
        timeAmerica3_0[31+1] = new int[]{60292,61250,32,33,0};
        timeAmerica3_0[32+1] = new int[]{61042,63250,33,35,0};
        timeAmerica3_0[33+1] = new int[]{63292,64250,34,35,0};
        timeAmerica3_0[34+1] = new int[]{64250,65167,35,37,1};
        timeAmerica3_0[35+1] = new int[]{65292,66250,36,37,0};
        timeAmerica3_0[36+1] = new int[]{65125,68125,37,39,0};
        timeAmerica3_0[37+1] = new int[]{68333,69292,38,39,0};
        timeAmerica3_0[38+1] = new int[]{68750,71292,39,41,0};
        timeAmerica3_0[39+1] = new int[]{71333,72292,40,41,0};
        timeAmerica3_0[40+1] = new int[]{72083,73208,41,43,1};
        timeAmerica3_0[41+1] = new int[]{73333,74292,42,43,0};
        timeAmerica3_0[42+1] = new int[]{73167,76083,43,45,0};
        timeAmerica3_0[43+1] = new int[]{76375,77333,44,45,0};
        timeAmerica3_0[44+1] = new int[]{76125,79333,45,47,0};
        timeAmerica3_0[45+1] = new int[]{79375,80333,46,47,0};
        timeAmerica3_0[46+1] = new int[]{80375,81250,47,49,1};
        timeAmerica3_0[47+1] = new int[]{81375,82333,48,49,0};
        timeAmerica3_0[48+1] = new int[]{81208,84250,49,51,0};
        timeAmerica3_0[49+1] = new int[]{84417,85375,50,51,0};
        // Row 51 names 52, which names itself and closes the chain.
        timeAmerica3_0[50+1] = new int[]{85417,90833,51,52,0};
        timeAmerica3_0[51+1] = new int[]{90875,91708,52,52,0};
        // Forty-three rows; unlike most tables here several rows name an earlier row.
        timeAmerica4_0[0] = new int[]{42,1000,0,1,0};
        timeAmerica4_0[0+1] = new int[]{1042,13458,1,3,0};
        timeAmerica4_0[1+1] = new int[]{13500,15458,2,3,0};
        timeAmerica4_0[2+1] = new int[]{15500,16458,3,5,1};
        timeAmerica4_0[3+1] = new int[]{16500,18458,4,5,0};
        // Rows 5 and 7 both name row 3, so following the fourth value from row 3 gives 3, 5, 3 and
        // never reaches row 7 or beyond by that route.
        timeAmerica4_0[4+1] = new int[]{18500,21792,5,3,0};
        timeAmerica4_0[5+1] = new int[]{21833,23792,6,7,0};
        timeAmerica4_0[6+1] = new int[]{23833,27125,7,3,0};
        timeAmerica4_0[7+1] = new int[]{27167,29167,8,9,0};
        timeAmerica4_0[8+1] = new int[]{29208,34750,9,11,0};
        timeAmerica4_0[9+1] = new int[]{34792,36792,10,11,0};
        timeAmerica4_0[10+1] = new int[]{36833,37833,11,13,1};
        timeAmerica4_0[11+1] = new int[]{37875,39875,12,13,0};
        timeAmerica4_0[12+1] = new int[]{39917,42208,13,15,0};
        timeAmerica4_0[13+1] = new int[]{42250,43208,14,15,0};
        timeAmerica4_0[14+1] = new int[]{43250,44208,15,17,1};
        timeAmerica4_0[15+1] = new int[]{44250,45208,16,17,0};
        // Rows 17, 23 and 29 name row 37 instead of the next odd row, and rows 18, 24 and 30 just
        // below are not reached by following the chain forward from those rows.
        timeAmerica4_0[16+1] = new int[]{45667,47708,17,37,0};
        timeAmerica4_0[17+1] = new int[]{47750,49708,18,19,0};
        timeAmerica4_0[18+1] = new int[]{50083,52042,19,21,0};
        timeAmerica4_0[19+1] = new int[]{52083,53042,20,21,0};
        timeAmerica4_0[20+1] = new int[]{53083,54042,21,23,1};
        timeAmerica4_0[21+1] = new int[]{54083,55042,22,23,0};
        timeAmerica4_0[22+1] = new int[]{55083,57542,23,37,0};
        timeAmerica4_0[23+1] = new int[]{57583,59542,24,25,0};
        timeAmerica4_0[24+1] = new int[]{59583,61833,25,27,0};
        timeAmerica4_0[25+1] = new int[]{61875,62833,26,27,0};
        timeAmerica4_0[26+1] = new int[]{62875,63833,27,29,1};
        timeAmerica4_0[27+1] = new int[]{63875,64833,28,29,0};
        timeAmerica4_0[28+1] = new int[]{64875,67333,29,37,0};
        timeAmerica4_0[29+1] = new int[]{67375,69333,30,31,0};
        timeAmerica4_0[30+1] = new int[]{69375,71625,31,33,0};
        timeAmerica4_0[31+1] = new int[]{71667,72625,32,33,0};
        timeAmerica4_0[32+1] = new int[]{72667,73625,33,35,1};
        timeAmerica4_0[33+1] = new int[]{73667,74625,34,35,0};
        timeAmerica4_0[34+1] = new int[]{74667,77125,35,37,0};
        timeAmerica4_0[35+1] = new int[]{77167,79167,36,37,0};
        // Rows 37 and 39 both name row 11. Tracing from row 11 gives 11, 13, 15, 17, 37 and back
        // to 11.
        timeAmerica4_0[36+1] = new int[]{79208,82333,37,11,0};
        timeAmerica4_0[37+1] = new int[]{82375,84417,38,39,0};
        timeAmerica4_0[38+1] = new int[]{84458,87583,39,11,0};
        timeAmerica4_0[39+1] = new int[]{87625,89625,40,41,0};
        // Row 41 names 42 and row 42 names itself; from row 40 the chain ends there.
        timeAmerica4_0[40+1] = new int[]{89667,94042,41,42,0};
        timeAmerica4_0[41+1] = new int[]{94083,94917,42,42,0};
        // Thirteen rows; its first rows use different pairs from those of the 43-row table in the
        // same group.
        timeAmerica4_2[0] = new int[]{42,1000,0,1,0};
        timeAmerica4_2[0+1] = new int[]{1042,13458,1,3,0};
        timeAmerica4_2[1+1] = new int[]{13500,15542,2,3,0};
        timeAmerica4_2[2+1] = new int[]{15583,16583,3,5,1};
        timeAmerica4_2[3+1] = new int[]{16625,18667,4,5,0};
        // Rows 5, 6, 7 and 8 all name row 3, and row 3 names row 5, so the chain from row 3 goes
        // 3, 5, 3 and rows 6 to 8 are reached only by starting on them.
        timeAmerica4_2[4+1] = new int[]{18708,20917,5,3,0};
        timeAmerica4_2[5+1] = new int[]{20958,23083,6,3,0};
        timeAmerica4_2[6+1] = new int[]{23125,26458,7,3,0};
        timeAmerica4_2[7+1] = new int[]{26500,28542,8,3,0};
        timeAmerica4_2[8+1] = new int[]{28667,29083,9,11,1};
        timeAmerica4_2[9+1] = new int[]{29625,31667,10,11,0};
        // Row 11 names row 9 and row 9 names row 11, so the chain from row 9 alternates between
        // them; row 12 names itself but nothing points to it.
        timeAmerica4_2[10+1] = new int[]{31708,34583,11,9,0};
        timeAmerica4_2[11+1] = new int[]{34625,35458,12,12,0};
        // Eleven rows, indices 0 to 10.
        timeAmerica4_1[0] = new int[]{42,1000,0,1,0};
        // Row 1 spans 1042 to 36625, much wider than its neighbours, and the next row starts just
        // after it at 36667.
        timeAmerica4_1[0+1] = new int[]{1042,36625,1,3,0};
        timeAmerica4_1[1+1] = new int[]{36667,37625,2,3,0};
        timeAmerica4_1[2+1] = new int[]{38667,39625,3,5,1};
        timeAmerica4_1[3+1] = new int[]{39667,40625,4,5,0};
        timeAmerica4_1[4+1] = new int[]{41667,43375,5,7,1};
        timeAmerica4_1[5+1] = new int[]{43417,44375,6,7,0};
        timeAmerica4_1[6+1] = new int[]{44417,46542,7,9,0};
        timeAmerica4_1[7+1] = new int[]{46583,47542,8,9,0};
        // Row 9 names 10 and row 10 names itself, ending the chain.
        timeAmerica4_1[8+1] = new int[]{48583,58708,9,10,0};
        timeAmerica4_1[9+1] = new int[]{58750,59583,10,10,0};
        // Thirteen rows; rows 7 and 11 span far more than the rest, from 27583 to 44417 and from
        // 49458 to 94250.
        timeAmerica5_2[0] = new int[]{42,1000,0,1,0};
        timeAmerica5_2[0+1] = new int[]{1042,19583,1,3,0};
        timeAmerica5_2[1+1] = new int[]{19625,21583,2,3,0};
        timeAmerica5_2[2+1] = new int[]{21625,22583,3,5,1};
        timeAmerica5_2[3+1] = new int[]{22625,24583,4,5,0};
        timeAmerica5_2[4+1] = new int[]{24625,25542,5,7,1};
        timeAmerica5_2[5+1] = new int[]{25583,27542,6,7,0};
        timeAmerica5_2[6+1] = new int[]{27583,44417,7,9,0};
        timeAmerica5_2[7+1] = new int[]{44458,46417,8,9,0};
        timeAmerica5_2[8+1] = new int[]{46458,47417,9,11,1};
        timeAmerica5_2[9+1] = new int[]{47458,49417,10,11,0};
        // Row 11 names 12 and row 12 names itself, ending this table's chain.
        timeAmerica5_2[10+1] = new int[]{49458,94250,11,12,0};
        timeAmerica5_2[11+1] = new int[]{94292,95125,12,12,0};
        // Thirty-five rows, indices 0 to 34.
        timeAmerica5_1[0] = new int[]{42,1000,0,1,0};
        timeAmerica5_1[0+1] = new int[]{1042,15708,1,3,0};
        timeAmerica5_1[1+1] = new int[]{15750,17708,2,3,0};
        timeAmerica5_1[2+1] = new int[]{17750,18708,3,5,1};
        timeAmerica5_1[3+1] = new int[]{18750,20708,4,5,0};
        timeAmerica5_1[4+1] = new int[]{20750,22417,5,7,1};
        timeAmerica5_1[5+1] = new int[]{22458,23417,6,7,0};
        timeAmerica5_1[6+1] = new int[]{23458,25792,7,9,0};
        timeAmerica5_1[7+1] = new int[]{25833,27792,8,9,0};
        timeAmerica5_1[8+1] = new int[]{27833,31000,9,11,0};
        // Rows 10 to 15 repeat the six pairs of rows 2 to 7 exactly, fifth values included, and
        // rows 18 to 23 and 26 to 31 repeat them again. Only rows 8, 9, 16, 17, 24, 25, 32 and 33
        // carry new pairs between those copies.
        timeAmerica5_1[9+1] = new int[]{15750,17708,10,11,0};
        timeAmerica5_1[10+1] = new int[]{17750,18708,11,13,1};
        timeAmerica5_1[11+1] = new int[]{18750,20708,12,13,0};
        timeAmerica5_1[12+1] = new int[]{20750,22417,13,15,1};
        timeAmerica5_1[13+1] = new int[]{22458,23417,14,15,0};
        timeAmerica5_1[14+1] = new int[]{23458,25792,15,17,0};
        timeAmerica5_1[15+1] = new int[]{31042,33000,16,17,0};
        timeAmerica5_1[16+1] = new int[]{33042,36208,17,19,0};
        timeAmerica5_1[17+1] = new int[]{15750,17708,18,19,0};
        timeAmerica5_1[18+1] = new int[]{17750,18708,19,21,1};
        timeAmerica5_1[19+1] = new int[]{18750,20708,20,21,0};
        timeAmerica5_1[20+1] = new int[]{20750,22417,21,23,1};
        timeAmerica5_1[21+1] = new int[]{22458,23417,22,23,0};
        timeAmerica5_1[22+1] = new int[]{23458,25792,23,25,0};
        timeAmerica5_1[23+1] = new int[]{36250,38208,24,25,0};
        timeAmerica5_1[24+1] = new int[]{38250,41417,25,27,0};
        timeAmerica5_1[25+1] = new int[]{15750,17708,26,27,0};
        timeAmerica5_1[26+1] = new int[]{17750,18708,27,29,1};
        timeAmerica5_1[27+1] = new int[]{18750,20708,28,29,0};
        timeAmerica5_1[28+1] = new int[]{20750,22417,29,31,1};
        timeAmerica5_1[29+1] = new int[]{22458,23417,30,31,0};
        timeAmerica5_1[30+1] = new int[]{23458,25792,31,33,0};
        timeAmerica5_1[31+1] = new int[]{41458,43417,32,33,0};
        // Row 33 names 34, which names itself and ends the chain.
        timeAmerica5_1[32+1] = new int[]{43458,53875,33,34,0};
        timeAmerica5_1[33+1] = new int[]{53917,54750,34,34,0};
        // Fifty-one rows, indices 0 to 50.
        timeAmerica5_0[0] = new int[]{42,1000,0,1,0};
        timeAmerica5_0[0+1] = new int[]{1042,24667,1,3,0};
        timeAmerica5_0[1+1] = new int[]{24708,26667,2,3,0};
        timeAmerica5_0[2+1] = new int[]{26708,27667,3,5,1};
        // Rows 2 to 11 alternate 24708 to 26667 on even rows with 26708 to 27667 and fifth value 1
        // on odd rows, so the chain from row 3 through row 11 meets the second pair five times.
        timeAmerica5_0[3+1] = new int[]{24708,26667,4,5,0};
        timeAmerica5_0[4+1] = new int[]{26708,27667,5,7,1};
        timeAmerica5_0[5+1] = new int[]{24708,26667,6,7,0};
        timeAmerica5_0[6+1] = new int[]{26708,27667,7,9,1};
        timeAmerica5_0[7+1] = new int[]{24708,26667,8,9,0};
        timeAmerica5_0[8+1] = new int[]{26708,27667,9,11,1};
        timeAmerica5_0[9+1] = new int[]{24708,26667,10,11,0};
        timeAmerica5_0[10+1] = new int[]{26708,27667,11,13,1};
        timeAmerica5_0[11+1] = new int[]{27708,29667,12,13,0};
        timeAmerica5_0[12+1] = new int[]{29708,40875,13,15,0};
        timeAmerica5_0[13+1] = new int[]{40917,41875,14,15,0};
        timeAmerica5_0[14+1] = new int[]{41917,61792,15,17,0};
        // Rows 16 and 17, 61833 to 63750 then 63792 to 64750 with fifth value 1, are repeated at
        // rows 24 and 25, 32 and 33 and 40 and 41, each time after a row whose first value is
        // higher.
        timeAmerica5_0[15+1] = new int[]{61833,63750,16,17,0};
        timeAmerica5_0[16+1] = new int[]{63792,64750,17,19,1};
        timeAmerica5_0[17+1] = new int[]{64792,66750,18,19,0};
        timeAmerica5_0[18+1] = new int[]{66792,68833,19,21,0};
        timeAmerica5_0[19+1] = new int[]{68875,69833,20,21,0};
        timeAmerica5_0[20+1] = new int[]{69875,70833,21,23,1};
        timeAmerica5_0[21+1] = new int[]{70875,71833,22,23,0};
        timeAmerica5_0[22+1] = new int[]{71875,75167,23,25,0};
        // This pair starts below the 71875 that begins row 23, because it copies row 16 rather
        // than continuing from row 23.
        timeAmerica5_0[23+1] = new int[]{61833,63750,24,25,0};
        timeAmerica5_0[24+1] = new int[]{63792,64750,25,27,1};
        timeAmerica5_0[25+1] = new int[]{75208,77167,26,27,0};
        timeAmerica5_0[26+1] = new int[]{77208,79250,27,29,0};
        timeAmerica5_0[27+1] = new int[]{79292,80250,28,29,0};
        timeAmerica5_0[28+1] = new int[]{80292,81250,29,31,1};
        timeAmerica5_0[29+1] = new int[]{81292,82250,30,31,0};
        timeAmerica5_0[30+1] = new int[]{82292,85583,31,33,0};
        timeAmerica5_0[31+1] = new int[]{61833,63750,32,33,0};
        timeAmerica5_0[32+1] = new int[]{63792,64750,33,35,1};
        timeAmerica5_0[33+1] = new int[]{85625,87583,34,35,0};
        timeAmerica5_0[34+1] = new int[]{87625,89667,35,37,0};
        timeAmerica5_0[35+1] = new int[]{89708,90667,36,37,0};
        timeAmerica5_0[36+1] = new int[]{90708,91667,37,39,1};
        timeAmerica5_0[37+1] = new int[]{91708,92667,38,39,0};
        timeAmerica5_0[38+1] = new int[]{92708,95958,39,41,0};
        timeAmerica5_0[39+1] = new int[]{61833,63750,40,41,0};
        timeAmerica5_0[40+1] = new int[]{63792,64750,41,43,1};
        timeAmerica5_0[41+1] = new int[]{96000,97958,42,43,0};
        timeAmerica5_0[42+1] = new int[]{98000,100042,43,45,0};
        timeAmerica5_0[43+1] = new int[]{100083,101042,44,45,0};
        timeAmerica5_0[44+1] = new int[]{101083,102042,45,47,1};
        timeAmerica5_0[45+1] = new int[]{102083,103042,46,47,0};
        timeAmerica5_0[46+1] = new int[]{103083,105875,47,49,0};
        timeAmerica5_0[47+1] = new int[]{105917,107875,48,49,0};
        // Row 49 names 50 and row 50 names itself, closing the last table filled by the static
        // block.
        timeAmerica5_0[48+1] = new int[]{107917,117625,49,50,0};
        timeAmerica5_0[49+1] = new int[]{117667,118500,50,50,0};
    }

}
