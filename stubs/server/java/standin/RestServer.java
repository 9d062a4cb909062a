/*
 * Serves the app's HTTP API from in-memory maps behind MockWebServer: dispatch splits the path
 * into segments, answers the auth and tokens paths without a bearer token, and otherwise finds the
 * user by the Authorization header and routes on the first segment, turning a NotFound into a 404
 * JSON error. Homes, rooms, blinds and scenes are JsonObjects linked by ownerId, homeId and
 * roomId, so access checks walk from a blind to its room and then to the home's owner. Registering
 * a blind starts a BlindServer on the next loopback address. That server's control events, the
 * REST control call and scene activation all end in move. dispatch, move and currentEnergy are
 * synchronized on this object, so the live-feed thread and the blind servers' callbacks wait for a
 * request in progress. Energy answers come from the CSV rows that start loads before it opens the
 * port.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's REST server, which can't be had here: an in-memory server on MockWebServer that
 * stores what the app sends and answers every path of data/rest/*Api.kt (but Coralogix's) from that state.
 * Sign-in services are stood in for too: any Facebook or Google token stands for one user. A registered
 * blind gets an address on this machine, where a {@link BlindServer} answers for it. Energy readings come
 * from a CSV file (serialNumber,time,energy); the live feed at /energy/live is a WebSocket that sends the
 * latest reading of each of the user's blinds.
 *
 * Settings (system properties): standin.port (8080, the port of the app's base_url), standin.energy
 * (stubs/data/energy.csv), standin.blindAddresses (127.0.0., the prefix of the loopback addresses that
 * blinds get: 127.0.0.2, 127.0.0.3, ...), standin.blindPort (5001).
 */
public class RestServer extends Dispatcher {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    private static final Pattern MULTIPART_BODY = Pattern.compile("\r\n\r\n(.*)\r\n--", Pattern.DOTALL);

    final Gson gson = new Gson();
    final MockWebServer server = new MockWebServer();
    final ScheduledExecutorService feed = Executors.newSingleThreadScheduledExecutor();

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, byte[]> avatars = new LinkedHashMap<>();
    final Map<String, JsonObject> homes = new LinkedHashMap<>();
    final Map<String, byte[]> backgrounds = new LinkedHashMap<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    final Map<String, JsonObject> blinds = new LinkedHashMap<>();
    final Map<String, BlindServer> blindServers = new LinkedHashMap<>();
    final Map<String, JsonObject> scenes = new LinkedHashMap<>();
    /** Reset-password and e-mail tokens, as the links that the server would mail carry them. */
    public final Map<String, String> passwordTokens = new LinkedHashMap<>();
    public final Map<String, String[]> emailTokens = new LinkedHashMap<>();
    final List<String[]> readings = new ArrayList<>();
    private byte[] rawBody;
    private int nextId = 1;
    private static int nextAddress = 2;

    public static void main(String[] args) throws Exception {
        RestServer server = new RestServer();
        server.start();
        System.out.println("REST stand-in on " + server.server.url("/") + "; Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    public void start() throws IOException {
        Path energy = Paths.get(System.getProperty("standin.energy", "stubs/data/energy.csv"));
        for (String line : Files.readAllLines(energy)) {
            if (!line.isEmpty() && !line.startsWith("serialNumber")) readings.add(line.split(","));
        }
        server.setDispatcher(this);
        server.start(Integer.getInteger("standin.port", 8080));
    }

    public void stop() throws IOException {
        feed.shutdownNow();
        for (BlindServer blind : blindServers.values()) blind.stop();
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String[] p = path.substring(1).split("/");
        String method = request.getMethod();
        rawBody = request.getBody().readByteArray();
        String body = new String(rawBody, StandardCharsets.UTF_8);
        try {
            if (p[0].equals("auth")) return auth(p, body);
            if (p[0].equals("tokens")) return tokens(p, body);
            JsonObject user = userOf(request.getHeader("Authorization"));
            if (user == null) return error(401, "UNAUTHORIZED", "Unknown or missing token");
            String userId = user.get("id").getAsString();
            switch (p[0]) {
                case "user": return user(method, p, body, user);
                case "dashboard": return json(dashboard(user));
                case "homes": return homes(method, p, body, userId);
                case "rooms": return rooms(method, p, body, userId);
                case "blinds": return blinds(p, body, userId);
                case "scenes": return scenes(method, p, body, userId);
                case "energy": return p.length > 1 ? liveEnergy(userId) : energy(url, userId);
                default: return error(404, "NOT_FOUND", path);
            }
        } catch (NotFound e) {
            return error(404, "NOT_FOUND", e.getMessage());
        }
    }

    // ---- users and sign-in

    private MockResponse auth(String[] p, String body) {
        JsonObject in = gson.fromJson(body, JsonObject.class);
        if (p.length == 2 && p[1].equals("register")) {
            String email = in.get("email").getAsString();
            if (findUser("email", email) != null) return error(409, "EMAIL_TAKEN", "This e-mail is already taken");
            JsonElement name = in.get("fullName");
            JsonObject user = newUser(email, in.get("password").getAsString(), name == null || name.isJsonNull() ? "" : name.getAsString());
            return json(fields(user, "id", "email", "token", "fullName"));
        }
        if (p.length == 2 && p[1].equals("login")) {
            JsonObject user = findUser("email", in.get("email").getAsString());
            if (user == null || !user.get("password").getAsString().equals(in.get("password").getAsString())) {
                return error(401, "WRONG_CREDENTIALS", "Wrong e-mail or password");
            }
            return json(token(user));
        }
        if (p.length == 3 && p[1].equals("login")) {
            // Facebook and Google: the service's token stands for one user, made at its first sign-in.
            String key = p[2] + ":" + in.get(p[2].equals("facebook") ? "access_token" : "id_token").getAsString();
            JsonObject user = findUser("signIn", key);
            if (user == null) {
                user = newUser(key + "@" + p[2], UUID.randomUUID().toString(), "");
                user.addProperty("signIn", key);
            }
            return json(token(user));
        }
        if (p.length == 2 && p[1].equals("reset-password")) {
            JsonObject user = findUser("email", in.get("email").getAsString());
            if (user == null) return error(404, "USER_NOT_FOUND", "No user with this e-mail");
            String token = UUID.randomUUID().toString();
            passwordTokens.put(token, user.get("id").getAsString());
            System.out.println("Password reset link: https://localhost/password/" + token);
            return new MockResponse();
        }
        return error(404, "NOT_FOUND", "auth");
    }

    private MockResponse tokens(String[] p, String body) {
        if (p[1].equals("password")) {
            String userId = passwordTokens.remove(p[2]);
            if (userId == null) return error(404, "TOKEN_NOT_FOUND", "Unknown token");
            users.get(userId).addProperty("password", gson.fromJson(body, JsonObject.class).get("value").getAsString());
        } else {
            String[] change = emailTokens.remove(p[2]);
            if (change == null) return error(404, "TOKEN_NOT_FOUND", "Unknown token");
            users.get(change[0]).addProperty("email", change[1]);
        }
        return new MockResponse();
    }

    private MockResponse user(String method, String[] p, String body, JsonObject user) {
        String userId = user.get("id").getAsString();
        if (p.length == 1) {
            user.addProperty("fullName", gson.fromJson(body, JsonObject.class).get("fullName").getAsString());
            return new MockResponse();
        }
        switch (p[1]) {
            case "avatar":
                if (method.equals("GET")) {
                    byte[] avatar = avatars.get(userId);
                    return avatar == null ? error(404, "NO_AVATAR", "No avatar") : new MockResponse().setBody(new Buffer().write(avatar));
                }
                avatars.put(userId, part());
                return new MockResponse();
            case "email":
                String email = gson.fromJson(body, JsonObject.class).get("value").getAsString();
                if (findUser("email", email) != null) return error(409, "EMAIL_TAKEN", "This e-mail is already taken");
                String token = UUID.randomUUID().toString();
                emailTokens.put(token, new String[]{userId, email});
                System.out.println("E-mail confirmation link: https://localhost/email/" + token);
                return new MockResponse();
            default:
                user.addProperty("password", gson.fromJson(body, JsonObject.class).get("value").getAsString());
                return new MockResponse();
        }
    }

    private JsonObject newUser(String email, String password, String fullName) {
        JsonObject user = new JsonObject();
        String id = id("u");
        user.addProperty("id", id);
        user.addProperty("email", email);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("fullName", fullName);
        user.addProperty("password", password);
        users.put(id, user);
        return user;
    }

    private JsonObject token(JsonObject user) {
        JsonObject login = new JsonObject();
        login.add("token", user.get("token"));
        return login;
    }

    private JsonObject findUser(String field, String value) {
        for (JsonObject user : users.values()) {
            if (user.has(field) && user.get(field).getAsString().equals(value)) return user;
        }
        return null;
    }

    private JsonObject userOf(String authorization) {
        return authorization == null || !authorization.startsWith("Bearer ") ? null : findUser("token", authorization.substring(7));
    }

    // ---- homes, rooms, blinds, scenes

    private JsonObject dashboard(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject home : homes.values()) {
            if (!home.get("ownerId").equals(user.get("id"))) continue;
            JsonObject expanded = fields(home, "id", "name", "location", "timeZone");
            JsonArray roomList = new JsonArray();
            for (JsonObject room : rooms.values()) {
                if (room.get("homeId").equals(home.get("id"))) roomList.add(expandRoom(room));
            }
            expanded.add("rooms", roomList);
            JsonArray sceneList = new JsonArray();
            for (JsonObject scene : scenes.values()) {
                if (scene.get("homeId").equals(home.get("id"))) sceneList.add(withAggregate(scene));
            }
            expanded.add("scenes", sceneList);
            list.add(expanded);
        }
        JsonObject dashboard = new JsonObject();
        dashboard.add("homes", list);
        dashboard.add("user", fields(user, "id", "email", "token", "fullName"));
        return dashboard;
    }

    private MockResponse homes(String method, String[] p, String body, String userId) {
        if (p.length == 1) {
            JsonObject in = gson.fromJson(body, JsonObject.class);
            JsonObject home = fields(in, "name", "location", "timeZone");
            home.addProperty("id", id("h"));
            home.addProperty("ownerId", userId);
            homes.put(home.get("id").getAsString(), home);
            JsonArray roomList = new JsonArray();
            for (JsonElement room : in.getAsJsonArray("rooms")) {
                roomList.add(fields(newRoom(home, room.getAsJsonObject().get("name").getAsString()), "id", "name"));
            }
            JsonObject out = fields(home, "id", "name", "location");
            out.add("roomRespons", roomList);
            out.add("sceneRespons", new JsonArray());
            return json(out);
        }
        JsonObject home = owned(homes, p[1], userId);
        if (p.length == 2 && method.equals("DELETE")) {
            for (JsonObject room : new ArrayList<>(rooms.values())) {
                if (room.get("homeId").equals(home.get("id"))) deleteRoom(room);
            }
            scenes.values().removeIf(scene -> scene.get("homeId").equals(home.get("id")));
            homes.remove(p[1]);
            return new MockResponse();
        }
        if (p.length == 2) {
            JsonObject in = gson.fromJson(body, JsonObject.class);
            for (String field : Arrays.asList("name", "location", "timeZone")) home.add(field, in.get(field));
            return new MockResponse();
        }
        switch (p[2]) {
            case "background":
                if (method.equals("GET")) {
                    byte[] background = backgrounds.get(p[1]);
                    return background == null ? error(404, "NO_BACKGROUND", "No background") : new MockResponse().setBody(new Buffer().write(background));
                }
                backgrounds.put(p[1], part());
                return new MockResponse();
            case "rooms":
                return json(expandRoom(newRoom(home, gson.fromJson(body, JsonObject.class).get("name").getAsString())));
            default:
                JsonObject scene = gson.fromJson(body, JsonObject.class);
                scene.addProperty("id", id("sc"));
                scene.add("homeId", home.get("id"));
                scene.addProperty("isActive", false);
                scenes.put(scene.get("id").getAsString(), scene);
                return new MockResponse();
        }
    }

    private JsonObject newRoom(JsonObject home, String name) {
        JsonObject room = new JsonObject();
        room.addProperty("id", id("r"));
        room.addProperty("name", name);
        room.add("homeId", home.get("id"));
        room.add("blindsOrder", new JsonArray());
        rooms.put(room.get("id").getAsString(), room);
        return room;
    }

    private JsonObject expandRoom(JsonObject room) {
        JsonObject expanded = fields(room, "id", "name", "blindsOrder");
        JsonArray list = new JsonArray();
        for (JsonObject blind : blinds.values()) {
            if (blind.get("roomId").equals(room.get("id"))) list.add(fields(blind, "serialNumber", "ipAddress", "hardwareVersion",
                    "firmwareVersion", "localTime", "name", "token", "state", "position", "availableFirmwareVersion"));
        }
        expanded.add("blinds", list);
        return expanded;
    }

    private MockResponse rooms(String method, String[] p, String body, String userId) {
        JsonObject room = ownedRoom(p[1], userId);
        if (method.equals("DELETE")) {
            deleteRoom(room);
            return new MockResponse();
        }
        if (p.length == 2) {
            JsonObject in = gson.fromJson(body, JsonObject.class);
            room.add("name", in.get("name"));
            room.add("blindsOrder", in.get("blindsOrder"));
            return new MockResponse();
        }
        JsonArray serials = new JsonArray();
        for (JsonElement post : gson.fromJson(body, JsonArray.class)) {
            String serial = post.getAsJsonObject().get("serialNumber").getAsString();
            if (blinds.containsKey(serial) && !blinds.get(serial).get("roomId").equals(room.get("id"))) serials.add(serial);
        }
        if (serials.size() > 0) return error(409, "BLIND_REGISTERED", "Blinds are registered elsewhere", serials);
        for (JsonElement post : gson.fromJson(body, JsonArray.class)) {
            String serial = post.getAsJsonObject().get("serialNumber").getAsString();
            if (!blinds.containsKey(serial)) registerBlind(serial, room);
        }
        return new MockResponse();
    }

    private void registerBlind(String serial, JsonObject room) {
        String address = System.getProperty("standin.blindAddresses", "127.0.0.") + nextAddress++;
        JsonObject blind = gson.fromJson("{\"hardwareVersion\":\"1.0\",\"firmwareVersion\":\"1.0\",\"availableFirmwareVersion\":\"1.1\","
                + "\"localTime\":\"\",\"state\":{\"value\":\"IDLE\",\"props\":{\"sceneName\":\"\"}},\"position\":{\"tilt\":\"0\",\"roll\":\"0\"}}", JsonObject.class);
        blind.addProperty("serialNumber", serial);
        blind.addProperty("name", serial);
        blind.addProperty("token", UUID.randomUUID().toString());
        blind.addProperty("ipAddress", address);
        blind.add("roomId", room.get("id"));
        blinds.put(serial, blind);
        room.getAsJsonArray("blindsOrder").add(serial);
        BlindServer blindServer = new BlindServer(address, Integer.getInteger("standin.blindPort", 5001),
                (tilt, roll) -> move(blind, tilt, roll));
        blindServer.start();
        blindServers.put(serial, blindServer);
    }

    private void deleteRoom(JsonObject room) {
        for (JsonObject blind : new ArrayList<>(blinds.values())) {
            if (blind.get("roomId").equals(room.get("id"))) removeBlind(blind.get("serialNumber").getAsString());
        }
        rooms.remove(room.get("id").getAsString());
    }

    private void removeBlind(String serial) {
        JsonObject blind = blinds.remove(serial);
        rooms.get(blind.get("roomId").getAsString()).getAsJsonArray("blindsOrder").remove(new com.google.gson.JsonPrimitive(serial));
        BlindServer blindServer = blindServers.remove(serial);
        if (blindServer != null) blindServer.stop();
    }

    private MockResponse blinds(String[] p, String body, String userId) {
        JsonObject blind = blinds.get(p[1]);
        if (blind == null || !homes.get(rooms.get(blind.get("roomId").getAsString()).get("homeId").getAsString()).get("ownerId").getAsString().equals(userId)) {
            JsonArray serials = new JsonArray();
            serials.add(p[1]);
            return error(404, "BLIND_NOT_FOUND", "Blind " + p[1] + " is not registered", serials);
        }
        if (p[2].equals("reset")) {
            removeBlind(p[1]);
        } else if (p[3].equals("update")) {
            blind.add("firmwareVersion", blind.get("availableFirmwareVersion"));
        } else {
            JsonObject control = gson.fromJson(body, JsonObject.class);
            move(blind, optInt(control, "tilt"), optInt(control, "roll"));
        }
        return new MockResponse();
    }

    /** A blind's position: what a control command or a scene sets; null leaves that part as it is. */
    synchronized void move(JsonObject blind, Integer tilt, Integer roll) {
        JsonObject position = blind.getAsJsonObject("position");
        if (tilt != null) position.addProperty("tilt", String.valueOf(tilt));
        if (roll != null) position.addProperty("roll", String.valueOf(roll));
    }

    private MockResponse scenes(String method, String[] p, String body, String userId) {
        JsonObject scene = scenes.get(p[1]);
        if (scene == null) throw new NotFound("Scene " + p[1]);
        owned(homes, scene.get("homeId").getAsString(), userId);
        if (method.equals("DELETE")) {
            scenes.remove(p[1]);
        } else if (method.equals("PUT")) {
            JsonObject in = gson.fromJson(body, JsonObject.class);
            for (String field : in.keySet()) scene.add(field, in.get(field));
        } else if (p[2].equals("activate")) {
            JsonObject action = scene.getAsJsonObject("action");
            for (JsonElement serial : withAggregate(scene).getAsJsonArray("aggregatedBlindsSerialNumbers")) {
                JsonObject blind = blinds.get(serial.getAsString());
                move(blind, optInt(action, "tilt"), optInt(action, "roll"));
                blind.getAsJsonObject("state").add("value", action.get("state"));
                blind.getAsJsonObject("state").getAsJsonObject("props").add("sceneName", scene.get("name"));
            }
            for (JsonObject other : scenes.values()) {
                if (other.get("homeId").equals(scene.get("homeId"))) other.addProperty("isActive", other == scene);
            }
        } else {
            if (!scene.has("trigger") || scene.get("trigger").isJsonNull()) return error(400, "NO_TRIGGER", "The scene has no schedule");
            scene.getAsJsonObject("trigger").addProperty("isEnabled", p[3].equals("enable"));
        }
        return new MockResponse();
    }

    /** The scene with the serial numbers of all the blinds that it moves: its own, its rooms', or its home's. */
    private JsonObject withAggregate(JsonObject scene) {
        JsonObject relations = scene.getAsJsonObject("relations");
        JsonArray serials = new JsonArray();
        for (JsonObject blind : blinds.values()) {
            String roomId = blind.get("roomId").getAsString();
            boolean inHome = rooms.get(roomId).get("homeId").equals(scene.get("homeId"));
            if (inHome && (relations.get("hasAllHomeBlinds").getAsBoolean()
                    || relations.getAsJsonArray("blindsSerialNumbers").contains(blind.get("serialNumber"))
                    || relations.getAsJsonArray("roomsIds").contains(blind.get("roomId")))) {
                serials.add(blind.get("serialNumber"));
            }
        }
        JsonObject out = scene.deepCopy();
        out.add("aggregatedBlindsSerialNumbers", serials);
        return out;
    }

    // ---- energy

    /** Readings of the user's blinds (or of those named in blinds) summed by groupBy (1h, 1d, 30d) from timeFrom. */
    private MockResponse energy(HttpUrl url, String userId) {
        OffsetDateTime from = OffsetDateTime.parse(url.queryParameter("timeFrom"), ISO);
        OffsetDateTime to = OffsetDateTime.parse(url.queryParameter("timeTo"), ISO);
        String groupBy = url.queryParameter("groupBy");
        Duration step = Duration.parse("P" + (groupBy.endsWith("h") ? "T" : "") + groupBy.toUpperCase());
        List<String> wanted = serialsOf(userId, url.queryParameter("blinds"));
        Map<OffsetDateTime, Float> sums = new LinkedHashMap<>();
        for (OffsetDateTime t = from; t.isBefore(to); t = t.plus(step)) sums.put(t, 0f);
        for (String[] reading : readings) {
            OffsetDateTime time = OffsetDateTime.parse(reading[1], ISO);
            if (!wanted.contains(reading[0]) || time.isBefore(from) || !time.isBefore(to)) continue;
            OffsetDateTime bucket = from.plus(step.multipliedBy(Duration.between(from, time).toMillis() / step.toMillis()));
            sums.merge(bucket, Float.parseFloat(reading[2]), Float::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<OffsetDateTime, Float> sum : sums.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("time", sum.getKey().format(ISO));
            group.addProperty("energy", sum.getValue());
            out.add(group);
        }
        return json(out);
    }

    private List<String> serialsOf(String userId, String filter) {
        List<String> serials = new ArrayList<>();
        for (JsonObject blind : blinds.values()) {
            String serial = blind.get("serialNumber").getAsString();
            boolean mine = homes.get(rooms.get(blind.get("roomId").getAsString()).get("homeId").getAsString()).get("ownerId").getAsString().equals(userId);
            if (mine && (filter == null || filter.isEmpty() || Arrays.asList(filter.split(",")).contains(serial))) serials.add(serial);
        }
        return serials;
    }

    /** Sends the latest reading of each of the user's blinds now, and again every standin.feedSeconds (5). */
    private MockResponse liveEnergy(String userId) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                long seconds = Long.getLong("standin.feedSeconds", 5);
                feed.scheduleAtFixedRate(() -> socket.send(currentEnergy(userId)), 0, seconds, TimeUnit.SECONDS);
            }

            /** Answers the app's close, as a server does, which ends the connection. */
            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
            }
        });
    }

    synchronized String currentEnergy(String userId) {
        Map<String, String[]> latest = new LinkedHashMap<>();
        for (String serial : serialsOf(userId, null)) latest.put(serial, null);
        for (String[] reading : readings) {
            if (latest.containsKey(reading[0]) && (latest.get(reading[0]) == null || reading[1].compareTo(latest.get(reading[0])[1]) > 0)) {
                latest.put(reading[0], reading);
            }
        }
        double total = 0;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> entry : latest.entrySet()) {
            double energy = entry.getValue() == null ? 0 : Double.parseDouble(entry.getValue()[2]);
            total += energy;
            JsonObject blind = new JsonObject();
            blind.addProperty("energy", energy);
            blind.addProperty("serialNumber", entry.getKey());
            list.add(blind);
        }
        JsonObject model = new JsonObject();
        model.addProperty("total", total);
        model.add("blinds", list);
        return model.toString();
    }

    // ---- helpers

    private String id(String prefix) {
        return prefix + nextId++;
    }

    private JsonObject owned(Map<String, JsonObject> map, String id, String userId) {
        JsonObject item = map.get(id);
        if (item == null || !item.get("ownerId").getAsString().equals(userId)) throw new NotFound(id);
        return item;
    }

    private JsonObject ownedRoom(String id, String userId) {
        JsonObject room = rooms.get(id);
        if (room == null) throw new NotFound(id);
        owned(homes, room.get("homeId").getAsString(), userId);
        return room;
    }

    private static JsonObject fields(JsonObject from, String... names) {
        JsonObject out = new JsonObject();
        for (String name : names) out.add(name, from.get(name) == null ? null : from.get(name).deepCopy());
        return out;
    }

    private static Integer optInt(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }

    /** The content of the one file part of a multipart body. */
    private byte[] part() {
        Matcher matcher = MULTIPART_BODY.matcher(new String(rawBody, StandardCharsets.ISO_8859_1));
        return matcher.find() ? matcher.group(1).getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
    }

    private MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private MockResponse error(int status, String code, String message) {
        return error(status, code, message, new JsonArray());
    }

    /** Errors in the shape of the app's HttpErrorBody. */
    private MockResponse error(int status, String code, String message, JsonArray serials) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("blindsSerialnumbers", serials);
        return json(body).setResponseCode(status);
    }

    private static class NotFound extends RuntimeException {
        NotFound(String what) {
            super(what + " not found");
        }
    }
}
