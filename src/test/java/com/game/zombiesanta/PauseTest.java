/*
 * Checks the pause and game-over screens. It taps their buttons and verifies the resulting
 * controller state and whether the engine was kept or rebuilt. It also checks that sound,
 * vibration and frame-limit options set in the menu take effect.
 */
package com.game.zombiesanta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import org.junit.Test;

public class PauseTest extends GameHarness {

	@Test
	public void pause() {
		launch();
		GameEngine engine = play();
		game.keyDown(Keys.ESCAPE);
		render(2);
		assertEquals(GameController.PAUSED, state());
		// Pausing keeps a snapshot of the game screen to draw behind the pause menu.
		assertTrue(field(field(game, "gamePause"), "hasPauseSnapshot"));
		// On the pause screen, y = 110 resumes with the same engine, y = 170 restarts with a new
		// one and y = 230 returns to the menu, as the assertions below show.
		tap(400, 110);
		render(1);
		assertEquals(GameController.PLAY, state());
		assertSame(engine, GameEngine.instance);

		// The application pause callback opens the same pause screen as ESCAPE.
		game.pause();
		render(2);
		tap(400, 170);
		render(1);
		assertEquals(GameController.PLAY, state());
		assertNotSame(engine, GameEngine.instance);

		game.keyDown(Keys.ESCAPE);
		render(2);
		tap(400, 230);
		render(1);
		assertEquals(GameController.MENU, state());
		assertNull(field(game, "gameEngine"));
		assertNull(ZombieController.instance);
	}

	@Test
	public void gameOver() {
		launch();
		GameEngine engine = play();
		// Setting the time budget one second below the time already played ends the game within
		// the next few frames.
		GameEngine.totalTime = engine.timePassed - 1;
		render(3);
		assertTrue(engine.gameOver);
		assertEquals(GameController.PAUSED, state());
		// The font is spied only after game over, so the verifications see the text drawn on the
		// game-over screen.
		Fonts.font = spy(Fonts.font);
		render(1);
		verify(Fonts.font).draw(any(Batch.class), eq("YOU DIED!"), anyFloat(), anyFloat());
		verify(Fonts.font).draw(any(Batch.class), eq("Zombies escaped: 0"), anyFloat(), anyFloat());
		// On the game-over screen the resume button does nothing, and the state stays PAUSED.
		tap(400, 110);
		render(1);
		assertEquals(GameController.PAUSED, state());

		// Game-over buttons: (310, 420) restarts with a new engine, and (490, 420) returns to the
		// menu.
		tap(310, 420);
		render(1);
		assertEquals(GameController.PLAY, state());
		assertNotSame(engine, GameEngine.instance);

		GameEngine.totalTime = GameEngine.instance.timePassed - 1;
		render(4);
		tap(490, 420);
		render(1);
		assertEquals(GameController.MENU, state());
	}

	@Test
	public void settingsInForce() {
		// Preferences are cleared only once per test, so they persist between the two passes. The
		// first pass turns sounds, vibrations and fpslimit off, and the second launch turns them
		// back on. FRAMERATE is expected to be about 1/30 with the frame limit on and about 1/60
		// with it off.
		for (boolean on : new boolean[] {false, true}) {
			launch();
			Gdx.input = mock(Input.class);
			Sound sound = mock(Sound.class);
			tap(290, 40);
			tap(295, 90);
			tap(295, 130);
			tap(295, 170);
			SoundController.play(sound);
			VibrationController.vibrate(50);
			verify(sound, times(on ? 1 : 0)).play();
			verify(Gdx.input, times(on ? 1 : 0)).vibrate(50);
			play();
			assertEquals(on ? 0.03333f : 0.01666f, GameEngine.FRAMERATE, 0);
		}
	}
}
