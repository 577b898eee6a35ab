// Stand-in for Google's web APIs that the app calls (Custom Search images, YouTube Data search.list, the
// YouTube player's streaming data (extractor.YouTubeExtractor), the OAuth token exchange, Photos mediaItems.list, Drive files.list and files.get media): a small HTTP server
// on loopback answering from its own items and files, filtering by the query and paging for real; Photos
// and Drive answer only a bearer token. The app's
// clients are pointed at it by the system property google.api.url (see README).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GoogleApis {
    private final HttpServer server;
    /** Each item: a title and the URL or id it stands for. */
    private final List<String[]> items = Collections.synchronizedList(new ArrayList<>());
    /** Drive files: id, parent folder id, name, mime type. */
    private final List<String[]> files = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> contents = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    /** Every request's path and query, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public GoogleApis() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give as google.api.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void add(String title, String target) {
        items.add(new String[]{title, target});
    }

    /** A Drive file (or a folder, with null content) in the folder parentId ("root" at the top). */
    public void addFile(String id, String parentId, String name, String mimeType, byte[] content) {
        files.add(new String[]{id, parentId, name, mimeType});
        if (content != null) contents.put(id, content);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }
        requests.add(exchange.getRequestURI().getPath() + "?" + query);
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        List<String[]> found = new ArrayList<>();
        String q = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        for (String[] item : items.toArray(new String[0][])) {
            if (item[0].toLowerCase(Locale.ROOT).contains(q)) found.add(item);
        }
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String body;
        int status = 200;
        if (path.startsWith("/drive/v3/files/") && auth != null && auth.startsWith("Bearer ")) {
            download(exchange, contents.get(path.substring("/drive/v3/files/".length())));
            return;
        }
        try {
            if (path.endsWith("drive/v3/files")) {
                body = auth != null && auth.startsWith("Bearer ") ? folder(params.getOrDefault("q", "")) : "{}";
                status = body.length() > 2 ? 200 : 401;
            } else if (path.endsWith("customsearch/v1")) {
                body = images(found, params);
            } else if (path.endsWith("oauth2/v4/token")) {
                String token = "token-" + params.get("code");
                tokens.add(token);
                body = new JSONObject().put("access_token", token).put("expires_in", 3600).toString();
            } else if (path.endsWith("youtubei/v1/player")) {
                body = player(new JSONObject(query).getString("videoId"));
            } else if (path.endsWith("v1/mediaItems")) {
                boolean known = auth != null && tokens.contains(auth.replace("Bearer ", ""));
                body = known ? media(found, params) : "{}";
                status = known ? 200 : 401;
            } else {
                body = videos(found, params);
            }
        } catch (JSONException | NumberFormatException e) {
            body = "{}";
            status = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Custom Search: start is 1-based, num the page size.
    private static String images(List<String[]> found, Map<String, String> params) throws JSONException {
        int start = Integer.parseInt(params.getOrDefault("start", "1")) - 1;
        int num = Integer.parseInt(params.getOrDefault("num", "10"));
        JSONArray page = new JSONArray();
        for (int i = start; i < Math.min(found.size(), start + num); i++) {
            page.put(new JSONObject().put("title", found.get(i)[0]).put("link", found.get(i)[1])
                    .put("image", new JSONObject().put("thumbnailLink", found.get(i)[1])));
        }
        return new JSONObject().put("items", page).toString();
    }

    // Drive files.list: the children of the folder the query names ("'<id>' in parents ..."), one page.
    private String folder(String q) throws JSONException {
        String parent = q.substring(q.indexOf('\'') + 1, q.indexOf('\'', q.indexOf('\'') + 1));
        JSONArray page = new JSONArray();
        for (String[] file : files.toArray(new String[0][])) {
            if (!file[1].equals(parent)) continue;
            String name = file[2];
            JSONObject entry = new JSONObject().put("id", file[0]).put("name", name).put("mimeType", file[3]);
            if (name.contains(".")) entry.put("fileExtension", name.substring(name.lastIndexOf('.') + 1));
            page.put(entry);
        }
        return new JSONObject().put("files", page).toString();
    }

    // Drive files.get alt=media: the bytes, or the range "bytes=a-b" of them that the downloader asks for.
    private static void download(HttpExchange exchange, byte[] content) throws IOException {
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        int to = content.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-");
            from = Integer.parseInt(ends[0]);
            if (ends.length > 1) to = Math.min(to, Integer.parseInt(ends[1]));
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        }
        exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content, from, to - from + 1);
        }
    }

    // Photos mediaItems.list: pageToken is the index of the page's first item, pages of 25.
    private static String media(List<String[]> found, Map<String, String> params) throws JSONException {
        int start = Integer.parseInt(params.getOrDefault("pageToken", "0"));
        JSONArray page = new JSONArray();
        for (int i = start; i < Math.min(found.size(), start + 25); i++) {
            String url = found.get(i)[1];
            page.put(new JSONObject().put("id", String.valueOf(i)).put("filename", found.get(i)[0]).put("baseUrl", url)
                    .put("mimeType", url.endsWith(".mp4") ? "video/mp4" : "image/jpeg"));
        }
        JSONObject result = new JSONObject().put("mediaItems", page);
        if (start + 25 < found.size()) result.put("nextPageToken", String.valueOf(start + 25));
        return result.toString();
    }

    // YouTube player: a known video's progressive MP4 formats (360p, 720p) and a video-only one, served here.
    private String player(String videoId) throws JSONException {
        boolean known = false;
        for (String[] item : items.toArray(new String[0][])) known |= item[1].equals(videoId);
        if (!known) return new JSONObject().put("playabilityStatus", new JSONObject().put("status", "ERROR")).toString();
        JSONArray formats = new JSONArray();
        JSONArray adaptive = new JSONArray();
        for (int[] format : new int[][]{{18, 360}, {22, 720}, {137, 1080}}) {
            String url = url() + "videoplayback?id=" + URLEncoder.encode(videoId, StandardCharsets.UTF_8) + "&itag=" + format[0];
            (format[0] == 137 ? adaptive : formats).put(new JSONObject().put("itag", format[0]).put("url", url)
                    .put("mimeType", "video/mp4").put("height", format[1]));
        }
        return new JSONObject().put("playabilityStatus", new JSONObject().put("status", "OK"))
                .put("streamingData", new JSONObject().put("formats", formats).put("adaptiveFormats", adaptive)).toString();
    }

    // YouTube search.list: pageToken is the index of the page's first item, maxResults its size.
    private static String videos(List<String[]> found, Map<String, String> params) throws JSONException {
        int start = Integer.parseInt(params.getOrDefault("pageToken", "0"));
        int max = Integer.parseInt(params.getOrDefault("maxResults", "5"));
        JSONArray page = new JSONArray();
        for (int i = start; i < Math.min(found.size(), start + max); i++) {
            JSONObject thumbnails = new JSONObject().put("medium", new JSONObject().put("url", "http://127.0.0.1/" + i));
            page.put(new JSONObject().put("id", new JSONObject().put("kind", "youtube#video").put("videoId", found.get(i)[1]))
                    .put("snippet", new JSONObject().put("title", found.get(i)[0]).put("channelTitle", "Channel")
                            .put("thumbnails", thumbnails)));
        }
        JSONObject result = new JSONObject().put("items", page);
        if (start + max < found.size()) result.put("nextPageToken", String.valueOf(start + max));
        return result.toString();
    }
}
