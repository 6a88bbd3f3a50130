/*
 * Builds the agreement line: the given prefix followed by the fixed agreement title, with only the
 * title part colored.
 */
package com.cd673.app.login;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class AgreementHelper {

    public static final String TAG = AgreementHelper.class.getSimpleName();

    public static final String AGREEMENT_TITLE = "《示例平台用户注册及使用协议》";

    public static SpannableString buildAgreementText(String title) {
        String text = title + AGREEMENT_TITLE;
        SpannableString ss = new SpannableString(text);
        // The span starts at title.length(), so for a 4-character prefix, characters 4 to the end
        // are colored.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1f8cfc")), title.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }
}
