// Stand-in for the client's overlays: which overlay is drawn first where they meet.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    MED
}
