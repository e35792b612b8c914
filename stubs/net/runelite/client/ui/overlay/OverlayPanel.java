// Stand-in for the client's overlays: an overlay that draws its panel, which a subclass fills before each render.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    private OverlayPosition position;
    private OverlayPriority priority;

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public void setPriority(OverlayPriority priority) {
        this.priority = priority;
    }

    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }
}
