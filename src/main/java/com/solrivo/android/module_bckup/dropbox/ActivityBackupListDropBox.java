/*
 * List screen of the files in one Dropbox folder, named by the intent extra "FilesActivity_Path".
 * onCreate lists that folder on a new thread through the client from x_2.w() and shows the file
 * names; a tap downloads the chosen file on another thread into the cache directory under the same
 * name, then finishes with RESULT_OK and its local path in the "path" extra. Both network calls
 * run off the main thread, and each result reaches the views through runOnUiThread.
 */
package com.solrivo.android.module_bckup.dropbox;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bddroid.android.yoruba.R;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import io.opencensus.stats.x_2;

/**
 * Lists the files in the Dropbox folder of extra "FilesActivity_Path"; a tap downloads that file
 * into the cache and returns its path.
 */
public class ActivityBackupListDropBox extends ListActivity
{
	private String folder;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup_list);
		folder = getIntent().getStringExtra("FilesActivity_Path");

		new Thread(() ->
		{
			final ArrayList<String> names = new ArrayList<>();
			try
			{
				for (Metadata entry : x_2.w().files().listFolder(folder).getEntries())
				{
					// Only file entries are listed; folders and other metadata are skipped.
					if (entry instanceof FileMetadata)
					{
						names.add(entry.getName());
					}
				}
			}
			catch (Exception e)
			{
				// On failure the names gathered so far are still shown, so an error looks like an
				// empty or short folder.
				e.printStackTrace();
			}
			runOnUiThread(() ->
			{
				((TextView) findViewById(android.R.id.empty)).setText("No backup found in Dropbox");
				setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
			});
		}).start();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		final String name = (String) list.getItemAtPosition(position);
		new Thread(() ->
		{
			File target = new File(getCacheDir(), name);
			try (OutputStream out = new FileOutputStream(target))
			{
				// The remote path is folder + "/" + name, the same form DropBoxUploadTask.upload
				// writes to.
				x_2.w().files().download(folder + "/" + name).download(out);
				runOnUiThread(() ->
				{
					setResult(RESULT_OK, new Intent().putExtra("path", target.getPath()));
					finish();
				});
			}
			catch (Exception e)
			{
				e.printStackTrace();
				runOnUiThread(() -> Toast.makeText(this, "Could not download " + name,
						Toast.LENGTH_LONG).show());
			}
		}).start();
	}
}
