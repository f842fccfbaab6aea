package com.peldarel.game.tiaotiao2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 菜单工具方法
 */
public class MenuUtil {
	public static MenuItem addMenu(Menu menu, int resID, Context context) {
		CharSequence message = context.getText(resID);
		return addMenu(menu, message);
	}
	
	public static MenuItem addMenu(Menu menu, CharSequence message) {
		// No group, no order; the item id is the menu size minus one, e.g. -1 for an empty menu and
		// 0 for a menu with one item.
		return menu.add(Menu.NONE, menu.size()-1, Menu.NONE, message);
	}
	
	/**
	 * startActivity throws ActivityNotFoundException if nothing handles market: URIs.
	 */
	public static void more(Context context) {
		Uri uri = Uri.parse("market://search?q=pub:\"Sample Games\"");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		context.startActivity(it);
	}
	
	public static void commentThis(Context context) {
		// Searches the market by this app's displayed name.
		Uri uri = Uri.parse("market://search?q=\"" + context.getString(R.string.app_name) + "\"");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		context.startActivity(it);
	}
}
