/*
 * Shows the help screen full-screen, records that help has been seen, and closes on a touch or the
 * back key. When started with "forward_to_game", it keeps the level and mode from its intent. On
 * the first touch it passes them on to IntroActivity before finishing. The back key closes it
 * without forwarding.
 */
package com.peldarel.game.tiaotiao2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.peldarel.game.tiaotiao2.game.Level;

/**
 * 帮助界面
 */
public class HelpActivity extends Activity{
	private Level _level;
	private boolean _needForward;
	private int i_mode;//0:classic 1:modeA
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Preference.markHelpShowed(this);
		
		Intent intent = this.getIntent();
		_needForward = intent.getBooleanExtra("forward_to_game", false);
		if (_needForward) {
			// The level is read only when forwarding; otherwise it stays null and endActivity
			// never passes it on.
			_level = (Level)intent.getSerializableExtra("game_mode");
		}
		
		setContentView(R.layout.help);
		
		// A true "ModeA" extra maps to 1, and an absent or false one maps to 0.
		i_mode = intent.getBooleanExtra("ModeA", false)?1:0;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			endActivity();
			return true;
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back skips endActivity, so nothing is forwarded to IntroActivity.
			this.finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void endActivity() {
		if (_needForward) {
			Intent it = new Intent(this, IntroActivity.class);
			it.putExtra("forward_to_game", true);
			
			// The mode flag is added only when set, so the receiver's default of false stands for
			// classic mode.
			if(i_mode != 0){
				Log.e("help-- mode:","is modeA");
				it.putExtra("ModeA", true);
			}
					
			if (_level != null) {
				it.putExtra("game_mode", _level);
			}
			
			startActivity(it);
		}
			
		finish();
	}
}
