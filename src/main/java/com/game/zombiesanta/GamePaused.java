/*
 * Shows either the pause overlay or the game-over summary over a frozen image of the game, and
 * turns touches on its buttons into RESUME, RESTART or QUIT, which the owner reads through
 * getState. The first render call only captures the framebuffer. Later calls draw the captured
 * image, a gray layer, the stats or the next present, and then the buttons. gameOver and
 * timePassed are fixed at construction, and nothing resets state or the snapshot, so a fresh
 * overlay comes only from a new instance. destroy releases the captured texture.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ScreenUtils;

import java.text.DecimalFormat;

public class GamePaused{
	/**
	 * PAUSED holds until a button is touched; the other values are what the owner acts on.
	 */
	public static final int PAUSED = 0;
	public static final int RESUME = 1;
	public static final int RESTART = 2;
	public static final int QUIT = 3;
	
	private SpriteBatch spriteBatch;
	private ShapeRenderer shapeRenderer;
	private Camera camera;
	private MenuOption pauseResume, pauseRestart, pauseQuit, gameoverRestart, gameoverQuit;
	private boolean gameOver;
	/**
	 * False until the first render has captured the screen, and never set back.
	 */
	private boolean hasPauseSnapshot = false;
	
	private TextureRegion pauseTexture; 
	
	private float timePassed;
	private int state;
	
	public GamePaused(SpriteBatch _spriteBatch, ShapeRenderer _shapeRenderer, Camera _camera, boolean _gameOver, float _timePassed){
		
		spriteBatch = _spriteBatch;
		camera = _camera;
		shapeRenderer = _shapeRenderer;
		timePassed = _timePassed;
		gameOver = _gameOver;
		prepareButtons();
		state = PAUSED;
		
	}
	
	public int getState(){
		return state;
	}
	
	
	/**
	 * Builds both button sets. Only the pause trio or the game-over pair is drawn and tested,
	 * chosen by gameOver.
	 */
	private void prepareButtons() {
		pauseResume = new MenuOption(new Color(0.97f, 0.7f, 0.2f, 1), new Color(1f, 0.92f, 0.00f, 1), new Vector2(-70f, 110f), new Vector2(140f, 40f), shapeRenderer, spriteBatch);
		pauseResume.prepareText(new Color(0.56f, 0.46f, 0.00f, 1),"resume", new Vector2(25f, 30f));
		
		pauseRestart = new MenuOption(new Color(0.64f,0.1f,0.356f,1), new Color(0.905f,0.11f,0.458f,1), new Vector2(-70f, 50f), new Vector2(140f, 40f), shapeRenderer, spriteBatch);
		pauseRestart.prepareText(new Color(0.3f, 0.1f, 0.3f, 1),"restart", new Vector2(30f, 30f));
		
		pauseQuit = new MenuOption(new Color(0.913f, 0.3f, 0.1f, 1), new Color(0.9f, 0.2f, 0.16f, 1), new Vector2(-70f, -10f), new Vector2(140f, 40f), shapeRenderer, spriteBatch);
		pauseQuit.prepareText(new Color(0.4f, 0.1f, 0.1f, 1),"quit", new Vector2(45f, 30f));
		
		gameoverRestart = new MenuOption(new Color(0.64f,0.1f,0.356f,1), new Color(0.905f,0.11f,0.458f,1), new Vector2(-160, -200), new Vector2(140, 40), shapeRenderer, spriteBatch);
		gameoverRestart.prepareText(new Color(0.3f, 0.1f, 0.3f, 1),"restart", new Vector2(30f, 30f));
	
		
		gameoverQuit = new MenuOption(new Color(0.913f, 0.3f, 0.1f, 1), new Color(0.9f, 0.2f, 0.16f, 1), new Vector2(20, -200), new Vector2(140, 40), shapeRenderer, spriteBatch);
		gameoverQuit.prepareText(new Color(0.4f, 0.1f, 0.1f, 1),"quit", new Vector2(45f, 30f));

	}

	public void render(){
		if(hasPauseSnapshot){
		
			spriteBatch.setProjectionMatrix(camera.combined);
			
			spriteBatch.begin();
			spriteBatch.draw(pauseTexture,-400f,-240f,800f,480f);
			// pxGray is stretched over the whole snapshot area to dim it.
			spriteBatch.draw(Textures.pxGray,-400f,-240f,800f,480f);
			
			if(gameOver){
				
				spriteBatch.draw(Textures.gameOver,-256,-256,512,512);
				Fonts.font.setColor(new Color(0,0,0,1));
				Fonts.font.getData().setScale(1f);
				Fonts.font.draw(spriteBatch, "YOU DIED!", -65, 140);
				Fonts.font.getData().setScale(0.5f);
				Fonts.font.draw(spriteBatch, "Zombies killed: "+ ZombieController.instance.killCount, -65f, 80f);
				Fonts.font.draw(spriteBatch, "Presents delivered: "+PresentController.instance.presentsDelivered,-65f,50f);
				Fonts.font.draw(spriteBatch, "Zombies escaped: "+ZombieController.instance.zombiesEscaped,-65f,20f);
				Fonts.font.draw(spriteBatch, "Rocks in chimneys: "+RockController.instance.rocksInChimney,-65f,-10f);
				Fonts.font.getData().setScale(0.65f);
				// Keeps at most one decimal, so 12.34 prints as "12.3" and 7.0 as "7".
				DecimalFormat df = new DecimalFormat("#.#");
				Fonts.font.draw(spriteBatch, "You survived for "+df.format(timePassed)+" s.", -100f,-60f);
				
			}else{
			
				// Places the next present's two 64x64 sprites 50 apart vertically, centred on x 0
				// below the pause buttons.
				PresentController.instance.nextPresent.spritePresent.setPosition(-32, -130);
				PresentController.instance.nextPresent.spritePresentTop.setPosition(-32,-80);
				PresentController.instance.nextPresent.spritePresent.setSize(64,64);
				PresentController.instance.nextPresent.spritePresentTop.setSize(64,64);
				PresentController.instance.nextPresent.draw(spriteBatch);
				
			}
			spriteBatch.end();
			
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeType.Filled);
			
			if(gameOver){
				shapeRenderer.identity();
				gameoverRestart.draw();
				shapeRenderer.identity();
				gameoverQuit.draw();
			}else{
				shapeRenderer.identity();
				pauseResume.draw();
				shapeRenderer.identity();
				pauseRestart.draw();
				shapeRenderer.identity();
				pauseQuit.draw();
			}
			
			shapeRenderer.end();
			
			spriteBatch.begin();
			
			if(gameOver){
				gameoverRestart.drawText();
				gameoverQuit.drawText();
			}else{
				pauseResume.drawText();
				pauseRestart.drawText();
				pauseQuit.drawText();
			}
			
			spriteBatch.end();
			
		}else{
			
			// getFrameBufferTexture creates a new texture on each call, so any earlier one is
			// disposed first.
			if(pauseTexture != null){
				pauseTexture.getTexture().dispose();
			}
			
			// Captures whatever the framebuffer holds now, which is the last frame drawn before
			// this overlay. Nothing is drawn on this call.
			pauseTexture = ScreenUtils.getFrameBufferTexture();
			hasPauseSnapshot = true;
		}
		
	}
	
	/**
	 * Unprojects the touch and stores it in MenuOption's static x and y, then tests only the
	 * buttons for the current mode. If hit areas overlap, the later check sets the final state.
	 * Always returns true.
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		Vector3 worldCoordinates = new Vector3(screenX, screenY, 0);
		camera.unproject(worldCoordinates);
		MenuOption.x = worldCoordinates.x;
		MenuOption.y = worldCoordinates.y;
		
		if(gameOver){
			if(gameoverRestart.clicked()){
				state = RESTART;
			}
			
			if(gameoverQuit.clicked()){
				state = QUIT;
			}
		}else{
		
			if(pauseResume.clicked()){
				state = RESUME;
			}
			
			if(pauseRestart.clicked()){
				state = RESTART;
			}
			
			if(pauseQuit.clicked()){
				state = QUIT;
			}
		}
		return true;
	}
	
	/**
	 * Disposes the snapshot texture and clears the reference, so a second call does nothing.
	 */
	public void destroy(){
		if(pauseTexture != null){
			pauseTexture.getTexture().dispose();
		}
		pauseTexture = null;
		
	}
}
