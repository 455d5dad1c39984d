/*
 * Stand-in for the app's REST server (test support, not app code): the in-memory state of StubServer, the small working
 * replacement of that server used by the tests and the start command. Loaded from stubs/data/seed.json; holds users,
 * tokens, devices, groups, outdoor locations, reference lists and uploaded files, derives the current readings and the
 * history series from the seed's mean values, and renders them in the JSON shapes the app parses.
 */
package com.velrilia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class StubState {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int OFFLINE_AFTER_MINUTES = 15;

    static final class Sensor { int id; String name, unit; int decimals; double swing, max; boolean listed; }

    static final class User {
        int id; String email, passwordHash, firstname, lastname, phonenumber, address, pincode, country, state, city, updatedAt;
        String profilePath = "";
    }

    /** Something that has readings: a device or an outdoor location. */
    static class Source { String key; Map<String, Double> means = new LinkedHashMap<>(); double swing, peakHour; }

    static final class Device extends Source {
        String devicename, lat, lon, timezone, city, state, country, locationName, devType; int owner, hwid, lastSeenMinutes;
    }

    static final class Location extends Source { String searchType, name; double lat, lon; }

    static final class Room { int no; String name; List<String> devices = new ArrayList<>(); }

    static final class Floor { int no; String name; List<String> devices = new ArrayList<>(); List<Room> rooms = new ArrayList<>(); }

    static final class Group { int id, owner; String name; List<Floor> floors = new ArrayList<>(); }

    record StoredFile(String type, byte[] bytes) {}

    /** One history point: the start of its bucket and the mean of the samples in it. */
    record Point(LocalDateTime time, double value) {}

    /** A history range: `count` buckets of `bucket`, newest first, each the mean of samples taken every `step`. */
    enum Range {
        HOUR(Duration.ofMinutes(5), 12, Duration.ofMinutes(5)), DAY(Duration.ofHours(1), 24, Duration.ofMinutes(5)),
        WEEK(Duration.ofDays(1), 7, Duration.ofHours(1)), MONTH(Duration.ofDays(1), 30, Duration.ofHours(1));
        final Duration bucket, step; final int count;
        Range(Duration bucket, int count, Duration step) { this.bucket = bucket; this.count = count; this.step = step; }
    }

    final String baseUrl;
    final List<Sensor> sensors = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> portalTokens = new HashMap<>();
    final Set<String> tempTokens = new HashSet<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Group> groups = new ArrayList<>();
    final List<Location> locations = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final JsonObject serviceUser = new JsonObject();
    String serviceEmail, servicePasswordHash;
    JsonArray countries; JsonObject states, cities;
    int nearestLimit; double nearestMaxKm;
    int nextUserId, nextGroupId;

    StubState(Path seed, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        JsonObject s = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        nearestLimit = s.getAsJsonObject("nearest").get("limit").getAsInt();
        nearestMaxKm = s.getAsJsonObject("nearest").get("maxKm").getAsDouble();
        JsonObject sa = s.getAsJsonObject("serviceAccount");
        serviceEmail = sa.get("email").getAsString();
        servicePasswordHash = hash(serviceEmail, sa.get("password").getAsString());
        for (String k : new String[] {"id", "firstname", "lastname", "email"}) serviceUser.add(k, sa.get(k));
        for (JsonElement e : s.getAsJsonArray("sensors")) {
            JsonObject o = e.getAsJsonObject(); Sensor x = new Sensor();
            x.id = o.get("id").getAsInt(); x.name = o.get("name").getAsString(); x.unit = o.get("unit").getAsString();
            x.decimals = o.get("decimals").getAsInt(); x.swing = o.get("swing").getAsDouble();
            x.max = o.has("max") ? o.get("max").getAsDouble() : 0; x.listed = o.get("listed").getAsBoolean();
            sensors.add(x);
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject(); User u = new User();
            u.id = o.get("id").getAsInt(); u.email = str(o, "email"); u.passwordHash = hash(u.email, str(o, "password"));
            u.firstname = str(o, "firstname"); u.lastname = str(o, "lastname"); u.phonenumber = str(o, "phonenumber");
            u.address = str(o, "address"); u.pincode = str(o, "pincode"); u.country = str(o, "country");
            u.state = str(o, "state"); u.city = str(o, "city"); u.updatedAt = str(o, "updated_at");
            if (o.has("avatarColor")) u.profilePath = storeFile("avatar-" + u.id + ".png", "image/png", avatar(str(o, "avatarColor")));
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (JsonElement e : s.getAsJsonArray("devices")) {
            JsonObject o = e.getAsJsonObject(); Device d = new Device();
            readSource(d, o, "serialNo");
            d.owner = o.get("owner").getAsInt(); d.hwid = o.get("hwid").getAsInt(); d.devicename = str(o, "devicename");
            d.lat = opt(o, "lat"); d.lon = opt(o, "lon"); d.timezone = opt(o, "timezone"); d.city = opt(o, "city");
            d.state = opt(o, "state"); d.country = opt(o, "country"); d.locationName = opt(o, "location_name");
            d.devType = opt(o, "dev_type"); d.lastSeenMinutes = o.get("lastSeenMinutes").getAsInt();
            devices.put(d.key, d);
        }
        for (JsonElement e : s.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject(); Group g = new Group();
            g.id = o.get("id").getAsInt(); g.owner = o.get("owner").getAsInt(); g.name = str(o, "group_name");
            for (JsonElement fe : o.getAsJsonArray("floors")) {
                JsonObject fo = fe.getAsJsonObject(); Floor f = new Floor();
                f.no = fo.get("floor_no").getAsInt(); f.name = str(fo, "floor_name");
                fo.getAsJsonArray("devices").forEach(x -> f.devices.add(x.getAsString()));
                for (JsonElement re : fo.getAsJsonArray("rooms")) {
                    JsonObject ro = re.getAsJsonObject(); Room r = new Room();
                    r.no = ro.get("room_no").getAsInt(); r.name = str(ro, "room_name");
                    ro.getAsJsonArray("devices").forEach(x -> r.devices.add(x.getAsString()));
                    f.rooms.add(r);
                }
                g.floors.add(f);
            }
            groups.add(g);
            nextGroupId = Math.max(nextGroupId, g.id + 1);
        }
        for (JsonElement e : s.getAsJsonArray("locations")) {
            JsonObject o = e.getAsJsonObject(); Location l = new Location();
            readSource(l, o, "locationId");
            l.searchType = str(o, "searchType"); l.name = str(o, "locationName");
            l.lat = o.get("lat").getAsDouble(); l.lon = o.get("lon").getAsDouble();
            locations.add(l);
        }
        countries = s.getAsJsonArray("countries"); states = s.getAsJsonObject("states"); cities = s.getAsJsonObject("cities");
    }

    private void readSource(Source x, JsonObject o, String keyName) {
        x.key = str(o, keyName); x.swing = o.get("swing").getAsDouble(); x.peakHour = o.get("peakHour").getAsDouble();
        JsonObject r = o.getAsJsonObject("readings");
        for (Sensor sensor : sensors) if (r.has(sensor.name)) x.means.put(sensor.name, r.get(sensor.name).getAsDouble());
    }

    private static String str(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }

    private static String opt(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : null; }

    static String hash(String email, String password) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256")
                .digest((email.toLowerCase(Locale.ROOT) + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** A plain one-colour 64x64 PNG as the seeded users' profile photo (written by hand: no AWT in the test JVM). */
    private static byte[] avatar(String colour) throws IOException {
        int rgb = Integer.parseInt(colour.substring(1), 16), size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) { z.write(raw); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Stores an upload and answers its path on this server. */
    String storeFile(String name, String type, byte[] bytes) { files.put(name, new StoredFile(type, bytes)); return "/files/" + name; }

    // ----- clock, lookups -----

    /** Now, or the fixed time of the system property airdata.stub.now ("yyyy-MM-dd HH:mm:ss"), to the second. */
    static LocalDateTime now() {
        String fixed = System.getProperty("airdata.stub.now");
        return fixed != null ? LocalDateTime.parse(fixed, TS) : LocalDateTime.now().withNano(0);
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    List<Device> devicesOf(int owner) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) if (d.owner == owner) list.add(d);
        return list;
    }

    List<Group> groupsOf(int owner) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups) if (g.owner == owner) list.add(g);
        return list;
    }

    Group group(int owner, String id) {
        for (Group g : groupsOf(owner)) if (String.valueOf(g.id).equals(id.trim())) return g;
        return null;
    }

    static Floor floor(Group g, int no) {
        for (Floor f : g.floors) if (f.no == no) return f;
        return null;
    }

    static Room room(Floor f, int no) {
        for (Room r : f.rooms) if (r.no == no) return r;
        return null;
    }

    Sensor sensor(String name) {
        for (Sensor s : sensors) if (s.name.equals(name)) return s;
        return null;
    }

    Sensor sensor(int id) {
        for (Sensor s : sensors) if (s.id == id) return s;
        return null;
    }

    /** Removes a device from every floor and room it is placed in. */
    void unassign(String serial) {
        for (Group g : groups) for (Floor f : g.floors) {
            f.devices.remove(serial);
            for (Room r : f.rooms) r.devices.remove(serial);
        }
    }

    static List<String> devicesIn(Group g) {
        List<String> list = new ArrayList<>();
        for (Floor f : g.floors) list.addAll(devicesIn(f));
        return list;
    }

    static List<String> devicesIn(Floor f) {
        List<String> list = new ArrayList<>(f.devices);
        for (Room r : f.rooms) list.addAll(r.devices);
        return list;
    }

    // ----- readings and series -----

    static LocalDateTime lastSeen(Device d, LocalDateTime now) { return now.minusMinutes(d.lastSeenMinutes); }

    static boolean online(Device d) { return d.lastSeenMinutes <= OFFLINE_AFTER_MINUTES; }

    /** The value of a sensor of a source at a time: daily wave + weekly drift + deterministic noise around the mean. */
    static double sample(Source x, Sensor s, LocalDateTime t) {
        double amp = x.swing * s.swing;
        double hour = t.getHour() + t.getMinute() / 60.0;
        long epochMinute = t.toEpochSecond(ZoneOffset.UTC) / 60;
        long n = (x.key.hashCode() * 1_000_003L + s.id) * 1_000_003L + epochMinute / 5;
        n = (n ^ (n >>> 33)) * 0xff51afd7ed558ccdL; n = (n ^ (n >>> 33)) * 0xc4ceb9fe1a85ec53L; n ^= n >>> 33;
        double noise = (n >>> 11) / (double) (1L << 53) * 2 - 1;
        double f = 1 + amp * Math.cos(2 * Math.PI * (hour - x.peakHour) / 24)
            + amp / 3 * Math.sin(2 * Math.PI * t.toLocalDate().toEpochDay() / 7 + Math.floorMod(x.key.hashCode(), 7))
            + amp / 4 * noise;
        double v = Math.max(0, x.means.get(s.name) * f);
        return s.max > 0 ? Math.min(v, s.max) : v;
    }

    static double round(double v, int decimals) {
        double p = Math.pow(10, decimals);
        return Math.round(v * p) / p;
    }

    /** The series of one sensor over a range, newest first: buckets ending at `now`, samples taken up to `end`. */
    static List<Point> series(Source x, Sensor s, Range range, LocalDateTime now, LocalDateTime end) {
        long b = range.bucket.getSeconds(), nowSec = now.toEpochSecond(ZoneOffset.UTC);
        LocalDateTime newest = LocalDateTime.ofEpochSecond(nowSec - Math.floorMod(nowSec, b), 0, ZoneOffset.UTC);
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < range.count; i++) {
            LocalDateTime from = newest.minus(range.bucket.multipliedBy(i)), to = from.plus(range.bucket);
            double sum = 0; int n = 0;
            for (LocalDateTime t = from; t.isBefore(to) && !t.isAfter(end) && !t.isAfter(now); t = t.plus(range.step)) {
                sum += sample(x, s, t); n++;
            }
            if (n > 0) points.add(new Point(from, sum / n));
        }
        return points;
    }

    static String timeAgo(long minutes) {
        if (minutes < 1) return "just now";
        if (minutes < 60) return minutes + " min ago";
        if (minutes < 1440) return plural(minutes / 60, "hour") + " ago";
        return plural(minutes / 1440, "day") + " ago";
    }

    private static String plural(long n, String unit) { return n + " " + unit + (n == 1 ? "" : "s"); }

    // ----- JSON views (keys as the app's Gson models read them; never a null) -----

    String url(String path) { return path.isEmpty() ? "" : baseUrl + path; }

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("firstname", u.firstname); o.addProperty("lastname", u.lastname); o.addProperty("email", u.email);
        o.addProperty("phonenumber", u.phonenumber); o.addProperty("address", u.address); o.addProperty("pincode", u.pincode);
        o.addProperty("country", u.country); o.addProperty("state", u.state); o.addProperty("city", u.city);
        o.addProperty("profileImg", url(u.profilePath)); o.addProperty("updated_at", u.updatedAt);
        return o;
    }

    /** Current readings of a device (its values when last seen), AQI-IN first. */
    JsonArray readings(Device d, LocalDateTime now) {
        JsonArray a = new JsonArray();
        for (String name : d.means.keySet()) {
            Sensor s = sensor(name);
            a.add(reading(s, round(sample(d, s, lastSeen(d, now)), s.decimals)));
        }
        return a;
    }

    static JsonObject reading(Sensor s, double value) {
        JsonObject o = new JsonObject();
        o.addProperty("sensorid", s.id); o.addProperty("sensorname", s.name); o.addProperty("sensorvalue", value); o.addProperty("unit", s.unit);
        return o;
    }

    /** Per-sensor averages of the current readings of some devices, in sensor-list order (AQI-IN first). */
    JsonArray averages(List<String> serials, LocalDateTime now) {
        JsonArray a = new JsonArray();
        for (Sensor s : sensors) {
            double sum = 0; int n = 0;
            for (String serial : serials) {
                Device d = devices.get(serial);
                if (d != null && d.means.containsKey(s.name)) { sum += round(sample(d, s, lastSeen(d, now)), s.decimals); n++; }
            }
            if (n > 0) a.add(reading(s, round(sum / n, 2)));
        }
        return a;
    }

    private void device(JsonObject o, Device d, LocalDateTime now) {
        o.addProperty("serialNo", d.key); o.addProperty("devicename", d.devicename); o.addProperty("hwid", d.hwid);
        if (d.lat != null && d.lon != null) { o.addProperty("devicelat", d.lat); o.addProperty("devicelon", d.lon); }
        o.addProperty("deviceimage", ""); o.addProperty("isOnline", online(d) ? 1 : 0);
        o.addProperty("last_updated", lastSeen(d, now).format(TS)); o.addProperty("timeago", timeAgo(d.lastSeenMinutes));
    }

    /** A device as an entry of a "devicelist" (AddDevicesModel). */
    JsonObject treeDevice(Device d, LocalDateTime now) {
        JsonObject o = new JsonObject();
        device(o, d, now);
        o.addProperty("updated_at", lastSeen(d, now).format(TS));
        o.add("realtime", readings(d, now));
        return o;
    }

    /** A device in detail (DeviceModel). */
    JsonObject deviceDetail(Device d, LocalDateTime now) {
        JsonObject o = new JsonObject();
        device(o, d, now);
        if (d.lat != null && d.lon != null) { o.addProperty("lat", d.lat); o.addProperty("lon", d.lon); }
        String[][] texts = {{"timezone", d.timezone}, {"city", d.city}, {"state", d.state}, {"country", d.country},
            {"location_name", d.locationName}, {"dev_type", d.devType}};
        for (String[] t : texts) if (t[1] != null) o.addProperty(t[0], t[1]);
        boolean ppm = false;
        for (String name : d.means.keySet()) ppm |= sensor(name).unit.equals("ppm");
        o.addProperty("is_ppm", ppm ? 1 : 0); o.addProperty("is_aqi_in", d.means.containsKey("AQI-IN") ? 1 : 0);
        o.add("realtime", readings(d, now));
        return o;
    }

    private JsonArray deviceList(List<String> serials, LocalDateTime now) {
        JsonArray a = new JsonArray();
        for (String serial : serials) if (devices.containsKey(serial)) a.add(treeDevice(devices.get(serial), now));
        return a;
    }

    JsonObject roomJson(Room r, Floor f, LocalDateTime now) {
        JsonObject o = new JsonObject();
        o.addProperty("room_no", r.no); o.addProperty("room_name", r.name); o.addProperty("floor_no", f.no);
        o.add("realtime", averages(r.devices, now)); o.add("devicelist", deviceList(r.devices, now));
        return o;
    }

    JsonObject floorJson(Floor f, Group g, LocalDateTime now) {
        JsonObject o = new JsonObject();
        o.addProperty("floor_no", f.no); o.addProperty("floor_name", f.name); o.addProperty("group_id", String.valueOf(g.id));
        o.add("realtime", averages(devicesIn(f), now)); o.add("devicelist", deviceList(f.devices, now));
        JsonArray rooms = new JsonArray();
        for (Room r : f.rooms) rooms.add(roomJson(r, f, now));
        o.add("roomlist", rooms);
        return o;
    }

    /** A group tree (MyGroupModel): floors, rooms, devices with readings, averages at every level. */
    JsonObject groupJson(Group g, LocalDateTime now) {
        JsonObject o = new JsonObject();
        o.addProperty("group_id", String.valueOf(g.id)); o.addProperty("group_name", g.name);
        o.add("realtime", averages(devicesIn(g), now)); o.add("devicelist", new JsonArray());
        JsonArray floors = new JsonArray();
        for (Floor f : g.floors) floors.add(floorJson(f, g, now));
        o.add("floorlist", floors);
        return o;
    }

    /** The pseudo-group of the devices placed in no group (group_id "0"). */
    JsonObject otherDevicesJson(List<String> serials, LocalDateTime now) {
        JsonObject o = new JsonObject();
        o.addProperty("group_id", "0"); o.addProperty("group_name", "Other Devices");
        o.add("realtime", averages(serials, now)); o.add("devicelist", deviceList(serials, now)); o.add("floorlist", new JsonArray());
        return o;
    }

    /** Outdoor readings of a location now (LocationDataModel.airComponentsList); temperature and humidity as "t"/"h". */
    JsonArray airComponents(Location l, LocalDateTime now) {
        JsonArray a = new JsonArray();
        for (String name : l.means.keySet()) {
            Sensor s = sensor(name);
            JsonObject o = new JsonObject();
            o.addProperty("senDevId", name.equals("Temp(Cel)") ? "t" : name.equals("Hum") ? "h" : name);
            o.addProperty("sensorname", name);
            o.addProperty("sensorData", round(sample(l, s, now), s.decimals));
            a.add(o);
        }
        return a;
    }

    static String fmt2(double v) { return String.format(Locale.US, "%.2f", v); }
}
