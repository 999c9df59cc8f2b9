/*
 * Tag attached as Box2D body user data, holding a numeric id, a type string and an optional
 * subtype.
 */
package com.game.zombiesanta;

public class BodyData {
	
	public int id						= 0;
 	public String type 	= "";
 	public String subtype = "";
 	
 	public BodyData(int _id, String _type) {
 		id = _id;
 		type = _type;
 	}
 	
 	public BodyData(int _id, String _type, String _subtype) {
 		id = _id;
 		type = _type;
 		subtype = _subtype;
 	}

}
