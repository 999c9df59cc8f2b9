/*
 * Draws one background tree sprite from the backgrounds atlas, mirrored left to right when flip is
 * true.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;

public class Tree {
	public Sprite sprite = Textures.backgrounds.createSprite("tree");
	

	
	public Tree(World world,float x,float y,float sx,float sy, boolean flip) {
		sprite.setPosition(x, y);
		sprite.setSize(sx, sy);
		sprite.flip(flip, false);
	}
	public void draw(SpriteBatch spriteBatch) {
		sprite.draw(spriteBatch);
	}
	
	
	public boolean isOffscreen(float x){
		boolean offscreen = false;
		// Once the tree is more than 150 units behind x, its sprite is released, so a tree
		// reported offscreen must not be drawn or tested again.
		if(sprite.getX()+150<x) {
			offscreen = true;
			sprite = null;
		}
		return offscreen;
	}
}
