package com.renlavex.raz.custom;

/**
 * The falling picture of a SingleSnowView: a flake of its own.
 */
class SnowPiece extends Flake {
}
