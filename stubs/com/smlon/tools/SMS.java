/*
 * Stand-in for the SMS payment (billing) library com.smlon.tools, which no registry serves.
 * It sends no SMS and stores nothing: it answers unpaid unless the "SMS" preferences already
 * hold the key, and its prompt only shows TXT_TIP.
 */
package com.smlon.tools;

import android.app.AlertDialog;
import android.content.Context;

public class SMS {
	public static String STR_CHECK;
	public static String DEST_NUM;
	public static String TXT_SMS;
	public static String TXT_TIP;
	public static String TXT_SENT;
	
	public static boolean getIniBoolean(String key, boolean def, Context context) {
		return context.getSharedPreferences("SMS", Context.MODE_PRIVATE).getBoolean(key, def);
	}
	
	public static void toSMS(Context context) {
		new AlertDialog.Builder(context).setMessage(TXT_TIP).setPositiveButton(android.R.string.ok, null).show();
	}
}
