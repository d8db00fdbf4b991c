/*
 * Stand-in for the mobile ads SDK's banner view: ads are not rebuilt here. It shows the ad unit id
 * where the banner would be and contacts nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView
{
	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
		setText("Ad banner " + adUnitId);
	}
}
