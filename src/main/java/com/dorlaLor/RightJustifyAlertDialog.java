/*
 * Alert dialog that always builds with the RightJustifyTheme style and keeps the context it was
 * given.
 */
package com.dorlaLor;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class RightJustifyAlertDialog extends AlertDialog{
	Context con;
	public RightJustifyAlertDialog(Context ctx) {
		super(ctx, R.style.RightJustifyTheme);
		Log.e("dialog","dialog");
		con = ctx;
	}
}
