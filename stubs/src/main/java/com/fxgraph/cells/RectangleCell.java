// Stand-in for the fxgraph fork (com.fxgraph, a modified fxgraph that is not served) that
// views/diagram/DiagramPage was written against: written from how DiagramPage calls it.
package com.fxgraph.cells;

import com.fxgraph.graph.ICell;

import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

/** A box labelled with its id, which the user can drag around. */
public class RectangleCell implements ICell {

	private final Label graphic;
	private double anchorX, anchorY, startX, startY;

	public RectangleCell(String id) {
		graphic = new Label(id);
		graphic.setStyle("-fx-background-color: #fffff4; -fx-border-color: #555555; -fx-padding: 8 14 8 14;"
				+ " -fx-font-weight: bold;");
		graphic.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
			anchorX = e.getSceneX();
			anchorY = e.getSceneY();
			startX = graphic.getLayoutX();
			startY = graphic.getLayoutY();
		});
		graphic.addEventHandler(MouseEvent.MOUSE_DRAGGED, e -> {
			graphic.relocate(Math.max(0, startX + e.getSceneX() - anchorX),
					Math.max(0, startY + e.getSceneY() - anchorY));
			e.consume();
		});
	}

	@Override
	public Region getGraphic() {
		return graphic;
	}
}
