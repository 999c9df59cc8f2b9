/*
 * Drives the main menu with taps at fixed 800x480 screen points and checks the state that follows.
 * The tests cover leaving the menu with and without the tutorial, toggling each option and its
 * saved value, the authors panel, the sleigh, both quit paths and the order of ad requests.
 */
package com.game.zombiesanta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import org.junit.Test;
import org.mockito.InOrder;

public class MenuTest extends GameHarness {

	GameMenu menu() {
		return field(game, "gameMenu");
	}

	@Test
	public void start() {
		launch();
		render(2);
		assertNotNull(Textures.zombie.findRegion("zombieBody10"));
		assertNotNull(Sounds.wind);
		assertNotNull(Fonts.font);
		assertEquals(GameController.MENU, state());
		assertEquals(GameMenu.INMENU, menu().getState());
		// Once the menu shows, one interstitial is requested.
		verify(ads).showInterstitialIfReady();
	}

	@Test
	public void menuPlay() {
		launch();
		tap(110, 40);
		render(1);
		assertEquals(GameController.TUTORIAL, state());
		assertNull(menu());

		// With the tutorial preference off, a fresh launch sends the same play tap straight to
		// PLAY.
		Gdx.app.getPreferences("santapocalipse").putBoolean("tutorial", false);
		launch();
		tap(110, 40);
		render(1);
		assertEquals(GameController.PLAY, state());
	}

	@Test
	public void menuOptions() {
		launch();
		MenuOption sound = field(menu(), "moSound");
		assertFalse(sound.allowDraw);
		// The options tap makes the option rows drawable; before it, moSound is hidden.
		tap(290, 40);
		assertTrue(sound.allowDraw);
		String[] keys = {"sounds", "vibrations", "fpslimit", "tutorial"};
		for (int i = 0; i < keys.length; i++) {
			// Option rows are 40 px apart, starting at y = 90 (sounds 90, vibrations 130, fpslimit
			// 170, tutorial 210). Each starts true, so one tap turns it false, and the XML file
			// must already hold the false entry.
			tap(295, 90 + 40 * i);
			assertFalse(GameController.prefs.getBoolean(keys[i]));
			String saved = Gdx.files.external(PREFS_DIR + "santapocalipse").readString();
			assertTrue(saved, saved.contains("<entry key=\"" + keys[i] + "\">false</entry>"));
		}
		// A second tap on the sounds row turns it back on; the label text changes only after a
		// frame is rendered.
		tap(295, 90);
		assertTrue(GameController.prefs.getBoolean("sounds"));
		render(1);
		assertEquals("sound: on", sound.text);
	}

	@Test
	public void menuAuthors() {
		launch();
		tap(750, 50);
		assertTrue(field(menu(), "showAuthors"));
		tap(750, 50);
		assertFalse(field(menu(), "showAuthors"));
	}

	@Test
	public void menuSleigh() {
		launch();
		render(1);
		Sprite sleigh = field(menu(), "sleigh");
		float x = sleigh.getX();
		tap(150, 300);
		render(5);
		assertTrue(field(menu(), "sleighMove"));
		// The test expects the sleigh to move 20 units across the five frames after the tap.
		assertEquals(x + 20, sleigh.getX(), 0.01f);
	}

	@Test
	public void menuQuit() {
		// exit() is stubbed on the spy so quitting does not shut down the shared app. The spy is
		// installed after launch, so only the quit tap and the BACK key reach it.
		Application exiting = spy(app);
		doNothing().when(exiting).exit();
		launch();
		Gdx.app = exiting;
		tap(470, 40);
		render(1);
		verify(exiting).exit();
		launch();
		Gdx.app = exiting;
		game.keyDown(Keys.BACK);
		verify(exiting, times(2)).exit();
	}

	@Test
	public void tutorial() {
		launch();
		tap(110, 40);
		render(2);
		assertEquals(GameController.TUTORIAL, state());
		assertNull(field(game, "gameEngine"));
		tap(400, 400);
		assertEquals(GameController.PLAY, state());
		render(1);
		assertNotNull(field(game, "gameEngine"));
	}

	@Test
	public void adRequests() {
		launch();
		render(3);
		play();
		game.keyDown(Keys.ESCAPE);
		render(2);
		tap(400, 230);
		render(1);
		// The expected sequence runs through the menu, play and a return to the menu from the
		// pause screen. The final times(1) check proves the interstitial was requested only once
		// in the whole run.
		InOrder order = inOrder(ads);
		order.verify(ads).showAds(false);
		order.verify(ads).showInterstitialIfReady();
		order.verify(ads).showAds(true);
		order.verify(ads).showMenuAds(false);
		order.verify(ads).showAds(false);
		order.verify(ads).showMenuAds(true);
		verify(ads, times(1)).showInterstitialIfReady();
	}
}
