/*
 * Mutable x/y pair for the floating menu, defaulting to the origin.
 */
package com.m5399.sy.data.model;

public class MenuPoint { //for SdkPrefs

	public int x = 0;
	public int y = 0;
	
	public MenuPoint() {
		
	}
	
	public MenuPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
}
