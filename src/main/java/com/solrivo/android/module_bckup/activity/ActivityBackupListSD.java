/*
 * The caller passes full paths in "path_list"; the list shows file names only, and a tap returns
 * the full path at the same position, so both lists keep one order.
 */
package com.solrivo.android.module_bckup.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bddroid.android.yoruba.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the local backups of extra "path_list" by file name; a tap returns that file's path.
 */
public class ActivityBackupListSD extends ListActivity
{
	private ArrayList<String> paths;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup_list);
		// The extra is required: a missing list fails in the loop below.
		paths = getIntent().getStringArrayListExtra("path_list");
		ArrayList<String> names = new ArrayList<>();
		for (String path : paths)
		{
			names.add(new File(path).getName());
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		setResult(RESULT_OK, new Intent().putExtra("path", paths.get(position)));
		finish();
	}
}
