// Stand-in backend, online consultation, messages and chat.
package baping.server;

import com.google.gson.JsonObject;

class ChatRoutes {
    ChatRoutes(StubServer s, JsonObject seed) {
    }
}
