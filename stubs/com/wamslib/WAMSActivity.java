// Stand-in for the WAMS ad SDK's base activity (com.wamslib), which no package registry serves.
// It reports once, after onCreate, that no ads are available.
package com.wamslib;

import android.app.Activity;
import android.os.Bundle;

public abstract class WAMSActivity extends Activity
{
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		onWAMSReady(false);
	}

	public abstract void onWAMSReady(boolean haveAds);

	public abstract void onWAMSBannerReady(String actionID);
}
