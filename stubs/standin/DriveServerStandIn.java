/*
 * Stand-in for Google Drive's server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the three REST v3 calls the app makes (multipart upload, list, download with
 * alt=media) in Drive's own JSON and keeps what is uploaded in memory. A test or a run starts it
 * and sets the system property "drive.api.url" to url().
 */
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
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class DriveServerStandIn
{
	private final HttpServer server;
	private final Map<String, String> names = new LinkedHashMap<>();
	private final Map<String, byte[]> contents = new LinkedHashMap<>();

	public DriveServerStandIn() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		String path = exchange.getRequestURI().getPath();
		String query = String.valueOf(exchange.getRequestURI().getQuery());
		int status = 200;
		byte[] answer;
		try
		{
			// Any Bearer token with at least one character after the prefix is accepted, whereas
			// Drive validates the token itself.
			if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7)
			{
				status = 401;
				answer = error(401, "Invalid Credentials");
			}
			else if (exchange.getRequestMethod().equals("POST")
					&& path.equals("/upload/drive/v3/files") && query.contains("uploadType=multipart"))
			{
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				String[] parts = new String(exchange.getRequestBody().readAllBytes(),
						StandardCharsets.ISO_8859_1).split("--" + type.substring(type.indexOf("boundary=") + 9));
				JSONObject metadata = new JSONObject(new String(partBody(parts[1])
						.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				// Ids are f1, f2 and so on in upload order, unlike Drive's random ids.
				String id = "f" + (names.size() + 1);
				names.put(id, metadata.getString("name"));
				contents.put(id, partBody(parts[2]).getBytes(StandardCharsets.ISO_8859_1));
				answer = file(id).toString().getBytes(StandardCharsets.UTF_8);
			}
			else if (exchange.getRequestMethod().equals("GET") && path.equals("/drive/v3/files"))
			{
				// Every stored file is listed and query parameters such as q, fields or pageSize
				// are ignored, unlike Drive.
				JSONArray files = new JSONArray();
				for (String id : names.keySet())
				{
					files.put(file(id));
				}
				answer = new JSONObject().put("kind", "drive#fileList").put("files", files).toString()
						.getBytes(StandardCharsets.UTF_8);
			}
			else if (exchange.getRequestMethod().equals("GET") && query.contains("alt=media")
					&& contents.containsKey(path.substring(path.lastIndexOf('/') + 1)))
			{
				answer = contents.get(path.substring(path.lastIndexOf('/') + 1));
			}
			else
			{
				status = 404;
				answer = error(404, "File not found: " + path);
			}
		}
		catch (JSONException | RuntimeException e)
		{
			status = 400;
			answer = error(400, "Bad Request");
		}
		exchange.sendResponseHeaders(status, answer.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(answer);
		}
	}

	private JSONObject file(String id) throws JSONException
	{
		return new JSONObject().put("kind", "drive#file").put("id", id).put("name", names.get(id))
				.put("mimeType", "application/octet-stream");
	}

	private static String partBody(String part)
	{
		return part.substring(part.indexOf("\r\n\r\n") + 4, part.lastIndexOf("\r\n"));
	}

	private static byte[] error(int code, String message)
	{
		return ("{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}")
				.getBytes(StandardCharsets.UTF_8);
	}
}
