/*
 * Makes the Santa sprite bob in a small loop near (50, 350) through the static offsets x and y,
 * which are reset whenever a controller is built.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SantaController {
	public static float x=0, y=0;
	private int updateCount;
	private Sprite sprite =  Textures.backgrounds.createSprite("santa");
	
	public SantaController(){
		sprite.setPosition(50, 350);
		sprite.setSize(512, 128);	
		x=0;
		y=0;
		updateCount=0;
	}
	public void draw(SpriteBatch spriteBatch){
		sprite.draw(spriteBatch);	
	
	}
	
	public void update(){
		updateCount+=1;
		// Runs a 60-step cycle in which x moves +15, -15, -15, +15 and y moves -7.5 twice then
		// +7.5 twice, ending at (0, 0); step 61 only restarts the count.
		if(updateCount>0 && updateCount <=15)
		{
			x+=1;
			y-=0.5f;
		}
		else if(updateCount>15 && updateCount <=30)
		{
			x-=1;
			y-=0.5f;
		}
		else if(updateCount>30 && updateCount <=45)
		{
			x-=1;
			y+=0.5f;
		}
		else if(updateCount>45 && updateCount <=60)
		{
			x+=1;
			y+=0.5f;
		}
		else
			updateCount = 0;
		
		sprite.setPosition(50+x, 350+y);
		
	}
}
