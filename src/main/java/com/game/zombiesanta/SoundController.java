/*
 * Routes sound and music calls through the game's sound setting. Every call except pause() does
 * nothing while sound is off, so pausing always works but volume and looping changes are skipped
 * while muted.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundController {
	public static void play (Sound sound){
		if(GameController.getConfig(GameController.CONFIG_SOUND))
			sound.play();
	}
	
	public static void play (Sound sound, float volumeLevel){
		if(GameController.getConfig(GameController.CONFIG_SOUND))
			sound.play(volumeLevel);
	}
	public static void play(Music music){
		if(GameController.getConfig(GameController.CONFIG_SOUND))		
			music.play();
	}
	
	public static void pause(Music music){
		music.pause();
	}
	
	public static void setVolume(Music music, float volumeLevel) {
		if(GameController.getConfig(GameController.CONFIG_SOUND))	
			music.setVolume(volumeLevel);
	}
	
	public static void setLoop(Music music, boolean state) {
		if(GameController.getConfig(GameController.CONFIG_SOUND))	
			music.setLooping(state);
	}

}
