/*
 * Keeps the game's sound effects and wind music in static fields, filled by LoadSound() from the
 * shared asset manager. The files must already be loaded into Assets.instance.manager, because
 * get() looks them up rather than loading them. Each field stays null until LoadSound() runs.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
	
	/**
	 * Four zombie-hit variants, filled at indices 0 to 3.
	 */
	public static Sound zombiehit[];
	public static Sound jinglebells;
	public static Sound jingle;
	public static Sound present;
	public static Sound bounce;
	public static Sound rockZombie;
	public static Sound chimneyHit;
	public static Sound chimneyHitDark;

	public static Music wind;
	
	public static void LoadSound(){
		zombiehit = new Sound[4];
		
		jinglebells = Assets.instance.manager.get("data/sounds/jingle_bells.ogg", Sound.class);
		
		present = Assets.instance.manager.get("data/sounds/presenthit.ogg", Sound.class);
		
		zombiehit[0] = Assets.instance.manager.get("data/sounds/zombiehit.ogg", Sound.class);
		zombiehit[1] = Assets.instance.manager.get("data/sounds/zombiehit2.ogg", Sound.class);
		zombiehit[2] = Assets.instance.manager.get("data/sounds/zombiehit3.ogg", Sound.class);
		zombiehit[3] = Assets.instance.manager.get("data/sounds/zombiehit4.ogg", Sound.class);
		
		jingle= Assets.instance.manager.get("data/sounds/jingle.ogg", Sound.class);
		bounce= Assets.instance.manager.get("data/sounds/bounce.ogg", Sound.class);
		
		rockZombie= Assets.instance.manager.get("data/sounds/rockZombie.ogg", Sound.class);
		
		chimneyHit= Assets.instance.manager.get("data/sounds/chimneyhit.ogg", Sound.class);
		chimneyHitDark= Assets.instance.manager.get("data/sounds/chimneyhitdark.ogg", Sound.class);

		// Wind is fetched as Music, which libGDX streams, unlike the Sound effects held in memory.
		wind= Assets.instance.manager.get("data/sounds/wind.ogg", Music.class);
	}
}
