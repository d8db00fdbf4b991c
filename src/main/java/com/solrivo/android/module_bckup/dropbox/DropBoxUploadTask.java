/*
 * AsyncTask that uploads one local file to Dropbox: execute takes the local path then the remote
 * folder, doInBackground calls upload, and onPostExecute hands the Callback either the
 * FileMetadata or the caught exception. The file keeps its own name in the folder and replaces any
 * file already there with that name.
 */
package com.solrivo.android.module_bckup.dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads one file into a Dropbox folder, overwriting, and reports the result or the error.
 * execute(localPath, remoteFolder).
 */
public class DropBoxUploadTask extends AsyncTask<String, Void, FileMetadata>
{
	public interface Callback
	{
		void onUploadComplete(FileMetadata result);

		void onError(Exception e);
	}

	private final DbxClientV2 client;
	private final Callback callback;
	/**
	 * Set only by doInBackground on failure and read in onPostExecute, which runs after it;
	 * non-null means the upload failed and result is null.
	 */
	private Exception error;

	public DropBoxUploadTask(DbxClientV2 client, Callback callback)
	{
		this.client = client;
		this.callback = callback;
	}

	public static FileMetadata upload(DbxClientV2 client, String localPath, String remoteFolder)
			throws DbxException, IOException
	{
		File file = new File(localPath);
		try (InputStream in = new FileInputStream(file))
		{
			// E.g. local path cache/Favorite.json with folder /Backup uploads to
			// /Backup/Favorite.json, overwriting what is there.
			return client.files().uploadBuilder(remoteFolder + "/" + file.getName())
					.withMode(WriteMode.OVERWRITE).uploadAndFinish(in);
		}
	}

	@Override
	protected FileMetadata doInBackground(String... params)
	{
		try
		{
			return upload(client, params[0], params[1]);
		}
		catch (DbxException | IOException e)
		{
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(FileMetadata result)
	{
		if (error != null)
		{
			callback.onError(error);
		}
		else
		{
			callback.onUploadComplete(result);
		}
	}
}
