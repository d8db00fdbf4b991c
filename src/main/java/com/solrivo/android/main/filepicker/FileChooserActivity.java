/*
 * A folder browser driven by three intent extras: onCreate sets the mode and button visibility,
 * then show() fills the entries list and the labels in the same order, so a tapped position
 * indexes entries directly. The folder field holds the directory on screen, which both buttons act
 * on, and every way out returns through finishWith.
 */
package com.solrivo.android.main.filepicker;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.bddroid.android.yoruba.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Browses the folders from "input_start_folder", folders first and ".." to go up. A tap opens a
 * folder, or returns the file when not in "input_folder_mode"; in folder mode a button returns the
 * current folder, and with "input_can_create_files" a button makes a new folder there. The result
 * is RESULT_OK with extra "path".
 */
public class FileChooserActivity extends ListActivity
{
	private File folder;
	/**
	 * Entries line up one to one with the list labels: when the folder has a parent, index 0 is
	 * that parent (shown as ".."), then the sorted contents.
	 */
	private final List<File> entries = new ArrayList<>();
	private boolean folderMode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_chooser);
		Intent intent = getIntent();
		folderMode = intent.getBooleanExtra("input_folder_mode", false);
		findViewById(R.id.choose_folder).setVisibility(folderMode ? View.VISIBLE : View.GONE);
		findViewById(R.id.new_folder).setVisibility(
				intent.getBooleanExtra("input_can_create_files", false) ? View.VISIBLE : View.GONE);
		// The start folder extra is required, since File's constructor throws NullPointerException
		// on a null path.
		show(new File(intent.getStringExtra("input_start_folder")));
	}

	private void show(File dir)
	{
		folder = dir;
		setTitle(dir.getAbsolutePath());
		entries.clear();
		File[] files = dir.listFiles();
		// listFiles gives null for a folder that cannot be read or is not a directory; the list
		// then holds only "..", if anything.
		if (files != null)
		{
			entries.addAll(Arrays.asList(files));
		}
		// Sorting on !isDirectory puts false first, so folders come before files, each group by
		// name: "b/" sorts above "a.txt".
		entries.sort(Comparator.comparing((File file) -> !file.isDirectory())
				.thenComparing(File::getName));
		ArrayList<String> names = new ArrayList<>();
		// The parent is inserted after the sort so ".." always stays on top; a root folder has no
		// parent and gets no "..".
		if (dir.getParentFile() != null)
		{
			entries.add(0, dir.getParentFile());
			names.add("..");
		}
		// names.size() is 1 when ".." was added and 0 otherwise, so the loop skips the parent and
		// the labels stay aligned with entries.
		for (File file : entries.subList(names.size(), entries.size()))
		{
			names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		File picked = entries.get(position);
		if (picked.isDirectory())
		{
			show(picked);
		}
		else if (!folderMode)
		{
			finishWith(picked);
		}
	}

	public void onChooseFolderClick(View view)
	{
		finishWith(folder);
	}

	public void onNewFolderClick(View view)
	{
		final EditText name = new EditText(this);
		new AlertDialog.Builder(this).setTitle("New folder").setView(name)
				.setPositiveButton("Create", (dialog, which) ->
				{
					// mkdirs also makes missing parents, so a name with slashes creates nested
					// folders; a failure is not reported and the list simply reloads.
					new File(folder, name.getText().toString()).mkdirs();
					show(folder);
				})
				.setNegativeButton("Cancel", null).show();
	}

	private void finishWith(File picked)
	{
		setResult(RESULT_OK, new Intent().putExtra("path", picked.getAbsolutePath()));
		finish();
	}
}
