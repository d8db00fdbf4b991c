package com.solrivo.android.module_bckup.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import account.AccountInfo;
import app.search.StringPair;

/**
 * Google Drive for one device account, over Drive's REST v3 API: the backups go to the app's own
 * appDataFolder. The address is https://www.googleapis.com unless the system property
 * "drive.api.url" names another.
 */
public class DriveServiceHelper
{
	static final String SCOPE = "oauth2:https://www.googleapis.com/auth/drive.appdata";

	private final Context context;
	private final String accountName;

	public DriveServiceHelper(Context context, String accountName)
	{
		this.context = context.getApplicationContext();
		this.accountName = accountName;
	}

	/**
	 * Gets the account's OAuth token on a worker thread and hands the account to the callback on
	 * the main thread.
	 */
	public final class AccountTask
	{
		public void whenReady(final cloud.DriveCallback callback)
		{
			new Thread(() ->
			{
				final AccountInfo account = new AccountInfo(accountName, fetchToken());
				new Handler(Looper.getMainLooper()).post(() -> callback.onReady(account));
			}).start();
		}
	}

	public AccountTask getAccountTask()
	{
		return new AccountTask();
	}

	/**
	 * The account's OAuth token for Drive, or null when none can be had. Not on the main thread.
	 */
	public String fetchToken()
	{
		try
		{
			return AccountManager.get(context).blockingGetAuthToken(
					new Account(accountName, "com.google"), SCOPE, true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Uploads the file into appDataFolder and returns its Drive id.
	 */
	public String upload(String token, File file) throws IOException
	{
		String boundary = "backup" + System.nanoTime();
		HttpURLConnection connection = open(token,
				"/upload/drive/v3/files?uploadType=multipart&fields=id,name");
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/related; boundary=" + boundary);
		try (OutputStream out = connection.getOutputStream())
		{
			String metadata = "{\"name\":" + JSONObject.quote(file.getName())
					+ ",\"parents\":[\"appDataFolder\"]}";
			out.write(("--" + boundary + "\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n"
					+ metadata + "\r\n--" + boundary
					+ "\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			out.write(Files.readAllBytes(file.toPath()));
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		try
		{
			return new JSONObject(new String(read(connection), StandardCharsets.UTF_8))
					.getString("id");
		}
		catch (org.json.JSONException e)
		{
			throw new IOException(e);
		}
	}

	/**
	 * The app's backup files on Drive: name first, id second.
	 */
	public List<StringPair> listFiles(String token) throws IOException
	{
		HttpURLConnection connection = open(token,
				"/drive/v3/files?spaces=appDataFolder&fields=files(id,name)");
		List<StringPair> files = new ArrayList<>();
		try
		{
			JSONArray found = new JSONObject(new String(read(connection), StandardCharsets.UTF_8))
					.getJSONArray("files");
			for (int i = 0; i < found.length(); i++)
			{
				JSONObject file = found.getJSONObject(i);
				files.add(new StringPair(file.getString("name"), file.getString("id")));
			}
		}
		catch (org.json.JSONException e)
		{
			throw new IOException(e);
		}
		return files;
	}

	public void download(String token, String fileId, File target) throws IOException
	{
		Files.write(target.toPath(), read(open(token, "/drive/v3/files/" + fileId + "?alt=media")));
	}

	private static HttpURLConnection open(String token, String path) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(
				System.getProperty("drive.api.url", "https://www.googleapis.com") + path)
				.openConnection();
		connection.setRequestProperty("Authorization", "Bearer " + token);
		return connection;
	}

	private static byte[] read(HttpURLConnection connection) throws IOException
	{
		int status = connection.getResponseCode();
		if (status / 100 != 2)
		{
			throw new IOException("Google Drive answered " + status);
		}
		try (InputStream in = connection.getInputStream())
		{
			return in.readAllBytes();
		}
	}
}
