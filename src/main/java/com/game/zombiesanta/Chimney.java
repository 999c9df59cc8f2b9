/*
 * Builds a chimney as two kinematic Box2D edges, vertical walls of the given height placed eight
 * units apart, plus a brick sprite. The caller positions that sprite each frame through
 * updatePosition and draws it separately. destroy removes both bodies from the world.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Chimney {
	
	World world;
	Body chimney1;
	Body chimney2;
	public int brickTexture			= 0;
	Sprite sprite;
	public float chimneyX,chimneyY;
	public float width,height;
	
	public Chimney(World _world, int _brickTexture, float x, float y, float _width, float _height) {
		world = _world;
		brickTexture = _brickTexture;
		chimneyX = x;
		// The bodies sit one unit below the requested y.
		chimneyY = y-1;
		width = _width;
		height = _height;
		
		float ratioheight = height/10f;
		float ratiowidth = width/10f;
		// The texture region scales at 128 pixels per 10 world units, so a 10 by 20 chimney takes
		// a 128 by 256 pixel region of the chosen brick texture.
		sprite = new Sprite(Textures.brickTexture[brickTexture], (int)(128*ratiowidth), (int)(128*ratioheight));
		sprite.setSize(width, height);
		
		// Both walls share this one tag.
		BodyData bodydata = new BodyData(0, "chimney");
		
		BodyDef  bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		
		EdgeShape edge = new EdgeShape();
		edge.set(0,0, 0,height);
		FixtureDef  fixtureDef = new FixtureDef();
		fixtureDef.shape = edge;
		fixtureDef.density = 1;
		fixtureDef.friction = 0.1f;
		fixtureDef.restitution = 0.1f;
		
		bodyDef.position.set(chimneyX,chimneyY);
		chimney1 = world.createBody(bodyDef);
		chimney1.createFixture(fixtureDef);
		chimney1.setUserData(bodydata);
		
		bodyDef.position.set(chimneyX+8,chimneyY);
		chimney2 = world.createBody(bodyDef);
		chimney2.createFixture(fixtureDef);
		chimney2.setUserData(bodydata);
		// Box2D copies the shape into each fixture when it is created, so the shape can be freed
		// once both bodies exist.
		edge.dispose();
		
	}
	
	public void updatePosition(float x, float y) {
		sprite.setPosition(x, y);
	}
	
	public void draw(SpriteBatch spriteBatch) {
		sprite.draw(spriteBatch);
	}
	
	public void destroy() {

		world.destroyBody(chimney1);
		world.destroyBody(chimney2);
	}

}
