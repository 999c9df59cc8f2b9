/*
 * Tracks every thrown rock and the dark effects shown when one drops into a chimney. Throws come
 * from cache() with generateFromCache(), or from generate(), which launches the waiting nextRock
 * and prepares the next. draw() sets each rock's zombie collision by its speed, draws it and
 * checks the chimneys of HouseController.instance; a rock in a chimney costs one unit of totalTime
 * and is removed. clear() drops rocks left behind the camera.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;

public class RockController {
	private World world;
	public Rock nextRock;
	private float cachex;
	private float cachey;
	private long cachepower;
	private OrthographicCamera camera;
	public int rocksDelivered = 0;
	public int rocksInChimney = 0;
	public boolean cached = true;
	private int id = 0;
	private SpriteBatch spriteBatch;
	public static RockController instance;
	
	private ArrayList<GlowDark> GlowList = new ArrayList<GlowDark>();
	
    private ArrayList<Rock> RockList = new ArrayList<Rock>();
	
	public RockController(World _world, OrthographicCamera _camera, SpriteBatch _spriteBatch){
		instance = this;
		world = _world;
		camera = _camera;
		nextRock = new Rock(world);
		spriteBatch = _spriteBatch;
	}
	
	public void update(){
	}
	
	public void cache(float _x, float _y, long _power){
		cachex = _x;
		cachey = _y;
		cachepower = _power;
		cached = true;
	}
	
	/**
	 * Fires the cached throw at most once; the flag is cleared even when nothing was cached.
	 */
	public void generateFromCache() {
		if(cached){
			generate(cachex,cachey,cachepower);
		}
		cached = false;
	}
	
	public void generate(float x, float y, long _power) {
		nextRock.create(x,y,id,_power);
		RockList.add(nextRock);
		nextRock = new Rock(world);
		id +=1;
	}

	
	public void draw(){
		spriteBatch.begin();
		spriteBatch.setProjectionMatrix(camera.combined);
		
		Iterator <GlowDark> glowIt = GlowList.iterator();
		while(glowIt.hasNext()){
		GlowDark glow = glowIt.next();
		glow.starsChimney.draw(spriteBatch,GameEngine.FRAMERATE);
			if(glow.isOver()){
				glow.destroy();
				glowIt.remove();
			}
		}	
		Iterator <Rock> rockIt = RockList.iterator();
		while(rockIt.hasNext()){
			Rock rock = rockIt.next();
			// slow rocks no longer collide with zombies
			if(Math.abs(rock.body.getLinearVelocity().x) < 10 && Math.abs(rock.body.getLinearVelocity().y) < 10)
				rock.zombieCollision(false);
			else
				rock.zombieCollision(true);
			// The body position is the centre, so size is subtracted to give the sprite's
			// lower-left corner.
			rock.updatePosition(rock.body.getPosition().x-rock.size,rock.body.getPosition().y-rock.size,rock.body.getAngle());
			rock.draw(spriteBatch);

			Iterator <Chimney> chimneyIt = HouseController.instance.ChimneyList.iterator();
			while(chimneyIt.hasNext()) {
				if(rock == null)
					break;
				Chimney chimney = chimneyIt.next();
					// The chimney test matches the one for presents: centre within the chimney's
					// width and below its top.
					if(rock.body.getPosition().x > chimney.chimneyX && rock.body.getPosition().x < chimney.chimneyX + chimney.width && rock.body.getPosition().y < chimney.chimneyY + chimney.height)
					{
						
						GlowList.add(new GlowDark(chimney.chimney1.getPosition().x+1,chimney.chimney2.getPosition().y+chimney.height));
						
						SoundController.play(Sounds.chimneyHitDark);
						VibrationController.vibrate(50);
						rocksInChimney +=1;
						GameEngine.totalTime-=1;
						rock.destroy();
						rockIt.remove();
						// Setting rock to null ends the chimney loop for this removed rock.
						rock = null;
						}
				}
		}
		spriteBatch.end();
		
	}
	
	public boolean isOffscreen(Body b) {
    	// A body more than 50 units left of, or 35 units below, the camera centre counts as
    	// offscreen.
    	return b != null && (b.getPosition().x+50 < camera.position.x || b.getPosition().y+35<camera.position.y );
	}
	
	public void clear(){
		Iterator <Rock> rockIt = RockList.iterator();
		while(rockIt.hasNext()){
			Rock rock = rockIt.next();
			if(isOffscreen(rock.body)){
				rockIt.remove();
				rock.destroy();
			}
		}
	}

}
