// Stand-in backend, home feed and reading: articles, knowledge, courses, search, institutions and experts.
package baping.server;

import com.google.gson.JsonObject;

class ContentRoutes {
    ContentRoutes(StubServer s, JsonObject seed) {
    }
}
