/*
 * Tracks every thrown present and the spark effects shown when one lands in a chimney. A throw is
 * stored with cache() and fired once by generateFromCache(), or fired at once by generate(), which
 * launches the waiting nextPresent and prepares a new one. draw() moves each sprite to its body,
 * draws it and checks it against the chimneys of HouseController.instance, scoring and removing
 * deliveries. clear() drops presents that fell behind the camera.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;

public class PresentController{	
	private World world;
	public Present nextPresent;
	private float cachex;
	private float cachey;
	private long cachepower;
	private OrthographicCamera camera;
	public int presentsDelivered = 0;
	public boolean cached = true;
	private int id = 0;
	public static PresentController instance = null;
	private SpriteBatch spriteBatch;
	private ArrayList<Glow> GlowList = new ArrayList<Glow>();
	
	
    private ArrayList<Present> PresentList = new ArrayList<Present>();
	
	public PresentController(World _world, OrthographicCamera _camera, SpriteBatch _spriteBatch){
		instance = this;
		world = _world;
		camera = _camera;
		nextPresent = new Present(world);
		spriteBatch = _spriteBatch;
	}
	
	public void update(){
	}
	
	public Present getNextPresent(){
		return nextPresent;
	}

	public void cache(float _x, float _y, long _power){
		cachex = _x;
		cachey = _y;
		cachepower = _power;
		cached = true;
	}
	
	/**
	 * Fires the cached throw at most once; later calls do nothing until cache() stores another
	 * throw.
	 */
	public void generateFromCache() {
		if(cached){
			generate(cachex,cachey,cachepower);
		}
		cached = false;
	}
	
	public void generate(float x, float y, long _power) {
		// Launching nextPresent keeps the size and look that getNextPresent() already exposed; id
		// grows by one per throw and tags the body data.
		nextPresent.create(x,y,id,_power);
		PresentList.add(nextPresent);
		nextPresent = new Present(world);
		id +=1;
	}

	public void findShape(int x, int y){
		Iterator <Present> presentIt = PresentList.iterator();
			while(presentIt.hasNext()){
				Present present = presentIt.next();
				// The hit test is an axis-aligned square of half-width size around the body,
				// ignoring its rotation.
				if(x > present.body.getPosition().x-present.size && x < present.body.getPosition().x+present.size && y > present.body.getPosition().y-present.size && y < present.body.getPosition().y+present.size){
					present.body.setGravityScale(1.0f);
				}
			}
	}
	
	public void draw(){
		spriteBatch.begin();
		spriteBatch.setProjectionMatrix(camera.combined);
		Iterator <Glow> glowIt = GlowList.iterator();
		while(glowIt.hasNext()){
		Glow glow = glowIt.next();
		glow.starsChimney.draw(spriteBatch,GameEngine.FRAMERATE);
			if(glow.isOver()){
				glow.destroy();
				glowIt.remove();
			}
		}	
		Iterator <Present> presentIt = PresentList.iterator();
		while(presentIt.hasNext()){
			Present present = presentIt.next();
			present.updatePosition(present.body.getPosition().x,present.body.getPosition().y,present.body.getAngle());
			present.draw(spriteBatch);
			
			Iterator <Chimney> chimneyIt = HouseController.instance.ChimneyList.iterator();
			while(chimneyIt.hasNext()) {
				if(present == null)
					break;
				Chimney chimney = chimneyIt.next();
					// A delivery is a present whose centre lies within the chimney's horizontal
					// span and below its top.
					if(present.body.getPosition().x > chimney.chimneyX && present.body.getPosition().x < chimney.chimneyX + chimney.width && present.body.getPosition().y < chimney.chimneyY + chimney.height){
						GlowList.add(new Glow(chimney.chimney1.getPosition().x+1,chimney.chimney2.getPosition().y+chimney.height));
						Iterator <House> houseIt = HouseController.instance.HouseList.iterator();
						while(houseIt.hasNext()){
							House house = houseIt.next();
							// Each house whose span from x-width to x+2*width covers both chimney
							// walls is marked delivered.
							if((house.body.getPosition().x-house.width < chimney.chimney1.getPosition().x) && (house.body.getPosition().x+house.width*2 > chimney.chimney2.getPosition().x))
								house.delivered = true;
						}
						SoundController.play(Sounds.chimneyHit);
						GameEngine.totalTime+=1.5f;
						present.destroy();
						presentIt.remove();
						presentsDelivered++;
						// Clearing present makes the null check at the top of the chimney loop
						// stop testing more chimneys for a removed present.
						present = null;
						
						VibrationController.vibrate(50);
					}
				}
		}
		spriteBatch.end();
		
	}
		public boolean isOffscreen(Body b) {
	    	// A body is offscreen once it is more than 50 units left of, or 35 units below, the
	    	// camera centre; a null body never counts.
	    	return b != null && (b.getPosition().x+50 < camera.position.x || b.getPosition().y+35<camera.position.y );
		}
		
		public void clear(){
		Iterator <Present> presentIt = PresentList.iterator();
		while(presentIt.hasNext()){
			Present present = presentIt.next();
			if(isOffscreen(present.body)){
				presentIt.remove();
				present.destroy();
			}
		}
	}
	


}
