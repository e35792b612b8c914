// Stand-in for the game client's API: the event of a graphic appearing.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;

public class GraphicsObjectCreated {
    private final GraphicsObject graphicsObject;

    public GraphicsObjectCreated(GraphicsObject graphicsObject) {
        this.graphicsObject = graphicsObject;
    }

    public GraphicsObject getGraphicsObject() {
        return graphicsObject;
    }
}
