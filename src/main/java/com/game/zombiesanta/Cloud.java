/*
 * Holds one background cloud: its position, its drift speed and a sprite from the backgrounds
 * atlas named cloud plus the type number, sized scale*2 wide by scale/2 high.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Cloud {
	
	public float x,y,scale;
	public int type = 0;
	public boolean flip;
	public float speed = 0;
	public Sprite sprite;
	public int size;
	public Color color;
	
	public Cloud(float _x, float _y, float _scale, float _speed, int _type, boolean _flip) {
		x = _x;
		y = _y;
		scale = _scale;
		speed = _speed;
		type = _type;
		flip = _flip;
		sprite = Textures.backgrounds.createSprite("cloud"+Integer.toString(type));
		sprite.setPosition(x, y);
		sprite.setSize(scale*2, scale/2);
		if(flip) sprite.flip(true, false);
		else sprite.flip(false, false);
	}
	
	public void draw(SpriteBatch spriteBatch) {
		sprite.draw(spriteBatch);
	}
	
	public void updatePosition() {
		sprite.setPosition(x, y);
	}
	
	/**
	 * Returns true once the sprite's left edge is more than 150 units left of cameraX. In that
	 * case the sprite is also set to null, so the cloud must be dropped and not drawn again.
	 */
	public boolean isOffscreen(float cameraX) {
		boolean offscreen = false;
		if(sprite.getX()+150 < cameraX)  {
			sprite = null;
			offscreen = true;
		}
		return offscreen;
	}
}
