/*
 * Supplies the database key by passing a stored constant to an external lookup.
 */
package zuo.biao.library.db.base;

import com.tenncentmm.mm.Tenncentmm;

public class KeyProvider {
    private static final String KEY = "";

    public static String getKey() {
        return Tenncentmm.get(KEY);
    }
}
