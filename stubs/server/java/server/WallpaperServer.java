package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's server, which can't be had: serves stubs/server/data (catalogue.json,
 * placeholder images, one short video) on 127.0.0.1 and answers the app's form POSTs: wallpapers
 * (103: pages of PAGE_SIZE; filter 0 newest, 1 popular, 2 random per device_id; category by name
 * or cat_id, "Live" holds the live wallpapers; search in tags and category; type, the list tab's
 * kind: live_wall those with a video, dynamic_wall the exclusive 4K ones, standard_wall the other
 * stills, any other all; used_ids left out of the page), user_info (106; an empty user_id gets a new id, an id never issued gets "401"),
 * likes (adds "like", drops "unlike", "_"- or comma-joined ids, kept per issued user_id in memory),
 * auto_wallpaper (124: a random wallpaper of the asked categories, 'Nature','Cars'),
 * update_user_pro (122: always refused, status "0") and the help and privacy pages (*.html). It
 * also answers the Quimera SDK's backend: its config (init/config) lists a purchase event back at
 * this server, and every purchase event is refused (status "ERROR"). Both kinds of purchase report
 * are kept, in order, for tests to read.
 */
public class WallpaperServer {
    public static final int PAGE_SIZE = 9;
    private static final File DATA = new File("stubs/server/data");
    private final HttpServer http;
    private final JsonObject catalogue;
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** The purchase reports received: the form of each 122, the JSON of each Quimera purchase event. */
    public final List<Object> purchaseReports = Collections.synchronizedList(new ArrayList<>());

    public WallpaperServer() throws IOException {
        catalogue = new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "catalogue.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL the app is pointed at, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().substring(1).split("/", 2);
        String request = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = form(request);
        Object answer;
        switch (path[0]) {
            case "wallpapers": answer = wallpapers(p); break;
            case "user_info": answer = userInfo(p.get("user_id")); break;
            case "likes": answer = likes(p); break;
            case "auto_wallpaper": answer = autoWallpaper(p.get("category")); break;
            case "update_user_pro": purchaseReports.add(p); answer = status("0", "Purchase could not be verified"); break;
            case "init": answer = quimera("OK", quimeraEvents()); break;
            case "purchase": purchaseReports.add(request); answer = quimera("ERROR", new Gson().toJsonTree(Map.of("error_value", "002", "code", "refused", "msg", "Purchase could not be verified")).getAsJsonObject()); break;
            case "live": answer = new File(DATA, "clip.mp4"); break;
            default: answer = path.length > 1 ? new File(DATA, "img/" + new File(path[1]).getName())
                    : path[0].endsWith(".html") ? new File(DATA, path[0]) : null;
        }
        byte[] body = answer instanceof File ? (((File) answer).isFile() ? Files.readAllBytes(((File) answer).toPath()) : null)
                : answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof File ? (path[0].equals("live") ? "video/mp4" : path[0].endsWith(".html") ? "text/html; charset=utf-8" : "image/png") : "application/json");
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return p;
    }

    private static JsonObject status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject quimera(String status, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("data", data);
        o.add("tokens", new Gson().toJsonTree(Map.of("api_token", "stand-in", "game_operation", "stand-in")));
        return o;
    }

    private JsonObject quimeraEvents() {
        JsonObject event = new JsonObject();
        event.addProperty("base", "127.0.0.1");
        event.addProperty("port", String.valueOf(http.getAddress().getPort()));
        event.addProperty("protocol", "http");
        event.addProperty("endpoint", "purchase");
        event.addProperty("module", "purchases");
        event.addProperty("event_num", 4);
        event.add("params", new Gson().toJsonTree(List.of("user_id", "bundle_id", "manufacturer", "purchase_json", "response_code")));
        JsonObject data = new JsonObject();
        data.add("events_list", new Gson().toJsonTree(List.of(event)));
        data.addProperty("json_version", "1");
        data.addProperty("sdk_v", "1.0.0");
        return data;
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>(Arrays.asList((joined == null ? "" : joined).replace("'", "").split("[,_\\s]+")));
        ids.remove("");
        return ids;
    }

    private List<JsonObject> posts() {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("posts")) posts.add(e.getAsJsonObject());
        return posts;
    }

    private boolean inCategory(JsonObject post, String category) {
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            if (cat.get("name").getAsString().equals(post.get("cat").getAsString())
                    && (cat.get("name").getAsString().equalsIgnoreCase(category) || cat.get("cat_id").getAsString().equals(category))) return true;
        }
        return false;
    }

    private int likeCount(JsonObject post) {
        int n = post.get("likes").getAsInt();
        for (Set<String> liked : likes.values()) if (liked.contains(post.get("postId").getAsString())) n++;
        return n;
    }

    private JsonObject page(String status, String msg, List<JsonObject> posts) {
        JsonObject o = status(status, msg);
        o.add("post", new Gson().toJsonTree(posts));
        return o;
    }

    private static boolean ofKind(JsonObject post, String type) {
        boolean live = post.has("vid"), exclusive = post.has("is_exclusive");
        switch (type) {
            case "live_wall": return live;
            case "dynamic_wall": return exclusive;
            case "standard_wall": return !live && !exclusive;
            default: return true;
        }
    }

    private JsonObject wallpapers(Map<String, String> p) {
        List<JsonObject> posts = new ArrayList<>();
        String search = p.getOrDefault("search", "").toLowerCase();
        for (JsonObject post : posts()) {
            if ((!p.containsKey("category") || inCategory(post, p.get("category"))) && ofKind(post, p.getOrDefault("type", ""))
                    && (post.get("tags").getAsString() + " " + post.get("cat").getAsString()).toLowerCase().contains(search)) posts.add(post);
        }
        String filter = p.getOrDefault("filter", "0");
        if (filter.equals("1")) posts.sort((a, b) -> likeCount(b) - likeCount(a));
        if (filter.equals("2")) Collections.shuffle(posts, new Random(p.getOrDefault("device_id", "").hashCode()));
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        List<JsonObject> shown = new ArrayList<>(posts.subList(Math.min(posts.size(), (page - 1) * PAGE_SIZE), Math.min(posts.size(), page * PAGE_SIZE)));
        shown.removeIf(post -> ids(p.get("used_ids")).contains(post.get("postId").getAsString()));
        return shown.isEmpty() ? page("0", "No more wallpapers", shown) : page("1", "", shown);
    }

    private JsonObject userInfo(String userId) {
        if (userId == null || userId.isEmpty()) {
            userId = "u" + (likes.size() + 1);
            likes.put(userId, Collections.synchronizedSet(new LinkedHashSet<>()));
        } else if (!likes.containsKey(userId)) {
            return status("401", "User not valid");
        }
        JsonObject data = likes(Map.of("user_id", userId));
        data.addProperty("user_id", userId);
        data.addProperty("country_code", "US");
        data.add("app_settings", new Gson().toJsonTree(Map.of("fb_ad_download", "0")));
        data.add("category", catalogue.get("categories"));
        data.add("download", new JsonArray());
        data.add("view", new JsonArray());
        JsonObject o = status("1", "");
        o.add("data", data);
        return o;
    }

    private JsonObject likes(Map<String, String> p) {
        String userId = p.get("user_id");
        Set<String> liked = likes.get(userId == null ? "" : userId);
        if (liked == null) return status("401", "User not valid");
        liked.addAll(ids(p.get("like")));
        liked.removeAll(ids(p.get("unlike")));
        List<JsonObject> like = new ArrayList<>(), live = new ArrayList<>();
        for (JsonObject post : posts()) {
            if (liked.contains(post.get("postId").getAsString())) (post.has("vid") ? live : like).add(post);
        }
        JsonObject o = page("1", "", like);
        o.add("like", o.remove("post"));
        o.add("like_live", new Gson().toJsonTree(live));
        o.add("like_exclusive", new JsonArray());
        return o;
    }

    private JsonObject autoWallpaper(String categories) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : posts()) {
            for (String category : ids(categories)) if (!post.has("vid") && inCategory(post, category)) posts.add(post);
        }
        return posts.isEmpty() ? page("0", "No wallpaper", posts) : page("1", "", List.of(posts.get(random.nextInt(posts.size()))));
    }
}
