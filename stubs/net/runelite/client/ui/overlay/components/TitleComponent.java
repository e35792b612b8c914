// Stand-in for the client's overlay components: a line of text centred in the panel's width.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    private TitleComponent(String text, Color color) {
        this.text = text == null ? "" : text;
        this.color = color;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Dimension render(Graphics2D graphics, int width) {
        FontMetrics metrics = graphics.getFontMetrics();
        // Drawn without the black shadow that the client's title text has.
        graphics.setColor(color);
        graphics.drawString(text, (width - metrics.stringWidth(text)) / 2, metrics.getAscent());
        return new Dimension(width, metrics.getHeight());
    }

    public static class Builder {
        private String text;
        private Color color = Color.WHITE;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public TitleComponent build() {
            return new TitleComponent(text, color);
        }
    }
}
