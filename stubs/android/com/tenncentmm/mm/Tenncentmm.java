// Stand-in for the closed string-hiding SDK com.tenncentmm.mm.Tenncentmm (its native decoder cannot be had here).
// get returns its argument unchanged: it decodes nothing.
package com.tenncentmm.mm;

public class Tenncentmm {

    public static String get(String value) {
        return value;
    }
}
