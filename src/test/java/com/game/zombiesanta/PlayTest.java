/*
 * Plays the game through the static controller instances and checks scenery generation, scrolling,
 * throwing presents and rocks, zombie spawning, kills, head detachment and escapes. Most tests set
 * GameEngine.totalTime and then compare it after a frame, which shows how much time each event
 * adds or costs.
 */
package com.game.zombiesanta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import java.util.List;
import org.junit.Test;

public class PlayTest extends GameHarness {

	List<Zombie> zombieList() {
		// Reads the zombie list from the controller singleton by its declared field name,
		// "ZombieList".
		return field(ZombieController.instance, "ZombieList");
	}

	@Test
	public void theWorld() {
		launch();
		GameEngine engine = play();
		OrthographicCamera camera = field(engine, "camera");
		render(100);
		assertFalse(HouseController.instance.HouseList.isEmpty());
		assertFalse(HouseController.instance.ChimneyList.isEmpty());
		assertFalse(((List<?>) field(field(engine, "cloudController"), "CloudList")).isEmpty());
		assertFalse(((List<?>) field(field(engine, "treeController"), "TreeList")).isEmpty());
		assertTrue(camera.position.x > 410);
		assertTrue(GameEngine.scrollingSpeed > 8);
		// The assertion expects 101 frames of the fixed 1/60 s delta: the 100 rendered here plus
		// one from play().
		assertEquals(101 / 60f, engine.timePassed, 0.01f);
		World world = field(engine, "world");
		int bodies = world.getBodyCount();
		// Building a house and destroying it again must leave the world's body count unchanged.
		new House(world, 0, 2000, 20, 15).destroy();
		assertEquals(bodies, world.getBodyCount());
	}

	@Test
	public void throwPresents() {
		launch();
		play();
		Present next = PresentController.instance.nextPresent;
		// The bottom-left button throws a present. A new next present replaces the thrown one,
		// which moves to the right.
		tap(50, 430);
		render(1);
		assertNotSame(next, PresentController.instance.nextPresent);
		assertTrue(next.body.getLinearVelocity().x > 0);

		Gdx.input = mock(Input.class);
		Sounds.chimneyHit = mock(Sound.class);
		// Starting from 30 s, a present cached just inside the first chimney raises the time to
		// 31.5, so one delivery adds 1.5 s. It also marks the house delivered, plays the hit
		// sound, vibrates for 50 ms and adds a glow that is gone within 40 frames.
		GameEngine.totalTime = 30;
		Chimney chimney = HouseController.instance.ChimneyList.get(0);
		PresentController.instance.cache(chimney.chimneyX + 4, chimney.chimneyY + 2, 0);
		render(1);
		assertEquals(31.5f, GameEngine.totalTime, 0.001f);
		assertEquals(1, PresentController.instance.presentsDelivered);
		assertTrue(HouseController.instance.HouseList.get(0).delivered);
		assertEquals(1, ((List<?>) field(PresentController.instance, "GlowList")).size());
		verify(Sounds.chimneyHit).play();
		verify(Gdx.input).vibrate(50);
		render(40);
		assertTrue(((List<?>) field(PresentController.instance, "GlowList")).isEmpty());
	}

	@Test
	public void touchesOutsideTheButtonsAndQuickSecondThrowsAreIgnored() {
		launch();
		play();
		Present next = PresentController.instance.nextPresent;
		// A tap in the middle of the screen throws nothing. A second throw one frame after the
		// first is also ignored.
		tap(400, 240);
		render(1);
		assertSame(next, PresentController.instance.nextPresent);
		tap(50, 430);
		render(1);
		next = PresentController.instance.nextPresent;
		tap(50, 430);
		render(1);
		assertSame(next, PresentController.instance.nextPresent);
	}

	@Test
	public void throwRocks() {
		launch();
		play();
		Rock next = RockController.instance.nextRock;
		// The bottom-right button throws a rock, whose first fixture is an 8-vertex polygon.
		tap(750, 430);
		render(1);
		assertNotSame(next, RockController.instance.nextRock);
		assertTrue(next.body.getLinearVelocity().x > 0);
		assertEquals(8, ((PolygonShape) next.body.getFixtureList().first().getShape()).getVertexCount());

		GameEngine.totalTime = 30;
		Chimney chimney = HouseController.instance.ChimneyList.get(0);
		// A rock landing in a chimney costs 1 s, taking the time from 30 to 29.
		RockController.instance.cache(chimney.chimneyX + 4, chimney.chimneyY + 2, 0);
		render(1);
		assertEquals(29f, GameEngine.totalTime, 0.001f);
		assertEquals(1, RockController.instance.rocksInChimney);
		assertEquals(1, ((List<?>) field(RockController.instance, "GlowList")).size());
	}

	@Test
	public void onlyAFastRockKillsAZombie() {
		launch();
		play();
		GameEngine.totalTime = 30;
		ZombieController.instance.add(430, 40, Zombie.MOVE_LEFT);
		Zombie zombie = zombieList().get(0);
		// Gravity is turned off so the rock keeps the set speed, and the rock is then moved onto
		// the torso. At speed 0 it does not kill, at 20 it does; that single kill adds 1 s, taking
		// the time from 30 to 31.
		for (float speed : new float[] {0, 20}) {
			Rock rock = RockController.instance.nextRock;
			RockController.instance.generate(380, 60, 0);
			render(1);
			rock.body.setGravityScale(0);
			rock.body.setLinearVelocity(speed, 0);
			render(1);
			rock.body.setTransform(zombie.bd_torso.getPosition(), 0);
			render(5);
			assertEquals(speed > 0, zombie.killed);
		}
		assertEquals(1, ZombieController.instance.killCount);
		assertEquals(31f, GameEngine.totalTime, 0.001f);
	}

	@Test
	public void zombies() {
		// The frame limit is turned off before launch, so the engine runs at the 1/60 frame rate.
		Gdx.app.getPreferences("santapocalipse").putBoolean("fpslimit", false);
		launch();
		play();
		// High scrolling speed brings houses in quickly; the loop renders until the first zombie
		// appears, for at most 400 frames.
		GameEngine.scrollingSpeed = 30;
		for (int frame = 0; frame < 400 && zombieList().isEmpty(); frame++) render(1);
		Zombie zombie = zombieList().get(0);
		// The zombie must start at least as high as 16.9 (13.5 + 3.9 - 0.5).
		assertTrue(zombie.bd_torso.getPosition().y > 13.5f + 3.9f - 0.5f);
		float x = zombie.bd_torso.getPosition().x;
		render(31);
		assertNotEquals(x, zombie.bd_torso.getPosition().x);
		ZombieController.instance.kill(zombie.id, "torso", 20, true);
		assertTrue(zombie.killed);
		assertEquals(1, ZombieController.instance.killCount);
	}

	@Test
	public void zombiesStandOnTheRoofsAsTheSpeedPassesEachThreshold() {
		launch();
		play();
		World world = field(GameEngine.instance, "world");
		// At speeds 8, 9, 14 and 17, each new house spawns 0, 1, 2 and 3 zombies. The first one
		// stands with its torso at the roof height of 15 plus 3.9.
		float[] speeds = {8, 9, 14, 17};
		for (int i = 0; i < speeds.length; i++) {
			GameEngine.scrollingSpeed = speeds[i];
			int before = zombieList().size();
			new House(world, 0, 2000 + 100 * i, 20, 15);
			assertEquals(i, zombieList().size() - before);
		}
		assertEquals(15 + 3.9f, zombieList().get(0).bd_torso.getPosition().y, 0.001f);
	}

	@Test
	public void aKilledZombieFallsApartAndCountsOnce() {
		launch();
		play();
		GameEngine.totalTime = 30;
		ZombieController.instance.add(430, 40, Zombie.MOVE_LEFT);
		ZombieController.instance.add(420, 40, Zombie.MOVE_RIGHT);
		Zombie hardHit = zombieList().get(0), softHit = zombieList().get(1);
		render(1);
		// After one frame the head joint of a living zombie sits at about zero angle.
		assertEquals(0, ((RevoluteJoint) softHit.joint_head).getJointAngle(), 0.1f);
		// A force of 20 on the head removes the head joint, while 10 leaves it in place. Hitting
		// softHit twice still counts one kill, so the two zombies give killCount 2 and time 30 + 2
		// = 32.
		ZombieController.instance.kill(hardHit.id, "head", 20, true);
		ZombieController.instance.kill(softHit.id, "head", 10, true);
		ZombieController.instance.kill(softHit.id, "torso", 10, true);
		render(1);
		assertTrue(hardHit.killed && softHit.killed);
		assertEquals(2, ZombieController.instance.killCount);
		assertEquals(32f, GameEngine.totalTime, 0.001f);
		assertNull(hardHit.joint_head);
		assertNotNull(softHit.joint_head);
		assertEquals(1f, hardHit.bd_torso.getGravityScale(), 0);
	}

	@Test
	public void zombiesThatScrollAwayUnkilledEscape() {
		launch();
		play();
		ZombieController.instance.add(300, 40, Zombie.MOVE_LEFT);
		ZombieController.instance.add(310, 40, Zombie.MOVE_LEFT);
		// After a single frame both zombies are gone from the list, and only the one that was not
		// killed counts as escaped.
		ZombieController.instance.kill(zombieList().get(1).id, "torso", 0, true);
		render(1);
		assertTrue(zombieList().isEmpty());
		assertEquals(1, ZombieController.instance.zombiesEscaped);
	}
}
