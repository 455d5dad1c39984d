/*
 * Stand-in for the app's REST server (test support, not app code): a small working replacement of the portal and
 * data-service APIs that the app's ApiInterface calls, for the tests and the start command. Runs on the JDK's
 * com.sun.net.httpserver at http://127.0.0.1:<port>; requests arrive as /<host>/api/v1/<name> (the app rewrites
 * https://<host>/<path> to <base>/<host>/<path> when the system property airdata.server.url is set).
 * State (StubState) is seeded from stubs/data/seed.json (override: system property airdata.stub.seed); every
 * endpoint reads or changes it as the app's ApiInterface expects. Uploaded files are served at <base>/files/<name>.
 */
package com.velrilia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.velrilia.stub.StubState.Device;
import com.velrilia.stub.StubState.Floor;
import com.velrilia.stub.StubState.Group;
import com.velrilia.stub.StubState.Location;
import com.velrilia.stub.StubState.Point;
import com.velrilia.stub.StubState.Range;
import com.velrilia.stub.StubState.Room;
import com.velrilia.stub.StubState.Sensor;
import com.velrilia.stub.StubState.User;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request goes through the synchronized handle method, so requests reach the shared StubState
 * one at a time. While gatewayPage is set, the answer is a 502 with that page; paths under /files/
 * return stored uploads, and any other path must split into host, api, v1 and a name. The body
 * becomes named parts, from multipart/form-data or else a URL-encoded form, and route picks a
 * handler by host, method and name. Handlers that need a login look up the portal token map or the
 * service token set, and most answer with a status, message and data envelope; a RuntimeException
 * becomes a 500.
 */
public final class StubServer {

    private static final String PORTAL = "portal.airdata.example", DATA = "data.airdata.example";
    private static final String INVALID_TOKEN = "Invalid Token", NOT_FOUND = "Records Not Found.";

    private final HttpServer http;
    private final Path seed;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private StubState state;

    /** While set, every answer is an HTTP 502 with this body, as a gateway in front of a down API gives. */
    public volatile String gatewayPage;

    private StubServer(HttpServer http, Path seed) throws IOException {
        this.http = http;
        this.seed = seed;
        this.state = new StubState(seed, baseUrl());
    }

    /** Starts a server on a free port of 127.0.0.1 with the state of the seed file. */
    public static StubServer start() { return start(0); }

    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer server = new StubServer(http, Paths.get(System.getProperty("airdata.stub.seed", "stubs/data/seed.json")));
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Drops every change (users, tokens, groups, uploads) and goes back to the seed state. */
    public synchronized void reset() {
        try {
            state = new StubState(seed, baseUrl());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Start command: serves until killed; optional argument = port (default: a free one). Prints the base URL. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ----- HTTP plumbing -----

    private record Part(String filename, String type, byte[] data) {}

    private record Reply(int code, JsonElement body) {}

    private static final class Req {
        String method, host, name; Headers headers; Map<String, Part> parts = new HashMap<>();

        String f(String key) {
            Part p = parts.get(key);
            return p == null ? "" : new String(p.data, StandardCharsets.UTF_8);
        }

        String h(String key) {
            String v = headers.getFirst(key);
            return v == null ? "" : v.trim();
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Reply reply;
        if (gatewayPage != null) {
            byte[] page = gatewayPage.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(page); }
            return;
        }
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) { sendFile(ex, path.substring(7)); return; }
            String[] seg = path.split("/", 5);
            if (seg.length != 5 || !seg[2].equals("api") || !seg[3].equals("v1")) {
                reply = fail(404, 0, "Not found.");
            } else {
                Req r = new Req();
                r.method = ex.getRequestMethod(); r.host = seg[1]; r.name = seg[4]; r.headers = ex.getRequestHeaders();
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = r.h("Content-Type");
                if (type.startsWith("multipart/form-data")) parseMultipart(body, type, r.parts);
                else parseForm(new String(body, StandardCharsets.UTF_8), r.parts);
                reply = route(r);
            }
        } catch (RuntimeException e) {
            reply = fail(500, 0, "Server error: " + e);
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        StubState.StoredFile file = state.files.get(name);
        byte[] bytes = file != null ? file.bytes() : gson.toJson(fail(404, 0, "File not found.").body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? file.type() : "application/json; charset=utf-8");
        ex.sendResponseHeaders(file != null ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static void parseForm(String body, Map<String, Part> into) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, new Part(null, "text/plain", v.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** multipart/form-data: each part's name, optional filename and content type, and its bytes. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, Part> into) {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (start > body.length || next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = "text/plain";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) into.put(name, new Part(filename, type, Arrays.copyOfRange(body, headEnd + 4, next - 2)));
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ----- answers -----

    private static JsonObject envelope(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static Reply ok(String message, JsonElement data) {
        JsonObject o = envelope(1, message);
        o.add("data", data);
        return new Reply(200, o);
    }

    private static Reply fail(int code, int status, String message) { return new Reply(code, envelope(status, message)); }

    private static Reply fail(int code, int status, String message, JsonElement data) {
        JsonObject o = envelope(status, message);
        o.add("data", data);
        return new Reply(code, o);
    }

    private static Reply expired() { return fail(401, 9, INVALID_TOKEN); }

    private static String token(Req r) {
        String t = r.h("Authorization");
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    /** The user of the portal token in the Authorization header, or null. */
    private User user(Req r) {
        Integer id = state.portalTokens.get(token(r));
        return id == null ? null : state.users.get(id);
    }

    private boolean serviceToken(Req r) { return state.tempTokens.contains(token(r)); }

    private String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static Integer integer(String s) {
        try { return Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    private static JsonArray array(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int intField(JsonObject o, String key, int fallback) {
        try { return o.has(key) ? o.get(key).getAsInt() : fallback; } catch (RuntimeException e) { return fallback; }
    }

    private static String textField(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private Reply route(Req r) {
        String host = r.host.equals(PORTAL) ? "portal" : r.host.equals(DATA) ? "data" : r.host;
        switch (host + " " + r.method + " " + r.name) {
            case "portal POST login": return login(r);
            case "portal POST register": return register(r);
            case "data POST login": return serviceLogin(r);
            case "portal POST changePassword": return changePassword(r);
            case "portal GET getUserProfile": return profile(r);
            case "portal POST updateUserProfile": return updateProfile(r);
            case "portal GET getCountries": return new Reply(200, state.countries.deepCopy());
            case "portal GET getStates": return places(state.states, r.h("locationId"));
            case "portal GET getCities": return places(state.cities, r.h("locationId"));
            case "portal GET SensorsList": return sensorList();
            case "portal GET getuserdevices": return userDevices(r);
            case "portal POST CreateGroup": return saveGroup(r, false);
            case "portal POST UpdateGroup": return saveGroup(r, true);
            case "portal GET GetGroupStructure": return groupStructure(r);
            case "portal POST AssignRoomToFloor": return assignRooms(r);
            case "portal POST AdddevicetoFloorOrRoom": return assignDevices(r);
            case "portal POST DeleteUserGroupById": return delete(r);
            case "portal GET GetUserAllGroups": return allGroups(r);
            case "portal GET GetUserDevicesWithGroups": return devicesWithGroups(r);
            case "portal GET getusersingledevices": return singleDevice(r);
            case "portal GET getonehourhistory": return history(r, Range.HOUR);
            case "portal GET get24hourhistory": return history(r, Range.DAY);
            case "portal GET getweekhistory": return history(r, Range.WEEK);
            case "portal GET getmonthhistory": return history(r, Range.MONTH);
            case "data GET getNearestLocation": return nearest(r);
            case "data GET getLocationHistory24Hour": return locationHistory(r);
            default: return fail(404, 0, "Not found.");
        }
    }

    // ----- A: authentication and profile -----

    private JsonObject session(String token, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        return data;
    }

    private Reply login(Req r) {
        User u = state.userByEmail(r.f("email"));
        if (u == null || !u.passwordHash.equals(StubState.hash(u.email, r.f("password")))) return fail(401, 0, "Invalid email or password.");
        String token = newToken(16);
        state.portalTokens.put(token, u.id);
        return ok("Login successful.", session(token, state.userJson(u)));
    }

    private Reply register(Req r) {
        String email = r.f("email").trim(), password = r.f("password"), name = r.f("name").trim();
        if (!email.contains("@")) return fail(422, 0, "The email must be a valid email address.");
        if (password.isEmpty()) return fail(422, 0, "The password field is required.");
        if (state.userByEmail(email) != null) return fail(409, 0, "The email has already been taken.");
        User u = new User();
        int space = name.indexOf(' ');
        u.id = state.nextUserId++; u.email = email; u.passwordHash = StubState.hash(email, password);
        u.firstname = space < 0 ? name : name.substring(0, space); u.lastname = space < 0 ? "" : name.substring(space + 1).trim();
        u.phonenumber = r.f("phonenumber").trim(); u.address = ""; u.pincode = ""; u.country = ""; u.state = ""; u.city = "";
        u.updatedAt = StubState.now().format(StubState.TS);
        state.users.put(u.id, u);
        String token = newToken(16);
        state.portalTokens.put(token, u.id);
        return ok("Registration successful.", session(token, state.userJson(u)));
    }

    private Reply serviceLogin(Req r) {
        if (!r.f("email").trim().equalsIgnoreCase(state.serviceEmail)
            || !state.servicePasswordHash.equals(StubState.hash(state.serviceEmail, r.f("password")))) {
            return fail(200, 0, "Invalid service credentials.");
        }
        String token = "tmp_" + newToken(8);
        state.tempTokens.add(token);
        return ok("Login successful.", session(token, state.serviceUser.deepCopy()));
    }

    private Reply changePassword(Req r) {
        User u = user(r);
        if (u == null) return expired();
        if (!u.passwordHash.equals(StubState.hash(u.email, r.f("old_password")))) return fail(400, 0, "Old password is incorrect.");
        if (r.f("new_password").isEmpty()) return fail(422, 0, "The new password field is required.");
        u.passwordHash = StubState.hash(u.email, r.f("new_password"));
        return ok("Password changed successfully.", new JsonObject());
    }

    private Reply profile(Req r) {
        User u = user(r);
        return u == null ? expired() : ok("", state.userJson(u));
    }

    private static JsonObject error(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("error", text);
        return o;
    }

    private Reply updateProfile(Req r) {
        User u = user(r);
        if (u == null) return fail(401, 9, INVALID_TOKEN, error(INVALID_TOKEN));
        String first = r.f("firstname").trim(), last = r.f("lastname").trim(), address = r.f("address").trim();
        if (first.isEmpty()) return fail(422, 0, "Validation failed.", error("The first name field is required."));
        if (address.length() > 255) return fail(422, 0, "Validation failed.", error("Address is too long."));
        Part photo = r.parts.get("profileimg");
        if (photo != null && photo.data.length > 0) {
            String fn = photo.filename == null ? "" : photo.filename;
            String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase() : "jpg";
            String type = photo.type.startsWith("image/") ? photo.type : "image/jpeg";
            u.profilePath = state.storeFile("profile-" + u.id + "-" + state.files.size() + "." + ext, type, photo.data);
        }
        u.firstname = first; u.lastname = last; u.address = address; u.updatedAt = StubState.now().format(StubState.TS);
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id); data.addProperty("firstname", u.firstname); data.addProperty("lastname", u.lastname);
        data.addProperty("address", u.address); data.addProperty("profile_pic", state.url(u.profilePath));
        return ok("Profile updated successfully.", data);
    }

    private static Reply places(JsonObject byParent, String parentId) {
        return new Reply(200, byParent.has(parentId) ? byParent.get(parentId).deepCopy() : new JsonArray());
    }

    // ----- B: groups, sub-groups (floors), sections (rooms), devices -----

    private Reply sensorList() {
        JsonArray list = new JsonArray();
        for (Sensor s : state.sensors) {
            if (!s.listed) continue;
            JsonObject o = new JsonObject();
            o.addProperty("sensorName", s.name);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("SensorList", list);
        return list.isEmpty() ? fail(200, 0, "No sensors.", data) : ok("", data);
    }

    private Reply userDevices(Req r) {
        User u = user(r);
        if (u == null) return expired();
        LocalDateTime now = StubState.now();
        JsonArray list = new JsonArray();
        for (Device d : state.devicesOf(u.id)) list.add(state.deviceDetail(d, now));
        return ok("", list);
    }

    /** CreateGroup (a new group with the floors of floorlist) and UpdateGroup (rename; floors reconciled by floor_no). */
    private Reply saveGroup(Req r, boolean update) {
        User u = user(r);
        if (u == null) return fail(200, 0, INVALID_TOKEN);
        Group g = update ? state.group(u.id, r.f("group_id")) : null;
        if (update && g == null) return fail(200, 0, "Group not found.");
        String name = r.f("group_name").trim();
        if (name.isEmpty()) return fail(200, 0, "The group name field is required.");
        for (Group other : state.groupsOf(u.id)) {
            if (other != g && other.name.equalsIgnoreCase(name)) return fail(200, 0, "A group with this name already exists.");
        }
        JsonArray sent = array(r.f("floorlist"));
        if (sent == null) return fail(200, 0, "The floorlist field must be a JSON array.");
        if (sent.isEmpty()) return fail(200, 0, "At least one sub-group is required.");
        Map<Integer, String> names = new LinkedHashMap<>();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject o = sent.get(i).getAsJsonObject();
            names.putIfAbsent(intField(o, "floor_no", i + 1), textField(o, "floor_name"));
        }
        if (g == null) {
            g = new Group();
            g.id = state.nextGroupId++; g.owner = u.id;
            state.groups.add(g);
        }
        g.name = name;
        List<Floor> floors = new ArrayList<>();
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            Floor f = StubState.floor(g, e.getKey());
            if (f == null) { f = new Floor(); f.no = e.getKey(); }
            f.name = e.getValue();
            floors.add(f);
        }
        g.floors = floors;
        LocalDateTime now = StubState.now();
        JsonObject data = new JsonObject();
        data.addProperty("id", g.id); data.addProperty("group_name", g.name); data.addProperty("user_id", u.id);
        data.addProperty("totalFloors", g.floors.size());
        JsonArray list = new JsonArray();
        for (Floor f : g.floors) list.add(state.floorJson(f, g, now));
        data.add("floorlist", list);
        return ok(update ? "Group has successfully updated." : "User group has successfully created.", data);
    }

    private Reply groupStructure(Req r) {
        User u = user(r);
        if (u == null) return expired();
        Group g = state.group(u.id, r.h("groupid"));
        if (g == null) return fail(200, 0, "Group not found.");
        JsonObject item = new JsonObject();
        item.add("grouplist", state.groupJson(g, StubState.now()));
        JsonArray data = new JsonArray();
        data.add(item);
        return ok("", data);
    }

    /** Replaces the rooms of one floor; rooms whose room_no survives keep their devices. */
    private Reply assignRooms(Req r) {
        User u = user(r);
        if (u == null) return expired();
        Group g = state.group(u.id, r.f("group_id"));
        if (g == null) return fail(200, 0, "Group not found.", new JsonObject());
        Integer floorNo = integer(r.f("floor_id"));
        Floor f = floorNo == null ? null : StubState.floor(g, floorNo);
        if (f == null) return fail(200, 0, "Floor not found.", new JsonObject());
        JsonArray sent = array(r.f("roomlist"));
        if (sent == null) return fail(200, 0, "The roomlist field must be a JSON array.", new JsonObject());
        List<Room> rooms = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject o = sent.get(i).getAsJsonObject();
            int no = intField(o, "room_no", i + 1);
            if (!seen.add(no)) continue;
            Room room = StubState.room(f, no);
            if (room == null) { room = new Room(); room.no = no; }
            room.name = textField(o, "room_name");
            rooms.add(room);
        }
        f.rooms = rooms;
        return ok("Room added successfully", new JsonObject());
    }

    /** Replaces the device placement of the whole group with devicelist; devices of the group not listed become unassigned. */
    private Reply assignDevices(Req r) {
        User u = user(r);
        if (u == null) return expired();
        Group g = state.group(u.id, r.f("group_id"));
        if (g == null) return fail(200, 0, "Group not found.", new JsonObject());
        JsonArray sent = array(r.f("devicelist"));
        if (sent == null) return fail(200, 0, "The devicelist field must be a JSON array.", new JsonObject());
        Map<String, List<String>> targets = new LinkedHashMap<>();
        for (JsonElement e : sent) {
            JsonObject o = e.getAsJsonObject();
            String serial = o.has("serialno") ? textField(o, "serialno") : textField(o, "serialNo");
            Device d = state.devices.get(serial);
            if (d == null || d.owner != u.id) return fail(200, 0, "Device not found.", new JsonObject());
            Floor f = StubState.floor(g, intField(o, "floor_id", -1));
            if (f == null) return fail(200, 0, "Floor not found.", new JsonObject());
            if (intField(o, "is_sub", 0) == 1) {
                Room room = StubState.room(f, intField(o, "room_id", -1));
                if (room == null) return fail(200, 0, "Room not found.", new JsonObject());
                targets.put(serial, room.devices);
            } else {
                targets.put(serial, f.devices);
            }
        }
        for (String serial : StubState.devicesIn(g)) state.unassign(serial);
        for (Map.Entry<String, List<String>> e : targets.entrySet()) {
            state.unassign(e.getKey());
            e.getValue().add(e.getKey());
        }
        return ok("Devices added successfully to group", new JsonObject());
    }

    /** type 1 deletes the group, 2 floor floor_id, 3 room room_id of floor floor_id; their devices become unassigned. */
    private Reply delete(Req r) {
        User u = user(r);
        if (u == null) return expired();
        Group g = state.group(u.id, r.f("group_id"));
        if (g == null) return fail(200, 0, "Group not found.", new JsonObject());
        String type = r.f("type").trim();
        if (type.equals("1")) {
            state.groups.remove(g);
        } else if (type.equals("2") || type.equals("3")) {
            Integer floorNo = integer(r.f("floor_id"));
            Floor f = floorNo == null ? null : StubState.floor(g, floorNo);
            if (f == null) return fail(200, 0, "Floor not found.", new JsonObject());
            if (type.equals("2")) {
                g.floors.remove(f);
            } else {
                Integer roomNo = integer(r.f("room_id"));
                Room room = roomNo == null ? null : StubState.room(f, roomNo);
                if (room == null) return fail(200, 0, "Room not found.", new JsonObject());
                f.rooms.remove(room);
            }
        } else {
            return fail(200, 0, "Invalid type.", new JsonObject());
        }
        return ok("Deleted successfully.", new JsonObject());
    }

    private Reply allGroups(Req r) {
        User u = user(r);
        if (u == null) return expired();
        List<Group> groups = state.groupsOf(u.id);
        if (groups.isEmpty()) return fail(200, 0, "User does not have any groups.");
        LocalDateTime now = StubState.now();
        JsonArray list = new JsonArray();
        for (Group g : groups) list.add(state.groupJson(g, now));
        JsonObject data = new JsonObject();
        data.add("grouplist", list);
        return ok("", data);
    }

    // ----- C: dashboard -----

    /** True when the app finds a first device in the group: floor 0's devices, else its room 0's devices. */
    private static boolean hasStartDevice(Group g) {
        if (g.floors.isEmpty()) return false;
        Floor f = g.floors.get(0);
        return !f.devices.isEmpty() || (!f.rooms.isEmpty() && !f.rooms.get(0).devices.isEmpty());
    }

    /**
     * The user's groups that hold devices (with readings and averages), then "Other Devices" for the unassigned ones,
     * plus the counts. Groups whose first floor/room is empty come last, so that the first group has a device to open.
     */
    private Reply devicesWithGroups(Req r) {
        User u = user(r);
        if (u == null) return fail(200, 0, INVALID_TOKEN);
        List<Device> owned = state.devicesOf(u.id);
        if (owned.isEmpty()) return fail(200, 0, "No devices found.");
        LocalDateTime now = StubState.now();
        JsonArray first = new JsonArray(), last = new JsonArray();
        Set<String> placed = new HashSet<>();
        for (Group g : state.groupsOf(u.id)) {
            List<String> in = StubState.devicesIn(g);
            placed.addAll(in);
            if (!in.isEmpty()) (hasStartDevice(g) ? first : last).add(state.groupJson(g, now));
        }
        List<String> unassigned = new ArrayList<>();
        int online = 0, good = 0, moderate = 0, poor = 0;
        Sensor aqi = state.sensor("AQI-IN");
        for (Device d : owned) {
            if (!placed.contains(d.key)) unassigned.add(d.key);
            if (StubState.online(d)) online++;
            if (d.means.containsKey(aqi.name)) {
                double v = StubState.round(StubState.sample(d, aqi, StubState.lastSeen(d, now)), aqi.decimals);
                if (v <= 50) good++; else if (v <= 100) moderate++; else poor++;
            }
        }
        JsonArray groups = new JsonArray();
        groups.addAll(first);
        if (!unassigned.isEmpty()) groups.add(state.otherDevicesJson(unassigned, now));
        groups.addAll(last);
        JsonArray notAssigned = new JsonArray();
        for (String serial : unassigned) notAssigned.add(state.treeDevice(state.devices.get(serial), now));
        JsonObject data = new JsonObject();
        data.addProperty("totaldevice", owned.size()); data.addProperty("totalonlinedevice", online);
        data.addProperty("totalofflinedevice", owned.size() - online); data.addProperty("totalGoodDevice", good);
        data.addProperty("totalModerateDevice", moderate); data.addProperty("totalPoorDevice", poor);
        data.add("grouplist", groups); data.add("not_assigned_device", notAssigned);
        return ok("", data);
    }

    private Reply singleDevice(Req r) {
        User u = user(r);
        if (u == null) return fail(200, 9, INVALID_TOKEN, new JsonArray());
        Device d = state.devices.get(r.h("serialno"));
        if (d == null || d.owner != u.id) return fail(200, 0, "Device not found.", new JsonArray());
        JsonArray data = new JsonArray();
        data.add(state.deviceDetail(d, StubState.now()));
        return ok("", data);
    }

    /** The series of one sensor of one of the user's devices over a range, newest first, up to the device's last reading. */
    private Reply history(Req r, Range range) {
        User u = user(r);
        if (u == null) return fail(200, 9, INVALID_TOKEN);
        Reply notFound = fail(range == Range.DAY ? 404 : 200, 0, NOT_FOUND);
        Device d = state.devices.get(r.h("serialno"));
        Integer sensorId = integer(r.h("sensorid"));
        Sensor s = sensorId == null ? null : state.sensor(sensorId);
        if (d == null || d.owner != u.id || s == null || !d.means.containsKey(s.name)) return notFound;
        LocalDateTime now = StubState.now();
        List<Point> points = StubState.series(d, s, range, now, StubState.lastSeen(d, now));
        if (points.isEmpty()) return notFound;
        JsonArray values = new JsonArray(), times = new JsonArray();
        double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (Point p : points) {
            String text = StubState.fmt2(p.value());
            double v = Double.parseDouble(text);
            values.add(text); times.add(p.time().format(StubState.TS));
            sum += v; min = Math.min(min, v); max = Math.max(max, v);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sensorName", s.name); data.addProperty("unit", s.unit);
        data.addProperty("average", StubState.round(sum / points.size(), 2)); data.addProperty("min", min); data.addProperty("max", max);
        data.add("avrangearray", values); data.add("timearray", times);
        return ok("", data);
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Outdoor locations within the seed's radius of lat/lon, nearest first. */
    private Reply nearest(Req r) {
        if (!serviceToken(r)) return fail(200, 9, INVALID_TOKEN, new JsonArray());
        double lat, lon;
        try {
            lat = Double.parseDouble(r.h("lat"));
            lon = Double.parseDouble(r.h("lon"));
        } catch (NumberFormatException e) {
            return fail(200, 0, "No location found.", new JsonArray());
        }
        Map<Location, Double> distance = new HashMap<>();
        for (Location l : state.locations) {
            double km = km(lat, lon, l.lat, l.lon);
            if (km <= state.nearestMaxKm) distance.put(l, km);
        }
        if (distance.isEmpty()) return fail(200, 0, "No location found.", new JsonArray());
        List<Location> sorted = new ArrayList<>(distance.keySet());
        sorted.sort(Comparator.comparing(distance::get));
        LocalDateTime now = StubState.now();
        JsonArray data = new JsonArray();
        for (Location l : sorted.subList(0, Math.min(state.nearestLimit, sorted.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("locationId", l.key); o.addProperty("searchType", l.searchType); o.addProperty("locationName", l.name);
            o.add("airComponentsList", state.airComponents(l, now));
            data.add(o);
        }
        return ok("", data);
    }

    /** The last 24 hours of one outdoor sensor (sendevid: a sensor name, or "t"/"h") of a location, hourly, newest first. */
    private Reply locationHistory(Req r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.add("data", new JsonObject());
        if (!serviceToken(r)) { answer.addProperty("message", INVALID_TOKEN); return new Reply(200, answer); }
        answer.addProperty("message", NOT_FOUND);
        String sendevid = r.h("sendevid");
        String name = sendevid.equals("t") ? "Temp(Cel)" : sendevid.equals("h") ? "Hum" : sendevid;
        Location l = null;
        for (Location x : state.locations) {
            if (x.key.equals(r.h("locationId")) && x.searchType.equalsIgnoreCase(r.h("searchtype"))) l = x;
        }
        if (l == null || !l.means.containsKey(name)) return new Reply(200, answer);
        LocalDateTime now = StubState.now();
        List<Point> points = StubState.series(l, state.sensor(name), Range.DAY, now, now);
        JsonArray values = new JsonArray(), times = new JsonArray(), hours = new JsonArray();
        long sum = 0, min = Long.MAX_VALUE, max = Long.MIN_VALUE;
        for (Point p : points) {
            long v = Math.round(p.value());
            values.add(String.valueOf(v)); times.add(p.time().format(StubState.TS));
            hours.add(p.time().format(DateTimeFormatter.ofPattern("HH:mm")));
            sum += v; min = Math.min(min, v); max = Math.max(max, v);
        }
        JsonObject chart = new JsonObject();
        chart.addProperty("chartName", name);
        chart.add("avgValue", new JsonPrimitive(Math.round((double) sum / points.size())));
        chart.add("minValue", new JsonPrimitive(min)); chart.add("maxValue", new JsonPrimitive(max));
        chart.add("averageArray", values); chart.add("timeArray", times); chart.add("timeArray2", hours);
        JsonArray charts = new JsonArray();
        charts.add(chart);
        JsonObject data = new JsonObject();
        data.addProperty("sensorName", name); data.addProperty("locationId", l.key); data.add("Data", charts);
        JsonObject done = envelope(0, "");
        done.addProperty("status", true);
        done.add("data", data);
        return new Reply(200, done);
    }
}
