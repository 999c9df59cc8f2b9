/*
 * Builds one randomized house in the Box2D world and draws it in layers. The constructor picks
 * roof, window, brick and crack looks, creates a kinematic box with a triangular roof body against
 * each upper side, and may spawn up to three zombies above it away from any chimney in
 * HouseController.instance.ChimneyList. Drawing is split so the controller can order layers:
 * drawPolygon for the roof, drawBricks for the wall, then draw for cracks and windows. destroy
 * removes the three bodies and must come last.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Iterator;
import java.util.Random;

public class House {
    
    public Body body;
    public Body bodyLeftRoof;
    public Body bodyRightRoof;

    /**
     * HouseController only lights windows of houses whose flag is set.
     */
    public boolean delivered = false;
    public long created = System.currentTimeMillis();
    public int windowTexture = 0;
    public int bricktexture = 0;
    public int roofTexture = 0;
    public Color color;
    public float chimneyX, chimneyY;   

    /**
     * Both defaults are overwritten in the constructor: roofMaxWidth becomes 0.5 to 2.5 and
     * roofHeight 4 to 7.
     */
    public float roofMaxWidth = 0.5f;
    public float roofHeight = 2f;
    
    public float width, height;
    private Sprite spriteHouse;
    
    private Vector2 crack1, crack2, crack3, crack4;
    private float crack1Scale, crack2Scale, crack3Scale, crack4Scale;
    private float crack1Rotation, crack2Rotation, crack3Rotation, crack4Rotation;
    private Sprite spriteCrack1;
    private Sprite spriteCrack2;
    private Sprite spriteCrack3;
    private Sprite spriteCrack4;
    
    /**
     * One lit flag per window slot; draw reads slot i for the i-th window from the left.
     */
    public boolean[] lights;
    private Sprite spriteWindowDark;
    private Sprite spriteWindowLight;    
    private PolygonRegion roof;    
    
    public int size;
    private World world;
    
    float defwidth = 10, defheight = 10;
    
    /**
     * x is the wall's left edge and _length is a half-width, so the wall spans x to x+2*_length,
     * matching the box given to setAsBox, which takes half extents. The drawn wall runs from y 0
     * to height-roofHeight.
     */
    public House(World _world, int _brickTexture, float x, float _length, float _height) {   
        
        Random r = new Random();
        
        width =  _length;
        height = _height;
        world = _world;     
        bricktexture = _brickTexture;
        
        roofMaxWidth = 0.5f+r.nextFloat()*2;
        roofHeight = 4f+r.nextFloat()*3;

        windowTexture = r.nextInt(2)+1;
        roofTexture = r.nextInt(2);
        
        // These ratios compare the wall to the 10x10 reference size. For width 20 and a 13-unit
        // wall they are 2.0 and 1.3, giving a 384 by 166 texel region, so the sampled area grows
        // with the wall.
        float ratioheight = (height - roofHeight)/defheight;
        float ratiowidth = width/defwidth;       
        
        // Crack origins range from x+5 to x+2*width-11 and from y 0 to height-8-roofHeight. An
        // unscaled 8x8 crack therefore ends 3 units inside the right edge and no higher than the
        // top of the drawn wall.
        crack1 = new Vector2(5+x+(r.nextFloat()*((width*2)-16)), r.nextFloat()*(height-8-roofHeight));        
        crack2 = new Vector2(5+x+(r.nextFloat()*((width*2)-16)), r.nextFloat()*(height-8-roofHeight));            
        crack3 = new Vector2(5+x+(r.nextFloat()*((width*2)-16)), r.nextFloat()*(height-8-roofHeight));      
        crack4 = new Vector2(5+x+(r.nextFloat()*((width*2)-16)), r.nextFloat()*(height-8-roofHeight));
        
        crack1Scale = r.nextFloat();
        crack2Scale = r.nextFloat();
        crack3Scale = r.nextFloat();
        crack4Scale = r.nextFloat();

        crack1Rotation = r.nextFloat()*365;
        crack2Rotation = r.nextFloat()*365;
        crack3Rotation = r.nextFloat()*365;
        crack4Rotation = r.nextFloat()*365;
        
        spriteHouse = new Sprite(Textures.brickTexture[bricktexture], (int)(192*ratiowidth), (int)(128*ratioheight));
        spriteHouse.setPosition(x, 0f);
        spriteHouse.setSize(width*2, height - roofHeight);
        
        spriteCrack1 = Textures.houses.createSprite("crack1");
        spriteCrack1.setSize(8f, 8f);
        spriteCrack1.setOrigin(4f, 4f); 
        spriteCrack1.setPosition(crack1.x, crack1.y);
        spriteCrack1.setRotation(crack1Rotation);
        spriteCrack1.setScale(crack1Scale);
        
        spriteCrack2 = Textures.houses.createSprite("crack2");
        spriteCrack2.setSize(8f, 8f);
        spriteCrack2.setOrigin(4f, 4f); 
        spriteCrack2.setPosition(crack2.x, crack2.y);
        spriteCrack2.setRotation(crack2Rotation);
        spriteCrack2.setScale(crack2Scale);
        
        spriteCrack3 = Textures.houses.createSprite("crack3");
        spriteCrack3.setSize(8f, 8f);
        spriteCrack3.setOrigin(4f, 4f); 
        spriteCrack3.setPosition(crack3.x, crack3.y);
        spriteCrack3.setRotation(crack3Rotation);
        spriteCrack3.setScale(crack3Scale);
        
        spriteCrack4 = Textures.houses.createSprite("crack4");
        spriteCrack4.setSize(8f, 8f);
        spriteCrack4.setOrigin(4f, 4f); 
        spriteCrack4.setPosition(crack4.x, crack4.y);
        spriteCrack4.setRotation(crack4Rotation);
        spriteCrack4.setScale(crack4Scale);

        lights = new boolean[10];
        
        for (int i = 0; i < 10; i++) {
            lights[i] = false;
        }                
                
        // Window region names are built from windowTexture, which is 1 or 2, plus a light suffix
        // for the lit variant.
        spriteWindowDark = Textures.houses.createSprite("window"+Integer.toString(windowTexture));
        spriteWindowDark.setSize(8f, 8f);
        spriteWindowLight = Textures.houses.createSprite("window"+Integer.toString(windowTexture)+"light");
        spriteWindowLight.setSize(8f, 8f);       

        // roof triangles; vertices are relative to the body's position
        Vector2[] vertices = new Vector2[3];
        
        // The left triangle has its base from 0 to roofMaxWidth and its apex straight above the
        // right end. Placed at x-roofMaxWidth, its vertical side lies on the wall's left edge and
        // it slopes down and outward.
        vertices[0] = new Vector2(0, 0);
        vertices[2] = new Vector2(roofMaxWidth, roofHeight);
        vertices[1] = new Vector2(roofMaxWidth, 0); 
        PolygonShape leftRoof = new PolygonShape();
        leftRoof.set(vertices);
        
        // The mirror triangle has its vertical side at its origin, which is placed at x+2*width,
        // the wall's right edge.
        vertices[0] = new Vector2(0, 0);
        vertices[2] = new Vector2(0, roofHeight);
        vertices[1] = new Vector2(roofMaxWidth, 0);          
        PolygonShape rightRoof = new PolygonShape();
        rightRoof.set(vertices);
        
        // The roof trapezoid is scaled by GameEngine.polygonRatio: its top edge is width long at
        // height roofHeight/2, and its bottom corners stick out roofMaxWidth/2 past each end.
        // Indices 3-1-0 and 2-1-3 below split it into two triangles.
        float[] poly = new float[8];
        poly[0] = -(roofMaxWidth/2)*GameEngine.polygonRatio;
        poly[1] = 0;
        poly[2] = 0;
        poly[3] = (roofHeight/2)*GameEngine.polygonRatio;
        poly[4] = width*GameEngine.polygonRatio;
        poly[5] = (roofHeight/2)*GameEngine.polygonRatio;
        poly[6] = (width*GameEngine.polygonRatio)+(roofMaxWidth/2)*GameEngine.polygonRatio;
        poly[7] = 0;
        
        short[] triangulatedIndices = new short[6];
        triangulatedIndices[0] = 3;
        triangulatedIndices[1] = 1;
        triangulatedIndices[2] = 0;
        triangulatedIndices[3] = 2;
        triangulatedIndices[4] = 1;
        triangulatedIndices[5] = 3;
        
        roof = new PolygonRegion(Textures.roofTexture[roofTexture], poly, triangulatedIndices);
        
        // The wall and both roof bodies share one BodyData instance, so user-data lookups return
        // the same object whichever of the three is touched.
        BodyData bodydata = new BodyData(0, "house");
        
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        
        PolygonShape houseShape = new PolygonShape();
        houseShape.setAsBox(width, height);
  
        FixtureDef fixtureDef = new FixtureDef();
        // Set the shape
        fixtureDef.shape = houseShape;
        // Set the box density to be 1kg/meter. 
        fixtureDef.density = 1f;
        fixtureDef.friction = 1.6f;
        fixtureDef.restitution = 0.3f;
        
        // Box2D places a box by its centre, so x+width puts the left side at x.
        bodyDef.position.set((width)+x, 0);
        body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        body.setUserData(bodydata);        
        body.setGravityScale(0);
        
        // fixtureDef is reused, so the roofs keep the wall's density, friction and restitution;
        // only shape and position change.
        fixtureDef.shape = leftRoof;
        bodyDef.position.set((x-roofMaxWidth), (height-roofHeight));
        bodyLeftRoof = world.createBody(bodyDef);
        bodyLeftRoof.createFixture(fixtureDef);
        bodyLeftRoof.setUserData(bodydata);  
        bodyLeftRoof.setGravityScale(0);
        
        fixtureDef.shape = rightRoof;
        bodyDef.position.set(((width*2)+x), (height-roofHeight));
        bodyRightRoof = world.createBody(bodyDef);
        bodyRightRoof.createFixture(fixtureDef);
        bodyRightRoof.setUserData(bodydata);
        bodyRightRoof.setGravityScale(0);        
        // Each fixture keeps its own copy of its shape, so the shapes can be freed once all
        // fixtures exist.
        leftRoof.dispose();
        rightRoof.dispose();
        houseShape.dispose();
        
        /// the following chunk of code will randomly add zombies         
        
        // we need to play with these 3 vars for balancing the enemies
        Float zombie1_loc = 5+(r.nextFloat()*((width*2)-5))-width;  // this is the distance of the zombie from the house body
        // Each offset is measured from the box centre and lies in 5-width up to width, which is
        // absolute x from x+5 to x+2*width. For width 20 that is -15 to 20.
        Float zombie2_loc = 5+(r.nextFloat()*((width*2)-5))-width;  // this is the distance of the zombie from the house body
        Float zombie3_loc = 5+(r.nextFloat()*((width*2)-5))-width;  // this is the distance of the zombie from the house body

        // this value is whether the zombie is added or not. Can't place him on a chimney.
        boolean zombie1 = true;
        boolean zombie2 = true;
        boolean zombie3 = true;
        
        // first, we collision check the chimney's to see if the zombie is going to be on a chimney. 
        for (Iterator<Chimney> ChimneyIt = HouseController.instance.ChimneyList.iterator(); ChimneyIt.hasNext();) {
            Chimney chimney = ChimneyIt.next();                                                 
            if ((chimney.chimney2.getPosition().x + 1.5f > body.getPosition().x+zombie1_loc) 
               && (chimney.chimney1.getPosition().x - 1.5f < body.getPosition().x+zombie1_loc)) {
                zombie1 = false;
            }            
            if ((chimney.chimney2.getPosition().x + 1.5f > body.getPosition().x+zombie2_loc) 
               && (chimney.chimney1.getPosition().x - 1.5f < body.getPosition().x+zombie2_loc)) {
                zombie2 = false;
            }
            if ((chimney.chimney2.getPosition().x + 1.5f > body.getPosition().x+zombie3_loc) 
               && (chimney.chimney1.getPosition().x - 1.5f < body.getPosition().x+zombie3_loc)) {
                zombie3 = false;
            }
        }
        // each zombie only appears once the scrolling speed passes its threshold
        if (zombie1 && GameEngine.scrollingSpeed > 8.8f) { 

            // If the zombie location comes out less than half the width, he walks to the right.
            // If the zombie location comes out greater than half the width, he walks to the left.
            if (zombie1_loc < width/2) {
                // Zombies spawn 3.9 units above the box top. For width 20, an offset of 4 walks
                // right and an offset of 12 walks left.
                ZombieController.instance.add(body.getPosition().x+zombie1_loc, (body.getPosition().y+height+3.9f), Zombie.MOVE_RIGHT);
            } else {
                ZombieController.instance.add(body.getPosition().x+zombie1_loc, (body.getPosition().y+height+3.9f), Zombie.MOVE_LEFT);    
            }
        }
        // The second and third zombies need faster scrolling, above 13 and 16. Up to 13 at most
        // one zombie appears; above 16 up to three can.
        if (zombie2 && GameEngine.scrollingSpeed > 13f) {
            if (zombie2_loc < width/2) {
                ZombieController.instance.add(body.getPosition().x+zombie2_loc, (body.getPosition().y+height+3.9f), Zombie.MOVE_RIGHT);
            } else {
                ZombieController.instance.add(body.getPosition().x+zombie2_loc, (body.getPosition().y+height+3.9f), Zombie.MOVE_LEFT);    
            }            
        }
        if (zombie3 && GameEngine.scrollingSpeed > 16f) {
            if (zombie3_loc < width/2) {
                ZombieController.instance.add(body.getPosition().x+zombie3_loc, (body.getPosition().y+height+3.9f), Zombie.MOVE_RIGHT);
            } else {
                ZombieController.instance.add(body.getPosition().x+zombie3_loc, (body.getPosition().y+height+3.9f), Zombie.MOVE_LEFT);    
            }
        } 
    }
    public void drawBricks(SpriteBatch spriteBatch) {
        spriteHouse.draw(spriteBatch);
    }
    public void draw(SpriteBatch spriteBatch) {                
        spriteCrack1.draw(spriteBatch);
        spriteCrack2.draw(spriteBatch);
        spriteCrack3.draw(spriteBatch);
        spriteCrack4.draw(spriteBatch);        
        
        // The window count is floor((2*width-8)/10)+1, spaced 10 apart from 2 units inside the
        // left edge. For width 20 that is 4 windows, at offsets 2, 12, 22 and 32.
        int countWindows = (int)Math.floor((width*2-8)/10);     
        
        // Pass 0 draws unlit windows and pass 1 lit ones, so the house's lit windows come after
        // all its dark ones.
        for (int j = 0; j <= 1; j++) {
            int windowXmod = 2;
            for (int i = 0; i <= countWindows; i++) {
                float windowYmod = 0f;

                // Window style 2 sits 1.4 units lower; otherwise every window's y is
                // height/2-roofHeight.
                if (windowTexture == 2) windowYmod = 1.4f;

                if (lights[i] == false && j == 0) {
                    spriteWindowDark.setPosition(((body.getPosition().x-width)+windowXmod), ((height*.5f)-roofHeight-windowYmod));
                    spriteWindowDark.draw(spriteBatch);
                }
                if (lights[i] == true && j == 1) {
                    spriteWindowLight.setPosition(((body.getPosition().x-width)+windowXmod), ((height*.5f)-roofHeight-windowYmod));
                    spriteWindowLight.draw(spriteBatch);
                }
                windowXmod = windowXmod+10;
            }
        }
    }
    public void drawPolygon(PolygonSpriteBatch polygonBatch) {      
        // The roof is drawn from the wall's left edge at the base of the roof band, origin 0,0, at
        // half scale and with no rotation.
        polygonBatch.draw(roof, body.getPosition().x-width, body.getPosition().y+height-roofHeight, 0, 0, 15, 15, 0.5f, 0.5f, 0f);
    }
    /**
     * After this the body fields refer to destroyed bodies, so no draw method may be called.
     * HouseController drops the house from its list first.
     */
    public void destroy() {
        world.destroyBody(body);
        world.destroyBody(bodyLeftRoof);
        world.destroyBody(bodyRightRoof);
    }  
}
