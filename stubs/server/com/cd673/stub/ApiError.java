/* Replacement API server (stands in for the app's *.example HTTP APIs): a failure reply {"code":code,"msg":msg}. */
package com.cd673.stub;

public class ApiError extends RuntimeException {
    public static final int NOT_LOGIN = 100001;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
