/* Part of the backend stand-in: its state, seeded from the JSON data files beside it. */
package com.selvanor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** A user of the app. */
    public static class User {
        public String id;
        public String phone;
        public String nickName;
        public String headImg;
        public BigDecimal balance = BigDecimal.ZERO;
        public String token;
    }

    public final List<User> users = new ArrayList<>();
    private final Map<String, User> byToken = new HashMap<>();

    /** Reads a seed file from the class path (stubs/backend/resources). */
    public static JsonObject seed(String resource) {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    public User userByToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    /** Gives the user a fresh token (a login) and returns it. */
    public String login(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
        return user.token;
    }

    /** Ends the user's session. */
    public void logout(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
            user.token = null;
        }
    }

    public User userById(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }
}
