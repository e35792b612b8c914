// Stand-in for the client's overlay components: draws its children one under another inside its border.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension(129, 0);

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    /**
     * Draws no background behind the children, unlike the client's panel, which fills one before
     * drawing them.
     */
    public Dimension render(Graphics2D graphics) {
        int width = preferredSize.width - border.x - border.width;
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            Graphics2D childGraphics = (Graphics2D) graphics.create();
            childGraphics.translate(border.x, y);
            y += child.render(childGraphics, width).height;
            childGraphics.dispose();
        }
        return new Dimension(preferredSize.width, y + border.height);
    }
}
