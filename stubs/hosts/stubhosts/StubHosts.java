// Stand-in for the hosts that the app reaches over HTTPS and that can't be reached here: the feed
// host (content.example), the stream hosts and the YouTube Data API's playlistItems call. One HTTP
// server on 127.0.0.1, to which every https URL of this JVM is routed. Compiled for the tests only.
package stubhosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class StubHosts {
	private static volatile int port;
	private final HttpServer server;
	private final ExecutorService exchanges = Executors.newCachedThreadPool();
	private final AtomicInteger liveStreams = new AtomicInteger();

	/**
	 * Serves the files under root by their path (404 for a missing one), and answers playlistItems
	 * from playlists: a playlist id to its videos, each {title, high thumbnail address, video id}.
	 * A file under /live/ is a live stream: its bytes are sent over and over until the client goes.
	 */
	public StubHosts(File root, Map<String, List<String[]>> playlists) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(root, path);
			if (!file.isFile()) {
				send(exchange, 404, "Not Found".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/live/")) {
				sendLive(exchange, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			}
		});
		server.createContext("/youtube/v3/playlistItems", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] nameValue = pair.split("=", 2);
				query.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
			}
			List<String[]> videos = playlists.get(query.get("playlistId"));
			if (videos == null) {
				send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"playlistNotFound\"}}"
						.getBytes(StandardCharsets.UTF_8));
				return;
			}
			// The default of 5 matches the YouTube Data API. Unlike that API, this stub does not
			// refuse values over 50 and sends no nextPageToken when items remain.
			int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
			StringJoiner items = new StringJoiner(",", "{\"items\":[", "]}");
			for (String[] video : videos.subList(0, Math.min(maxResults, videos.size()))) {
				items.add("{\"snippet\":{\"title\":" + JSONObject.quote(video[0])
						+ ",\"thumbnails\":{\"high\":{\"url\":" + JSONObject.quote(video[1])
						+ "}},\"resourceId\":{\"videoId\":" + JSONObject.quote(video[2]) + "}}}");
			}
			send(exchange, 200, items.toString().getBytes(StandardCharsets.UTF_8));
		});
		server.setExecutor(exchanges);
		server.start();
		route(server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
		exchanges.shutdownNow();
	}

	/** How many live streams are being sent now. */
	public int liveStreams() {
		return liveStreams.get();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Sends data over and over, as a live stream, until the client goes. */
	private void sendLive(HttpExchange exchange, byte[] data) throws IOException {
		liveStreams.incrementAndGet();
		exchange.sendResponseHeaders(200, 0);
		try (OutputStream out = exchange.getResponseBody()) {
			while (true) {
				out.write(data);
			}
		} catch (IOException clientGone) {
			liveStreams.decrementAndGet();
		}
	}

	/** Routes every https URL of this JVM, whatever its host, to the server on this port. */
	private static synchronized void route(int serverPort) {
		if (port == 0) {
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null
					: new URLStreamHandler() {
						@Override
						protected URLConnection openConnection(URL url) throws IOException {
							return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
						}
					});
		}
		port = serverPort;
	}
}
