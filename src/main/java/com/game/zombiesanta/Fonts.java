/*
 * Keeps two shared fonts with linear filtering. One is a built-in default font available at once.
 * The other is a loaded font that LoadFonts fetches from Assets, and it is valid only after the
 * asset manager has finished loading it.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Fonts {

    public static BitmapFont defaultFont, font;

    public static void LoadDefaultFont() {
        defaultFont = new BitmapFont();

        defaultFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public static void LoadFonts() {
        font = Assets.instance.manager.get("data/fonts/fontin.fnt", BitmapFont.class);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
}
