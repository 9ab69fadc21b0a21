package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the game's platform server (not the real one), on the address of the manifest's
 * BRASARIA_SERVER_URL. It checks logins (a stable id per platform and user, a fresh token) and
 * keeps the game info and logs it is sent, so that a test can read them.
 */
public class PlatformServer implements HttpHandler {
	public static final List<JSONObject> gameInfos = Collections.synchronizedList(new ArrayList<JSONObject>());
	public static final List<JSONObject> logs = Collections.synchronizedList(new ArrayList<JSONObject>());
	private static HttpServer server;

	/** Starts the server on the host and port of url, once. */
	public static synchronized void start(String url) throws IOException {
		if (server == null) {
			URI uri = URI.create(url);
			server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
			server.createContext("/", new PlatformServer());
			server.start();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JSONObject answer = new JSONObject();
		try (InputStream in = exchange.getRequestBody()) {
			JSONObject post = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/login/check")) {
				answer = loginCheck(post);
			} else if (path.equals("/game/info")) {
				gameInfos.add(post);
				answer.put("code", 0);
			} else if (path.equals("/log")) {
				logs.add(post);
				answer.put("code", 0);
			} else {
				answer.put("code", 404).put("message", "no such endpoint");
			}
		} catch (Exception e) {
			answer = new JSONObject(Map.of("code", 400, "message", String.valueOf(e)));
		}
		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static JSONObject loginCheck(JSONObject post) throws Exception {
		String user = post.optString("userId");
		if (user.isEmpty() || user.equals("null")) {
			return new JSONObject().put("code", 1).put("message", "no user");
		}
		String id = UUID.nameUUIDFromBytes((post.optString("platformId") + ":" + user).getBytes("UTF-8")).toString();
		JSONObject returnJson = new JSONObject().put("kakaoNickName", post.optString("kakaoNickName"))
				.put("kakaoUserId", user)
				.put("message_blocked", Boolean.parseBoolean(post.optString("message_blocked")));
		return new JSONObject().put("code", 0).put("id", id).put("token", UUID.randomUUID().toString())
				.put("returnJson", returnJson);
	}
}
