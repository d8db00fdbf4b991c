/*
 * Stand-in for Dropbox sign-in, as the host app's build ships its starter under this name:
 * Dropbox's sign-in can't be had here. It answers as the Dropbox app does once a user allows
 * access, by setting the SDK's AuthActivity.result, which the screen reads on its next resume.
 */
package com.dropbox.core.android;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class a_2
{
	public static void a(Context context, String appKey)
	{
		Intent result = new Intent();
		result.putExtra(AuthActivity.EXTRA_ACCESS_TOKEN, "oauth2:");
		result.putExtra(AuthActivity.EXTRA_ACCESS_SECRET, "sl." + UUID.randomUUID());
		result.putExtra(AuthActivity.EXTRA_UID, "1");
		result.putExtra(AuthActivity.EXTRA_CONSUMER_KEY, appKey);
		AuthActivity.result = result;
	}
}
