// Stand-in backend, the personal centre and the account screens.
package baping.server;

import com.google.gson.JsonObject;

class MeRoutes {
    MeRoutes(StubServer s, JsonObject seed) {
    }
}
