/* Replacement API server (stands in for the app's *.example HTTP APIs): one endpoint. */
package com.cd673.stub;

public interface Route {
    /** Returns the reply's data (fastjson value, String, Number or null); throws ApiError for a failure reply. */
    Object handle(Req request);
}
