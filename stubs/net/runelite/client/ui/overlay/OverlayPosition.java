// Stand-in for the client's overlays: where an overlay is drawn on the game screen.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    BOTTOM_LEFT
}
