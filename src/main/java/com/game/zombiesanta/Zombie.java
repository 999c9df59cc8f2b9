/*
 * Builds a walking zombie as a ragdoll of ten Box2D bodies (head, torso, two-part arms and legs)
 * joined by nine limited revolute joints, with one sprite per body picked at random from atlas
 * regions. While alive, the parts float with gravity turned off and are moved by setting their
 * velocities directly: update counts calls, and every 30th call runs the next of four gait phases
 * in walk. kill stops the parts and turns gravity on so the body collapses, and it records which
 * limb a hard hit should sever; killJoint then destroys that one joint. updatePosition copies body
 * poses into the sprites for draw, and destroy removes the joints and then the bodies from the
 * shared World.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.Random;

public class Zombie{
    /**
     * Direction codes passed in as the constructor's state; MOVE_LEFT mirrors the sprites and
     * joint limits and sets move to 1, and any other value sets move to -1.
     */
    static int MOVE_LEFT = 0;
    static int MOVE_RIGHT = 1;

    Body move_bd_torso;

    Random r = new Random();
    
    /**
     * Sign used for every walking velocity and body offset: walk multiplies it by -1, so move = 1
     * gives an x velocity of -1 (leftwards) and move = -1 gives +1 (rightwards). The constructor
     * overwrites it from state.
     */
    int move = 1;
    /**
     * Part name of the limb to sever, set by kill on a hit faster than 15 and read by killJoint.
     */
    String removeLimb = "";
    int state = MOVE_RIGHT;
    /**
     * Set only when kill is called with countKill true, which separates player kills from other
     * deaths; killed is set in both cases.
     */
    public boolean killedByPlayer = false;
    /**
     * Frame counter for update: it climbs to 30, triggers one walk phase and resets to 0.
     */
    int update = 0;
    /**
     * Current gait phase for walk, cycling 0, 1, 2, 3 and back to 0; it selects which set of
     * velocities the next walk call applies.
     */
    int forces = 0;
    /**
     * Once true, walk and update stop driving the body and kill skips its one-time effects;
     * nothing here ever sets it back to false.
     */
    public boolean killed = false;
    
    /**
     * Creation time in milliseconds since the epoch, taken when the object is built.
     */
    public long created = System.currentTimeMillis();
    
    /**
     * Atlas variant numbers for each sprite, filled in the constructor: 1 to 4 for the head and
     * limbs, 1 to 10 for the body. Suffix 1 is used for the left limb sprite and suffix 2 for the
     * right.
     */
    public int zombieArmBottom1 = 0;
    public int zombieArmBottom2 = 0;
    public int zombieArmTop1 = 0;
    public int zombieArmTop2 = 0;
    public int zombieLegBottom1 = 0;
    public int zombieLegBottom2 = 0;
    public int zombieLegTop1 = 0;
    public int zombieLegTop2 = 0;
    public int zombieHead = 0;
    public int zombieBody = 0;
    /**
     * Stored in every body's BodyData so that a body can be traced back to this zombie.
     */
    int id = 0;

    //Instance variables
    World world;
    /**
     * The ten parts of the ragdoll; all are created in the constructor and then used by kill, walk
     * and updatePosition.
     */
    Body bd_head, 
           bd_torso, 
           bd_leftArmTop, 
           bd_leftArmBottom, 
           bd_rightArmTop, 
           bd_rightArmBottom, 
           bd_leftLegTop, 
           bd_leftLegBottom, 
           bd_rightLegTop, 
           bd_rightLegBottom;

    /**
     * One sprite per body, each sized to roughly match its fixture and repositioned from its body
     * in updatePosition.
     */
    public Sprite spriteHead,
            spriteLeftLegTop,
            spriteLeftLegBottom,
            spriteLeftArmTop,
            spriteLeftArmBottom,
            spriteBody,
            spriteRightLegTop,
            spriteRightLegBottom,
            spriteRightArmTop,
            spriteRightArmBottom;

    /**
     * Nine joints, one for each part except the torso: the head, upper arms and upper legs hang
     * from the torso, and each lower arm or leg hangs from its upper part. A field is set to null
     * once its joint is destroyed, so later calls skip it.
     */
    Joint joint_head, 
            joint_leftArmTop, 
            joint_leftArmBottom, 
            joint_rightArmTop, 
            joint_rightArmBottom, 
            joint_leftLegTop, 
            joint_leftLegBottom, 
            joint_rightLegTop, 
            joint_rightLegBottom;


    /**
     * Builds the zombie around (x, y), the torso centre: the head sits 2.6 above it and the lower
     * legs 3.1 below. All bodies must exist before walk runs and before the joints are made,
     * because the joints read the bodies' world centres. The random variant numbers are drawn
     * first because the sprite region names depend on them.
     */
    public Zombie(World _world, float x, float y, int _id, int _state){

        id = _id;
        world = _world;
        state = _state;
        
        // nextInt(4) + 1 yields 1 to 4, so head regions run from zombieHead1 to zombieHead4;
        // nextInt(10) + 1 for the body yields 1 to 10.
        zombieArmBottom1 = r.nextInt(4)+1;
        zombieArmBottom2 = r.nextInt(4)+1;
        zombieArmTop1 =  r.nextInt(4)+1;
        zombieArmTop2 =  r.nextInt(4)+1;
        zombieLegTop1 =  r.nextInt(4)+1;
        zombieLegTop2 =  r.nextInt(4)+1;
        zombieLegBottom1 =  r.nextInt(4)+1;
        zombieLegBottom2 =  r.nextInt(4)+1;
        zombieHead =  r.nextInt(4)+1;
        zombieBody = r.nextInt(10)+1;

        // One joint def and one body def are reused for every part. Each initialize call below
        // resets the bodies, anchor and reference angle, while enableLimit and the angle limits
        // carry over unless they are reassigned.
        RevoluteJointDef jd = new RevoluteJointDef();
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.DynamicBody;

        // The circle and the box are shared by all the fixture defs. The box is resized with
        // setAsBox before each createFixture, and Box2D copies the shape into the fixture at that
        // moment, so each setAsBox must stay just before the bodies it applies to.
        CircleShape circ = new CircleShape();
        circ.setRadius(1f);

        PolygonShape box = new PolygonShape();

        // Category 8; collides with everything except categories 2, 4, 8 and 16
        FixtureDef head = new FixtureDef();
        head.shape = circ;
        head.density = 0.3f;
        head.friction = 0.6f;
        head.restitution = 0.3f;
        head.filter.categoryBits = 8;
        // Because this mask leaves out category 8, which is the category of every zombie fixture
        // here, the parts of this zombie never collide with each other or with other zombies'
        // parts.
        head.filter.maskBits = -31;

        // The torso is the densest part at 0.5. Head restitution is 0.3 and torso restitution 0.2,
        // against 0.5 for the arms and legs, so the limbs bounce most.
        FixtureDef torso = new FixtureDef();
        torso.shape = box;
        torso.density = 0.5f;
        torso.friction = 0.6f;
        torso.restitution = 0.2f;
        torso.filter.categoryBits = 8;
        torso.filter.maskBits = -31;


        FixtureDef arm = new FixtureDef();
        arm.shape = box;
        arm.density = 0.3f;
        arm.friction = 0.6f;
        arm.restitution = 0.5f;
        arm.filter.categoryBits = 8;
        arm.filter.maskBits = -31;


        FixtureDef leg = new FixtureDef();
        leg.shape = box;
        leg.density = 0.3f;
        leg.friction = 0.6f;
        leg.restitution = 0.5f;
        leg.filter.categoryBits = 8;
        leg.filter.maskBits = -31;

        //Which Way to Move
        if(state == MOVE_LEFT){
            move = 1;
        }
        else{
            move = -1;
        }

        //head
        bd.position.set(x, y+2.6f);
            bd_head = world.createBody(bd);
            bd_head.createFixture(head);
            // A gravity scale of 0 on every part keeps the zombie upright and floating along its
            // walking velocities; kill restores a scale of 1.
            bd_head.setGravityScale(0f);
            bd_head.setUserData(new BodyData(id, "zombie", "head"));

        //torso
        box.setAsBox(0.7f, 1.6f);
        bd.position.set(x, y);
            bd_torso = world.createBody(bd);
            bd_torso.createFixture(torso);
            bd_torso.setGravityScale(0);
            bd_torso.setUserData(new BodyData(id, "zombie", "torso"));

        // The upper arm is 0.6 by 1.5, centred at y + 0.4; the lower arm is 0.6 by 1.2, centred at
        // y - 0.7.
        box.setAsBox(0.3f, 0.75f);
        //Left Arm
        bd.position.set(x-0.1f*move, y + 0.4f);
            bd_leftArmTop = world.createBody(bd);
            bd_leftArmTop.createFixture(arm);
            bd_leftArmTop.setGravityScale(0f);
            bd_leftArmTop.setUserData(new BodyData(id, "zombie", "leftArmTop"));


        box.setAsBox(0.3f, 0.6f);
        bd.position.set(x-0.1f*move, y - 0.7f);
            bd_leftArmBottom = world.createBody(bd);
            bd_leftArmBottom.createFixture(arm);
            bd_leftArmBottom.setGravityScale(0f);
            bd_leftArmBottom.setUserData(new BodyData(id, "zombie", "leftArmBottom"));

        //Right Arm
        box.setAsBox(0.3f, 0.75f);
        // The box is reset to the upper-arm size because it was left at the lower-arm size. Both
        // arms start at the same point and overlap exactly; their shared category is excluded by
        // the mask, so they do not push each other apart.
        bd.position.set(x-0.1f*move, y + 0.4f);
            bd_rightArmTop = world.createBody(bd);
            bd_rightArmTop.createFixture(arm);
            bd_rightArmTop.setGravityScale(0f);
            bd_rightArmTop.setUserData(new BodyData(id, "zombie", "rightArmTop"));

        box.setAsBox(0.3f, 0.6f);
        bd.position.set(x-0.1f*move, y - 0.7f);
            bd_rightArmBottom = world.createBody(bd);
            bd_rightArmBottom.createFixture(arm);
            bd_rightArmBottom.setGravityScale(0f);
            bd_rightArmBottom.setUserData(new BodyData(id, "zombie", "rightArmBottom"));

        //Left Leg
        box.setAsBox(0.5f, 0.8f);
        // Upper legs are 1.0 by 1.6 at y - 1.8 and lower legs 0.8 by 1.6 at y - 3.1. The left leg
        // is offset by -0.1*move and the right leg by +0.1*move, which spreads the two legs 0.2
        // apart.
        bd.position.set(x-0.1f*move, y - 1.8f);
            bd_leftLegTop = world.createBody(bd);
            bd_leftLegTop.createFixture(leg);
            bd_leftLegTop.setGravityScale(0f);
            bd_leftLegTop.setUserData(new BodyData(id, "zombie", "leftLegTop"));

        box.setAsBox(0.4f, 0.8f);
        bd.position.set(x-0.1f*move, y - 3.1f);
            bd_leftLegBottom = world.createBody(bd);
            bd_leftLegBottom.createFixture(leg);
            bd_leftLegBottom.setGravityScale(0f);
            bd_leftLegBottom.setUserData(new BodyData(id, "zombie", "leftLegBottom"));



        //Right Leg
        box.setAsBox(0.5f, 0.8f);
        bd.position.set(move*0.1f+x, y - 1.8f);
            bd_rightLegTop = world.createBody(bd);
            bd_rightLegTop.createFixture(leg);
            bd_rightLegTop.setGravityScale(0f);
            bd_rightLegTop.setUserData(new BodyData(id, "zombie", "rightLegTop"));

        box.setAsBox(0.4f, 0.8f);
        bd.position.set(move*0.1f+x, y - 3.1f);
            bd_rightLegBottom = world.createBody(bd);
            bd_rightLegBottom.createFixture(leg);
            bd_rightLegBottom.setGravityScale(0f);
            bd_rightLegBottom.setUserData(new BodyData(id, "zombie", "rightLegBottom"));
            // The shapes can be disposed only after the last createFixture, because each fixture
            // holds its own copy.
            circ.dispose();
            box.dispose();

    //Start off walking
    walk();

    // Sprites are mirrored horizontally only for MOVE_LEFT. The walk call just before this runs
    // phase 0 at once, so the zombie moves from its first frame and forces is already 1.
    boolean flip = false;
    if(state == MOVE_LEFT){
        flip = true;
    }

    //sprite Setup
    spriteHead = Textures.zombie.createSprite("zombieHead"+Integer.toString(zombieHead));
    spriteHead.setSize(2f, 2f);
    spriteHead.setOrigin(1f, 1f);
    spriteHead.flip(flip, false);

    spriteLeftLegTop = Textures.zombie.createSprite("zombieLegTop"+Integer.toString(zombieLegTop1));
    spriteLeftLegTop.setSize(1f, 1.6f);
    spriteLeftLegTop.setOrigin(0.5f, 0.8f);
    spriteLeftLegTop.flip(flip, false);

    spriteLeftLegBottom = Textures.zombie.createSprite("zombieLegBottom"+Integer.toString(zombieLegBottom1));
    spriteLeftLegBottom.setSize(1f, 2f);
    spriteLeftLegBottom.setOrigin(0.5f, 1f);
    spriteLeftLegBottom.flip(flip, false);

    spriteLeftArmTop = Textures.zombie.createSprite("zombieArmTop"+Integer.toString(zombieArmTop1));
    spriteLeftArmTop.setSize(0.6f, 1.4f);
    spriteLeftArmTop.setOrigin(0.3f, 0.7f);
    spriteLeftArmTop.flip(flip, false);

    spriteLeftArmBottom = Textures.zombie.createSprite("zombieArmBottom"+Integer.toString(zombieArmBottom1));
    spriteLeftArmBottom.setSize(0.6f, 1.2f);
    spriteLeftArmBottom.setOrigin(0.3f, 0.6f);
    spriteLeftArmBottom.flip(flip, false);

    spriteBody = Textures.zombie.createSprite("zombieBody"+Integer.toString(zombieBody));
    spriteBody.setSize(1.4f, 3.2f);
    spriteBody.setOrigin(0.7f, 1.6f);
    spriteBody.flip(flip, false);

    spriteRightLegTop = Textures.zombie.createSprite("zombieLegTop"+Integer.toString(zombieLegTop2));
    spriteRightLegTop.setSize(1f, 1.6f);
    spriteRightLegTop.setOrigin(0.5f, 0.8f);
    spriteRightLegTop.flip(flip, false);

    spriteRightLegBottom = Textures.zombie.createSprite("zombieLegBottom"+Integer.toString(zombieLegBottom2));
    spriteRightLegBottom.setSize(1f, 2f);
    spriteRightLegBottom.setOrigin(0.5f, 1f);
    spriteRightLegBottom.flip(flip, false);

    spriteRightArmTop = Textures.zombie.createSprite("zombieArmTop"+Integer.toString(zombieArmTop2));
    spriteRightArmTop.setSize(0.6f, 1.4f);
    spriteRightArmTop.setOrigin(0.3f, 0.7f);
    spriteRightArmTop.flip(flip, false);

    spriteRightArmBottom = Textures.zombie.createSprite("zombieArmBottom"+Integer.toString(zombieArmBottom2));
    spriteRightArmBottom.setSize(0.6f, 1.2f);
    spriteRightArmBottom.setOrigin(0.3f, 0.6f);
    spriteRightArmBottom.flip(flip, false);

    //Joints
    jd.enableLimit = true;

    //Head
    jd.lowerAngle = -0.6981317f;
    // Limits are in radians and are measured from the angle at initialize: the head may turn 40
    // degrees either way relative to the torso.
    jd.upperAngle = 0.6981317f;

    // The head anchor is 0.8 below the head centre, at y + 1.8, just above the torso's top edge at
    // y + 1.6.
    jd.initialize(bd_head, bd_torso, new Vector2(bd_head.getWorldCenter().x, bd_head.getWorldCenter().y-0.8f));
    joint_head = world.createJoint(jd);

    //Left Arm
    jd.lowerAngle = -1.4835298f;
    // Shoulder limits run from -85 to 130 degrees. For MOVE_RIGHT they are mirrored by negating
    // and swapping them, which gives -130 to 85.
    jd.upperAngle = 2.268928f;
    if(state == MOVE_RIGHT){
        jd.lowerAngle = -2.268928f;
        jd.upperAngle = 1.4835298f;
    }
    // The shoulder anchor is 1.0 above the upper-arm centre, at y + 1.4, and 0.1 to its left.
    jd.initialize(bd_torso, bd_leftArmTop, new Vector2(bd_leftArmTop.getWorldCenter().x-0.1f, bd_leftArmTop.getWorldCenter().y+1f));
    joint_leftArmTop = world.createJoint(jd);


    jd.lowerAngle = -2.268928f;
    // Elbow limits run from -130 to 10 degrees, mirrored to -10 to 130 for MOVE_RIGHT.
    jd.upperAngle = 0.17453292f;
    if(state == MOVE_RIGHT){
        jd.lowerAngle = -0.17453292f;
        jd.upperAngle = 2.268928f;
    }

    // The elbow anchor is 0.4 below the upper-arm centre, at y + 0.0.
    jd.initialize(bd_leftArmTop, bd_leftArmBottom, new Vector2(bd_leftArmTop.getWorldCenter().x-0.1f, bd_leftArmTop.getWorldCenter().y-0.4f));
        joint_leftArmBottom = world.createJoint(jd);

    //Right Arm
    jd.lowerAngle = -1.4835298f;
    jd.upperAngle = 2.268928f;
    if(state == MOVE_RIGHT){
        jd.lowerAngle = -2.268928f;
        jd.upperAngle = 1.4835298f;
    }

    // The right arm uses the same limits as the left, but its anchors sit 0.2 left of the arm
    // centre instead of 0.1.
    jd.initialize(bd_torso, bd_rightArmTop, new Vector2(bd_rightArmTop.getWorldCenter().x-0.2f, bd_rightArmTop.getWorldCenter().y+1f));
    joint_rightArmTop = world.createJoint(jd);


    jd.lowerAngle = -2.268928f;
    jd.upperAngle = 0.17453292f;
    if(state == MOVE_RIGHT){
        jd.lowerAngle = -0.17453292f;
        jd.upperAngle = 2.268928f;
    }
    jd.initialize(bd_rightArmTop, bd_rightArmBottom, new Vector2(bd_rightArmTop.getWorldCenter().x-0.2f, bd_rightArmTop.getWorldCenter().y-0.4f));
    joint_rightArmBottom = world.createJoint(jd);

    //Left Leg
    jd.lowerAngle = -1.5707964f;
    // Hip limits run from -90 to 0 degrees, or 0 to 90 for MOVE_RIGHT, so the upper leg swings
    // only to one side of its starting angle.
    jd.upperAngle = 0f;
    if(state == MOVE_RIGHT){
        jd.lowerAngle = 0f;
        jd.upperAngle = 1.5707964f;
    }
    // The hip anchor is 1.0 above the upper-leg centre, at y - 0.8.
    jd.initialize(bd_torso, bd_leftLegTop, new Vector2(bd_leftLegTop.getWorldCenter().x-0.1f, bd_leftLegTop.getWorldCenter().y+1f));
    joint_leftLegTop = world.createJoint(jd);


    jd.lowerAngle = 0f;
    // Knee limits run from 0 to 120 degrees, or -120 to 0 for MOVE_RIGHT; the sign is always the
    // opposite of the hip range.
    jd.upperAngle = 2.0943952f;
    if(state == MOVE_RIGHT) {
        jd.lowerAngle = -2.0943952f;
        jd.upperAngle = 0f;
    }
    // The knee anchor is placed from the lower leg's centre, 1.0 above it at y - 2.1, not from the
    // upper leg.
    jd.initialize(bd_leftLegTop, bd_leftLegBottom, new Vector2(bd_leftLegBottom.getWorldCenter().x-0.1f, bd_leftLegBottom.getWorldCenter().y+1f));
    joint_leftLegBottom = world.createJoint(jd);

    //Right Leg
    jd.lowerAngle = -1.5707964f;
    jd.upperAngle = 0f;
    if(state == MOVE_RIGHT){
        jd.lowerAngle = 0f;
        jd.upperAngle = 1.5707964f;
    }

    // Right-leg anchors are offset +0.1 in x, where the left leg's are offset -0.1.
    jd.initialize(bd_torso, bd_rightLegTop, new Vector2(bd_rightLegTop.getWorldCenter().x+0.1f, bd_rightLegTop.getWorldCenter().y+1f));
    joint_rightLegTop = world.createJoint(jd);

    jd.lowerAngle = 0f;
    jd.upperAngle = 2.0943952f;
    if(state == MOVE_RIGHT) {
        jd.lowerAngle = -2.0943952f;
        jd.upperAngle = 0f;
    }
    jd.initialize(bd_rightLegTop, bd_rightLegBottom, new Vector2(bd_rightLegBottom.getWorldCenter().x+0.1f, bd_rightLegBottom.getWorldCenter().y+1f));
    joint_rightLegBottom = world.createJoint(jd);
    }

    
    /**
     * Destroys the one joint named by removeLimb, if it still exists, and clears its field so a
     * second call does nothing. kill only records the name, so this must run after kill for a limb
     * to come off. Cutting a top joint frees the whole limb, since the lower part stays jointed to
     * it; cutting a bottom joint frees only the lower part. A name with no joint, such as torso,
     * matches no branch. The bodies stay in the world in every case.
     */
    public void killJoint(){
        if(removeLimb == "head" && joint_head != null){
            world.destroyJoint(joint_head);
            joint_head = null;
        }
        else if(removeLimb == "rightLegBottom" && joint_rightLegBottom != null){
            world.destroyJoint(joint_rightLegBottom);
            joint_rightLegBottom = null;
        }
        else if(removeLimb == "rightLegTop" && joint_rightLegTop != null){
            world.destroyJoint(joint_rightLegTop);
            joint_rightLegTop = null;
        }
        else if(removeLimb == "leftLegBottom" && joint_leftLegBottom != null){
            world.destroyJoint(joint_leftLegBottom);
            joint_leftLegBottom = null;
        }
        else if(removeLimb == "leftLegTop" && joint_leftLegTop != null){
            world.destroyJoint(joint_leftLegTop);
            joint_leftLegTop = null;
        }
        else if(removeLimb == "rightArmBottom" && joint_rightArmBottom != null){
            world.destroyJoint(joint_rightArmBottom);
            joint_rightArmBottom = null;
        }
        else if(removeLimb == "rightArmTop" && joint_rightArmTop != null){
            world.destroyJoint(joint_rightArmTop);
            joint_rightArmTop = null;
        }
        else if(removeLimb == "leftArmBottom" && joint_leftArmBottom != null){
            world.destroyJoint(joint_leftArmBottom);
            joint_leftArmBottom = null;
        }
        else if(removeLimb == "leftArmTop" && joint_leftArmTop != null){
            world.destroyJoint(joint_leftArmTop);
            joint_leftArmTop = null;
        }


    }

    /**
     * Marks the zombie dead and turns it into a falling ragdoll. The limb check runs before the
     * killed test, so even a dead zombie records a new limb to sever on each hit faster than 15.
     * For example, type leftArmTop at velocity 20 sets removeLimb, while velocity 10 leaves it
     * unchanged. The rest runs only on the first call.
     */
    public void kill(String type, float velocity, boolean countKill){


        if(velocity > 15f) {
            removeLimb = type;
        }
        if(!killed) {
            killed = true;
            if (countKill) {
                killedByPlayer = true;
                ZombieController.instance.killCount++;
                GameEngine.totalTime += 1f;
                // r.nextInt(4) picks index 0 to 3 of Sounds.zombiehit.
                SoundController.play(Sounds.zombiehit[r.nextInt(4)]);
                VibrationController.vibrate(50);
            }


            // Every part is stopped and given normal gravity, so the ragdoll collapses from rest
            // instead of keeping its walking velocities. The joints still hold it together, except
            // for any limb cut by killJoint.
            bd_torso.setLinearVelocity(0, 0);
            bd_torso.setAngularVelocity(0);
            bd_torso.setGravityScale(1f);

            bd_head.setLinearVelocity(0, 0);
            bd_head.setAngularVelocity(0);
            bd_head.setGravityScale(1f);

            bd_leftArmTop.setLinearVelocity(0, 0);
            bd_leftArmTop.setAngularVelocity(0);
            bd_leftArmTop.setGravityScale(1f);

            bd_leftArmBottom.setLinearVelocity(0, 0);
            bd_leftArmBottom.setAngularVelocity(0);
            bd_leftArmBottom.setGravityScale(1f);


            bd_rightArmTop.setLinearVelocity(0, 0);
            bd_rightArmTop.setAngularVelocity(0);
            bd_rightArmTop.setGravityScale(1f);


            bd_rightArmBottom.setLinearVelocity(0, 0);
            bd_rightArmBottom.setAngularVelocity(0);
            bd_rightArmBottom.setGravityScale(1f);


            bd_leftLegTop.setLinearVelocity(0, 0);
            bd_leftLegTop.setAngularVelocity(0);
            bd_leftLegTop.setGravityScale(1f);


            bd_leftLegBottom.setLinearVelocity(0, 0);
            bd_leftLegBottom.setAngularVelocity(0);
            bd_leftLegBottom.setGravityScale(1f);


            bd_rightLegTop.setLinearVelocity(0, 0);
            bd_rightLegTop.setAngularVelocity(0);
            bd_rightLegTop.setGravityScale(1f);


            bd_rightLegBottom.setLinearVelocity(0, 0);
            bd_rightLegBottom.setAngularVelocity(0);
            bd_rightLegBottom.setGravityScale(1f);
        }


    }

    /**
     * Sets every part's velocity for the current gait phase and advances forces, wrapping from 3
     * to 0. Velocities are set rather than forces applied, so each call replaces whatever the
     * previous phase left. The x speeds are multiples of -move: most parts move at 1, and in each
     * phase a few move at 2, 3 or (the head) 1.6, so they pull ahead of the rest. Does nothing
     * once killed.
     */
    public void walk(){
        if(!killed) {
            // Phase 0 moves the right lower arm and left upper leg at speed 3 and the left lower
            // leg at 2, so the left leg swings forward.
            if (forces == 0) {
                bd_torso.setLinearVelocity(move*-1, 0);
                bd_head.setLinearVelocity(move*-1,0);
                bd_leftArmTop.setLinearVelocity(move*-1, 0);
                bd_leftArmBottom.setLinearVelocity(move*-1, 0);
                bd_rightArmTop.setLinearVelocity(move*-1, 0);
                bd_rightArmBottom.setLinearVelocity(move*-3, 0);
                bd_leftLegTop.setLinearVelocity(move*-3, 0);
                bd_leftLegBottom.setLinearVelocity(move*-2, 0);
                bd_rightLegTop.setLinearVelocity(move*-1, 0);
                bd_rightLegBottom.setLinearVelocity(move*-1, 0);
                forces = 1;
            } else if (forces == 1) {
                bd_torso.setLinearVelocity(move*-1, 0.4f);
                bd_head.setLinearVelocity(move*-1.6f, 0f);
                bd_leftArmTop.setLinearVelocity(move*-1, 0);
                bd_leftArmBottom.setLinearVelocity(move*-1, 0);
                bd_rightArmTop.setLinearVelocity(move*-1, 0);
                bd_rightArmBottom.setLinearVelocity(move*-1, 0);
                bd_leftLegTop.setLinearVelocity(move*-1, -2);
                bd_leftLegBottom.setLinearVelocity(move*-1, -2);
                bd_rightLegTop.setLinearVelocity(move*-1, 0);
                bd_rightLegBottom.setLinearVelocity(move*-1, 0);
                forces = 2;
            } else if (forces == 2) {
                bd_torso.setLinearVelocity(move*-1, 0.4f);
                bd_head.setLinearVelocity(move*-1.6f, 0f);
                bd_leftArmTop.setLinearVelocity(move*-1, 0);
                bd_leftArmBottom.setLinearVelocity(move*-3, 0);
                bd_rightArmTop.setLinearVelocity(move*-1, 0);
                bd_rightArmBottom.setLinearVelocity(move*-1, 0);
                bd_leftLegTop.setLinearVelocity(move*-1, 0);
                bd_leftLegBottom.setLinearVelocity(move*-1, 0);
                bd_rightLegTop.setLinearVelocity(move*-3, 0);
                bd_rightLegBottom.setLinearVelocity(move*-2, 0);
                forces = 3;
            } else if (forces == 3) {
                bd_torso.setLinearVelocity(move*-1, 0);
                bd_head.setLinearVelocity(move*-1, 0f);
                bd_leftArmTop.setLinearVelocity(move*-1, 0);
                bd_leftArmBottom.setLinearVelocity(move*-1, 0);
                bd_rightArmTop.setLinearVelocity(move*-1, 0);
                bd_rightArmBottom.setLinearVelocity(move*-1, 0);
                bd_leftLegTop.setLinearVelocity(move*-1, 0);
                bd_leftLegBottom.setLinearVelocity(move*-1, 0);
                bd_rightLegTop.setLinearVelocity(move*-1, -2);
                bd_rightLegBottom.setLinearVelocity(move*-1, -2);
                forces = 0;
            }
        }
    }

    /**
     * Counts calls while alive and runs one walk phase on every 30th, so a full four-phase stride
     * takes 120 calls. In between, the parts keep moving with the velocities last set.
     */
    public void update(){
        //Update walk
        if(!killed) {
            update++;
            if (update == 30) {
                walk();
                update = 0;
            }
        }
    }

    /**
     * Draws the ten sprites into a SpriteBatch that must be between begin and end. Later sprites
     * cover earlier ones, so the head and left limbs lie behind the body and the right limbs in
     * front. Poses come from the last updatePosition call.
     */
    public void draw(SpriteBatch spriteBatch){
        spriteHead.draw(spriteBatch);
        spriteLeftArmTop.draw(spriteBatch);
        spriteLeftArmBottom.draw(spriteBatch);
        spriteLeftLegTop.draw(spriteBatch);
        spriteLeftLegBottom.draw(spriteBatch);
        spriteBody.draw(spriteBatch);
        spriteRightArmTop.draw(spriteBatch);
        spriteRightArmBottom.draw(spriteBatch);
        spriteRightLegTop.draw(spriteBatch);
        spriteRightLegBottom.draw(spriteBatch);
    }

    /**
     * Copies each body's pose into its sprite. The sprite's lower-left corner is the body position
     * minus an offset close to half the sprite size, such as 1 for the 2-unit head or 0.7 and 1.6
     * for the torso. The body angle is converted from radians to degrees for setRotation. A part
     * is skipped when its body field is null.
     */
    public void updatePosition(){
        if(bd_head != null) {
            spriteHead.setPosition(bd_head.getPosition().x - 1f, bd_head.getPosition().y - 1f);
            spriteHead.setRotation((float) Math.toDegrees(bd_head.getAngle()));
        }

        if(bd_leftLegTop != null){
            spriteLeftLegTop.setPosition(bd_leftLegTop.getPosition().x-0.5f, bd_leftLegTop.getPosition().y-0.8f);
            spriteLeftLegTop.setRotation((float) Math.toDegrees(bd_leftLegTop.getAngle()));
        }

        if(bd_leftLegBottom != null){
            spriteLeftLegBottom.setPosition(bd_leftLegBottom.getPosition().x-0.5f, bd_leftLegBottom.getPosition().y-1.2f);
            spriteLeftLegBottom.setRotation((float) Math.toDegrees(bd_leftLegBottom.getAngle()));
        }

        if(bd_leftArmTop != null){
            spriteLeftArmTop.setPosition(bd_leftArmTop.getPosition().x-0.3f, bd_leftArmTop.getPosition().y-0.6f);
            spriteLeftArmTop.setRotation((float) Math.toDegrees(bd_leftArmTop.getAngle()));
        }

        if(bd_leftArmBottom != null){
            spriteLeftArmBottom.setPosition(bd_leftArmBottom.getPosition().x-0.3f, bd_leftArmBottom.getPosition().y-0.6f);
            spriteLeftArmBottom.setRotation((float) Math.toDegrees(bd_leftArmBottom.getAngle()));
        }

        if(bd_torso != null){
            spriteBody.setPosition(bd_torso.getPosition().x-0.7f, bd_torso.getPosition().y-1.6f);
            spriteBody.setRotation((float) Math.toDegrees(bd_torso.getAngle()));
        }

        if(bd_rightLegBottom != null){
            spriteRightLegBottom.setPosition(bd_rightLegBottom.getPosition().x-0.5f, bd_rightLegBottom.getPosition().y-1.2f);
            spriteRightLegBottom.setRotation((float) Math.toDegrees(bd_rightLegBottom.getAngle()));
        }

        if(bd_rightLegTop != null){
            spriteRightLegTop.setPosition(bd_rightLegTop.getPosition().x-0.5f, bd_rightLegTop.getPosition().y-0.8f);
            spriteRightLegTop.setRotation((float) Math.toDegrees(bd_rightLegTop.getAngle()));
        }

        if(bd_rightArmBottom != null){
            spriteRightArmBottom.setPosition(bd_rightArmBottom.getPosition().x-0.3f, bd_rightArmBottom.getPosition().y-0.6f);
            spriteRightArmBottom.setRotation((float) Math.toDegrees(bd_rightArmBottom.getAngle()));
        }

        if(bd_rightArmTop != null){
            spriteRightArmTop.setPosition(bd_rightArmTop.getPosition().x-0.3f, bd_rightArmTop.getPosition().y-0.6f);
            spriteRightArmTop.setRotation((float) Math.toDegrees(bd_rightArmTop.getAngle()));
        }
    }

    /**
     * Returns false only when all ten body fields are null; a single remaining part, even the
     * torso alone, makes it true.
     */
    public boolean hasLimbs(){
        return bd_head != null ||
                bd_torso != null ||
                bd_leftArmTop != null ||
                bd_leftArmBottom != null ||
                bd_rightArmTop != null ||
                bd_rightArmBottom != null ||
                bd_leftLegTop != null ||
                bd_leftLegBottom != null ||
                bd_rightLegTop != null ||
                bd_rightLegBottom != null;
    }

    /**
     * Removes every remaining joint and then every body from the world. The joints go first and
     * their fields are cleared because destroying a body in Box2D also destroys the joints
     * attached to it. Destroying them through the body would leave these fields naming joints that
     * no longer exist. Box2D does not allow bodies or joints to be destroyed while the world is
     * stepping, so this must be called outside the step.
     */
    public void destroy(){
        if(joint_head != null) {
            world.destroyJoint(joint_head);
            joint_head = null;
        }

        if(joint_rightLegBottom != null) {
            world.destroyJoint(joint_rightLegBottom);
            joint_rightLegBottom = null;
        }

        if(joint_rightLegTop != null) {
            world.destroyJoint(joint_rightLegTop);
            joint_rightLegTop = null;
        }

        if(joint_leftLegBottom != null ) {
            world.destroyJoint(joint_leftLegBottom);
            joint_leftLegBottom = null;
        }

        if(joint_leftLegTop != null ) {
            world.destroyJoint(joint_leftLegTop);
            joint_leftLegTop = null;
        }

        if(joint_rightArmBottom != null ) {
            world.destroyJoint(joint_rightArmBottom);
            joint_rightArmBottom = null;
        }

        if(joint_rightArmTop != null) {
            world.destroyJoint(joint_rightArmTop);
            joint_rightArmTop = null;
        }

        if(joint_leftArmBottom != null) {
            world.destroyJoint(joint_leftArmBottom);
            joint_leftArmBottom = null;
        }

        if(joint_leftArmTop != null) {
            world.destroyJoint(joint_leftArmTop);
            joint_leftArmTop = null;
        }

        if(bd_head != null) {
            world.destroyBody(bd_head);
        }

        if(bd_torso != null) {
            world.destroyBody(bd_torso);
        }

        if(bd_leftArmTop != null) {
            world.destroyBody(bd_leftArmTop);
        }

        if(bd_leftArmBottom != null) {
            world.destroyBody(bd_leftArmBottom);
        }

        if(bd_rightArmTop != null) {
            world.destroyBody(bd_rightArmTop);
        }

        if(bd_rightArmBottom != null) {
            world.destroyBody(bd_rightArmBottom);
        }


        if(bd_leftLegTop != null) {
            world.destroyBody(bd_leftLegTop);
        }

        if(bd_leftLegBottom != null) {
            world.destroyBody(bd_leftLegBottom);
        }

        if(bd_rightLegTop != null) {
            world.destroyBody(bd_rightLegTop);
        }

        if(bd_rightLegBottom != null) {
            world.destroyBody(bd_rightLegBottom);
        }
    }
}
