/*
 * Launches the desktop build in a window sized to the game's virtual resolution and gives the game
 * a logging request handler.
 */
package com.game.zombiesanta.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.zombiesanta.GameController;

public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Zombie Santa");
		config.setWindowedMode(GameController.VIRTUAL_WIDTH, GameController.VIRTUAL_HEIGHT);
		new Lwjgl3Application(new GameController(new LoggingRequestHandler()), config);
	}
}
