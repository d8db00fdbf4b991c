/*
 * Stand-in for Dropbox's servers, which can't be had here: an HttpRequestor for the real Dropbox
 * SDK that keeps the files in a local folder and answers the calls the app makes (files/upload,
 * files/list_folder, files/download) in the API's own JSON, so the SDK parses them as from Dropbox.
 */
package standin;

import com.dropbox.core.http.HttpRequestor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DropboxServerStandIn extends HttpRequestor
{
	private final File root;

	public DropboxServerStandIn(File root)
	{
		this.root = root;
	}

	@Override
	public Response doGet(String url, Iterable<Header> headers)
	{
		return answer(404, "{}");
	}

	@Override
	public Uploader startPut(String url, Iterable<Header> headers)
	{
		return startPost(url, headers);
	}

	@Override
	public Uploader startPost(final String url, final Iterable<Header> headers)
	{
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		return new Uploader()
		{
			@Override
			public OutputStream getBody()
			{
				return body;
			}

			@Override
			public void close()
			{
			}

			@Override
			public void abort()
			{
			}

			@Override
			public Response finish() throws IOException
			{
				try
				{
					return handle(url, headers, body.toByteArray());
				}
				catch (org.json.JSONException e)
				{
					return answer(400, "{\"error_summary\":\"bad request\"}");
				}
			}
		};
	}

	private Response handle(String url, Iterable<Header> headers, byte[] body)
			throws IOException, org.json.JSONException
	{
		String arg = null, auth = null;
		for (Header header : headers)
		{
			if (header.getKey().equalsIgnoreCase("Dropbox-API-Arg"))
			{
				arg = header.getValue();
			}
			else if (header.getKey().equalsIgnoreCase("Authorization"))
			{
				auth = header.getValue();
			}
		}
		// Any non-empty bearer token is accepted here, while Dropbox rejects tokens it did not
		// issue with this 401.
		if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7)
		{
			return answer(401, "{\"error_summary\":\"invalid_access_token/\","
					+ "\"error\":{\".tag\":\"invalid_access_token\"}}");
		}

		String route = url.substring(url.indexOf("/2/"));
		String path = new JSONObject(arg != null ? arg : new String(body, StandardCharsets.UTF_8))
				.getString("path");
		File file = new File(root, path);

		switch (route)
		{
			case "/2/files/upload":
				// The upload always overwrites and ignores the mode and autorename fields of the
				// argument, unlike Dropbox, whose default add mode reports a conflict when a
				// different file already exists there.
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), body);
				return answer(200, metadata(path, file).toString());

			case "/2/files/list_folder":
				File[] children = file.listFiles();
				if (children == null)
				{
					return notFound();
				}
				// Only files are listed, and the fixed cursor with has_more false gives a single
				// page, while Dropbox also lists folders and pages large results.
				JSONArray entries = new JSONArray();
				for (File child : children)
				{
					if (child.isFile())
					{
						entries.put(metadata(path + "/" + child.getName(), child));
					}
				}
				return answer(200, new JSONObject().put("entries", entries).put("cursor", "c1")
						.put("has_more", false).toString());

			case "/2/files/download":
				if (!file.isFile())
				{
					return notFound();
				}
				return new Response(200, new ByteArrayInputStream(Files.readAllBytes(file.toPath())),
						Collections.singletonMap("Dropbox-API-Result",
								Collections.singletonList(metadata(path, file).toString())));

			default:
				return answer(400, "{\"error_summary\":\"unknown route\"}");
		}
	}

	private static Response notFound()
	{
		return answer(409, "{\"error_summary\":\"path/not_found/\","
				+ "\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"not_found\"}}}");
	}

	private static JSONObject metadata(String path, File file) throws org.json.JSONException
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String time = format.format(new Date(file.lastModified()));
		return new JSONObject().put(".tag", "file").put("name", file.getName())
				.put("id", "id:" + Integer.toHexString(path.toLowerCase(Locale.US).hashCode()))
				.put("client_modified", time).put("server_modified", time)
				.put("rev", String.format("%09x", file.lastModified()))
				.put("size", file.length())
				.put("path_lower", path.toLowerCase(Locale.US)).put("path_display", path);
	}

	private static Response answer(int status, String json)
	{
		return new Response(status, new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)),
				new HashMap<String, List<String>>());
	}
}
