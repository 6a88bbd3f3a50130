/* Replacement API server (stands in for the app's *.example HTTP APIs, which can't be reached here): one part's routes. */
package com.cd673.stub;

public interface Part {
    /** Registers the part's routes and (re)builds its state from server.seed; runs again at each reset. */
    void install(ApiServer server);
}
