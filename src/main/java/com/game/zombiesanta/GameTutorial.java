package com.game.zombiesanta;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;

public class GameTutorial {
    
	SpriteBatch spriteBatch;
	ShapeRenderer shapeRenderer;
	Camera camera;
	MenuOption tutorialSkip;
		
	public GameTutorial(SpriteBatch _spriteBatch, ShapeRenderer _shapeRenderer,Camera _camera){
		
		camera = _camera;
		spriteBatch = _spriteBatch;
		shapeRenderer = _shapeRenderer;
		
		tutorialSkip = new MenuOption(new Color(0.64f,0.1f,0.356f,1), new Color(0.905f,0.11f,0.458f,1), new Vector2(-70f, -200f), new Vector2(140f, 40f), shapeRenderer, spriteBatch);
		tutorialSkip.prepareText(new Color(0.3f, 0.1f, 0.3f, 1),"I'm ready", new Vector2(16f, 30f));
	}
	
	
	/**
	 * The text batch uses whatever projection matrix the sprite batch already carries, while the
	 * shape renderer's matrix is set here from the camera. The batch is ended before the shapes
	 * begin and restarted for the label, so the text sits on the box.
	 */
	public void render(){
		
		spriteBatch.begin();
		
		spriteBatch.draw(Textures.splash,-256,-256,512,512);
		Fonts.font.setColor(new Color(0,0,0,1));
		Fonts.font.getData().setScale(1f);
		Fonts.font.draw(spriteBatch, "TUTORIAL", -105, 140);
		// Scale 0.5 stays in effect for all body lines, and the last two lines switch to dark red.
		Fonts.font.getData().setScale(0.5f);
		Fonts.font.draw(spriteBatch, "\t You are the Santa Claus and this is your last stand. ", -175f, 80f);
		Fonts.font.draw(spriteBatch, " Half rotten and half alive, you need to slow down",-195f,50f);
		Fonts.font.draw(spriteBatch, " your transformation into a zombie. ", -145f,20f);
		Fonts.font.setColor(new Color(0.5f,0,0,1));
		Fonts.font.draw(spriteBatch, "Kill zombies with rocks and deliver presents ",-175f,-30f);
		Fonts.font.draw(spriteBatch, "into chimneys to gain more time. ",-145f,-60f);
		
		spriteBatch.end();
	
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		
		shapeRenderer.identity();
		tutorialSkip.draw();
		
		shapeRenderer.end();
		
		spriteBatch.begin();
		
		tutorialSkip.drawText();
		
		spriteBatch.end();
	}

}
