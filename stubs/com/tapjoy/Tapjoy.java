// Stand-in for the Tapjoy offer wall: a plain dialog.
package com.tapjoy;

import android.app.Activity;
import android.app.AlertDialog;

public class Tapjoy
{
	public static void showOfferWall(Activity activity)
	{
		new AlertDialog.Builder(activity).setMessage("Offer wall").show();
	}
}
