/*
 * Game levels; GameActivity receives one as the serializable "game_mode" extra.
 */
package com.peldarel.game.tiaotiao2.game;

/**
 * 关卡
 */
public enum Level {
	City, Christmas
}
