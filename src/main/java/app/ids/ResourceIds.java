/*
 * Holds fixed tables of integer attribute ids: int arrays, each paired with int constants that
 * give the zero-based position of one id inside that array, so other code can pick an entry by its
 * place without searching. Nothing is computed at run time; the arrays are built when the class
 * initialises, and the position constants are compile-time constants that the Java compiler copies
 * into any class that reads them, so changing one needs those callers rebuilt. Each array's name
 * carries the hexadecimal form of its first and last ids, or of its only id, while the entries are
 * written in decimal and run in ascending order. An id can sit in several arrays at different
 * positions, so a position constant only fits the array whose name it extends.
 */
package app.ids;

/**
 * Attribute id arrays for styled views. Each array is followed by the
 * positions of its attributes within it, named after the attribute id.
 */
public final class ResourceIds {

    /**
     * Entries are decimal while names are hexadecimal: 0x7F030226 is 2130706432 + 197158 =
     * 2130903590, the first value, and 0x7F030227 is the next integer, 2130903591.
     */
    public static final int[] ATTRS_7F030226_7F030227 = { 2130903590, 2130903591 };
    /**
     * Positions count from zero, so 2130903590 is at 0 and 2130903591 at 1; inserting an id
     * anywhere in the array shifts every later position and leaves these constants pointing at
     * other ids.
     */
    public static final int ATTRS_7F030226_7F030227_INDEX_OF_7F030226 = 0;
    public static final int ATTRS_7F030226_7F030227_INDEX_OF_7F030227 = 1;
    /**
     * Seven ids with uneven gaps between them, such as 2130903116 to 2130903464, so a position
     * cannot be worked out from the difference between ids and has to come from the constants
     * below.
     */
    public static final int[] ATTRS_7F030040_7F0303D0 = { 2130903104, 2130903114, 2130903116, 2130903464, 2130903651, 2130903705, 2130904016 };
    public static final int ATTRS_7F030040_7F0303D0_INDEX_OF_7F030040 = 0;
    public static final int ATTRS_7F030040_7F0303D0_INDEX_OF_7F03004A = 1;
    public static final int ATTRS_7F030040_7F0303D0_INDEX_OF_7F03004C = 2;
    public static final int ATTRS_7F030040_7F0303D0_INDEX_OF_7F0301A8 = 3;
    public static final int ATTRS_7F030040_7F0303D0_INDEX_OF_7F030263 = 4;
    public static final int ATTRS_7F030040_7F0303D0_INDEX_OF_7F030299 = 5;
    /**
     * The last position, 6, is the array length minus one; 0x7F0303D0 is 2130706432 + 197584 =
     * 2130904016, the final entry.
     */
    public static final int ATTRS_7F030040_7F0303D0_INDEX_OF_7F0303D0 = 6;
    /**
     * Brackets after the name give the same int[] type as the form used above; with one entry the
     * only valid position is 0.
     */
    public static final int ATTRS_7F0301C5[] = { 2130903493 };
    public static final int ATTRS_7F0301C5_INDEX_OF_7F0301C5 = 0;
    /**
     * Eighteen ids: two below 16844000 first, then sixteen from 2130903112 upward; 16843840 is
     * 0x01010440, the id named for position 1.
     */
    public static final int ATTRS_0101011F_7F030306[] = { 16843039, 16843840, 2130903112, 2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903129, 2130903130, 2130903131, 2130903443, 2130903717, 2130903719, 2130903720, 2130903723, 2130903811, 2130903814 };
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_0101011F = 0;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_01010440 = 1;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030048 = 2;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030053 = 3;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030054 = 4;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030055 = 5;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030056 = 6;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030057 = 7;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030059 = 8;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F03005A = 9;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F03005B = 10;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030193 = 11;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F0302A5 = 12;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F0302A7 = 13;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F0302A8 = 14;
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F0302AB = 15;
    /**
     * Position 16 holds 2130903811 (0x7F030303); the last entry, 2130903814 (0x7F030306) at
     * position 17, is the id the array's name ends with but has no position constant in this
     * group.
     */
    public static final int ATTRS_0101011F_7F030306_INDEX_OF_7F030303 = 16;
    /**
     * Thirteen ids, of which only one position is named in this class.
     */
    public static final int ATTRS_0101013F_7F0300F0[] = { 16843071, 16843072, 2130903175, 2130903176, 2130903177, 2130903179, 2130903180, 2130903181, 2130903274, 2130903275, 2130903277, 2130903278, 2130903280 };
    /**
     * 0x7F030088 is 2130706432 + 196744 = 2130903176, the fourth entry, so its position is 3 even
     * though positions 0 to 2 carry no names.
     */
    public static final int ATTRS_0101013F_7F0300F0_INDEX_OF_7F030088 = 3;
    /**
     * Forty-two ids: seven below 16843300, then thirty-five from 2130903187 upward.
     */
    public static final int ATTRS_01010034_7F030383[] = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903187, 2130903188, 2130903191, 2130903192, 2130903194, 2130903195, 2130903196, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903209, 2130903210, 2130903211, 2130903213, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903370, 2130903455, 2130903468, 2130903472, 2130903795, 2130903811, 2130903814, 2130903821, 2130903934, 2130903939 };
    public static final int ATTRS_01010034_7F030383_INDEX_OF_01010034 = 0;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_01010095 = 1;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_01010098 = 2;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_010100AB = 3;
    /**
     * 16843039 (0x0101011F) sits at 4 here, but at 0 in ATTRS_0101011F_7F030306 and at 2 in
     * ATTRS_0101000E_7F03033D, so each array needs its own constant for the same id.
     */
    public static final int ATTRS_01010034_7F030383_INDEX_OF_0101011F = 4;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_0101014F = 5;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_010101E5 = 6;
    /**
     * The first large id, 2130903187 (0x7F030093), comes right after the seven small ones, so its
     * position is 7.
     */
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F030093 = 7;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F030094 = 8;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F030097 = 9;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F030098 = 10;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03009A = 11;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03009B = 12;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03009C = 13;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03009E = 14;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03009F = 15;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300A0 = 16;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300A1 = 17;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300A2 = 18;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300A3 = 19;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300A4 = 20;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300A9 = 21;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300AA = 22;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300AB = 23;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300AD = 24;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300B6 = 25;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300B7 = 26;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300B8 = 27;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300B9 = 28;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300BA = 29;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300BB = 30;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0300BC = 31;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03014A = 32;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03019F = 33;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0301AC = 34;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0301B0 = 35;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F0302F3 = 36;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F030303 = 37;
    /**
     * Position 38, which holds 2130903814, is unnamed, so the numbering jumps from 37 to 39;
     * 0x7F03030D is 2130903821, the fortieth entry.
     */
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03030D = 39;
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F03037E = 40;
    /**
     * 0x7F030383 is 2130903939 at 41, the last position of this 42-entry array.
     */
    public static final int ATTRS_01010034_7F030383_INDEX_OF_7F030383 = 41;
    /**
     * Shares 2130903809 and 2130903828 with the three-entry ATTRS_7F030091_7F030314, where they
     * sit at 1 and 2 rather than at 4 and 6 as here.
     */
    public static final int ATTRS_7F030092_7F030314[] = { 2130903186, 2130903205, 2130903206, 2130903207, 2130903809, 2130903827, 2130903828 };
    public static final int ATTRS_7F030092_7F030314_INDEX_OF_7F030092 = 0;
    public static final int ATTRS_7F030092_7F030314_INDEX_OF_7F0300A5 = 1;
    public static final int ATTRS_7F030092_7F030314_INDEX_OF_7F0300A6 = 2;
    public static final int ATTRS_7F030092_7F030314_INDEX_OF_7F0300A7 = 3;
    /**
     * 2130903809 is 0x7F030301; its position here is 4 while
     * ATTRS_7F030091_7F030314_INDEX_OF_7F030301 is 1, so the two constants cannot be swapped.
     */
    public static final int ATTRS_7F030092_7F030314_INDEX_OF_7F030301 = 4;
    public static final int ATTRS_7F030092_7F030314_INDEX_OF_7F030313 = 5;
    public static final int ATTRS_7F030092_7F030314_INDEX_OF_7F030314 = 6;
    /**
     * Only two ids, 2130903218 and 2130903221; the ids between them are not entries, so 0 and 1
     * are the only valid positions.
     */
    public static final int ATTRS_7F0300B2_7F0300B5[] = { 2130903218, 2130903221 };
    public static final int ATTRS_7F0300B2_7F0300B5_INDEX_OF_7F0300B2 = 0;
    public static final int ATTRS_7F0300B2_7F0300B5_INDEX_OF_7F0300B5 = 1;
    /**
     * 2130903643 at position 1 is the same id that forms the single-entry ATTRS_7F03025B further
     * down, where its position is 0.
     */
    public static final int ATTRS_7F0300B3_7F030302[] = { 2130903219, 2130903643, 2130903810 };
    public static final int ATTRS_7F0300B3_7F030302_INDEX_OF_7F0300B3 = 0;
    public static final int ATTRS_7F0300B3_7F030302_INDEX_OF_7F03025B = 1;
    public static final int ATTRS_7F0300B3_7F030302_INDEX_OF_7F030302 = 2;
    public static final int ATTRS_7F030051_7F030052[] = { 2130903121, 2130903122 };
    public static final int ATTRS_7F030051_7F030052_INDEX_OF_7F030051 = 0;
    public static final int ATTRS_7F030051_7F030052_INDEX_OF_7F030052 = 1;
    /**
     * Holds only the first id of the two-entry array above; both put 2130903121 at 0, so either
     * position constant reads it, but 2130903122 exists only in the longer array.
     */
    public static final int ATTRS_7F030051[] = { 2130903121 };
    public static final int ATTRS_7F030051_INDEX_OF_7F030051 = 0;
    public static final int ATTRS_7F0301D3_7F03022D[] = { 2130903507, 2130903597 };
    public static final int ATTRS_7F0301D3_7F03022D_INDEX_OF_7F0301D3 = 0;
    public static final int ATTRS_7F0301D3_7F03022D_INDEX_OF_7F03022D = 1;
    /**
     * 0x01010109 is 16842752 + 265 = 16843017 and 0x01010200 is 16842752 + 512 = 16843264, the
     * first two entries, followed by 2130903440 (0x7F030190) at 2.
     */
    public static final int ATTRS_01010109_7F030190[] = { 16843017, 16843264, 2130903440 };
    public static final int ATTRS_01010109_7F030190_INDEX_OF_01010109 = 0;
    public static final int ATTRS_01010109_7F030190_INDEX_OF_01010200 = 1;
    public static final int ATTRS_01010109_7F030190_INDEX_OF_7F030190 = 2;
    /**
     * One id, 16843296 (0x01010220), so its position can only be 0.
     */
    public static final int ATTRS_01010220[] = { 16843296 };
    public static final int ATTRS_01010220_INDEX_OF_01010220 = 0;
    /**
     * Six ids below 16843300 followed by fifteen larger ones; the consecutive 16843191 to 16843194
     * take positions 1 to 4.
     */
    public static final int ATTRS_010100D4_7F030332[] = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903112, 2130903113, 2130903290, 2130903357, 2130903467, 2130903469, 2130903470, 2130903471, 2130903473, 2130903474, 2130903795, 2130903811, 2130903814, 2130903857, 2130903858 };
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_010100D4 = 0;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_010101B7 = 1;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_010101B8 = 2;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_010101B9 = 3;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_010101BA = 4;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_010101E5 = 5;
    /**
     * 2130903112 and 2130903113 sit at 6 and 7 here, but at 4 and 5 in ATTRS_0101011F_7F030261.
     */
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F030048 = 6;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F030049 = 7;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F0300FA = 8;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F03013D = 9;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F0301AB = 10;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F0301AD = 11;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F0301AE = 12;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F0301AF = 13;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F0301B1 = 14;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F0301B2 = 15;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F0302F3 = 16;
    /**
     * Positions 17 and 18 hold 2130903811 and 2130903814 and are unnamed, which is why the named
     * positions go from 16 to 19; 0x7F030331 is 2130903857.
     */
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F030331 = 19;
    public static final int ATTRS_010100D4_7F030332_INDEX_OF_7F030332 = 20;
    /**
     * A shorter form of ATTRS_7F030092_7F030314: it keeps 2130903809 and 2130903828 but drops the
     * ids between, so both move to lower positions.
     */
    public static final int ATTRS_7F030091_7F030314[] = { 2130903185, 2130903809, 2130903828 };
    public static final int ATTRS_7F030091_7F030314_INDEX_OF_7F030091 = 0;
    public static final int ATTRS_7F030091_7F030314_INDEX_OF_7F030301 = 1;
    public static final int ATTRS_7F030091_7F030314_INDEX_OF_7F030314 = 2;
    /**
     * Ten ids; position 0 (16843277) and position 5 (2130903703) carry no constants here, so the
     * named positions are 1 to 4 and 6 to 9.
     */
    public static final int ATTRS_0101020D_7F0303E6[] = { 16843277, 2130903316, 2130903317, 2130903318, 2130903319, 2130903703, 2130903785, 2130904036, 2130904037, 2130904038 };
    public static final int ATTRS_0101020D_7F0303E6_INDEX_OF_7F030114 = 1;
    public static final int ATTRS_0101020D_7F0303E6_INDEX_OF_7F030115 = 2;
    public static final int ATTRS_0101020D_7F0303E6_INDEX_OF_7F030116 = 3;
    public static final int ATTRS_0101020D_7F0303E6_INDEX_OF_7F030117 = 4;
    /**
     * 0x7F0302E9 is 2130903785, the seventh entry, so its position is 6.
     */
    public static final int ATTRS_0101020D_7F0303E6_INDEX_OF_7F0302E9 = 6;
    public static final int ATTRS_0101020D_7F0303E6_INDEX_OF_7F0303E4 = 7;
    public static final int ATTRS_0101020D_7F0303E6_INDEX_OF_7F0303E5 = 8;
    public static final int ATTRS_0101020D_7F0303E6_INDEX_OF_7F0303E6 = 9;
    /**
     * Begins with the four consecutive ids 16843191 to 16843194, which take positions 1 to 4 in
     * ATTRS_010100D4_7F030332 but 0 to 3 here.
     */
    public static final int ATTRS_010101B7_7F0301D9[] = { 16843191, 16843192, 16843193, 16843194, 2130903491, 2130903500, 2130903501, 2130903508, 2130903509, 2130903513 };
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_010101B7 = 0;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_010101B8 = 1;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_010101B9 = 2;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_010101BA = 3;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_7F0301C3 = 4;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_7F0301CC = 5;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_7F0301CD = 6;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_7F0301D4 = 7;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_7F0301D5 = 8;
    public static final int ATTRS_010101B7_7F0301D9_INDEX_OF_7F0301D9 = 9;
    /**
     * Twelve ids; positions 7 to 9 (2130903811, 2130903814, 2130903851) are unnamed, so the
     * constants skip from 6 to 10.
     */
    public static final int ATTRS_010101E5_7F030332[] = { 16843237, 2130903178, 2130903187, 2130903189, 2130903190, 2130903191, 2130903795, 2130903811, 2130903814, 2130903851, 2130903857, 2130903858 };
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_010101E5 = 0;
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_7F03008A = 1;
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_7F030093 = 2;
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_7F030095 = 3;
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_7F030096 = 4;
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_7F030097 = 5;
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_7F0302F3 = 6;
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_7F030331 = 10;
    public static final int ATTRS_010101E5_7F030332_INDEX_OF_7F030332 = 11;
    public static final int ATTRS_7F03007E_7F0303CD[] = { 2130903166, 2130904013 };
    public static final int ATTRS_7F03007E_7F0303CD_INDEX_OF_7F03007E = 0;
    public static final int ATTRS_7F03007E_7F0303CD_INDEX_OF_7F0303CD = 1;
    /**
     * Same two ids in the same order as the array above, but a separate array object: the two are
     * unequal by reference while Arrays.equals finds them equal, and their position constants
     * agree.
     */
    public static final int ATTRS_7F03007E_7F0303CD_COPY[] = { 2130903166, 2130904013 };
    public static final int ATTRS_7F03007E_7F0303CD_COPY_INDEX_OF_7F03007E = 0;
    public static final int ATTRS_7F03007E_7F0303CD_COPY_INDEX_OF_7F0303CD = 1;
    /**
     * 2130903811 and 2130903814 recur in many arrays at other positions, such as 16 and 17 in
     * ATTRS_0101011F_7F030306 and 55 and 56 in ATTRS_0101000E_7F03033D; only this group's
     * constants give 0 and 1.
     */
    public static final int ATTRS_7F030303_7F030306[] = { 2130903811, 2130903814 };
    public static final int ATTRS_7F030303_7F030306_INDEX_OF_7F030303 = 0;
    public static final int ATTRS_7F030303_7F030306_INDEX_OF_7F030306 = 1;
    public static final int ATTRS_010104B6_7F03022C[] = { 16843958, 16844159, 2130903596 };
    public static final int ATTRS_010104B6_7F03022C_INDEX_OF_010104B6 = 0;
    /**
     * 0x0101057F is 16842752 + 1407 = 16844159, the middle entry.
     */
    public static final int ATTRS_010104B6_7F03022C_INDEX_OF_0101057F = 1;
    public static final int ATTRS_010104B6_7F03022C_INDEX_OF_7F03022C = 2;
    /**
     * Same last two ids as the array above, with 16842804 in place of 16843958 at the front, so
     * both groups use 1 and 2 for the shared ids.
     */
    public static final int ATTRS_01010034_7F03022C[] = { 16842804, 16844159, 2130903596 };
    public static final int ATTRS_01010034_7F03022C_INDEX_OF_01010034 = 0;
    public static final int ATTRS_01010034_7F03022C_INDEX_OF_0101057F = 1;
    public static final int ATTRS_01010034_7F03022C_INDEX_OF_7F03022C = 2;
    /**
     * 0x7F030337 is 2130903863 at position 1, between 2130903697 and 2130903961.
     */
    public static final int ATTRS_7F030291_7F030399[] = { 2130903697, 2130903863, 2130903961 };
    public static final int ATTRS_7F030291_7F030399_INDEX_OF_7F030291 = 0;
    public static final int ATTRS_7F030291_7F030399_INDEX_OF_7F030337 = 1;
    public static final int ATTRS_7F030291_7F030399_INDEX_OF_7F030399 = 2;
    /**
     * Eleven ids, all from 2130903112 upward, each given a named position from 0 to 10.
     */
    public static final int ATTRS_7F030048_7F03026A[] = { 2130903112, 2130903357, 2130903490, 2130903495, 2130903496, 2130903499, 2130903511, 2130903512, 2130903513, 2130903520, 2130903658 };
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F030048 = 0;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F03013D = 1;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F0301C2 = 2;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F0301C7 = 3;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F0301C8 = 4;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F0301CB = 5;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F0301D7 = 6;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F0301D8 = 7;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F0301D9 = 8;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F0301E0 = 9;
    public static final int ATTRS_7F030048_7F03026A_INDEX_OF_7F03026A = 10;
    /**
     * One id, 2130903643 (0x7F03025B), which is also the middle entry of ATTRS_7F0300B3_7F030302.
     */
    public static final int ATTRS_7F03025B[] = { 2130903643 };
    public static final int ATTRS_7F03025B_INDEX_OF_7F03025B = 0;
    public static final int ATTRS_7F030058[] = { 2130903128 };
    public static final int ATTRS_7F030058_INDEX_OF_7F030058 = 0;
    /**
     * Ten ids running from 2130903285 to 2130903295 with 2130903290 left out, so the ids after the
     * gap sit one place below their offset from the first id.
     */
    public static final int ATTRS_7F0300F5_7F0300FF[] = { 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295 };
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300F5 = 0;
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300F6 = 1;
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300F7 = 2;
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300F8 = 3;
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300F9 = 4;
    /**
     * 0x7F0300FB (2130903291) is offset 6 from 2130903285 but lands at position 5, since the
     * skipped 2130903290 takes no slot.
     */
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300FB = 5;
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300FC = 6;
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300FD = 7;
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300FE = 8;
    public static final int ATTRS_7F0300F5_7F0300FF_INDEX_OF_7F0300FF = 9;
    /**
     * The consecutive 2130903274 to 2130903280 fill positions 0 to 6; 2130903811 and 2130903814 at
     * 7 and 8 are unnamed, then 9 and 10 are named.
     */
    public static final int ATTRS_7F0300EA_7F030332[] = { 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903280, 2130903811, 2130903814, 2130903857, 2130903858 };
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F0300EA = 0;
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F0300EB = 1;
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F0300EC = 2;
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F0300ED = 3;
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F0300EE = 4;
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F0300EF = 5;
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F0300F0 = 6;
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F030331 = 9;
    public static final int ATTRS_7F0300EA_7F030332_INDEX_OF_7F030332 = 10;
    /**
     * Eight ids: 16843039 at 0, then seven from 2130903075 upward; 0x7F030023 is 2130903075 at
     * position 1.
     */
    public static final int ATTRS_0101011F_7F030261[] = { 16843039, 2130903075, 2130903088, 2130903109, 2130903112, 2130903113, 2130903357, 2130903649 };
    public static final int ATTRS_0101011F_7F030261_INDEX_OF_0101011F = 0;
    public static final int ATTRS_0101011F_7F030261_INDEX_OF_7F030023 = 1;
    public static final int ATTRS_0101011F_7F030261_INDEX_OF_7F030030 = 2;
    public static final int ATTRS_0101011F_7F030261_INDEX_OF_7F030045 = 3;
    public static final int ATTRS_0101011F_7F030261_INDEX_OF_7F030048 = 4;
    public static final int ATTRS_0101011F_7F030261_INDEX_OF_7F030049 = 5;
    public static final int ATTRS_0101011F_7F030261_INDEX_OF_7F03013D = 6;
    public static final int ATTRS_0101011F_7F030261_INDEX_OF_7F030261 = 7;
    /**
     * Twenty-six ids from 2130903875 to 2130903901 with 2130903898 left out, so up to position 22
     * an entry equals 2130903875 plus its position, and from 23 on it is one more than that.
     */
    public static final int ATTRS_7F030343_7F03035D[] = { 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903884, 2130903885, 2130903886, 2130903887, 2130903888, 2130903889, 2130903890, 2130903891, 2130903892, 2130903893, 2130903894, 2130903895, 2130903896, 2130903897, 2130903899, 2130903900, 2130903901 };
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030343 = 0;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030344 = 1;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030345 = 2;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030346 = 3;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030347 = 4;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030348 = 5;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030349 = 6;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03034A = 7;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03034B = 8;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03034C = 9;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03034D = 10;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03034E = 11;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03034F = 12;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030350 = 13;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030351 = 14;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030352 = 15;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030353 = 16;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030354 = 17;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030355 = 18;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030356 = 19;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030357 = 20;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030358 = 21;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F030359 = 22;
    /**
     * 0x7F03035B is 2130903899, the first id after the skipped 2130903898, so its position is 23
     * rather than 24.
     */
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03035B = 23;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03035C = 24;
    public static final int ATTRS_7F030343_7F03035D_INDEX_OF_7F03035D = 25;
    /**
     * Sixteen ids: twelve below 16844200, then four from 2130903428 upward.
     */
    public static final int ATTRS_01010095_7F030381[] = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903428, 2130903437, 2130903908, 2130903937 };
    public static final int ATTRS_01010095_7F030381_INDEX_OF_01010095 = 0;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_01010096 = 1;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_01010097 = 2;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_01010098 = 3;
    /**
     * 16842905 is not an entry, so 0x0101009A (16842906) follows 0x01010098 (16842904) directly at
     * position 4.
     */
    public static final int ATTRS_01010095_7F030381_INDEX_OF_0101009A = 4;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_0101009B = 5;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_01010161 = 6;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_01010162 = 7;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_01010163 = 8;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_01010164 = 9;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_010103AC = 10;
    /**
     * 0x7F030184 is 2130706432 + 196996 = 2130903428, the first large id, at position 12 after the
     * twelve small ones.
     */
    public static final int ATTRS_01010095_7F030381_INDEX_OF_7F030184 = 12;
    public static final int ATTRS_01010095_7F030381_INDEX_OF_7F030364 = 14;
    /**
     * One id, 2130903935 (0x7F03037F), at position 0.
     */
    public static final int ATTRS_7F03037F[] = { 2130903935 };
    public static final int ATTRS_7F03037F_INDEX_OF_7F03037F = 0;
    /**
     * Largest table, 65 ids: five below 16843100, then sixty from 2130903138 upward; every
     * position from 0 to 64 is named except 55 and 56, which hold 2130903811 and 2130903814.
     */
    public static final int ATTRS_0101000E_7F03033D[] = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903367, 2130903372, 2130903373, 2130903374, 2130903375, 2130903376, 2130903377, 2130903378, 2130903382, 2130903450, 2130903451, 2130903452, 2130903453, 2130903458, 2130903459, 2130903460, 2130903461, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903760, 2130903761, 2130903762, 2130903773, 2130903774, 2130903775, 2130903811, 2130903814, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903867, 2130903868, 2130903869 };
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_0101000E = 0;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_0101009A = 1;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_0101011F = 2;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_0101013F = 3;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_01010150 = 4;
    /**
     * 0x7F030062 is 2130903138, the first large id, at position 5; the consecutive run up to
     * 0x7F03006C fills positions 5 to 15.
     */
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030062 = 5;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030063 = 6;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030064 = 7;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030065 = 8;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030066 = 9;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030067 = 10;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030068 = 11;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030069 = 12;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03006A = 13;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03006B = 14;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03006C = 15;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030100 = 16;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030101 = 17;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030102 = 18;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030103 = 19;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030104 = 20;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030105 = 21;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030142 = 22;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030143 = 23;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030144 = 24;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030145 = 25;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030146 = 26;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030147 = 27;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03014C = 28;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03014D = 29;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03014E = 30;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03014F = 31;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030150 = 32;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030151 = 33;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030152 = 34;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030156 = 35;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03019A = 36;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03019B = 37;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03019C = 38;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03019D = 39;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0301A2 = 40;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0301A3 = 41;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0301A4 = 42;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0301A5 = 43;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302B1 = 44;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302B2 = 45;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302B3 = 46;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302B4 = 47;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302B5 = 48;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302D0 = 49;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302D1 = 50;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302D2 = 51;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302DD = 52;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302DE = 53;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F0302DF = 54;
    /**
     * Position 57 follows 54 because 55 and 56 are unnamed; 0x7F030323 is 2130903843.
     */
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030323 = 57;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030324 = 58;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030325 = 59;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030326 = 60;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F030327 = 61;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03033B = 62;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03033C = 63;
    public static final int ATTRS_0101000E_7F03033D_INDEX_OF_7F03033D = 64;
    /**
     * Three ids: 16842804 (0x01010034), then the consecutive 2130903368 and 2130903369 at
     * positions 1 and 2.
     */
    public static final int ATTRS_01010034_7F030149[] = { 16842804, 2130903368, 2130903369 };
    public static final int ATTRS_01010034_7F030149_INDEX_OF_01010034 = 0;
    public static final int ATTRS_01010034_7F030149_INDEX_OF_7F030148 = 1;
    public static final int ATTRS_01010034_7F030149_INDEX_OF_7F030149 = 2;
}
