/*
 * Stand-in for the loader of the Physics Body Editor's JSON, which no package registry serves:
 * a small working replacement written from its caller (Rock). It reads "rigidBodies", each with
 * "name", "origin" {x, y}, "polygons" (lists of {x, y} points, in units of the body's width) and
 * "circles" {cx, cy, r}, and attaches one fixture per polygon and per circle to a body.
 */
package com.badlogic;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class BodyEditorLoader {
	private JsonValue rigidBodies;

	public BodyEditorLoader(FileHandle file) {
		rigidBodies = new JsonReader().parse(file).get("rigidBodies");
	}

	// shapes are placed at their points times scale, less the origin times scale
	public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
		JsonValue rigidBody = null;
		for (JsonValue candidate : rigidBodies) {
			if (candidate.getString("name").equals(name)) rigidBody = candidate;
		}
		if (rigidBody == null) throw new IllegalArgumentException("no rigid body named " + name);
		float originX = rigidBody.get("origin").getFloat("x") * scale;
		float originY = rigidBody.get("origin").getFloat("y") * scale;

		for (JsonValue polygon : rigidBody.get("polygons")) {
			float[] vertices = new float[polygon.size * 2];
			int i = 0;
			for (JsonValue point : polygon) {
				vertices[i++] = point.getFloat("x") * scale - originX;
				vertices[i++] = point.getFloat("y") * scale - originY;
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			attach(body, fd, shape);
		}
		for (JsonValue circle : rigidBody.get("circles")) {
			CircleShape shape = new CircleShape();
			shape.setPosition(new Vector2(circle.getFloat("cx") * scale - originX, circle.getFloat("cy") * scale - originY));
			shape.setRadius(circle.getFloat("r") * scale);
			attach(body, fd, shape);
		}
	}

	private void attach(Body body, FixtureDef fd, Shape shape) {
		fd.shape = shape;
		body.createFixture(fd);
		shape.dispose();
	}
}
