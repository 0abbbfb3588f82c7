// Stand-in backend, points mall, lottery, wallet, team, promotion, delivery and ad tasks (legacy routes, success code 100).
package baping.server;

import com.google.gson.JsonObject;

class MallRoutes {
    MallRoutes(StubServer s, JsonObject seed) {
    }
}
