/*
 * Stand-in for the contest's HTTP API server, which can't be had here. It answers the app's
 * multipart posts to <base><path> (fields version, device and params, the last a JSON object) from
 * state held in memory and seeded from api-seed.json beside this class: a 200 answer is the model's
 * JSON, an error is status 400 (404 for an unknown path) with the body {"a": message, "b": data,
 * "c": status}. It also serves one placeholder PNG for every path under /img/, a plain page for
 * each banner link under /page/ and the about page (GET <base>setting/about).
 */
package com.lanrator.star.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiStandIn implements HttpHandler {
    private static final String API = "/index.php/Api/";
    private static final int PAGE_SIZE = 10;
    private static final int VIEWER = 1, JUDGE = 2;
    private static final byte[] PLACEHOLDER_PNG = placeholderPng(160, 100, 0x8FA3BF);

    private final HttpServer server;
    private final String root;
    private final JsonObject seed;
    private final Random random = new Random();

    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<Integer, String> cateNames = new HashMap<>();
    private final Map<Integer, Integer> cateParents = new HashMap<>();
    private final Map<Integer, String> awardCateNames = new HashMap<>();
    private final Map<Integer, Integer> awardCateParents = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> uidOfDevice = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<Integer>> collects = new HashMap<>();
    private final Set<String> praises = new HashSet<>();
    private final Set<String> votes = new HashSet<>();

    private ApiStandIn(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (JsonElement v : seed.getAsJsonArray("videos")) videos.add(v.getAsJsonObject().deepCopy());
        videos.sort(Comparator.comparingInt((JsonObject v) -> num(v, "video_id", 0)).reversed());
        for (JsonElement c : seed.getAsJsonArray("comments")) comments.add(c.getAsJsonObject().deepCopy());
        indexTree(seed.getAsJsonArray("categorys"), "cate_id", "cate_name", cateNames, cateParents);
        indexTree(seed.getAsJsonArray("award_categorys"), "award_cateid", "award_name", awardCateNames, awardCateParents);
    }

    public static ApiStandIn start() throws IOException {
        JsonObject seed;
        try (Reader in = new InputStreamReader(ApiStandIn.class.getResourceAsStream("api-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ApiStandIn standIn = new ApiStandIn(server, seed);
        server.createContext("/", standIn);
        server.start();
        return standIn;
    }

    public String baseUrl() {
        return root + API.substring(1);
    }

    /** The login code last sent to this phone (the text message the stand-in would have sent). */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] body;
        try {
            if (path.equals(API + "setting/about")) {
                type = "text/html; charset=utf-8";
                body = html("关于我们", seed.get("about").getAsString());
            } else if (path.startsWith(API) && exchange.getRequestMethod().equals("POST")) {
                body = answer(path.substring(API.length()), params(exchange)).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/img/")) {
                type = "image/png";
                body = PLACEHOLDER_PNG;
            } else if (path.startsWith("/page/")) {
                type = "text/html; charset=utf-8";
                body = html(bannerTitle(path.substring(1)), "");
            } else {
                throw new Refusal(404, "no such path: " + path);
            }
        } catch (RuntimeException e) {
            status = e instanceof Refusal ? ((Refusal) e).status : 400;
            JsonObject error = new JsonObject();
            error.addProperty("a", e instanceof Refusal ? e.getMessage() : "bad request: " + e);
            error.addProperty("b", "");
            error.addProperty("c", String.valueOf(status));
            body = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(String route, JsonObject p) {
        JsonObject out = new JsonObject();
        switch (route) {
            case "user/register": {
                String device = str(p, "device_id");
                if (device == null) throw new Refusal(400, "device_id missing");
                Integer uid = uidOfDevice.get(device);
                if (uid == null) uidOfDevice.put(device, uid = newUser().get("uid").getAsInt());
                return users.get(uid).deepCopy();
            }
            case "base/data": {
                out.add("categorys", seed.get("categorys").deepCopy());
                out.add("award_categorys", seed.get("award_categorys").deepCopy());
                JsonArray banners = seed.getAsJsonArray("banners").deepCopy();
                for (JsonElement b : banners) {
                    b.getAsJsonObject().addProperty("path", url(str(b.getAsJsonObject(), "path")));
                    b.getAsJsonObject().addProperty("href", url(str(b.getAsJsonObject(), "href")));
                }
                out.add("banners", banners);
                return out;
            }
            case "video/index": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : videos) if (covers(cateParents, num(p, "cate_id", 0), num(v, "cate_id", 0))) found.add(v);
                return videoPage(found, p, "last_curror");
            }
            case "video/search": {
                String keyword = String.valueOf(str(p, "keyword")).toLowerCase();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : videos) if (str(v, "name").toLowerCase().contains(keyword)) found.add(v);
                return videoPage(found, p, "last_video_id");
            }
            case "video/info": {
                JsonObject v = video(p);
                int id = num(v, "video_id", 0);
                JsonObject user = users.get(num(p, "uid", 0));
                out = item(v, false);
                for (String key : new String[] {"author", "area", "video_year", "intro"}) out.add(key, v.get(key));
                out.addProperty("is_video", num(v, "is_video", 0));
                out.addProperty("video_path", url(str(v, "video_path")));
                out.addProperty("support_number", num(v, "support_number", 0));
                out.addProperty("vote_number", num(v, "vote_number", 0));
                out.addProperty("comment_number", commentsOf(id).size());
                out.addProperty("is_can_collect", collection(p).contains(id) ? 0 : 1);
                out.addProperty("is_can_support", praises.contains(userKey(p) + "#" + id) ? 0 : 1);
                out.addProperty("is_can_vote", votes.contains(num(p, "uid", 0) + "#" + id) ? 0 : 1);
                out.addProperty("is_can_comment", user != null && num(user, "type", 0) == JUDGE ? 1 : 0);
                return out;
            }
            case "video/collect": {
                Integer id = num(video(p), "video_id", 0);
                List<Integer> collection = collection(p);
                collection.remove(id);
                if (num(p, "is_collect", 1) == 1) collection.add(0, id);
                out.addProperty("is_can_collect", collection.contains(id) ? 0 : 1);
                return out;
            }
            case "video/support": {
                JsonObject v = video(p);
                if (!praises.add(userKey(p) + "#" + num(v, "video_id", 0))) throw new Refusal(400, "already praised");
                v.addProperty("support_number", num(v, "support_number", 0) + 1);
                out.addProperty("is_can_support", "0");
                return out;
            }
            case "video/vote": {
                JsonObject v = video(p);
                JsonObject user = users.get(num(p, "uid", 0));
                if (user == null || str(user, "phone") == null) throw new Refusal(400, "log in to vote");
                if (!votes.add(num(user, "uid", 0) + "#" + num(v, "video_id", 0))) throw new Refusal(400, "already voted");
                v.addProperty("vote_number", num(v, "vote_number", 0) + 1);
                out.addProperty("is_can_vote", 0);
                return out;
            }
            case "user/getcode": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone(p), code);
                out.addProperty("code", code);
                return out;
            }
            case "user/login": {
                String phone = phone(p);
                if (!String.valueOf(str(p, "code")).equals(codes.get(phone))) throw new Refusal(400, "wrong code");
                codes.remove(phone);
                JsonObject user = null;
                for (JsonObject u : users.values()) if (phone.equals(str(u, "phone"))) user = u;
                if (user == null) {
                    Integer uid = p.has("uid") ? Integer.valueOf(num(p, "uid", 0)) : uidOfDevice.get(str(p, "device_id"));
                    user = users.get(uid);
                    if (user == null || str(user, "phone") != null) user = newUser();
                }
                user.addProperty("phone", phone);
                user.addProperty("type", seed.getAsJsonArray("judges").contains(new JsonPrimitive(phone)) ? JUDGE : VIEWER);
                return user.deepCopy();
            }
            case "video/commentlist": {
                List<JsonObject> page = slice(commentsOf(num(video(p), "video_id", 0)), "comment_id", p, "last_curror", out, "last_comment_id");
                JsonArray list = new JsonArray();
                for (JsonObject c : page) {
                    JsonObject comment = new JsonObject();
                    for (String key : new String[] {"phone", "time", "content"}) comment.add(key, c.get(key));
                    list.add(comment);
                }
                out.add("comments", list);
                return out;
            }
            case "video/comment": {
                JsonObject user = users.get(num(p, "uid", 0));
                if (user == null || num(user, "type", 0) != JUDGE) throw new Refusal(400, "only judges comment");
                out.addProperty("comment_id", comments.size() + 1);
                out.addProperty("video_id", num(video(p), "video_id", 0));
                out.add("phone", user.get("phone"));
                out.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                out.addProperty("content", str(p, "comment"));
                comments.add(out);
                return out.deepCopy();
            }
            case "user/collects": {
                List<JsonObject> found = new ArrayList<>();
                for (Integer id : collection(p)) found.add(video(id));
                JsonArray list = new JsonArray();
                for (JsonObject v : slice(found, "video_id", p, "last_curror", out, "last_curror")) list.add(item(v, false));
                out.addProperty("last_curror", out.get("last_curror").getAsString());
                out.add("collects", list);
                return out;
            }
            case "video/rank": {
                final String count = "support".equals(str(p, "order")) ? "support_number" : "vote_number";
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : videos) if (covers(cateParents, num(p, "cate_id", 0), num(v, "cate_id", 0))) found.add(v);
                found.sort(Comparator.comparingInt((JsonObject v) -> num(v, count, 0)).reversed());
                JsonArray list = new JsonArray();
                for (JsonObject v : found) {
                    JsonObject entry = item(v, false);
                    entry.addProperty("support_number", String.valueOf(num(v, "support_number", 0)));
                    entry.addProperty("vote_number", String.valueOf(num(v, "vote_number", 0)));
                    list.add(entry);
                }
                out.add("videos", list);
                return out;
            }
            case "award/awardlist": {
                List<JsonObject> awards = new ArrayList<>();
                for (JsonElement a : seed.getAsJsonArray("awards")) awards.add(a.getAsJsonObject());
                awards.sort(Comparator.comparingInt((JsonObject a) -> num(a, "award_id", 0)).reversed());
                JsonArray list = new JsonArray();
                for (JsonObject a : slice(awards, "award_id", p, "last_curror", out, "last_curror")) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("award_id", String.valueOf(num(a, "award_id", 0)));
                    entry.add("award_name", a.get("award_name"));
                    entry.add("award_year", a.get("award_year"));
                    entry.addProperty("award_logo", url(str(a, "award_logo")));
                    list.add(entry);
                }
                out.add("awards", list);
                return out;
            }
            case "award/winning": {
                JsonObject award = award(p);
                int cateId = num(p, "award_cateid", 0);
                if (!awardCateNames.containsKey(cateId)) throw new Refusal(400, "no such award category");
                List<Integer> subs = new ArrayList<>();
                for (JsonElement s : seed.getAsJsonArray("award_categorys")) {
                    for (JsonElement sub : s.getAsJsonObject().getAsJsonArray("sub_categorys")) {
                        if (covers(awardCateParents, cateId, num(sub.getAsJsonObject(), "award_cateid", 0))) {
                            subs.add(num(sub.getAsJsonObject(), "award_cateid", 0));
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (int i = 0; i < subs.size(); i++) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("award_cateid", String.valueOf(subs.get(i)));
                    entry.addProperty("award_name", awardCateNames.get(subs.get(i)));
                    entry.addProperty("priority", String.valueOf(i + 1));
                    JsonArray videoList = new JsonArray();
                    for (JsonObject v : winners(award, subs.get(i))) videoList.add(item(v, false));
                    entry.add("award_videos", videoList);
                    list.add(entry);
                }
                out.addProperty("award_cateid", String.valueOf(cateId));
                out.addProperty("award_name", awardCateNames.get(cateId));
                out.add("award_subcategorys", list);
                return out;
            }
            case "award/getmore": {
                JsonArray list = new JsonArray();
                for (JsonObject v : slice(winners(award(p), num(p, "award_cateid", 0)), "video_id", p, "last_curror", out, "last_curror")) {
                    list.add(item(v, false));
                }
                out.add("award_videos", list);
                return out;
            }
            default:
                throw new Refusal(404, "no such API: " + route);
        }
    }

    /** One page of items, taken after the item whose id is the cursor, else by page number. */
    private static List<JsonObject> slice(List<JsonObject> items, String idKey, JsonObject p, String cursorKey, JsonObject out, String outCursorKey) {
        int cursor = num(p, cursorKey, -1);
        int from = (Math.max(num(p, "page", 1), 1) - 1) * PAGE_SIZE;
        for (int i = 0; i < items.size(); i++) if (cursor > 0 && num(items.get(i), idKey, 0) == cursor) from = i + 1;
        List<JsonObject> page = items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size()));
        out.addProperty(outCursorKey, page.isEmpty() ? Math.max(cursor, 0) : num(page.get(page.size() - 1), idKey, 0));
        out.addProperty("is_end", from + PAGE_SIZE >= items.size() ? 1 : 0);
        return page;
    }

    private JsonObject videoPage(List<JsonObject> found, JsonObject p, String cursorKey) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject v : slice(found, "video_id", p, cursorKey, out, "last_curror")) list.add(item(v, true));
        out.add("videos", list);
        return out;
    }

    /** A video as the lists show it; only VideoWrap has video_id as a number. */
    private JsonObject item(JsonObject v, boolean numericId) {
        JsonObject o = new JsonObject();
        if (numericId) o.addProperty("video_id", num(v, "video_id", 0));
        else o.addProperty("video_id", String.valueOf(num(v, "video_id", 0)));
        o.add("name", v.get("name"));
        o.addProperty("is_video", String.valueOf(num(v, "is_video", 0)));
        o.addProperty("thumb_path", url(str(v, "thumb_path")));
        o.add("mark_name", v.get("mark_name"));
        o.addProperty("category", cateNames.get(num(v, "cate_id", 0)));
        o.add("school", v.get("school"));
        return o;
    }

    private JsonObject video(JsonObject p) {
        return video(num(p, "video_id", 0));
    }

    private JsonObject video(int id) {
        for (JsonObject v : videos) if (num(v, "video_id", 0) == id) return v;
        throw new Refusal(400, "no such video: " + id);
    }

    private JsonObject award(JsonObject p) {
        for (JsonElement a : seed.getAsJsonArray("awards")) {
            if (num(a.getAsJsonObject(), "award_id", 0) == num(p, "award_id", 0)) return a.getAsJsonObject();
        }
        throw new Refusal(400, "no such award");
    }

    /** The winning videos of an award in the award categories that cateId covers, in seed order. */
    private List<JsonObject> winners(JsonObject award, int cateId) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : award.getAsJsonObject("winners").entrySet()) {
            if (!covers(awardCateParents, cateId, Integer.parseInt(e.getKey()))) continue;
            for (JsonElement id : e.getValue().getAsJsonArray()) found.add(video(id.getAsInt()));
        }
        return found;
    }

    private List<JsonObject> commentsOf(int videoId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : comments) if (num(c, "video_id", 0) == videoId) found.add(0, c);
        return found;
    }

    private List<Integer> collection(JsonObject p) {
        List<Integer> collection = collects.get(userKey(p));
        if (collection == null) collects.put(userKey(p), collection = new ArrayList<>());
        return collection;
    }

    /** Per-user state is kept under the uid when one is sent, else under the device id. */
    private static String userKey(JsonObject p) {
        return p.has("uid") ? "uid:" + num(p, "uid", 0) : "device:" + str(p, "device_id");
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("uid", users.size() + 1);
        user.addProperty("type", VIEWER);
        users.put(users.size() + 1, user);
        return user;
    }

    private static String phone(JsonObject p) {
        String phone = str(p, "phone");
        if (phone == null || !phone.matches("\\d{11}")) throw new Refusal(400, "not a phone number: " + phone);
        return phone;
    }

    private String bannerTitle(String href) {
        for (JsonElement b : seed.getAsJsonArray("banners")) {
            if (href.equals(str(b.getAsJsonObject(), "href"))) return str(b.getAsJsonObject(), "title");
        }
        throw new Refusal(404, "no such page: " + href);
    }

    /** True when a category id is all (0 or less), the category itself or its parent. */
    private static boolean covers(Map<Integer, Integer> parents, int wanted, int cateId) {
        return wanted <= 0 || wanted == cateId || Integer.valueOf(wanted).equals(parents.get(cateId));
    }

    private static void indexTree(JsonArray tops, String idKey, String nameKey, Map<Integer, String> names, Map<Integer, Integer> parents) {
        for (JsonElement t : tops) {
            JsonObject top = t.getAsJsonObject();
            names.put(num(top, idKey, 0), str(top, nameKey));
            for (JsonElement s : top.getAsJsonArray("sub_categorys")) {
                names.put(num(s.getAsJsonObject(), idKey, 0), str(s.getAsJsonObject(), nameKey));
                parents.put(num(s.getAsJsonObject(), idKey, 0), num(top, idKey, 0));
            }
        }
    }

    private String url(String path) {
        return path == null || path.startsWith("http") ? path : root + path;
    }

    private static int num(JsonObject o, String key, int fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The params field of a multipart/form-data post, as a JSON object. */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new Refusal(400, "multipart/form-data expected");
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"params\"")) continue;
            String value = part.substring(split + 4);
            return JsonParser.parseString(value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getAsJsonObject();
        }
        throw new Refusal(400, "params missing");
    }

    private static byte[] html(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A solid-colour RGB PNG, built with java.util.zip. */
    private static byte[] placeholderPng(int width, int height, int rgb) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            pixels.write(0);
            for (int x = 0; x < width; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed)) {
                pixels.writeTo(deflater);
            }
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A refused request: its HTTP status and message. */
    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
