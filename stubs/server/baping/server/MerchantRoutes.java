// Stand-in backend, the merchant screens (module/; /public/business and /public/applet routes, success code 100).
package baping.server;

import com.google.gson.JsonObject;

class MerchantRoutes {
    MerchantRoutes(StubServer s, JsonObject seed) {
    }
}
