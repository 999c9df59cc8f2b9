/*
 * Spawns, draws and removes the scrolling row of houses and their chimneys. The constructor stores
 * itself in the static instance, which House reads while it is being built, so a controller must
 * exist before any House. Each update may add one house ahead of the camera and then draws
 * everything. clear, called separately, frees houses and chimneys that have fallen behind.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class HouseController {

    float defwidth = 10, defheight = 10;
    float ratioheight = 0, ratiowidth = 0;

    private Random r = new Random();  
    public static HouseController instance;

    public ArrayList<House> HouseList = new ArrayList<House>();
    public ArrayList<Chimney> ChimneyList = new ArrayList<Chimney>();
        
    private PolygonSpriteBatch psbatch = new PolygonSpriteBatch();
    private SpriteBatch spriteBatch;
    private OrthographicCamera camera;
    private World world;
    
    public HouseController(World _world, OrthographicCamera _camera, SpriteBatch _spriteBatch) {
        world = _world;
        camera = _camera;
        spriteBatch = _spriteBatch;
        instance = this;
    }
    public void update() {
        boolean addHouse = true;
        
        // only add a new house once the last one no longer reaches past the camera + 40
        if (!HouseList.isEmpty()) {
            House last = HouseList.get(HouseList.size()-1);
            // The last house's right edge is its body x plus width. With the camera at 100 and
            // that edge at 135, 135 ≤ 140, so a house is added with its left edge at 150, leaving
            // a gap of at least 10.
            if ((last.body.getPosition().x + last.width) > camera.position.x+40) addHouse = false;
        }
        
        // if we are able to add a house, we're going to randomly get variables
        if (addHouse) {
            // length is the House half-width, so walls span 20 to 62 units; chimney offsets fall
            // within the first 2*length-8 of them.
            float length = 10+r.nextFloat()*21;
            float height = 13.5f+(r.nextFloat()*8);
            int brickTexture = r.nextInt(4);
            
            float chimneyPos = r.nextFloat()*((length*2)-8);
            float chimneyPos2 = r.nextFloat()*((length*2)-8);
            
            // Chimneys are added before the House so its zombie check finds them in ChimneyList.
            ChimneyList.add(new Chimney(world, brickTexture, (camera.position.x+50)+chimneyPos, height, 8f, 5f));
            // also add a second chimney if it is far enough from the first
            if (chimneyPos2 > (chimneyPos+10) || chimneyPos2 < (chimneyPos-10)) {
                ChimneyList.add(new Chimney(world, brickTexture, (camera.position.x+50)+chimneyPos2, height, 8f, 5f));
            }
            HouseList.add(new House(world, brickTexture, (camera.position.x+50), length, height));
        }
        
        draw();
    }
    public void draw() {
        
        // Roofs get their own batch and go first, then bricks and chimneys, then cracks and
        // windows, so later layers cover earlier ones.
        psbatch.setProjectionMatrix(camera.combined);
        psbatch.begin();
        for (Iterator<House> houseIt = HouseList.iterator(); houseIt.hasNext();) {
            House house = houseIt.next();
            house.drawPolygon(psbatch);
        }
        psbatch.end();

        spriteBatch.begin();

        for (Iterator<House> houseIt = HouseList.iterator(); houseIt.hasNext();) {
            House house = houseIt.next();
            house.drawBricks(spriteBatch);

            for (Iterator<Chimney> chimneyIt = ChimneyList.iterator(); chimneyIt.hasNext();) {
                Chimney chimney = chimneyIt.next();
                ratioheight = chimney.height/defheight;
                ratiowidth = chimney.width/defwidth;
                
                chimney.updatePosition(chimney.chimneyX, chimney.chimneyY);
                chimney.draw(spriteBatch);
            }
        }
        for (Iterator<House> houseIt = HouseList.iterator(); houseIt.hasNext();) {
            // Each frame, a delivered house has a 25% chance of setting one of its ten slots;
            // slots past its drawn window count stay unseen.
            House house = houseIt.next();     
            
            // now and then light a random window of a house that got its delivery
            if (r.nextFloat() > .75f && house.delivered) house.lights[r.nextInt(10)] = true;
            
            house.draw(spriteBatch);           
        }
        spriteBatch.end();                
    }
    
    /**
     * Returns true once the body is more than 100 units left of the camera centre or more than 35
     * below it; a null body counts as on screen. With the camera at x 300, a body at 199 gives 299
     * < 300, so true.
     */
    public boolean isOffscreen(Body b)
    {
        if (b != null) {
            if ((b.getPosition().x+100) < camera.position.x || (b.getPosition().y+35) < camera.position.y) {
                return true;
            }
            else {
                return false;
            }
        }
        return false;
    }
    
    /**
     * Iterator.remove keeps each loop valid while deleting, and each object leaves its list before
     * its bodies are destroyed. Chimneys are judged by chimney1 alone.
     */
    public void clear() {
        for (Iterator<House> houseIt = HouseList.iterator(); houseIt.hasNext();) {
            House house = houseIt.next();            
            if (isOffscreen(house.body)) {
                houseIt.remove();
                house.destroy();
            }
        }
        
        for (Iterator<Chimney> chimneyIt = ChimneyList.iterator(); chimneyIt.hasNext();) {
            final Chimney chimney = chimneyIt.next();            
            if (isOffscreen(chimney.chimney1)) {
                chimneyIt.remove();
                chimney.destroy();
            }
        }  
    }
}
