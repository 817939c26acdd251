/*
 * Shared gravity, in pixels per draw, for falling blocks; zero stops them.
 */
package com.pelnobex.blockbreakerads;

public final class GamePhysics {
	public static int gravityX = 0;
	public static int gravityY = 0;
}
