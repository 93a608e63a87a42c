// Stand-in for the app's REST API server, which can't be had here: the JDK's HTTP server on this
// machine, speaking the JSON that the app's models read and write. Users are seeded from
// users.json beside it; their balances, task counts, check-ins and redeem requests live in memory.
package com.talrolix.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    /** What each completed rewarded video adds to the balance. */
    public static final int VIDEO_REWARD = 5;
    static final int TASK_IMPRESSIONS = 15;
    static final int TASK_CLICKS = 1;

    static class User {
        String user_id, name, phone_number, referral_code;
        int balance;
        transient LocalDate lastCheckIn;
        transient Map<String, int[]> tasks = new HashMap<>();
        transient List<JsonObject> requests = new ArrayList<>();
    }

    interface Call {
        JsonObject answer(User user, JsonObject body);
    }

    private final Gson gson = new Gson();
    final Map<String, User> users = new LinkedHashMap<>();
    private final HttpServer server;

    /** Starts on the given port of this machine's loopback address; 0 takes a free one. */
    public ApiServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                ApiServer.class.getResourceAsStream("users.json"), StandardCharsets.UTF_8)) {
            for (User user : gson.fromJson(reader, User[].class)) {
                users.put(user.user_id, user);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("listimp", this::listImpressions);
        route("addImpFaceBook", this::addImpression);
        route("listbalance", this::listBalance);
        route("dailyCheckIn", this::dailyCheckIn);
        route("completeVideo", this::completeVideo);
        route("redeem", this::redeem);
        route("requestHistory", this::requestHistory);
        route("myTeam", this::myTeam);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void route(String path, Call call) {
        server.createContext("/" + path, exchange -> {
            JsonObject answer;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonObject body = gson.fromJson(reader, JsonObject.class);
                synchronized (this) {
                    User user = body == null ? null : users.get(text(body, "user_id"));
                    answer = user == null ? reply("failure", "Unknown user") : call.answer(user, body);
                }
            } catch (RuntimeException e) {
                answer = reply("failure", "Bad request");
            }
            send(exchange, answer);
        });
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A whole positive amount, or -1. */
    private static int amount(JsonObject body) {
        try {
            int amount = Integer.parseInt(text(body, "amount").trim());
            return amount > 0 ? amount : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject reply(String result, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        reply.addProperty("message", message);
        return reply;
    }

    private JsonObject taskCounts(int[] counts, String message) {
        JsonObject task = new JsonObject();
        task.addProperty("impression", counts[0]);
        task.addProperty("rem_imp", TASK_IMPRESSIONS - counts[0]);
        task.addProperty("clicks", counts[1]);
        task.addProperty("rem_click", TASK_CLICKS - counts[1]);
        JsonObject data = new JsonObject();
        data.add("facebook_task", task);
        JsonObject reply = reply("success", message);
        reply.add("impression_data", data);
        return reply;
    }

    private int[] counts(User user, JsonObject body) {
        String taskNo = text(body, "task_no");
        if (taskNo == null) {
            throw new IllegalArgumentException("no task number");
        }
        return user.tasks.computeIfAbsent(taskNo, key -> new int[2]);
    }

    private JsonObject listImpressions(User user, JsonObject body) {
        return taskCounts(counts(user, body), "Task status");
    }

    private JsonObject addImpression(User user, JsonObject body) {
        int[] counts = counts(user, body);
        if (counts[0] < TASK_IMPRESSIONS) {
            counts[0]++;
            return taskCounts(counts, "Impression added");
        }
        if (counts[1] < TASK_CLICKS) {
            counts[1]++;
            return taskCounts(counts, "Click added");
        }
        return reply("failure", "Task already completed");
    }

    private JsonObject listBalance(User user, JsonObject body) {
        JsonObject data = new JsonObject();
        data.addProperty("current_balance", String.valueOf(user.balance));
        JsonObject reply = reply("success", "Balance");
        reply.add("balance_data", data);
        return reply;
    }

    private JsonObject dailyCheckIn(User user, JsonObject body) {
        int amount = amount(body);
        if (amount < 0) {
            return reply("failure", "Invalid amount");
        }
        LocalDate today = LocalDate.now();
        if (today.equals(user.lastCheckIn)) {
            return reply("failure", "You have already checked in today");
        }
        user.lastCheckIn = today;
        user.balance += amount;
        return reply("success", "Daily check-in: " + amount + " added to your wallet");
    }

    private JsonObject completeVideo(User user, JsonObject body) {
        user.balance += VIDEO_REWARD;
        return reply("success", VIDEO_REWARD + " added to your wallet");
    }

    private JsonObject redeem(User user, JsonObject body) {
        int amount = amount(body);
        if (amount < 0) {
            return reply("failure", "Enter a valid amount");
        }
        if (amount > user.balance) {
            return reply("failure", "Insufficient balance");
        }
        user.balance -= amount;
        JsonObject request = new JsonObject();
        request.addProperty("phone_number", text(body, "phone_number"));
        request.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        request.addProperty("request_amount", String.valueOf(amount));
        request.addProperty("status", "Pending");
        user.requests.add(0, request);
        return reply("success", "Redeem request of " + amount + " sent");
    }

    private JsonObject requestHistory(User user, JsonObject body) {
        JsonArray history = new JsonArray();
        for (JsonObject request : user.requests) {
            history.add(request);
        }
        JsonObject reply = reply("success", "Request history");
        reply.add("request_history", history);
        return reply;
    }

    private JsonObject myTeam(User user, JsonObject body) {
        JsonArray team = new JsonArray();
        for (User member : users.values()) {
            if (user.phone_number.equals(member.referral_code)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", member.name);
                row.addProperty("phone_number", member.phone_number);
                team.add(row);
            }
        }
        JsonObject reply = reply("success", "My team");
        reply.add("team", team);
        return reply;
    }
}
