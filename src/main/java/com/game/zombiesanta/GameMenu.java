/*
 * Runs the main menu screen: it builds a fixed set of MenuOption buttons, draws a background, a
 * sleigh sprite with star and snow particle effects, and the buttons, and turns touches into
 * either a state change or a toggle of a stored preference. The owner calls render each frame,
 * forwards touchUp events, and polls getState to see whether PLAY or QUIT was chosen. prepareMenu
 * and startParticleEffects run in the constructor. reset hides the options submenu and the authors
 * picture and reloads the particle effects, which the play branch disposes. Button labels are
 * rebuilt from the preferences on every render, so the stored values, not the button text, decide
 * what is shown.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class GameMenu {
	
	/**
	 * Options drawn and labelled each frame, in insertion order.
	 */
	private ArrayList<MenuOption> OptionsList;
	private SpriteBatch spriteBatch;
	private Camera camera;
	private ShapeRenderer shapeRenderer;
	
	private MenuOption moPlay,moOptions;
	private MenuOption moTutorial,moQuit,moSound,moVibrations,moFPSlimit,moAuthors;
	/**
	 * Hit area that launches the sleigh; it is never added to OptionsList, so it is tested for
	 * clicks but never drawn.
	 */
	private MenuOption sleighStart;
	/**
	 * Full emitter lists copied from each loaded effect, while the effects themselves keep only
	 * their first emitter.
	 */
	private Array<ParticleEmitter> starEmitters;
	private Array<ParticleEmitter> snowEmitters;
	private ParticleEffect stars;
	private Sprite sleigh = null;
	/**
	 * Set by a touch on sleighStart; while true, render moves the sleigh up and right every frame.
	 */
	private boolean sleighMove = false;
	private boolean showAuthors = false;
	
	
	/**
	 * Values returned by getState. Nothing here sets state back to INMENU, not even reset, so PLAY
	 * or QUIT stays until a new GameMenu is built.
	 */
	public static final int INMENU = 0;
	public static final int PLAY = 1;
	public static final int QUIT = 2;
	private int state;
	
	
	private ParticleEffect snow;
	public GameMenu(SpriteBatch _spriteBatch, ShapeRenderer _shapeRenderer,Camera _camera) {
		OptionsList = new ArrayList<MenuOption>();
	
		
		stars = new ParticleEffect();
		
		
		snow = new ParticleEffect();
		
		spriteBatch = _spriteBatch;
		camera = _camera;
		shapeRenderer = _shapeRenderer;
		// prepareMenu must run after spriteBatch and shapeRenderer are assigned, because each
		// MenuOption is built with them.
		prepareMenu();
		startParticleEffects();
		state = INMENU;
		
	}
	
	/**
	 * Prepares the menu to be shown again by hiding the four settings buttons and the authors
	 * picture and reloading the particle effects; the sleigh position and state are left as they
	 * are.
	 */
	public void reset(){
		moVibrations.allowDraw = false;
		moSound.allowDraw = false;
		moFPSlimit.allowDraw = false;
		moTutorial.allowDraw = false;
		showAuthors = false;
		startParticleEffects();
		
	}
	
	/**
	 * Unprojects the screen touch into world coordinates and stores it in MenuOption's static x
	 * and y before any clicked() check runs. The checks are independent ifs, so a point inside two
	 * hit areas triggers both. Always returns true to report the event as handled.
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		Vector3 worldCoordinates = new Vector3(screenX, screenY, 0);
		camera.unproject(worldCoordinates);
		MenuOption.x = worldCoordinates.x;
		MenuOption.y = worldCoordinates.y;
		// Play disposes both effects, stops the sleigh, moves it back to its start and reports
		// PLAY. sleigh is only created in render, so render must have run once before a play
		// touch.
		if(moPlay.clicked()){
			stars.dispose();
			snow.dispose();
			sleighMove = false;
			sleigh.setPosition(-450, -50);
			state = PLAY;
		}
		// The four settings buttons are shown or hidden together.
		if(moOptions.clicked()){
			moVibrations.switchVisibility();
			moSound.switchVisibility();
			moFPSlimit.switchVisibility();
			moTutorial.switchVisibility();
		}
		
		if(moQuit.clicked()){
			state = QUIT;
		}
		
		if(moAuthors.clicked()){
			if(showAuthors){
				showAuthors = false;
			}else{
				showAuthors = true;
			}
		}
		
		// stars keeps only the first star emitter, so starting it here starts the trail drawn
		// behind the moving sleigh.
		if(sleighStart.clicked()){
			starEmitters.get(0).start();
			sleighMove = true;
		}
		
		// Each settings button flips its boolean preference and flushes it to storage at once. A
		// key that was never written reads as false, so the first touch turns it on.
		if(moSound.clicked()){
			if(GameController.prefs.getBoolean("sounds") == false){
				GameController.prefs.putBoolean("sounds",true);
			}else{
				GameController.prefs.putBoolean("sounds",false);
			}
			GameController.prefs.flush();
		}
		
		if(moVibrations.clicked()){
			if(GameController.prefs.getBoolean("vibrations") == false){
				GameController.prefs.putBoolean("vibrations",true);
			}else{
				GameController.prefs.putBoolean("vibrations",false);
			}
			GameController.prefs.flush();
		}
		
		if(moFPSlimit.clicked()){
			if(GameController.prefs.getBoolean("fpslimit") == false){
				GameController.prefs.putBoolean("fpslimit",true);
			}else{
				GameController.prefs.putBoolean("fpslimit",false);
			}
			GameController.prefs.flush();
		}
		
		if(moTutorial.clicked()){
			if(GameController.prefs.getBoolean("tutorial") == false){
				GameController.prefs.putBoolean("tutorial",true);
			}else{
				GameController.prefs.putBoolean("tutorial",false);
			}
			GameController.prefs.flush();
		}
		
		return true;
	}
	

	/**
	 * Loads both effect files from internal storage, keeps only the first emitter of each effect,
	 * and saves the full lists in snowEmitters and starEmitters. Snow starts at once, while the
	 * stars stay idle until the sleigh is launched. Each call reloads both files and replaces the
	 * saved lists.
	 */
	public void startParticleEffects() {
		stars.load(Gdx.files.internal("data/starfast"), Gdx.files.internal("data"));
		stars.setPosition(-230, -20);
		
		snow.load(Gdx.files.internal("data/snow"),Gdx.files.internal("data"));
		snow.setPosition(-400, 180);
		
		// The copies must be made before clear(), which empties the effects' own emitter arrays.
		snowEmitters = new Array<ParticleEmitter>(snow.getEmitters());
		starEmitters = new Array<ParticleEmitter>(stars.getEmitters());
		snow.getEmitters().clear();
		snow.getEmitters().add(snowEmitters.get(0));
		stars.getEmitters().clear();
		stars.getEmitters().add(starEmitters.get(0));
		
		snowEmitters.get(0).start();
		
	}
	
	/**
	 * Draws in three passes: the background, sleigh, particles and authors picture in one batch;
	 * the button boxes with the shape renderer; then the button labels in a second batch so the
	 * text lands on top of the boxes. Each pass ends before the next begins.
	 */
	public void render() {
		
		float delta = Gdx.graphics.getDeltaTime();
		
		// The sleigh sprite is built on the first frame and then kept. Its start point (-450,-50)
		// lies left of the background, which spans x from -400 to 400.
		if(sleigh == null){
			sleigh = new Sprite(Textures.sleigh);
			sleigh.setPosition(-450,-50);
			sleigh.setSize(400,200);
			sleigh.setRotation(35);
		}
		
		// Movement is per frame and not scaled by delta: after 100 frames the sleigh has moved
		// from (-450,-50) to (-50,370).
		if(sleighMove){
			sleigh.setPosition(sleigh.getX() + 4,sleigh.getY() + 4.2f);
		}

		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		
		// Stretches the 1024x660 texel region at the texture's origin over the 800x480 area from
		// (-400,-240) to (400,240).
		spriteBatch.draw(Textures.menuBackground, -400 ,-240,800,480,0,0,1024,660,false,false);
		sleigh.draw(spriteBatch);

		if(sleighMove){
			// The stars follow the sleigh, 100 to the right of and 20 below its position, and are
			// drawn only while it moves.
			stars.setPosition(sleigh.getX()+100, sleigh.getY()-20);
			stars.draw(spriteBatch,delta);
		}

		snow.draw(spriteBatch,delta);
		
		if(showAuthors){
			spriteBatch.draw(Textures.authors,80,-50,256,256,0,0,256,256,false,false);
		}
		
		spriteBatch.end();
		

		// Labels and colours are refreshed from the preferences every frame. Off uses the darker
		// blue, and on uses the same lighter blue the buttons are built with.
		if(GameController.prefs.getBoolean("sounds") == false){
	    	moSound.color = new Color(0.15f,0.46f,0.61f,1f);
	    	moSound.text = "sound: off";
	    }else{
	    	moSound.color = new Color(0.211f,0.66f,0.88f,1f);
	    	moSound.text = "sound: on";
	    }
		
		if(GameController.prefs.getBoolean("vibrations") == false){
	    	moVibrations.color = new Color(0.15f,0.46f,0.61f,1f);
	    	moVibrations.text = "vibrations: off";
	    }else{
	    	moVibrations.color = new Color(0.211f,0.66f,0.88f,1f);
	    	moVibrations.text = "vibrations: on";
	    }
	    
	    if(GameController.prefs.getBoolean("fpslimit") == false){
	    	moFPSlimit.color = new Color(0.15f,0.46f,0.61f,1f);
	    	moFPSlimit.text = "FPS limit: off";
	    }else{
	    	moFPSlimit.color = new Color(0.211f,0.66f,0.88f,1f);
	    	moFPSlimit.text = "FPS limit: on";
	    }
	    
	    if(GameController.prefs.getBoolean("tutorial") == false){
	    	moTutorial.color = new Color(0.15f,0.46f,0.61f,1f);
	    	moTutorial.text = "tutorial: off";
	    }else{
	    	moTutorial.color = new Color(0.211f,0.66f,0.88f,1f);
	    	moTutorial.text = "tutorial: on";
	    }
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		
		for (MenuOption option : OptionsList) {
			// Resets the shape transform before each option, so any transform left by the previous
			// option does not carry over.
			shapeRenderer.identity();
			option.draw();
		}
		
		shapeRenderer.end();
		
		spriteBatch.begin();
		
		for (MenuOption option : OptionsList) {
			option.drawText();
		}
		
		spriteBatch.end();
		
		
		

	}
	
	public int getState() {
		return state;
	}

	/**
	 * Builds every button with its two fill colours, position, size and label. The four settings
	 * buttons start with allowDraw false and allowClick true, and the labels set here are replaced
	 * from the preferences on the first render.
	 */
	public void prepareMenu(){
		moPlay = new MenuOption(new Color(0.97f,0.7f,0.2f,1),new Color(1f,0.92f,0.00f,1),new Vector2(-360f,180f),new Vector2(140f,40f),shapeRenderer,spriteBatch);
		moPlay.prepareText(new Color(0.56f,0.46f,0.00f,1),"play!",new Vector2(45f,30f));
		OptionsList.add(moPlay);
		
		moOptions = new MenuOption(new Color(0.17f,0.18f,0.51f,1),new Color(0.113f,0.44f,0.72f,1),new Vector2(-180f,180f),new Vector2(140f,40f),shapeRenderer,spriteBatch);
		moOptions.prepareText(new Color(0.1f,0.10f,0.56f,1),"options",new Vector2(26f,30f));
		OptionsList.add(moOptions);
		
		moSound = new MenuOption(new Color(0.11f,0.44f,0.72f,1),new Color(0.211f,0.66f,0.88f,1),new Vector2(-150f,135f),new Vector2(110f,30f),shapeRenderer,spriteBatch);
		moSound.prepareText(new Color(0.1f,0.10f,0.56f,1),"sound: on",new Vector2(15f,20f));
		moSound.textScale = 0.4f;
		moSound.allowDraw = false;
		moSound.allowClick = true;
		
		OptionsList.add(moSound);
		
		moVibrations = new MenuOption(new Color(0.11f,0.44f,0.72f,1),new Color(0.211f,0.66f,0.88f,1),new Vector2(-150f,95f),new Vector2(110f,30f),shapeRenderer,spriteBatch);
		moVibrations.prepareText(new Color(0.1f,0.10f,0.56f,1),"vibrations: on",new Vector2(15f,20f));
		moVibrations.textScale = 0.4f;
		moVibrations.allowDraw = false;
		moVibrations.allowClick = true;
		
		OptionsList.add(moVibrations);
		
		moFPSlimit = new MenuOption(new Color(0.11f,0.44f,0.72f,1),new Color(0.211f,0.66f,0.88f,1),new Vector2(-150f,55f),new Vector2(110f,30f),shapeRenderer,spriteBatch);
		moFPSlimit.prepareText(new Color(0.1f,0.10f,0.56f,1),"FPS limit: on",new Vector2(15f,20f));
		moFPSlimit.textScale = 0.4f;
		moFPSlimit.allowDraw = false;
		moFPSlimit.allowClick = true;
		
		OptionsList.add(moFPSlimit);
		
		moTutorial = new MenuOption(new Color(0.11f,0.44f,0.72f,1),new Color(0.211f,0.66f,0.88f,1),new Vector2(-150f,15f),new Vector2(110f,30f),shapeRenderer,spriteBatch);
		moTutorial.prepareText(new Color(0.1f,0.10f,0.56f,1),"Tutorial: on",new Vector2(15f,20f));
		moTutorial.textScale = 0.4f;
		moTutorial.allowDraw = false;
		moTutorial.allowClick = true;
		OptionsList.add(moTutorial);
		
		moQuit = new MenuOption(new Color(0.913f,0.3f,0.1f,1),new Color(0.9f,0.2f,0.16f,1),new Vector2(0f,180f),new Vector2(140f,40f),shapeRenderer,spriteBatch);
		moQuit.prepareText(new Color(0.4f,0.1f,0.1f,1),"quit",new Vector2(45f,30f));
		OptionsList.add(moQuit);
		
		// The authors hit area has allowDraw false, so its only effect is that a click toggles
		// showAuthors.
		moAuthors = new MenuOption(new Color(0.913f,0.3f,0.1f,1),new Color(0.9f,0.2f,0.16f,1),new Vector2(320f,160f),new Vector2(60f,60f),shapeRenderer,spriteBatch);
		moAuthors.prepareText(new Color(0f,0f,0f,1),"quit",new Vector2(45f,30f));
		moAuthors.allowDraw = false;
		moAuthors.allowClick = true;
		OptionsList.add(moAuthors);
		
		sleighStart = new MenuOption(new Color(0.913f,0.3f,0.1f,1),new Color(0.9f,0.2f,0.16f,1),new Vector2(-400f,-150f),new Vector2(300f,250f),shapeRenderer,spriteBatch);
		sleighStart.allowDraw = false;
		sleighStart.allowClick = true;

		
	}
	
}
