/*
 * Exercises the ApiServer rules that the app's screens depend on by posting JSON straight to it
 * through AppTestBase.post. JUnit creates a new instance for every test method, so each test gets
 * its own server and its own counters, balances and history. The @After method stops that server.
 */
package com.talrolix;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrolix.stubs.ApiServer;

import org.junit.After;
import org.junit.Test;

import static com.talrolix.AppTestBase.post;
import static org.junit.Assert.assertEquals;

/** The rules of the API server stand-in that the app's jobs rest on. */
public class ApiServerTest {
    private final ApiServer server;

    public ApiServerTest() throws Exception {
        server = new ApiServer(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String path, String body) throws Exception {
        return post(server, path, body);
    }

    /**
     * The result value is read as a string, "success" or "failure", which is the same field the
     * activities compare.
     */
    private static String result(JsonObject answer) {
        return answer.get("result").getAsString();
    }

    @Test
    public void unknownOrMissingUserFails() throws Exception {
        assertEquals("failure", result(call("listbalance", "{\"user_id\":\"99\"}")));
        // A request body with no user_id fails the same way as an unknown id.
        assertEquals("failure", result(call("listbalance", "{}")));
    }

    @Test
    public void facebookTaskTakesFifteenImpressionsThenOneClick() throws Exception {
        String task = "{\"user_id\":\"1\",\"task_no\":\"3\"}";
        // The first 15 calls each count an impression, the next call counts the single click, and
        // the call after that is refused.
        for (int i = 0; i < 15; i++) {
            assertEquals("Impression added", call("addImpFaceBook", task).get("message").getAsString());
        }
        assertEquals("Click added", call("addImpFaceBook", task).get("message").getAsString());
        assertEquals("failure", result(call("addImpFaceBook", task)));
        JsonObject counts = call("listimp", task).getAsJsonObject("impression_data").getAsJsonObject("facebook_task");
        assertEquals("{\"impression\":15,\"rem_imp\":0,\"clicks\":1,\"rem_click\":0}", counts.toString());
        // Counters belong to one task number, so task 4 starts at zero even after task 3 is
        // complete.
        JsonObject other = call("listimp", "{\"user_id\":\"1\",\"task_no\":\"4\"}");
        assertEquals(0, other.getAsJsonObject("impression_data").getAsJsonObject("facebook_task").get("impression").getAsInt());
    }

    @Test
    public void redeemTakesAPositiveAmountWithinTheBalance() throws Exception {
        // These are rejected: non-numeric text, zero, a negative value, one more than the balance,
        // and an empty string. Each failing amount is passed as the assertion message so the
        // failing case is named.
        for (String amount : new String[]{"abc", "0", "-5", "101", ""}) {
            assertEquals(amount, "failure", result(call("redeem",
                    "{\"user_id\":\"1\",\"phone_number\":\"9000000001\",\"amount\":\"" + amount + "\"}")));
        }
        // 40 plus 60 spends user 1's whole balance of 100, so the balance afterwards reads "0".
        call("redeem", "{\"user_id\":\"1\",\"phone_number\":\"9000000001\",\"amount\":\"40\"}");
        call("redeem", "{\"user_id\":\"1\",\"phone_number\":\"9000000002\",\"amount\":\"60\"}");
        assertEquals("0", call("listbalance", "{\"user_id\":\"1\"}")
                .getAsJsonObject("balance_data").get("current_balance").getAsString());
        JsonArray history = call("requestHistory", "{\"user_id\":\"1\"}").getAsJsonArray("request_history");
        assertEquals(2, history.size());
        // The history lists the newest request first: the 60 request sent second comes before the
        // 40.
        assertEquals("60", history.get(0).getAsJsonObject().get("request_amount").getAsString());
        assertEquals("40", history.get(1).getAsJsonObject().get("request_amount").getAsString());
        assertEquals("Pending", history.get(1).getAsJsonObject().get("status").getAsString());
        assertEquals(0, call("requestHistory", "{\"user_id\":\"2\"}").getAsJsonArray("request_history").size());
    }

    @Test
    public void teamIsWhoJoinedWithTheUsersPhoneNumber() throws Exception {
        // User 2's team is exactly one member, shown with the member's name and phone number, and
        // serialized in the order name, then phone_number.
        assertEquals("[{\"name\":\"Karan Singh\",\"phone_number\":\"9876500004\"}]",
                call("myTeam", "{\"user_id\":\"2\"}").get("team").toString());
        assertEquals("[]", call("myTeam", "{\"user_id\":\"4\"}").get("team").toString());
    }
}
