/*
 * Reports one Dropbox upload back to its ActivityBackupRestore through showMessage, with the file
 * name on success or the exception message on failure. Both callbacks end in done, which deletes
 * the local file at pathName and then calls finishPendingTask on the owner, so the file goes and
 * the owner hears of the task however the upload ends.
 */
package com.solrivo.android.module_bckup.activity;

import com.dropbox.core.v2.files.FileMetadata;
import com.solrivo.android.module_bckup.dropbox.DropBoxUploadTask;

import java.io.File;

/**
 * Tells the outcome of one Dropbox upload, removes the temporary file and counts the task off.
 */
class DropBoxRestoreCallback implements DropBoxUploadTask.Callback
{
	private final ActivityBackupRestore owner;
	private final String pathName;

	DropBoxRestoreCallback(ActivityBackupRestore owner, String pathName)
	{
		this.owner = owner;
		this.pathName = pathName;
	}

	@Override
	public void onUploadComplete(FileMetadata result)
	{
		ActivityBackupRestore.showMessage(owner, result.getName() + " uploaded to Dropbox");
		done();
	}

	@Override
	public void onError(Exception e)
	{
		ActivityBackupRestore.showMessage(owner, "Could not upload to Dropbox: " + e.getMessage());
		done();
	}

	private void done()
	{
		new File(pathName).delete();
		ActivityBackupRestore.finishPendingTask(owner);
	}
}
