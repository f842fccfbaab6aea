/*
 * Keeps best scores and a help-seen flag in the app's default SharedPreferences. These are loaded
 * lazily into one static field by ensureInit, which every public method calls first. Mode A keeps
 * a single best score whatever the level; otherwise City and Christmas each have their own key.
 */
package com.peldarel.game.tiaotiao2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peldarel.game.tiaotiao2.game.Level;

/**
 * 设置参数
 */
public class Preference {
	public static void setBest(Context context, long score, Level mode, boolean modeA) {
		ensureInit(context);
		
		SharedPreferences.Editor editor = _preferences.edit();
		
		if(modeA){
			editor.putLong("mode2core", score);
		}else{
			// Levels other than City and Christmas write nothing, though commit still runs.
			if(mode == Level.City)
				editor.putLong("cityscore", score);
			else if (mode == Level.Christmas)
				editor.putLong("chrscore", score);
		}
		
		editor.commit();
	}
	
	public static long getBest(Context context, Level mode, boolean modeA) {
		ensureInit(context);
		
		if(modeA){
			return _preferences.getLong("mode2core", 0);
		}else{
			// Missing keys and any other level read as 0.
			if(mode == Level.City)
				return _preferences.getLong("cityscore", 0);
			else if (mode == Level.Christmas)
				return _preferences.getLong("chrscore", 0);
			else
				return 0;
		}
	}
	
	private static void ensureInit(Context context) {
		// Only the first call's context is used; later contexts are ignored while the static field
		// is set.
		if (_preferences == null) {
			_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}
	
	public static boolean isHelpShowed(Context context) {
		ensureInit(context);
		return _preferences.getBoolean(IS_HELP_SHOWED, false);
	}
	
	public static void markHelpShowed(Context context) {
		ensureInit(context);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(IS_HELP_SHOWED, true);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	private static SharedPreferences _preferences;
	private static final String MUSIC = "music";
	private static final String IS_HELP_SHOWED = "is_help_showed";
}
