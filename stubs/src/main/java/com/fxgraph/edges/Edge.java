// Stand-in for the fxgraph fork (com.fxgraph, a modified fxgraph that is not served) that
// views/diagram/DiagramPage was written against: written from how DiagramPage calls it.
package com.fxgraph.edges;

import com.fxgraph.graph.ICell;
import com.fxgraph.graph.IEdge;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Point2D;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.CubicCurve;

/**
 * A curve from the source cell to the target cell, with a text in its middle and a text at each end.
 * The curve bends towards a control point: the middle between the cells' centres moved by the control delta.
 */
public class Edge implements IEdge {

	private final ICell source;
	private final ICell target;
	private final EdgeGraphic graphic;

	public Edge(ICell source, ICell target) {
		this.source = source;
		this.target = target;
		this.graphic = new EdgeGraphic();
	}

	@Override
	public EdgeGraphic getGraphic() {
		return graphic;
	}

	@Override
	public StringProperty textProperty() {
		return graphic.text.textProperty();
	}

	public StringProperty startTextProperty() {
		return graphic.startText.textProperty();
	}

	public StringProperty endTextProperty() {
		return graphic.endText.textProperty();
	}

	/** The curve, its texts and a handle in its middle; dragging the handle moves the control point. */
	public class EdgeGraphic extends Pane {

		// the curve's middle moves by 3/4 of the control point's move
		private static final double MIDDLE_FACTOR = 0.75;
		// a cell's edge to itself is drawn as a loop this much wider than high
		private static final double LOOP_HALF_WIDTH = 40;
		private static final double LOOP_HEIGHT = 70;

		private final DoubleProperty controlDeltaX = new SimpleDoubleProperty();
		private final DoubleProperty controlDeltaY = new SimpleDoubleProperty();
		private final CubicCurve curve = new CubicCurve();
		private final Circle handle = new Circle(4, Color.DIMGRAY);
		private final Label text = new Label();
		private final Label startText = new Label();
		private final Label endText = new Label();
		private double anchorX, anchorY, startDeltaX, startDeltaY;

		private EdgeGraphic() {
			setPickOnBounds(false);  // only the curve, handle and texts take clicks, not the whole area they span
			curve.setFill(null);
			curve.setStroke(Color.DIMGRAY);
			curve.setStrokeWidth(1.5);
			getChildren().addAll(curve, handle, text, startText, endText);
			resetControlPoint();

			for (ICell cell : new ICell[] {source, target}) {
				Region r = cell.getGraphic();
				r.layoutXProperty().addListener(o -> requestLayout());
				r.layoutYProperty().addListener(o -> requestLayout());
				r.widthProperty().addListener(o -> requestLayout());
				r.heightProperty().addListener(o -> requestLayout());
			}
			controlDeltaX.addListener(o -> requestLayout());
			controlDeltaY.addListener(o -> requestLayout());

			handle.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
				anchorX = e.getSceneX();
				anchorY = e.getSceneY();
				startDeltaX = getControlDeltaX();
				startDeltaY = getControlDeltaY();
			});
			handle.addEventHandler(MouseEvent.MOUSE_DRAGGED, e -> {
				setControlDelta(startDeltaX + (e.getSceneX() - anchorX) / MIDDLE_FACTOR,
						startDeltaY + (e.getSceneY() - anchorY) / MIDDLE_FACTOR);
				e.consume();
			});
		}

		public double getControlDeltaX() {
			return controlDeltaX.get();
		}

		public double getControlDeltaY() {
			return controlDeltaY.get();
		}

		public void setControlDelta(double dx, double dy) {
			controlDeltaX.set(dx);
			controlDeltaY.set(dy);
		}

		/** Back to a straight line (a loop below the cell for an edge from a cell to itself). */
		public void resetControlPoint() {
			setControlDelta(0, source == target ? LOOP_HEIGHT : 0);
		}

		@Override
		protected void layoutChildren() {
			super.layoutChildren();
			Region s = source.getGraphic();
			Region t = target.getGraphic();
			Point2D sc = center(s);
			Point2D tc = center(t);
			double loop = source == target ? LOOP_HALF_WIDTH : 0;
			Point2D c = sc.midpoint(tc).add(getControlDeltaX(), getControlDeltaY());
			Point2D c1 = c.add(-loop, 0);
			Point2D c2 = c.add(loop, 0);
			Point2D a = border(s, c1);
			Point2D b = border(t, c2);
			curve.setStartX(a.getX());
			curve.setStartY(a.getY());
			curve.setControlX1(c1.getX());
			curve.setControlY1(c1.getY());
			curve.setControlX2(c2.getX());
			curve.setControlY2(c2.getY());
			curve.setEndX(b.getX());
			curve.setEndY(b.getY());

			// the curve's point at t = 0.5
			Point2D m = a.add(b).add(c1.add(c2).multiply(3)).multiply(1. / 8);
			handle.setCenterX(m.getX());
			handle.setCenterY(m.getY());
			place(text, m.getX(), m.getY() - 14);
			placeAtEnd(startText, a, c1);
			placeAtEnd(endText, b, c2);
		}

		private Point2D center(Region r) {
			return new Point2D(r.getLayoutX() + r.getWidth() / 2, r.getLayoutY() + r.getHeight() / 2);
		}

		/** Where the line from the centre of r towards p leaves r's box. */
		private Point2D border(Region r, Point2D p) {
			Point2D c = center(r);
			Point2D d = p.subtract(c);
			if (d.getX() == 0 && d.getY() == 0) {
				return c;
			}
			double k = Math.min(r.getWidth() / 2 / Math.abs(d.getX()), r.getHeight() / 2 / Math.abs(d.getY()));
			return c.add(d.multiply(k));
		}

		/** Puts an end text just outside the cell, beside the curve that leaves it at end towards control. */
		private void placeAtEnd(Label label, Point2D end, Point2D control) {
			Point2D u = control.subtract(end).normalize();
			Point2D n = new Point2D(-u.getY(), u.getX());
			if (n.getY() < 0 || n.getY() == 0 && n.getX() < 0) {
				n = n.multiply(-1);  // below (or right of) the curve; the middle text is above
			}
			Point2D p = end.add(u.multiply(16)).add(n.multiply(10));
			place(label, p.getX(), p.getY());
		}

		private void place(Label label, double centerX, double centerY) {
			label.relocate(centerX - label.getWidth() / 2, centerY - label.getHeight() / 2);
		}
	}
}
