/*
 * Keeps every zombie in one list: add gives each a fresh id that kill matches, update advances
 * them and detaches limbs, draw renders them, and clear drops those the camera has left while
 * counting escapes. The static instance points at the most recently constructed controller.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;

public class ZombieController {
	private World world;
	private OrthographicCamera camera;
	public int killCount = 0;
	public int zombiesEscaped = 0;
	private int id = 0;
	private SpriteBatch spriteBatch;
	public static ZombieController instance;
	
    private ArrayList<Zombie> ZombieList = new ArrayList<Zombie>();
	
	public ZombieController(World _world, OrthographicCamera _camera, SpriteBatch _spriteBatch){
		instance = this;
		world = _world;
		camera = _camera;
		spriteBatch = _spriteBatch;
	}
	
	public void add(float x, float y, int direction) {
		ZombieList.add(new Zombie(world, x, y, id, direction));
		// Ids only grow, so each id matches at most one zombie in kill.
		id +=1;
	}
	
	// called from the contact listener, inside world.step: no body or joint may be created or destroyed here
	public void kill(int id, String subtype, float velocity, boolean countKill) {
		for(Zombie zombie : ZombieList) {
			if(zombie.id == id) zombie.kill(subtype, velocity, countKill);
		}
	}
	
	// walks the living zombies and, outside the step, takes off the limbs hit hard enough
	public void update(){
		for(Zombie zombie : ZombieList) {
			zombie.update();
			if(zombie.killed) zombie.killJoint();
		}
	}
	
	public void draw(){
		spriteBatch.begin();
		spriteBatch.setProjectionMatrix(camera.combined);
		for(Zombie zombie : ZombieList) {
			zombie.updatePosition();
			zombie.draw(spriteBatch);
		}
		spriteBatch.end();
	}
	
	public boolean isOffscreen(Body b) {
    	// A null body never counts as offscreen. With the camera at x 100, a body at x 49 gives 99
    	// < 100 and is offscreen; the y test uses a 35-unit margin below the camera.
    	return b != null && (b.getPosition().x+50 < camera.position.x || b.getPosition().y+35<camera.position.y );
	}
	
	public void clear(){
		Iterator <Zombie> zombieIt = ZombieList.iterator();
		while(zombieIt.hasNext()){
			Zombie zombie = zombieIt.next();
			if(isOffscreen(zombie.bd_torso)){
				// Zombies killed by the player are not counted as escaped.
				if(!zombie.killedByPlayer) zombiesEscaped++;
				// Removal goes through the iterator so the loop can keep going; calling remove on
				// the list here would break the iteration.
				zombieIt.remove();
				zombie.destroy();
			}
		}
	}
}
