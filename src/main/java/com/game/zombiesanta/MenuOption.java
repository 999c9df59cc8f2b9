/*
 * A rectangular menu button drawn with a shared ShapeRenderer and labelled with Fonts.font. draw
 * and drawText do nothing while allowDraw is false. clicked tests the static pointer x and y,
 * which callers set first.
 */
package com.game.zombiesanta;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

public class MenuOption {
  
    public Color color, border, textColor;
    public String text;
    
    public Float textScale = 0.75f;
    /**
     * One pointer position, shared by every option.
     */
    public static float x = 0, y = 0;
    public Boolean allowClick = true;
    public Boolean allowDraw = true;
    
    private Vector2 position, size, offset;
    private SpriteBatch spriteBatch;
    private ShapeRenderer shapeRenderer;
    
    public MenuOption(Color _border, Color _color, Vector2 _position, Vector2 _size, ShapeRenderer _shapeRenderer, SpriteBatch _spriteBatch) {
      
        color = _color;
        border = _border;
        position = _position;
        size = _size;
        shapeRenderer = _shapeRenderer;
        spriteBatch = _spriteBatch;
        
    }
    public boolean clicked() {
        // The comparisons are strict, so a point exactly on an edge misses.
        return (allowClick && x > position.x && x < (position.x + size.x) && y > position.y && y < (position.y + size.y));
    }
    public void prepareText(Color _textColor, String _text, Vector2 _offset) {
        textColor = _textColor;
        text = _text;
        offset = _offset;
    }
    /**
     * prepareText must run first. The scale is reset to 1 afterwards for other users of the font.
     */
    public void drawText() {
        if (allowDraw) {
            Fonts.font.setColor(textColor);
            Fonts.font.getData().setScale(textScale);
            Fonts.font.draw(spriteBatch, text, position.x+offset.x, position.y+offset.y);
            Fonts.font.getData().setScale(1f);
        }
    }
    public void switchVisibility() {
        if (allowDraw) {
            allowDraw = false;
        } else {
            allowDraw = true;
        }
    }
    public void draw() {        
        if (allowDraw) {
            // translate accumulates in the renderer's transform, so callers reset it between
            // options. The border extends 2 units past each side, and the fill drawn over it
            // leaves a 2-unit frame.
            shapeRenderer.translate(position.x, position.y, 0);
            shapeRenderer.setColor(border);
            shapeRenderer.rect(-2, -2, size.x+4, size.y+4);
            shapeRenderer.setColor(color);
            shapeRenderer.rect(0, 0, size.x, size.y);        
        }
    }
}
