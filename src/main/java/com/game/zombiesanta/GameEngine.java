/*
 * Runs one game session: the constructor builds three cameras, a Box2D world with downward
 * gravity, the object controllers and a star particle effect, and render() runs each frame. Each
 * frame it steps physics and creates queued throws, draws the background, clouds, trees, the next
 * present, Santa and the moving objects, scrolls the camera, draws the time bar, counters and
 * power bar, checks for game over and sleeps to hold the frame rate. touchDown and touchUp turn a
 * press on a corner button into a queued present or rock throw. The class and several fields are
 * static and shared with the controllers, and destroy releases the world and graphics resources
 * when the session ends.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;


// we set up the world and draw all the visible elements to the screen
public class GameEngine {

    /**
     * Set by the constructor, so it refers to the most recently created engine.
     */
    public static GameEngine instance = null;


    /**
     * Values of state, chosen in touchDown by which corner button was pressed.
     */
    public final static int THROW_PRESENTS = 0;
    public final static int THROW_ROCKS = 1;

    /**
     * Fixed physics step of about 1/60 s; two steps cover one 1/30 s frame.
     */
    public final static float BOX2DFRAMERATE = 0.01665f;
    public final static float polygonRatio = 68.2f;

    public final static int BOX_VELOCITY_ITERATIONS = 3;
    public final static int BOX_POSITION_ITERATIONS = 3;
    public final static float BOX_TO_WORLD = 10f;

    public final static float WORLD_TO_BOX = 0.1f;

    private Rectangle viewport; // not used
    private ParticleEffect stars = new ParticleEffect();
    /**
     * Static and reset to 8 by the constructor; render adds delta/20 each frame and caps it at 30.
     */
    public static float scrollingSpeed; // camera scrolling speed, increases during the game
    public float delta = 0; // time difference between cycles of the game loop


    /**
     * Reaches 2 every second physics step, then resets to 0.
     */
    private int step = 0; // counts physics steps between force clears
    private int state = THROW_PRESENTS; // 0 - presents, 1 - rock;

    /**
     * Set after forces are cleared and queued throws are created; render only updates Santa and
     * runs the controllers' clear methods once it is true.
     */
    private boolean PhysicsClear = false; // if the world is ready for a creation of bodies

    private boolean clicked = false; // used by the throw variable to display/hide the power bar
    private long lastThrow = 0; // last Throw time
    public float timePassed = 0; // elapsed game time in seconds
    /**
     * Any remainder smaller than one physics step carries over to the next frame.
     */
    public float deltaAcc = 0; // accumulates the times to step on the physics world
    public static float FRAMERATE = 0.03333f; // target frame time; 1/30 when the FPS limit is on, otherwise 1/60
    /**
     * totalTime minus timePassed is the time left; render keeps it from going above 60.
     */
    public static float totalTime = 60; // time left
    public boolean gameOver = false;
    /**
     * Time the current press began; both the power bar and the throw strength are measured from
     * it.
     */
    private long timeClick = System.currentTimeMillis();


    private float maximumStep = 0.06f;
    private float acc = 0;

    private long renderTime = 0;

    private OrthographicCamera camera;
    private OrthographicCamera cameraStill; // this one displays the GUI
    private OrthographicCamera cameraBox2D;
    private World world;

    private SpriteBatch spriteBatch;
    private PresentController presentcontroller;
    private HouseController houseController;
    private SantaController santaController;
    private ZombieController zombieController;
    private RockController rockController;
    private TreeController treeController;
    private CloudController cloudController;


    private Array<ParticleEmitter> emitters;

    private ShapeRenderer shapeRenderer; // this makes a rectangle


    public GameEngine() {
        instance = this;

        camera = new OrthographicCamera(GameController.VIRTUAL_WIDTH, GameController.VIRTUAL_HEIGHT);
        cameraStill = new OrthographicCamera(GameController.VIRTUAL_WIDTH, GameController.VIRTUAL_HEIGHT);
        cameraBox2D = new OrthographicCamera(GameController.VIRTUAL_WIDTH, GameController.VIRTUAL_HEIGHT);


        SoundController.play(Sounds.jinglebells);
        SoundController.setLoop(Sounds.wind, true);
        SoundController.setVolume(Sounds.wind, 0.5f);
        SoundController.play(Sounds.wind);

        lastThrow = 0;
        timePassed = 0f;
        totalTime = 60;

        scrollingSpeed = 8;

        // Gravity of -100 on y, with resting bodies allowed to sleep.
        world = new World(new Vector2(0, -100), true);
        world.setContactListener(contactListener());

        // Forces then persist across consecutive steps, and calculateDelta clears them itself
        // after every second step.
        world.setAutoClearForces(false);

        if (GameController.getConfig(GameController.CONFIG_FPSLIMIT)) {
            FRAMERATE = 0.03333f;
        } else {
            FRAMERATE = 0.01666f;
        }

        spriteBatch = new SpriteBatch();


        camera.viewportHeight = GameController.VIRTUAL_HEIGHT;
        camera.viewportWidth = GameController.VIRTUAL_WIDTH;
        // zoom 0.1 shows one tenth of the virtual size, so the game camera sees a small slice of
        // the world while cameraStill keeps the full screen for GUI elements.
        camera.position.set(camera.viewportWidth * 0.5f, camera.viewportHeight * 0.05f, 0);
        cameraStill.position.set(camera.viewportWidth * 0.5f, camera.viewportHeight * 0.5f, 0);
        cameraStill.update();
        cameraBox2D.position.set(camera.viewportWidth * 0.5f, camera.viewportHeight * 0.5f, 0);
        cameraBox2D.zoom = 10f;
        cameraBox2D.update();
        camera.zoom = 0.1f;
        camera.update();

        // All controllers share this world, camera and batch, so they draw with whatever
        // projection render has set.
        presentcontroller = new PresentController(world, camera, spriteBatch);
        houseController = new HouseController(world, camera, spriteBatch);
        santaController = new SantaController();
        zombieController = new ZombieController(world, camera, spriteBatch);
        rockController = new RockController(world, camera, spriteBatch);
        treeController = new TreeController(world, camera, spriteBatch);
        cloudController = new CloudController(world, camera, spriteBatch);

        // Effect file comes from internal storage and its images are looked up in the data folder.
        stars.load(Gdx.files.internal("data/star"), Gdx.files.internal("data"));

        stars.setPosition(100, 380);

        // Copies the emitter list, keeps only the first emitter in the effect and starts it.
        emitters = new Array<ParticleEmitter>(stars.getEmitters());
        stars.getEmitters().clear();
        stars.getEmitters().add(emitters.get(0));
        emitters.get(0).start();


        shapeRenderer = new ShapeRenderer();


    }


    // so here we detect collisions between the different bodies
    private ContactListener contactListener() {
        return new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
                // Casts without a check, so every body in the world must carry a BodyData as user
                // data.
                BodyData bd1 = (BodyData) contact.getFixtureA().getBody().getUserData();
                BodyData bd2 = (BodyData) contact.getFixtureB().getBody().getUserData();

                // a rock hitting a zombie kills it
                if (bd2.type == "zombie" && bd1.type == "rock") {
                    // The rock's horizontal velocity is passed to kill along with the zombie's id
                    // and subtype.
                    ZombieController.instance.kill(bd2.id, bd2.subtype, contact.getFixtureA().getBody().getLinearVelocity().x, true);
                }
                if (bd1.type == "zombie" && bd2.type == "rock") {
                    ZombieController.instance.kill(bd1.id, bd1.subtype, contact.getFixtureB().getBody().getLinearVelocity().x, true);
                }
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
                // Runs after the contact is solved, when the impulse of the collision is known.
                BodyData bd1 = (BodyData) contact.getFixtureA().getBody().getUserData();
                BodyData bd2 = (BodyData) contact.getFixtureB().getBody().getUserData();


                // play the present sound unless the present is already far behind the camera
                if ((((bd1.type.equals("present") && bd2.type.equals("house")) ||
                        (bd1.type.equals("present") && bd2.type.equals("chimney")) ||
                        (bd2.type.equals("present") && bd1.type.equals("house")) ||
                        (bd2.type.equals("present") && bd1.type.equals("chimney")))) && impulse.getNormalImpulses()[0] > 70f
                        &&
                        !(((contact.getFixtureA().getBody().getPosition().x + 42f < camera.position.x) && bd1.type.equals("present")) ||
                                ((contact.getFixtureB().getBody().getPosition().x + 42f < camera.position.x) && bd2.type.equals("present")))
                        ) {
                    // Needs a normal impulse above 70, and is skipped when the present is more
                    // than 42 units left of the camera centre. Volume is impulse/500, so an
                    // impulse of 250 plays at 0.5.
                    SoundController.play(Sounds.present, impulse.getNormalImpulses()[0] / 500f);

                }

                // Same impulse threshold and volume rule for a rock striking a house or chimney,
                // without the camera-distance check.
                if ((((bd1.type.equals("rock") && bd2.type.equals("house")) ||
                        (bd1.type.equals("rock") && bd2.type.equals("chimney")) ||
                        (bd2.type.equals("rock") && bd1.type.equals("house")) ||
                        (bd2.type.equals("rock") && bd1.type.equals("chimney")))) && impulse.getNormalImpulses()[0] > 70f) {
                    SoundController.play(Sounds.bounce, impulse.getNormalImpulses()[0] / 500f);

                }
            }
        };
    }

    // To be called every time when we are leaving the GameEngine
    public void destroy() {
        // Clears the static instances of four controllers and disposes native resources, so the
        // engine cannot render afterwards.
        SoundController.pause(Sounds.wind);
        PresentController.instance = null;
        ZombieController.instance = null;
        HouseController.instance = null;
        RockController.instance = null;
        world.dispose();
        spriteBatch.dispose();
        shapeRenderer.dispose();
        stars.dispose();


    }


    // advances the physics world in fixed steps and the game clock
    private void calculateDelta() {

        delta = Gdx.graphics.getDeltaTime();

        // With the FPS limit, each frame runs exactly two fixed steps (0.0333 s of physics)
        // whatever the real delta, after creating the queued bodies outside the step.
        if (GameController.getConfig(GameController.CONFIG_FPSLIMIT)) {
            PresentController.instance.generateFromCache();
            RockController.instance.generateFromCache();
            world.step(BOX2DFRAMERATE, 2, 2);
            world.step(BOX2DFRAMERATE, 2, 2);
            world.clearForces();
            PhysicsClear = true;
        } else {

            // Without the limit, real time is accumulated and consumed in fixed steps; a delta of
            // 0.05 runs three steps and leaves 0.00005 for the next frame.
            deltaAcc += delta;
            while (deltaAcc >= BOX2DFRAMERATE) {
                world.step(BOX2DFRAMERATE, 2, 2);
                deltaAcc -= BOX2DFRAMERATE;
                step++;

                // Forces are cleared and queued bodies created once every two steps, matching the
                // limited mode.
                if (step == 2) {
                    step = 0;
                    world.clearForces();
                    PresentController.instance.generateFromCache();
                    RockController.instance.generateFromCache();
                    PhysicsClear = true;

                }
            }

        }


        // The game clock uses real frame time in both modes.
        timePassed += delta;

    }


    // display the time label, delivered presents and zombie kills
    private void renderGUI() {
        spriteBatch.setProjectionMatrix(cameraStill.combined);
        spriteBatch.begin();
        Fonts.font.setColor(1, 1, 1, 1);
        // Label sits near the top of the 480-high GUI view.
        Fonts.font.draw(spriteBatch, "Time: ", 30, 480 - 3);
        // Present and rock icons are 256x256 texture regions scaled to 90x90 in the bottom
        // corners.
        spriteBatch.draw(Textures.presentTexture, 10, 10, 90, 90, 0, 0, 256, 256, false, false);
        spriteBatch.draw(Textures.rockTexture, 699, 5, 90, 90, 0, 0, 256, 256, false, false);
        Fonts.font.setColor(0, 0, 0, 1);

        // Starting x moves left as digits are added so the count stays centred on the icon: one
        // digit at 45, two at 38, three at 32, more at 27.
        if (PresentController.instance.presentsDelivered < 10) {
            Fonts.font.draw(spriteBatch, Integer.toString(PresentController.instance.presentsDelivered), 45, 55);

        } else
        if (PresentController.instance.presentsDelivered < 100) {
            Fonts.font.draw(spriteBatch, Integer.toString(PresentController.instance.presentsDelivered), 38, 55);

        } else
        if (PresentController.instance.presentsDelivered < 1000) {
            Fonts.font.draw(spriteBatch, Integer.toString(PresentController.instance.presentsDelivered), 32, 55);

        } else {
            Fonts.font.draw(spriteBatch, Integer.toString(PresentController.instance.presentsDelivered), 27, 55);
        }


        // Same centring for the kill count over the rock icon on the right.
        if (ZombieController.instance.killCount < 10) {
            Fonts.font.draw(spriteBatch, Integer.toString(ZombieController.instance.killCount), 735, 55);
        } else
        if (ZombieController.instance.killCount < 100) {
            Fonts.font.draw(spriteBatch, Integer.toString(ZombieController.instance.killCount), 728, 55);
        } else
        if (ZombieController.instance.killCount < 1000) {
            Fonts.font.draw(spriteBatch, Integer.toString(ZombieController.instance.killCount), 722, 55);
        } else {
            Fonts.font.draw(spriteBatch, Integer.toString(ZombieController.instance.killCount), 717, 55);

        }
        spriteBatch.end();


    }

    // this is the power bar to inform the player how long to keep his finger clicked in order to throw further
    private void throwStuff() {
        if (clicked) {

            // Held milliseconds divided by 400, so 200 ms gives 0.5; capped just below 1 by the
            // check below.
            float power = (float) (System.currentTimeMillis() - timeClick) / 200 / 2;

            spriteBatch.begin();
            spriteBatch.setProjectionMatrix(cameraStill.combined);
            if (power >= 1) power = 0.99f;
            switch (state) {
                case THROW_PRESENTS:
                    // Draws the bottom fraction of the texture: power 0.5 takes source rows 128 to
                    // 256 and draws them 40 pixels tall, so the bar fills upward. Presents use the
                    // left position, rocks the right.
                    spriteBatch.draw(Textures.rockPowerTexture, 15, 90, 80, 80 * power, 0, 256 - (int) (256 * power), 256, (int) (256 * power), false, false);
                    break;
                case THROW_ROCKS:
                    spriteBatch.draw(Textures.rockPowerTexture, 700, 90, 80, 80 * power, 0, 256 - (int) (256 * power), 256, (int) (256 * power), false, false);


                    break;
            }

            spriteBatch.end();
        }
    }


    // this is the high level render cycle, which governs all other object render methods.
    // Upon a small random chance it plays a jingle sound.
    // afterwards it steps the physics, draws everything and updates the frame dependent states,
    // such as Santa position and scrolling speed, then sleeps to keep the frame rate
    public void render() {

        // Chance of 0.0005 per frame, about once every 33 seconds at 60 frames per second.
        if (Math.random() > 0.9995f) {


            SoundController.play(Sounds.jingle, 0.4f);

        }

        // Physics runs first so the drawing reflects this frame's positions.
        calculateDelta();

        spriteBatch.setProjectionMatrix(cameraStill.combined);
        spriteBatch.begin();


        // A 1600x960 region is scaled to fill the 800x480 GUI view.
        spriteBatch.draw(Textures.background, 0, 0, 800, 480, 0, 0, 1600, 960, false, false);
        stars.draw(spriteBatch, delta);
        spriteBatch.end();

        spriteBatch.setProjectionMatrix(camera.combined);

        cloudController.update();
        cloudController.clear();
        treeController.update();

        renderNextPresent();

        spriteBatch.setProjectionMatrix(cameraStill.combined);
        spriteBatch.begin();
        // Drawn with the still camera, so Santa keeps a fixed screen position while the world
        // scrolls.
        santaController.draw(spriteBatch);
        spriteBatch.end();

        spriteBatch.setProjectionMatrix(camera.combined);

        // All updates happen before any drawing so objects drawn later do not see half-updated
        // state.
        presentcontroller.update();
        zombieController.update();
        rockController.update();
        houseController.update();

        presentcontroller.draw();
        zombieController.draw();
        rockController.draw();
        houseController.draw();

        if (PhysicsClear) {
            santaController.update();

            rockController.clear();
            zombieController.clear();
            presentcontroller.clear();
            treeController.clear();
            houseController.clear();

        }

        // Direction crossed with up gives the camera's right vector; with the default direction
        // (0,0,-1) and up (0,1,0) it is (1,0,0). cpy keeps direction unchanged.
        Vector3 right = camera.direction.cpy().crs(camera.up).nor();
        camera.position.add(right.scl(scrollingSpeed * delta));
        camera.update();
        // Growing from 8 to the cap of 30 takes 440 seconds of frame time.
        scrollingSpeed = scrollingSpeed + (delta / 20);
        if (scrollingSpeed > 30) {
            scrollingSpeed = 30;
        }

        renderTimeleftBar();
        renderGUI();
        throwStuff();

        // Time left is clamped to at most 60 seconds.
        if (totalTime - timePassed > 60) {
            totalTime = timePassed + 60;
        }

        // True once time left drops below zero.
        if (60 - (totalTime - timePassed) > 60) {
            gameOver = true;

        }

        // Real time since the previous frame ended. On the first frame renderTime is 0, so the
        // value is large and no sleep happens.
        float realRenderTime = (System.nanoTime() - renderTime) / 1000000000.0f;
        renderTime = 0;
        if (realRenderTime < FRAMERATE) {
            try {
                // Sleeps the rest of the frame budget: at 0.0333 with 0.020 spent it sleeps 13 ms.
                Thread.sleep((int) ((FRAMERATE - realRenderTime) * 1000));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        renderTime = System.nanoTime();


    }

    // here's the remaining time bar in the upper part of the screen
    public void renderTimeleftBar() {
        shapeRenderer.setProjectionMatrix(cameraStill.combined);


        shapeRenderer.identity();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        // Shifts the bar to the top of the screen, right of the time label.
        shapeRenderer.translate(120, 455, 0);

        shapeRenderer.setColor(0.53f, 0.53f, 0.53f, 1);

        shapeRenderer.rect(2f, 2f, 175f, 12f);

        shapeRenderer.setColor(0.89f, 0.0235f, 0.074f, 1);

        // Colour follows time left: green above 30 seconds, orange above 15, red otherwise.
        if (totalTime - timePassed > 15) {
            shapeRenderer.setColor(0.97f, 0.699f, 0.2f, 1);
        }

        if (totalTime - timePassed > 30) {
            shapeRenderer.setColor(0.0f, 0.55f, 0.211f, 1);
        }


        // Width grows 7/2.4 (about 2.92) per elapsed second, reaching the full 175 after 60
        // seconds; with 30 seconds left it is 87.5. This pass draws a 1-pixel line.
        shapeRenderer.rect(2f, 2f, 7 / 2.4f * (60 - (totalTime - timePassed)), 1f);

        shapeRenderer.end();


        // Second pass redraws the frame and a full-height bar in darker shades over the first one.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(0.235f, 0.235f, 0.235f, 1f);
        shapeRenderer.rect(2f, 2f, 175f, 12f);
        shapeRenderer.setColor(0.745f, 0.086f, 0.133f, 1);
        if (totalTime - timePassed > 15)
            shapeRenderer.setColor(0.95f, 0.57f, 0f, 1);
        if (totalTime - timePassed > 30)
            shapeRenderer.setColor(0.0f, 0.4f, 0.2f, 1f);
        shapeRenderer.rect(2f, 2f, 7 / 2.4f * (60 - (totalTime - timePassed)), 12f);

        shapeRenderer.end();
    }

    // rendering the next present on Santa Sleigh
    private void renderNextPresent() {

        spriteBatch.begin();
        spriteBatch.setProjectionMatrix(camera.combined);
        // Places the queued present relative to the scrolling camera, with Santa's position scaled
        // by WORLD_TO_BOX and offset by the present size so the sprite is centred on that point.
        presentcontroller.getNextPresent().spritePresent.setPosition(camera.position.x - 32 + santaController.x * GameEngine.WORLD_TO_BOX - presentcontroller.nextPresent.size,
                camera.position.y + 18 + santaController.y * GameEngine.WORLD_TO_BOX - presentcontroller.nextPresent.size);

        // The top sprite sits size/2 above the centre rather than size below it.
        presentcontroller.getNextPresent().spritePresentTop.setPosition(camera.position.x - 32 + santaController.x * GameEngine.WORLD_TO_BOX - presentcontroller.nextPresent.size,
                camera.position.y + 18 + santaController.y * GameEngine.WORLD_TO_BOX + presentcontroller.nextPresent.size / 2);

        // Sprites are squares twice the present size.
        presentcontroller.getNextPresent().spritePresent.setSize(presentcontroller.nextPresent.size * 2f, presentcontroller.nextPresent.size * 2f);

        presentcontroller.getNextPresent().spritePresentTop.setSize(presentcontroller.nextPresent.size * 2f, presentcontroller.nextPresent.size * 2f);
        presentcontroller.getNextPresent().draw(spriteBatch);

        spriteBatch.end();

    }

    // throws a present or a rock from Santa's position, with power based on how long the button was held
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if (clicked) {
            // Santa's point in GUI coordinates is projected to the screen with cameraStill and
            // then unprojected with the scrolling camera, giving the world point under Santa where
            // the throw starts.
            Vector3 worldCoords = new Vector3(75 + santaController.x, 90 + santaController.y, 0);


            cameraStill.project(worldCoords);

            camera.unproject(worldCoords);


            // Releasing always ends the power bar, even when the throw is refused below.
            clicked = false;
            // Throws closer than 200 ms to the previous one are ignored.
            if (System.currentTimeMillis() - lastThrow > 200) {
                // Four units per held millisecond plus 20 per unit of scroll speed: a 250 ms press
                // at speed 8 gives 1160, capped at 1550.
                long power = (long) (((System.currentTimeMillis() - timeClick) * 4) + scrollingSpeed * 20);
                if (power > 1550) {
                    power = 1550;
                }
                if (state == THROW_PRESENTS) {
                    // Only queued here; the body is created later in calculateDelta through
                    // generateFromCache.
                    presentcontroller.cache((int) worldCoords.x, (int) worldCoords.y, power);
                }
                if (state == THROW_ROCKS) {
                    rockController.cache((int) worldCoords.x, (int) worldCoords.y, power);
                }
                lastThrow = System.currentTimeMillis();
            }
        }


        // Returns false whether or not a throw was made.
        return false;

    }

    // starts charging a throw when the present or rock button is pressed
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Converts screen pixels to GUI coordinates, whose y grows upward from the bottom.
        Vector3 co = new Vector3(screenX, screenY, 0f);
        cameraStill.unproject(co);
        // Bottom-left region under 128 by 150 selects presents.
        if (co.x < 128 && co.y < 150) {
            state = THROW_PRESENTS;
            clicked = true;
            timeClick = System.currentTimeMillis();
        }

        // Bottom-right region with x above 670 selects rocks; the two regions do not overlap.
        if (co.x > 800 - 130 && co.y < 150) {

            state = THROW_ROCKS;
            clicked = true;
            timeClick = System.currentTimeMillis();
        }
        // Returns true for every press, including presses outside both buttons.
        return true;
    }
}
