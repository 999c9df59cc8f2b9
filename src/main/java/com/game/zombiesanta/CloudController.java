/*
 * Spawns drifting clouds ahead of the camera and draws them in their own batch pass each frame.
 * update both spawns and draws; clear must be called separately to discard clouds that have fallen
 * behind the camera.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class CloudController {
	
	private World world;
	private int updateCount = 0;
	private ArrayList<Cloud> CloudList = new ArrayList<Cloud>();
	private OrthographicCamera camera;
	private Random r 						= new Random();
	private SpriteBatch spriteBatch;
	
	public CloudController(World _world, OrthographicCamera _camera, SpriteBatch _spriteBatch) {
		world 					= _world;
		camera 					= _camera;
		spriteBatch			= _spriteBatch;
	}
	
	public void update() {
		updateCount++;
		// A cloud is added on every 91st call, since the counter resets to zero after passing 90.
		if(updateCount > 90) {
			
			float scale = 7+r.nextFloat()*25;
			
			int type = r.nextInt(3)+1;
			// Drift per frame is a random fraction of this frame's scrolling distance, minus 0.1.
			// With a zero fraction the cloud moves 0.1 units left each frame.
			float speed = r.nextFloat()*GameEngine.scrollingSpeed*GameEngine.instance.delta-0.1f;
    		float y = r.nextFloat()*40+5;
    		boolean flip;
    		if(r.nextFloat()>0.5) flip = true;
    		else flip = false;
			
			CloudList.add(new Cloud(camera.position.x+50, y, scale, speed, type, flip));
			updateCount = 0;
		}
		draw();
	}
	
	private void draw() {
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		Iterator<Cloud> cloudIt = CloudList.iterator();
		while(cloudIt.hasNext()) {
			Cloud cloud = cloudIt.next();
			cloud.sprite.draw(spriteBatch);
			// The position advances after drawing, so each frame shows where the cloud was before
			// this step.
			cloud.x += cloud.speed;
			cloud.updatePosition();
		}
		spriteBatch.end();
	}
	
	public void clear() {
		Iterator<Cloud> cloudIt = CloudList.iterator();
		while(cloudIt.hasNext()) {
			Cloud cloud = cloudIt.next();
			if(cloud.isOffscreen(camera.position.x)) cloudIt.remove();
		}
	}
}
