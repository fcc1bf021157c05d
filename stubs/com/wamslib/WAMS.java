// Stand-in for the WAMS ad SDK (com.wamslib), which no package registry serves. It serves no
// ads: no interstitial is ever shown and no banner is ever made.
package com.wamslib;

import android.app.Activity;
import android.view.View;

public class WAMS
{
	private static final WAMS instance = new WAMS();

	public static WAMS getInstance()
	{
		return instance;
	}

	/**
	 * Shows nothing, since this stand-in has no ads to show.
	 */
	public void showInterstitial(Activity activity, String actionId, WAMSActivity listener)
	{
	}

	/**
	 * Returns null: there is no banner to add.
	 */
	public View addBanner(Activity activity, String actionId)
	{
		return null;
	}

	public void onBack()
	{
	}
}
