/*
 * Builds on GDriveTestActivity's hooks: onResumeBackup waits for the account, listBackups fetches
 * the list on a worker thread and sets the adapter on the main thread, and a tap starts download
 * on another worker, which ends the activity with extra "path". The list field is set in
 * onBackupViewAttached and must be set before listBackups posts its results.
 */
package com.solrivo.android.module_bckup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bddroid.android.yoruba.R;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import account.AccountInfo;
import app.search.StringPair;

/**
 * Lists the backups on Google Drive once the account is ready; a tap downloads that file into the
 * cache and returns its path.
 */
public class ActivityBackupListGoogleDrive extends GDriveTestActivity
{
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup_list);

		// With no account stored under "b47", sign-in is requested first.
		if (l_2.K(this, "b47", null) == null)
		{
			requestGoogleSignIn();
		}
	}

	@Override
	protected void onResumeBackup()
	{
		// A null listener is enough because onSignedIn is overridden; a missing token still ends
		// in DriveCallback's alert.
		driveHelper.getAccountTask().whenReady(new cloud.DriveCallback(driveHelper, this, null)
		{
			@Override
			protected void onSignedIn(final AccountInfo account)
			{
				new Thread(() -> listBackups(account.getToken())).start();
			}
		});
	}

	private void listBackups(final String token)
	{
		List<StringPair> found;
		try
		{
			// A failed request shows the empty view instead of an error.
			found = driveHelper.listFiles(token);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			found = new ArrayList<>();
		}
		final List<StringPair> files = found;
		runOnUiThread(() ->
		{
			ArrayList<String> names = new ArrayList<>();
			for (StringPair file : files)
			{
				names.add(file.getFirst());
			}
			((TextView) findViewById(android.R.id.empty)).setText("No backup found on Google Drive");
			list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
			// The labels were built in the same order as files, so position indexes files
			// directly.
			list.setOnItemClickListener((parent, view, position, id) -> new Thread(() ->
					download(token, files.get(position))).start());
		});
	}

	private void download(String token, StringPair file)
	{
		// Saved in the cache under its Drive name; Files.write replaces an older file of that
		// name.
		File target = new File(getCacheDir(), file.getFirst());
		try
		{
			driveHelper.download(token, file.getSecond(), target);
			runOnUiThread(() ->
			{
				setResult(RESULT_OK, new Intent().putExtra("path", target.getPath()));
				finish();
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
			AppHelper.showToast(this, "Could not download " + file.getFirst());
		}
	}

	@Override
	protected void onBackupViewAttached(View view)
	{
		list = view.findViewById(android.R.id.list);
		list.setEmptyView(view.findViewById(android.R.id.empty));
	}

	@Override
	protected void onBackupCleanup()
	{
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only request code 1005 is handled; the permission is checked again there.
		if (requestCode == 1005)
		{
			AppHelper.handlePermissionResult(this);
		}
	}
}
