package com.game.zombiesanta;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundController {
	public static void play (Sound sound){
		if(GameController.getConfig(0))
			sound.play();
	}
	
	public static void play (Sound sound, float volumeLevel){
		if(GameController.getConfig(0))
			sound.play(volumeLevel);
	}
	public static void play(Music music){
		if(GameController.getConfig(0))		
			music.play();
	}
	
	public static void pause(Music music){
		music.pause();
	}
	
	public static void setVolume(Music music, float volumeLevel) {
		if(GameController.getConfig(0))	
			music.setVolume(volumeLevel);
	}
	
	public static void setLoop(Music music, boolean state) {
		if(GameController.getConfig(0))	
			music.setLooping(state);
	}

}
