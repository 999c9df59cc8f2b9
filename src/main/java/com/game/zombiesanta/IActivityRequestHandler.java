/*
 * Requests the game sends to its host platform about showing ads.
 */
package com.game.zombiesanta;

public interface IActivityRequestHandler {
    public void showAds(boolean show);
    public void showMenuAds(boolean show);
    public void showInterstitialIfReady();
}
