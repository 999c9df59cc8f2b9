/*
 * Vibrates only when the vibration config flag is on.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.Gdx;

public class VibrationController {
	public static void vibrate (int milliseconds){
		if(GameController.getConfig(GameController.CONFIG_VIBRATION))
			Gdx.input.vibrate(milliseconds);
	}
}
