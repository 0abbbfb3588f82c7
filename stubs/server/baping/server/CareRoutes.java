// Stand-in backend, doctors, duty rosters, appointments, family members, questionnaires and reports.
package baping.server;

import com.google.gson.JsonObject;

class CareRoutes {
    CareRoutes(StubServer s, JsonObject seed) {
    }
}
