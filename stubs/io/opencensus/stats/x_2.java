/*
 * Stand-in for the host app's holder of the Dropbox client, shipped under this name in its build.
 * The client is the SDK's real DbxClientV2; its requests go to the Dropbox server stand-in, which
 * keeps the files in the folder named by the system property "dropbox.standin.dir" (default: a
 * folder in java.io.tmpdir).
 */
package io.opencensus.stats;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;

import java.io.File;

import standin.DropboxServerStandIn;

public final class x_2
{
	private static DbxClientV2 client;

	public static void N(String accessToken)
	{
		File folder = new File(System.getProperty("dropbox.standin.dir",
				new File(System.getProperty("java.io.tmpdir"), "dropbox-standin").getPath()));
		client = new DbxClientV2(DbxRequestConfig.newBuilder("yoruba-backup")
				.withHttpRequestor(new DropboxServerStandIn(folder)).build(), accessToken);
	}

	public static DbxClientV2 w()
	{
		return client;
	}
}
