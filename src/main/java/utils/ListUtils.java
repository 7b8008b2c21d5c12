/*
 * Appends the four strings in argument order, duplicates and nulls included.
 */
package utils;

import java.util.ArrayList;

public final class ListUtils {
    public static void addAll(ArrayList<String> list, String a, String b, String c, String d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }
}
