/*
 * Top-level libGDX application and input handler that drives the game through four states: menu,
 * tutorial, play and pause. create queues all assets and writes default preferences. render shows
 * a loading message until the asset manager finishes, then fills the shared font, texture and
 * sound tables once. After that it hands each frame to the screen object for the current state;
 * each screen object is created lazily and dropped when its state is left. Touch and key events
 * are routed by state. Pausing toggles through managePause, and game over also passes through it
 * to show the pause screen.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GameController implements ApplicationListener, InputProcessor {
private Assets 										assets;
	
	private static final float ASPECT_RATIO	= ((float)GameController.VIRTUAL_WIDTH/GameController.VIRTUAL_HEIGHT);
	
	public static final int VIRTUAL_WIDTH				= 800;
	public static final int VIRTUAL_HEIGHT				= 480;
	private GameEngine gameEngine							= null;
	private boolean gameLoaded				= false;
	private GameTutorial tutorial;
	private GamePaused gamePause;
	private GameMenu gameMenu 							= null;
	private boolean interstitialShowed		= false;
	
	private OrthographicCamera menuCamera;
	
	public static Preferences prefs;
	
	/**
	 * Shared by all instances; holds one of MENU, PLAY, TUTORIAL or PAUSED.
	 */
	private static int state;
	public static final int MENU					= 0;
	public static final int PLAY					= 1;
	public static final int TUTORIAL			= 2;
	public static final int PAUSED				= 3;
	
	/**
	 * IDs accepted by getConfig, each mapped to one boolean preference.
	 */
	public static final int CONFIG_SOUND	= 0;
	public static final int CONFIG_VIBRATION	= 1;
	public static final int CONFIG_FPSLIMIT	= 2;
	public static final int CONFIG_TUTORIAL	= 3;

	private ShapeRenderer shapeRenderer;
	private SpriteBatch spriteBatch;
	
	public static GameController instance;

	/**
	 * Platform hook for showing or hiding ads and interstitials.
	 */
	private IActivityRequestHandler myRequestHandler;

	public GameController(IActivityRequestHandler handler) {
	    myRequestHandler = handler;
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		shapeRenderer.dispose();
		// Disposing the manager releases every asset it loaded.
		assets.manager.dispose();
	}

	@Override
	public void pause() {
		// When the app goes to the background, only a running game is paused.
		if(state == PLAY) managePause();
	}



    @Override
    public void create() {
        instance = this;
        myRequestHandler.showAds(false);
        menuCamera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);

        shapeRenderer = new ShapeRenderer();

        spriteBatch = new SpriteBatch();

        Fonts.LoadDefaultFont();

        assets = new Assets();
        assets.startManager();
        assets.loadTextures();
        assets.loadSound();
        assets.loadFonts();

        prefs = Gdx.app.getPreferences("santapocalipse");
        // On first run the flag reads false, so every setting is written as enabled and saved.
        if(!prefs.getBoolean("configured")) {
            prefs.putBoolean("configured", true);
            prefs.putBoolean("sounds", true);
            prefs.putBoolean("vibrations", true);
            prefs.putBoolean("fpslimit", true);
            prefs.putBoolean("tutorial", true);
            prefs.flush();
        }

        Gdx.input.setInputProcessor(this);
        // Needed so the back key reaches keyDown rather than closing the app at once.
        Gdx.input.setCatchBackKey(true);

        gameMenu = new GameMenu(spriteBatch, shapeRenderer, menuCamera);

        state = MENU;
    }

    @Override
	public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // update() loads a slice of the queue and returns true once everything is loaded. Only
        // then can the tables that fetch from the manager be filled.
        if(Assets.instance.manager.update()) {
            // Runs once, on the first frame after loading ends.
            if(!gameLoaded) {
                Fonts.LoadFonts();

                Textures.LoadTextures();

                Sounds.LoadSound();

                gameLoaded = true;
                SoundController.play(Sounds.jingle);
            }
            showInterstitial();
            switch(state) {
                case MENU:
                    if(gameMenu == null) gameMenu = new GameMenu(spriteBatch, shapeRenderer, menuCamera);
                    switch(gameMenu.getState()) {
                        case GameMenu.INMENU:
                            gameMenu.render();
                            break;
                        case GameMenu.PLAY:
                            // With the tutorial option on, play begins with the tutorial, which
                            // touchUp ends.
                            if(getConfig(GameController.CONFIG_TUTORIAL)) state = TUTORIAL;
                            else state = PLAY;
                            myRequestHandler.showAds(true);
                            myRequestHandler.showMenuAds(false);
                            // Dropped so that a fresh menu is built when the state next returns to
                            // MENU.
                            gameMenu = null;
                            break;
                        case GameMenu.QUIT:
                            gameQuit();
                            break;
                    }
                    break;
                case PLAY:
                    if(gameEngine == null) gameEngine = new GameEngine();
                    // A finished game switches to PAUSED through managePause, which always chooses
                    // startPause while the engine reports game over.
                    if (gameEngine.gameOver)
                    {
                        managePause();
                    }
                    gameEngine.render();
                    break;
                case PAUSED:
                    // On the first frame of a pause, the game is rendered once more before the
                    // pause screen is built. The pause screen is told whether the game is over and
                    // how long it lasted.
                    if(gamePause == null)
                    {
                        if (gameEngine != null)
                        {
                            gameEngine.render();
                        }

                        gamePause = new GamePaused(spriteBatch, shapeRenderer, menuCamera, gameEngine.gameOver, gameEngine.timePassed);
                    }

                    switch(gamePause.getState()) {
                        case GamePaused.PAUSED:
                            gamePause.render();
                            break;
                        case GamePaused.RESUME:
                            // managePause must run before gamePause is cleared, because stopPause
                            // calls destroy on it.
                            managePause();
                            gamePause = null;
                            break;
                        case GamePaused.RESTART:
                            // Same order as resume: gameRestart ends in managePause, which may
                            // reach stopPause and needs gamePause still set.
                            gameRestart();
                            gamePause = null;
                            break;
                        case GamePaused.QUIT:
                            gamePause = null;
                            quitToMenu();
                            break;
                    }
                    break;
                case TUTORIAL:
                    if(tutorial == null) tutorial = new GameTutorial(spriteBatch, shapeRenderer, menuCamera);
                    tutorial.render();
                    break;
            }
        }
        else renderLoading();
		
	}

	private void showInterstitial()
    {
        // Requested at most once per run, on the first rendered frame after loading.
        if(gameLoaded && !interstitialShowed) {
            myRequestHandler.showInterstitialIfReady();
            interstitialShowed = true;
        }
    }

    private void renderLoading() {
        spriteBatch.setProjectionMatrix(menuCamera.combined);
        spriteBatch.begin();
		Fonts.defaultFont.setColor(1, 1, 1, 1);
		Fonts.defaultFont.draw(spriteBatch, "Loading game...", -30, 0);
        spriteBatch.end();

		
	}

    @Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
		// Clearing the pause screen makes render build a new one on the next paused frame.
		gamePause = null;
	}



	@Override
	public boolean keyDown(int keycode)
	{
		switch(state) {
		case MENU:
			if(keycode == Keys.BACK) Gdx.app.exit();
			break;
		case PLAY:
			// BACK or ESCAPE toggles the pause screen during play; the event is reported as
			// handled in every state.
			if(keycode == Keys.BACK || keycode == Keys.ESCAPE) managePause();
			break;
		}
		return true;
	}
	
	public void managePause() {
		if (gameEngine != null)
		{
			// A game that is over is never resumed; it stays on, or goes to, the pause screen.
			if(state == PAUSED && !gameEngine.gameOver) {
				stopPause();
			}
			else {
				startPause();
			}
		}
	}
	
	public void startPause()
	{
		state = PAUSED;
		SoundController.pause(Sounds.wind);
	}
	
	public void gameResume() {
		managePause();
	}
	
	public void gameQuit() {
		Gdx.app.exit();
	}
	
	public void gameRestart() {
		gameEngine.destroy();
		// The new engine is created before managePause, so its gameOver flag, not the old one,
		// decides whether to leave the pause.
		gameEngine = new GameEngine();
		SoundController.play(Sounds.jinglebells);
		managePause();
	}
	
	public void stopPause()
	{
		// Requires a pause screen to exist. It is destroyed and cleared before play and the wind
		// sound resume.
		gamePause.destroy();
		gamePause = null;
		state = PLAY;
		SoundController.play(Sounds.wind);
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(state == PLAY && gameEngine != null) gameEngine.touchDown(screenX, screenY, pointer, button);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean menuFlag = false;
		// Any touch release during the tutorial starts play and drops the tutorial; only this case
		// reports the event as handled.
		if(state == TUTORIAL) {
			state = PLAY;
			tutorial = null;
			menuFlag = true;
		}
		else {
			if(state == PLAY && gameEngine != null) gameEngine.touchUp(screenX, screenY, pointer, button);
			if(state == PAUSED && gamePause != null) gamePause.touchUp(screenX, screenY, pointer, button);
			if(state == MENU && gameMenu != null) gameMenu.touchUp(screenX, screenY, pointer, button);
		}
		return menuFlag;
	}
	
	public void quitToMenu() {
		if(gamePause != null) {
			gamePause.destroy();
			gamePause = null;
		}
		if(gameEngine != null) {
			gameEngine.destroy();
			gameEngine = null;
		}
		// The menu object was cleared when play began, so render rebuilds it on the next frame.
		state = MENU;
        myRequestHandler.showAds(false);
        myRequestHandler.showMenuAds(true);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	
	public static boolean getPrefs(String prefName) {
		return prefs.getBoolean(prefName);
	}
	
	public static boolean getConfig(int configID) {
		// Unknown IDs fall through and return true.
		boolean conf = true;
		if(configID == CONFIG_SOUND) conf = GameController.getPrefs("sounds");
		else if(configID == CONFIG_VIBRATION) conf = GameController.getPrefs("vibrations");
		else if(configID == CONFIG_FPSLIMIT) conf = GameController.getPrefs("fpslimit");
		else if(configID == CONFIG_TUTORIAL) conf = GameController.getPrefs("tutorial");
		return conf;
	}
}
