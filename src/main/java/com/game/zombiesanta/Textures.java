/*
 * Holds every image the game draws in static fields, filled by LoadTextures(). The five atlases
 * are read straight from internal files here. Single textures are looked up in
 * Assets.instance.manager and must be loaded there first. Present, Tree and SantaController make
 * their sprites from these atlases, so LoadTextures() has to run before any of them is built. Roof
 * and brick textures are set to repeat so they can be tiled across large areas.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Textures {

	public static TextureAtlas backgrounds;
	public static TextureAtlas presents;
	public static TextureAtlas houses;
	public static TextureAtlas zombie;
	public static TextureAtlas particles;
	public static Texture sleigh;
	public static Texture menuBackground;
	public static Texture background;
	public static Texture authors;
	public static Texture pxGray;
	public static Texture splash;
	public static Texture gameOver;
	public static Texture rockTexture;
	public static Texture presentTexture;
	public static Texture rockPowerTexture;
	public static Texture presentPowerTexture;
	public static Texture glowTexture;

	/**
	 * Two roof variants, wrapped in regions so callers can draw sub-areas of them.
	 */
	public static TextureRegion[] roofTexture;
	public static Texture[] brickTexture;
	public static Texture[] rockThrowTexture;
	
	public static void LoadTextures(){
		
	// The atlases are built with new rather than taken from the manager, so each call creates
	// fresh copies that this class owns.
	presents = new TextureAtlas(Gdx.files.internal("data/presents/presents.atlas"));
	backgrounds = new TextureAtlas(Gdx.files.internal("data/backgrounds/backgrounds.atlas"));
	houses = new TextureAtlas(Gdx.files.internal("data/houses/houses.atlas"));
	zombie = new TextureAtlas(Gdx.files.internal("data/zombie/zombie.atlas"));	

	particles = new TextureAtlas(Gdx.files.internal("data/particles/particles.atlas"));

		
	sleigh = Assets.instance.manager.get("data/sleigh.png", Texture.class);	
	menuBackground = Assets.instance.manager.get("data/menuBackground.png", Texture.class);	
	background = Assets.instance.manager.get("data/background.jpg", Texture.class);
	authors = Assets.instance.manager.get("data/authors.png", Texture.class);
	pxGray = Assets.instance.manager.get("data/pxGray.png", Texture.class);
	splash = Assets.instance.manager.get("data/splash.png", Texture.class);
	gameOver = Assets.instance.manager.get("data/gameover.png", Texture.class);
	rockTexture = Assets.instance.manager.get("data/rock.png", Texture.class);
	presentTexture = Assets.instance.manager.get("data/present.png", Texture.class);
	rockPowerTexture = Assets.instance.manager.get("data/rockPower.png", Texture.class);
	presentPowerTexture = Assets.instance.manager.get("data/presentPower.png", Texture.class);
	
	roofTexture = new TextureRegion[2];
	Texture roof = Assets.instance.manager.get("data/roof1.png", Texture.class);
	// Repeat wrapping makes texture coordinates beyond 0..1 tile the roof image instead of
	// clamping to its edge.
	roof.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	roofTexture[0] = new TextureRegion(roof);
	Texture roof2 = Assets.instance.manager.get("data/roof2.png", Texture.class);
	roof2.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	roofTexture[1] = new TextureRegion(roof2);
	
	
	brickTexture = new Texture[4];
	brickTexture[0] = Assets.instance.manager.get("data/brick1.png", Texture.class);
	brickTexture[0].setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	// Minification uses the nearest mipmap level and nearest texel, and magnification the nearest
	// texel, which keeps brick edges sharp.
	brickTexture[0].setFilter(Texture.TextureFilter.MipMapNearestNearest, Texture.TextureFilter.Nearest);
	brickTexture[1] = Assets.instance.manager.get("data/brick2.png", Texture.class);
	brickTexture[1].setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	brickTexture[1].setFilter(Texture.TextureFilter.MipMapNearestNearest, Texture.TextureFilter.Nearest);
	brickTexture[2] = Assets.instance.manager.get("data/brick3.png", Texture.class);
	brickTexture[2].setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	brickTexture[2].setFilter(Texture.TextureFilter.MipMapNearestNearest, Texture.TextureFilter.Nearest);
	brickTexture[3] = Assets.instance.manager.get("data/brick4.png", Texture.class);
	brickTexture[3].setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
	brickTexture[3].setFilter(Texture.TextureFilter.MipMapNearestNearest, Texture.TextureFilter.Nearest);	
	
	 // A single throw texture, at index 0.
	 rockThrowTexture = new Texture[1];
	rockThrowTexture[0] = Assets.instance.manager.get("data/rockThrow1.png", Texture.class);	
	
	}
}
