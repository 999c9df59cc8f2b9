/*
 * Holds one throwable present: a random size, wrapping and top sprites, and after create() a Box2D
 * body in the shared world. It is built before the throw so its look is fixed early; create()
 * launches it, updatePosition() copies the body pose onto both sprites and destroy() removes the
 * body, which is null until create() runs.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Random;

public class Present {
	private World world;
	public int texture = 0;
	public int topTexture = 0;
	public Body body;
	public float size;
	private float camX, camY;
	private float power=0.0f;
	public Sprite spritePresent;
	public Sprite spritePresentTop;	
	
	public Present(World _world){
		Random r = new Random();
		world = _world;
		// Size is a half-width in world units: nextInt(15) gives 0..14, so size runs from 1.0 to
		// 2.4 in steps of 0.1.
		size = (r.nextInt(15)+10)*0.1f;
		topTexture = r.nextInt(5)+1;
		texture = r.nextInt(5)+1;		
		spritePresent = Textures.presents.createSprite("presentThrow"+Integer.toString(texture));
		spritePresent.setSize(size*2, size*2);
		spritePresent.setOrigin(size, size);
		spritePresentTop = Textures.presents.createSprite("presentThrowTop"+Integer.toString(topTexture));
		spritePresentTop.setSize(size*2, size*2);
		// The top sprite sits half a size above the body centre, so an origin of (size, -size/2)
		// puts its pivot on that centre and both sprites turn about the same point.
		spritePresentTop.setOrigin(size, -size/2);
	}
	
	public void updatePosition(float x, float y, float angle){
		spritePresent.setRotation((float) Math.toDegrees(angle));
		spritePresent.setPosition(x-size, y-size);

		spritePresentTop.setRotation((float) Math.toDegrees(angle));
		spritePresentTop.setPosition(x-size, y+size/2);		
	}
	
	public void draw(SpriteBatch spriteBatch){
		spritePresent.draw(spriteBatch);
		spritePresentTop.draw(spriteBatch);
	}
	
	public void create(float _camX, float _camY,int id, long _power) {
		BodyData bodydata = new BodyData(id,"present");
		BodyDef bodyDef = new BodyDef();
		camX = _camX;
		camY = _camY;
		power = _power;
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(size,size);	
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = poly;
		fixtureDef.density = 1.0f; 
		fixtureDef.friction = 1.6f;
		fixtureDef.restitution = 0.3f;
		fixtureDef.filter.categoryBits = 0x0016;
		bodyDef.position.set(camX, camY);
		body = world.createBody(bodyDef);
		body.createFixture(fixtureDef);
		poly.dispose();
		MassData massData = new MassData();
		// Mass and inertia scale with size and replace the values Box2D would derive from the
		// fixture density.
		massData.mass = 5.0f*size;
		massData.I = 10.0f*size;  
		body.setMassData(massData);
		// The force acts just off the centre of mass, which adds a slight spin. With power 100 and
		// size 1.0 it is 2000.1+0.004*10000 = 2040.1 sideways and 0.0025*10000 = 25 upward.
		body.applyForce(2000.1f+ (0.004f*(power*power)*size),0.0025f*(power*power)*size, body.getWorldCenter().x-0.01f, body.getWorldCenter().y-0.01f, true);		
		body.setUserData(bodydata);
	}
	

	
	public void destroy() {    			
    	world.destroyBody(body);
	}

}
