package com.bratetra.hp.airplane.audio;

/**
 * Handed to every BaseScreen; the screens keep it but call nothing on it.
 */
public final class InputController {
}
