/*
 * Spawns randomly sized trees just ahead of the camera on a fixed count of update calls and draws
 * the whole list every update. The same list is pruned by clear, which drops trees the camera has
 * moved past.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class TreeController {
	
	private World world;
	private int updateCount = 0;
	private ArrayList<Tree> TreeList = new ArrayList<Tree>();
	private OrthographicCamera camera;
	private Random r 						= new Random();
	private SpriteBatch spriteBatch;
	
	public TreeController(World _world, OrthographicCamera _camera, SpriteBatch _spriteBatch) {
		world 					= _world;
		camera 					= _camera;
		spriteBatch			= _spriteBatch;
	}
	
	public void update() {
		updateCount++;
		// A tree appears on the 61st call after each reset, since the counter must pass 60 and is
		// then set back to 0.
		if(updateCount > 60) {
			
			// The scale falls in 10 to 25 and is passed twice.
			float scale = 10+r.nextFloat()*15;
			TreeList.add(new Tree(world, camera.position.x+50, 0, scale, scale, r.nextFloat()>0.5));
			updateCount = 0;
		}
		draw();
	}
	
	private void draw() {
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		for(Tree tree : TreeList) {
			tree.draw(spriteBatch);
		}
		spriteBatch.end();
	}
	
	public void clear() {
		Iterator<Tree> treeIt = TreeList.iterator();
		while(treeIt.hasNext()) {
			Tree tree = treeIt.next();
			if(tree.isOffscreen(camera.position.x)) treeIt.remove();
		}
	}
}
