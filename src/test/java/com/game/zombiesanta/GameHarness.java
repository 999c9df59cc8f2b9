/*
 * Runs the game on libGDX's headless backend for each test, with GL, graphics and the ad handler
 * all mocked. The static app is built once and reused, while boot() reinstalls the Gdx globals
 * before every test, wipes the "santapocalipse" preferences and makes a fresh ads mock. Tests then
 * call launch() to build a GameController and render until the menu is ready, drive it with tap(),
 * render() and play(), and read private state through field().
 */
package com.game.zombiesanta;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import org.junit.Before;
import org.mockito.stubbing.Answer;

/** Runs the game as the launcher does, on libGDX's headless backend with a mocked GL and an 800x480 screen. */
public abstract class GameHarness {
	/**
	 * Directory the headless app stores preferences in; MenuTest reads the saved "santapocalipse"
	 * file from under this path to check what was flushed.
	 */
	static final String PREFS_DIR = ".prefs/zombiesanta-tests/";
	static HeadlessApplication app;

	IActivityRequestHandler ads;
	GameController game;

	@Before
	public void boot() {
		// The application is static, so only the first test builds it and every later test shares
		// the same instance and preferences directory.
		if (app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = PREFS_DIR;
			app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		GL20 gl = mock(GL20.class);
		// Shader and program creation return a non-zero handle, since an unstubbed Mockito int
		// method would return 0.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writes 1 into the first slot of the result buffer for GL_COMPILE_STATUS and
		// GL_LINK_STATUS and 0 for any other query, so compile and link checks pass and, for
		// example, an info-log-length query reads 0.
		Answer<Void> compiledAndLinked = call -> {
			int pname = call.getArgument(1);
			IntBuffer params = call.getArgument(2);
			params.put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		};
		doAnswer(compiledAndLinked).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(compiledAndLinked).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		when(graphics.getBackBufferWidth()).thenReturn(800);
		when(graphics.getBackBufferHeight()).thenReturn(480);
		// A fixed delta of 1/60 s per frame, so render(n) advances game time by exactly n/60 s;
		// PlayTest's timing assertions depend on it.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;
		Gdx.app = app;
		// Clearing and flushing before each test resets every option to its default and rewrites
		// the stored file.
		Gdx.app.getPreferences("santapocalipse").clear();
		Gdx.app.getPreferences("santapocalipse").flush();
		ads = mock(IActivityRequestHandler.class);
	}

	/** create(), then render until the AssetManager has loaded everything and the menu shows. */
	void launch() {
		game = new GameController(ads);
		game.create();
		// The do-while renders at least once, even if the assets have already finished loading.
		do {
			game.render();
		} while (!Assets.instance.manager.isFinished());
	}

	void render(int frames) {
		for (int i = 0; i < frames; i++) game.render();
	}

	/** a tap at screen coordinates (origin top left, 800x480) */
	void tap(int x, int y) {
		game.touchDown(x, y, 0, 0);
		game.touchUp(x, y, 0, 0);
	}

	/** from the menu, through the tutorial when it is on, into a running game */
	GameEngine play() {
		tap(110, 40);
		render(1);
		// The tutorial screen appears only while its preference is on; tapping (400, 400)
		// dismisses it.
		if (state() == GameController.TUTORIAL) tap(400, 400);
		render(1);
		// Returns the static engine instance, which a restart later replaces.
		return GameEngine.instance;
	}

	int state() {
		return field(GameController.class, "state");
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
