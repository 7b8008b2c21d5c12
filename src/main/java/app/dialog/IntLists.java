/*
 * Holds thirteen fixed lists of small ascending integers, built once in the static initializer
 * when the class is first used. Nothing in this class reads or changes them. It only exposes them
 * as public static fields for other code to look values up in. groupH and groupI hold the same 44
 * values. groupE begins with those same values, runs on past 89 to 93, and continues up to 183.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.Arrays;

public final class IntLists {
    /**
     * Each list is a resizable ArrayList copy of a fixed-size Arrays.asList view, so add and
     * remove work on it; final only fixes the reference, not the contents.
     */
    public static final ArrayList<Integer> groupA;
    public static final ArrayList<Integer> groupB;
    public static final ArrayList<Integer> groupC;
    public static final ArrayList<Integer> groupD;
    public static final ArrayList<Integer> groupE;
    public static final ArrayList<Integer> groupF;
    public static final ArrayList<Integer> groupG;
    public static final ArrayList<Integer> groupH;
    public static final ArrayList<Integer> groupI;
    public static final ArrayList<Integer> groupJ;
    public static final ArrayList<Integer> groupK;
    public static final ArrayList<Integer> groupL;
    public static final ArrayList<Integer> groupM;

    static {
        // Values are boxed Integers; remove(int) on these lists removes by position, not by value,
        // so removing a value needs an Integer argument.
        groupA = new ArrayList<>(Arrays.asList(3, 4, 5, 8, 9, 11, 14, 15, 17, 18, 19));
        // groupB is the contiguous run 51 to 100, fifty values in all.
        groupB = new ArrayList<>(Arrays.asList(51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100));
        groupC = new ArrayList<>(Arrays.asList(10,11,12,13,14,15,16,17,18,19,25,26,27,28,29,31,32,35,36,39,40,42,43,44,45,46));
        // groupD is the contiguous run 10 to 20 inclusive, eleven values, overlapping groupC's
        // first ten entries 10 to 19.
        groupD = new ArrayList<>(Arrays.asList(10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20));
        groupE = new ArrayList<>(Arrays.asList(19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,40,41,42,43,44,45,46,59,60,61,62,63,64,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89,90,91,92,93,101,102,103,104,105,106,107,108,109,117,118,119,120,121,122,123,124,125,126,127,128,133,134,135,136,137,138,139,140,141,142,143,144,145,146,147,148,149,150,151,152,153,154,155,156,157,158,174,175,176,177,178,179,180,181,182,183));
        groupF = new ArrayList<>(Arrays.asList(3, 4, 5, 11, 12, 13, 14, 15, 20, 23, 24, 25, 30, 31, 32));
        groupG = new ArrayList<>(Arrays.asList(11, 12, 16, 17, 18, 23, 26, 32, 33, 34, 35, 36, 38, 41, 42, 43, 44, 45, 46, 47, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88));
        // groupH and groupI are equal but separate lists, so changing one does not change the
        // other.
        groupH = new ArrayList<>(Arrays.asList(19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,40,41,42,43,44,45,46,59,60,61,62,63,64,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89));
        groupI = new ArrayList<>(Arrays.asList(19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,40,41,42,43,44,45,46,59,60,61,62,63,64,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89));
        groupJ = new ArrayList<>(Arrays.asList(5, 9, 10, 13, 14, 16, 17, 18, 19, 21, 22, 25, 28, 29, 30, 32, 33, 34, 37, 38, 39, 40, 41, 42, 43, 44, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65));
        groupK = new ArrayList<>(Arrays.asList(5,7,10,11,12,16,17,18,19,20,25,26,27,33,34,35,44,45,46,55,57,60,64,66,67,68,77,78,79,86,87,88,90,91,92,93,94,95,96,97,98,105,106,107,108,109,110,117,118,119,120,121,133,134,135,146,147,148,157,158,159,160,161,162,170,171,172,173,174,175,181,182,183,184,185));
        groupL = new ArrayList<>(Arrays.asList(2,5,6,7,10,12,13,14,15,16,24,25,26,30));
        groupM = new ArrayList<>(Arrays.asList(9,10,16,17,18,19,21,22,25,26,28,29,35,36,37,38,39,40,41,42,43));
    }

}
