/*
 * Empty activity class with no fields or methods.
 */
package com.renlavex.raz.game_star;

public class GameStar2Activity {
}
