/*
 * Names the four states playback can be in.
 */
package com.ixlerel.dev897475.app1037582;

public final class Playback {
    enum PlaybackState {
        Stopped,

        Preparing,

        Playing,

        Paused
    }
}
