/*
 * Queues every texture, sound, music track and font the game needs into one libGDX AssetManager,
 * and logs any file that fails to load. startManager must run first, because it creates the
 * manager and publishes this object as the static instance that other code reads loaded assets
 * from. The load methods only queue files. Loading then proceeds either through repeated
 * manager.update() calls or through lock(), which blocks until the queue is drained.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Assets implements AssetErrorListener
{
	/**
	 * Set by startManager and read elsewhere to reach the manager, so it is null until
	 * startManager has run.
	 */
	static Assets instance;

	AssetManager manager;

	public void startManager ()
	{
		manager = new AssetManager();
		manager.setErrorListener(this);
		instance = this;
	}

	public void loadFonts ()
	{
		// This only queues the font; manager.get can return it only after loading completes.
		manager.load("data/fonts/fontin.fnt", BitmapFont.class);
	}

	public void loadSound ()
	{
		manager.load("data/sounds/jingle_bells.ogg", Sound.class);
		manager.load("data/sounds/presenthit.ogg", Sound.class);
		manager.load("data/sounds/jingle.ogg", Sound.class);
		manager.load("data/sounds/zombiehit.ogg", Sound.class);
		manager.load("data/sounds/zombiehit2.ogg", Sound.class);
		manager.load("data/sounds/zombiehit3.ogg", Sound.class);
		manager.load("data/sounds/zombiehit4.ogg", Sound.class);
		manager.load("data/sounds/chimneyhit.ogg", Sound.class);
		manager.load("data/sounds/rockZombie.ogg", Sound.class);
		// The wind loop is the one file queued as Music, which is streamed rather than fully
		// decoded; the others are short Sound effects held in memory.
		manager.load("data/sounds/wind.ogg", Music.class);
        manager.load("data/sounds/chimneyhitdark.ogg", Sound.class);
        manager.load("data/sounds/bounce.ogg", Sound.class);
	}

	public void loadTextures ()
	{
		// Nearest filtering keeps pixel art sharp. This set also builds mipmaps, which the
		// MipMapNearestNearest minifying filter requires, and is used for the roof, brick and
		// rock-throw textures.
		TextureLoader.TextureParameter  pixelart = new TextureLoader.TextureParameter();
		pixelart.minFilter = Texture.TextureFilter.MipMapNearestNearest;
		pixelart.magFilter = Texture.TextureFilter.Nearest;
		pixelart.genMipMaps = true;

		TextureLoader.TextureParameter  pixelart_nomipmap = new TextureLoader.TextureParameter();
		pixelart_nomipmap.minFilter = Texture.TextureFilter.Nearest;
		pixelart_nomipmap.magFilter = Texture.TextureFilter.Nearest;
		pixelart_nomipmap.genMipMaps = false;

		TextureLoader.TextureParameter  pixelart_nofilter = new TextureLoader.TextureParameter();
		pixelart_nofilter.minFilter = Texture.TextureFilter.Nearest;
		pixelart_nofilter.magFilter = Texture.TextureFilter.Nearest;
		pixelart_nofilter.genMipMaps = false;

		// Linear filtering, used here for menuBackground and authors.
		TextureLoader.TextureParameter  smooth = new TextureLoader.TextureParameter();
		smooth.minFilter = Texture.TextureFilter.Linear;
		smooth.magFilter = Texture.TextureFilter.Linear;
		smooth.genMipMaps = false;

        manager.load("data/gameover.png", Texture.class, pixelart_nofilter);
        manager.load("data/background.jpg", Texture.class, pixelart_nomipmap);
		manager.load("data/menuBackground.png", Texture.class, smooth);
		manager.load("data/pxGray.png", Texture.class, pixelart_nofilter);
		manager.load("data/present.png", Texture.class, pixelart_nomipmap);
		manager.load("data/rock.png", Texture.class, pixelart_nomipmap);
		manager.load("data/rockPower.png", Texture.class, pixelart_nomipmap);
		manager.load("data/presentPower.png", Texture.class, pixelart_nomipmap);
		manager.load("data/authors.png", Texture.class, smooth);
		manager.load("data/sleigh.png", Texture.class, pixelart_nomipmap);
        manager.load("data/splash.png", Texture.class, pixelart_nofilter);

		manager.load("data/roof1.png", Texture.class, pixelart);
		manager.load("data/roof2.png", Texture.class, pixelart);
		manager.load("data/brick1.png", Texture.class, pixelart);
		manager.load("data/brick2.png", Texture.class, pixelart);
		manager.load("data/brick3.png", Texture.class, pixelart);
		manager.load("data/brick4.png", Texture.class, pixelart);
		manager.load("data/rockThrow1.png", Texture.class, pixelart);
	}
	
	public void lock ()
	{
		// Blocks the calling thread until every queued asset is loaded or has failed.
		manager.finishLoading();
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable)
	{
		// The manager calls this for each asset that fails to load; it only logs the file name and
		// cause.
		Gdx.app.error("AssetManagerTest", "couldn't load asset '" + asset.fileName + "'", throwable);
	}
}
