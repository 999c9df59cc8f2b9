/*
 * Plays a one-shot particle burst at a given point. The constructor loads the chimney star effect,
 * keeps only its first emitter and starts it, and isOver turns true once that emitter completes.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

public class Glow {

    public ParticleEffect starsChimney = new ParticleEffect();
    public static FileHandle starChimney = Gdx.files.internal("data/starchimney");        
    public float x, y;
    Array<ParticleEmitter> emitters;
    
    public Glow(float _x, float _y) {
        x = _x;
        y = _y;

        starsChimney.load(starChimney, Textures.particles);
        starsChimney.setPosition(x, y);
        // The emitter list is copied before the clear so the first emitter can be added back;
        // after this the effect updates and draws that emitter alone.
        emitters = new Array<ParticleEmitter>(starsChimney.getEmitters());
        starsChimney.getEmitters().clear();
        starsChimney.getEmitters().add(emitters.get(0));
        emitters.get(0).start();              
    }
    public boolean isOver() {
        return emitters.get(0).isComplete();
    }
    public void destroy() {
        
    }
}
