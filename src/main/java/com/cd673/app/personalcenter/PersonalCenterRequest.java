/*
 * Fetches the user index data with a parameterless GET through the shared HttpClient, handing the
 * caller's request code back to the callback.
 */
package com.cd673.app.personalcenter;

import android.content.Context;

import com.cd673.app.base.CustomerService;
import com.cd673.app.http.HttpCallback;
import com.cd673.app.http.HttpClient;

public class PersonalCenterRequest extends CustomerService {

    public static final String USER_INDEX_URL = "https://api.shop.example/v1/users/index";

    public static void requestUserIndex(Context context, int requestCode, HttpCallback callback) {
        // null is passed as the parameter list because this request sends none.
        HttpClient.getInstance(context).get(null, USER_INDEX_URL, requestCode, callback);
    }

}
