/*
 * Stand-in for the ad service, which is not rebuilt here: the platform's handler shows or hides the
 * banner, the menu banner and an interstitial; this one only logs each request the game makes.
 */
package com.game.zombiesanta.desktop;

import com.badlogic.gdx.Gdx;
import com.game.zombiesanta.IActivityRequestHandler;

public class LoggingRequestHandler implements IActivityRequestHandler {
	@Override
	public void showAds(boolean show) {
		Gdx.app.log("Ads", "banner: " + (show ? "shown" : "hidden"));
	}

	@Override
	public void showMenuAds(boolean show) {
		Gdx.app.log("Ads", "menu banner: " + (show ? "shown" : "hidden"));
	}

	@Override
	public void showInterstitialIfReady() {
		Gdx.app.log("Ads", "interstitial: shown if ready");
	}
}
