// Stand-in for the YouTube Data API (a server that can't be had here): answers the two calls that
// the app makes, from a JSON data file read at each request, and serves placeholder thumbnails.
//   /youtube/v3/search?q=..&maxResults=..           channels whose title holds q
//   /youtube/v3/playlistItems?playlistId=UU..&maxResults=..   a channel's videos, newest first
//   /thumb/<name>                                     a plain grey picture
// The data file: {"channels": [{"id": "UC..", "title", "description", "publishedAt",
//   "videos": [{"id", "title", "description", "publishedAt"}]}]}
// Run alone: java youtube.ApiServer <data file> <port>
package youtube;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class ApiServer {
	private final File data;
	private HttpServer server;

	public ApiServer(File data) {
		this.data = data;
	}

	/** Starts on the given port (0: a free one) of this machine; returns the base URL. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://localhost:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new ApiServer(new File(args[0])).start(Integer.parseInt(args[1])));
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String p : query == null ? new String[0] : query.split("&")) {
			int eq = p.indexOf('=');
			if (eq > 0)
				q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String path = ex.getRequestURI().getPath();
		String base = "http://" + ex.getRequestHeaders().getFirst("Host");
		// maxResults is not checked here, whereas the real API allows only 0 to 50; the parameters
		// key, part and pageToken are ignored.
		int max = Integer.parseInt(q.getOrDefault("maxResults", "5"));
		JsonArray channels = JsonParser.parseString(Files.readString(data.toPath())).getAsJsonObject().getAsJsonArray("channels");
		JsonArray items = new JsonArray();
		if (path.startsWith("/thumb/")) {
			BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(Color.GRAY);
			g.fillRect(0, 0, 120, 90);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			send(ex, 200, "image/png", png.toByteArray());
			return;
		} else if (path.equals("/youtube/v3/search")) {
			String words = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
			for (JsonElement e : channels) {
				JsonObject c = e.getAsJsonObject();
				// Only a case-blind substring of a channel title is matched, and only channels
				// come back, whereas the real search ranks by relevance and also returns videos
				// and playlists unless type is set.
				if (items.size() < max && c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(words)) {
					String id = c.get("id").getAsString();
					JsonObject s = snippet(c, c, base + "/thumb/" + id + ".png");
					JsonObject itemId = new JsonObject();
					itemId.addProperty("kind", "youtube#channel");
					itemId.addProperty("channelId", id);
					items.add(item("youtube#searchResult", itemId, s));
				}
			}
		} else if (path.equals("/youtube/v3/playlistItems")) {
			JsonObject channel = null;
			for (JsonElement e : channels)
				if (("UU" + e.getAsJsonObject().get("id").getAsString().substring(2)).equals(q.get("playlistId")))
					channel = e.getAsJsonObject();
			if (channel == null) {
				// This error body holds only code and message, whereas the real API's error also
				// carries an errors list.
				send(ex, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"playlistNotFound\"}}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			List<JsonObject> videos = new ArrayList<>();
			for (JsonElement e : channel.getAsJsonArray("videos"))
				videos.add(e.getAsJsonObject());
			videos.sort((a, b) -> b.get("publishedAt").getAsString().compareTo(a.get("publishedAt").getAsString()));
			for (JsonObject v : videos.subList(0, Math.min(max, videos.size()))) {
				String id = v.get("id").getAsString();
				JsonObject s = snippet(v, channel, base + "/thumb/" + id + ".png");
				s.addProperty("playlistId", q.get("playlistId"));
				s.addProperty("position", items.size());
				JsonObject resource = new JsonObject();
				resource.addProperty("kind", "youtube#video");
				resource.addProperty("videoId", id);
				s.add("resourceId", resource);
				// The item id is the video id here, whereas the real API gives each playlist item
				// an id of its own.
				items.add(item("youtube#playlistItem", new JsonPrimitive(id), s));
			}
		} else {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		JsonObject answer = new JsonObject();
		answer.add("items", items);
		// The answer holds only items, with no kind, etag, pageInfo or nextPageToken as the real
		// API sends, so there is never a further page.
		send(ex, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
	}

	private static JsonObject snippet(JsonObject o, JsonObject channel, String thumb) {
		JsonObject s = new JsonObject();
		s.addProperty("publishedAt", o.get("publishedAt").getAsString());
		s.addProperty("channelId", channel.get("id").getAsString());
		s.addProperty("title", o.get("title").getAsString());
		s.addProperty("description", o.get("description").getAsString());
		JsonObject url = new JsonObject();
		url.addProperty("url", thumb);
		JsonObject thumbnails = new JsonObject();
		thumbnails.add("default", url);
		s.add("thumbnails", thumbnails);
		s.addProperty("channelTitle", channel.get("title").getAsString());
		return s;
	}

	private static JsonObject item(String kind, JsonElement id, JsonObject snippet) {
		JsonObject i = new JsonObject();
		i.addProperty("kind", kind);
		i.add("id", id);
		i.add("snippet", snippet);
		return i;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
