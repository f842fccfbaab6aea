/*
 * Shows a full-screen intro whose background depends on the "ModeA" flag; like the help screen, it
 * marks help as seen and holds a forwarded level. On a touch in classic mode, it first checks a
 * stored "ALPHA" flag through SMS. If that flag is not set, it fills SMS's static fields, calls
 * SMS.toSMS and stays open. Otherwise, or in mode A, it starts GameActivity with the level when
 * forwarding, then finishes.
 */
package com.peldarel.game.tiaotiao2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peldarel.game.tiaotiao2.game.GameActivity;
import com.peldarel.game.tiaotiao2.game.Level;
import com.smlon.tools.SMS;

public class IntroActivity extends Activity{
	private Level _level;
	private boolean _needForward;
	
	//CLASSIC = 0 / MODE_A = 1
	private int i_mode;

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
			_level = (Level)intent.getSerializableExtra("game_mode");
		}
		
		setContentView(R.layout.help);
		View helpbg = findViewById(R.id.helpbg);
		i_mode = intent.getBooleanExtra("ModeA", false)?1:0;
		// Mode A shows intro1 and classic mode shows intro2.
		if(i_mode != 0){
			Log.e("mode:","is modeA");
			helpbg.setBackgroundResource(R.drawable.intro1);
		}else{
			Log.e("mode:","not modeA");
			helpbg.setBackgroundResource(R.drawable.intro2);
		}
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
			this.finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	private void endActivity() {
		// Only classic mode goes through the stored-flag check; mode A goes straight to
		// forwarding.
		if(i_mode == 0){
			// STR_CHECK is static state on SMS, set here on every classic-mode touch before the
			// stored flag is read.
			SMS.STR_CHECK = "ALPHA";
			//判断是否已支付成功，未支付则发送短信
			if(!SMS.getIniBoolean("ALPHA", false,IntroActivity.this)){
				// 指定目标号码
				SMS.DEST_NUM = "10659811005"; 
				SMS.TXT_SMS = "0511C3202111022100475511022100424101MC099402000000000000000000000000";
				// 提示信息
				SMS.TXT_TIP = "开启阿尔法空间穿越模式,挑战排行榜更高分!点击确定将发送一条短信5元,不含信息费.";
				SMS.TXT_SENT = "发送成功!阿尔法空间已成功开启!";
				SMS.toSMS(IntroActivity.this);	
				// Returning here leaves the activity open and skips GameActivity, so a later touch
				// repeats the check.
				return;
			}
			Log.e("SMS_STATE","ALPHA CHECKED");
		}
		
		if (_needForward) {
			// Unlike HelpActivity, this does not pass "ModeA" on to GameActivity; only the level
			// goes.
			Intent it = new Intent(this, GameActivity.class);
					
			if (_level != null) {
				it.putExtra("game_mode", _level);
			}
			
			startActivity(it);
		}
			
		finish();
	}
	
	
}
