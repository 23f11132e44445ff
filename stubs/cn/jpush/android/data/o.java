/*
 * Stand-in for part of the push library that the two push data classes under src/main/java/cn/jpush
 * call: only the called members, plain, with no push service behind them.
 */
package cn.jpush.android.data;

import java.util.ArrayList;

/** The content of a pushed rich message. */
public class o {
    public String a, b, c, d, f, g, h_2, j, l, m, n;
    public boolean e, i;
    public ArrayList<String> k;
    public final l o;

    public o(l owner) {
        this.o = owner;
    }
}
