package com.peldarel.game.tiaotiao2.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏界面: takes the level that IntroActivity passes as "game_mode".
 */
public class GameActivity extends Activity{
	private Level _level;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_level = (Level)getIntent().getSerializableExtra("game_mode");
	}
}
