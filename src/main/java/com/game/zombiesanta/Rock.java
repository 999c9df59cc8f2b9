/*
 * Holds one thrown rock: a random size and sprite, and after create() a Box2D body whose fixtures
 * come from a body-editor outline shared by all rocks. Its controller copies the body pose to the
 * sprite each frame and toggles the fixtures' collision category. destroy() clears body, so later
 * zombieCollision calls skip the rock.
 */
package com.game.zombiesanta;

import com.badlogic.BodyEditorLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Iterator;

public class Rock {
	private World world;
	public Body body;
	private Sprite sprite;
	private float camX, camY;
	private float power=0.0f;
	
	private static BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("data/rock"));
	private FixtureDef fixtureDef;
	public float size;
	public long created;
	
	public Rock(World _world){
		created = System.currentTimeMillis();
		world = _world;
		// Size runs from 1.2 to 2.6: floor(random*15) gives 0..14, plus 12, times 0.1.
		size = (((int)Math.floor(Math.random()*15))+12)*0.1f;
		sprite = new Sprite(Textures.rockTexture);
		sprite.setSize(size*2, size*2);
		sprite.setOrigin(size, size);	
	}
	
	public void updatePosition(float x, float y, float angle){
		sprite.setRotation((float) Math.toDegrees(angle));
		// No size offset is applied here; the caller passes the sprite's lower-left corner.
		sprite.setPosition(x,y);	
	}

	public void create(float _camX, float _camY,int id, long _power) {
		BodyData bodydata = new BodyData(id,"rock");
		BodyDef bodyDef = new BodyDef();
		camX = _camX;
		camY = _camY;
		power = _power;
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		fixtureDef = new FixtureDef();
		fixtureDef.density = 1.0f; 
		fixtureDef.friction = 10.0f;
		fixtureDef.restitution = 0.0f;
		bodyDef.position.set(camX, camY);
		body = world.createBody(bodyDef);
		// The outline is scaled to 2*size so it matches the sprite's width.
		loader.attachFixture(body, "rock", fixtureDef, 2.0f*size);
		MassData massData = new MassData();
		massData.mass = 5.0f*size;
		massData.I = 10.1f*size;  
		body.setMassData(massData);
		// With power 100 and size 1.2 the force is 2000.1+0.0055*10000*1.2 = 2066.1 sideways and
		// 0.001*10000*1.2 = 12 upward, applied 0.1 off the centre so the rock spins.
		body.applyForce(2000.1f+ (0.0055f*(power*power)*size),0.001f*(power*power)*size, body.getWorldCenter().x-0.1f, body.getWorldCenter().y-0.1f, true);
		body.setUserData(bodydata);
	}
	public void draw(SpriteBatch spriteBatch){
		sprite.draw(spriteBatch);
	}
	public void destroy() {   
		
    	world.destroyBody(body);
    	body = null;
		
	}
	// switches the collision category of every fixture depending on whether zombies may be hit
	public void zombieCollision(boolean allow){
		if(body != null) {
		Filter filter;

		Iterator <Fixture> fixtIt = body.getFixtureList().iterator();	
			while (fixtIt.hasNext()) {
				Fixture fixture = fixtIt.next();
				if(allow == true){
					// The filter is read, changed and written back, because setting it on the
					// fixture is what applies the new bits.
					filter = fixture.getFilterData();
					filter.categoryBits = 0x0064;
					fixture.setFilterData(filter);
				}else {
					filter = fixture.getFilterData();
					filter.categoryBits = 0x0008;
					fixture.setFilterData(filter);
				}
			}
		}
	}
}
