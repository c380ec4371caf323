/*
 * Shows a wrapping grid of sample values produced by the current generator inside a titled,
 * scrollable pane. Setting the generator, or selecting a column from a different table, resets the
 * count to five and rebuilds the samples. The generator is also observed directly, so any
 * invalidation of it triggers a rebuild. Each rebuild resets the project's random state and the
 * generator before drawing values. The "See more" button appends five more samples without
 * redrawing the earlier ones.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.DateUtil;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.View;

import java.sql.Timestamp;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public class SampleOutputView implements View {

    /**
     * Generator whose output is previewed; while it is null the preview stays empty.
     */
    private final ObjectProperty<Generator> generator = new SimpleObjectProperty<>();

    private final ObjectProperty<ColumnModel> selectedColumn = new SimpleObjectProperty<>();

    /**
     * Table of the selected column, used to build the rows passed to the generator; null makes
     * addSamples fall back to constant rows.
     */
    private TableModel currentTable = null;
    private final Node node;

    private final FlowPane flowPane = new FlowPane();
    /**
     * Number of samples a rebuild draws. It grows by five per "See more" click and returns to five
     * when the generator or column changes.
     */
    private int sampleCount = 5;

    /**
     * Held in a field so the same instance that was added to a generator can later be removed from
     * it.
     */
    private final InvalidationListener generatorInvalidatedListener = l -> refresh();
    private final ProjectModel project;
    private ScrollPane scrollPane;
    private VBox vbox;
    private final AppController controller = AppController.instance();

    public SampleOutputView() {
        project = controller.getModel().getProject();
        node = createNode();

        generator.addListener((observable, old, val) -> {
            sampleCount = 5;
            refresh();
            if (old != null) {
                old.removeListener(generatorInvalidatedListener);
            }
            if (val != null) {
                val.addListener(generatorInvalidatedListener);
            }
        });

        // A column from the same table still resets the count but keeps the current samples, so
        // the next rebuild shows five.
        selectedColumn.addListener((observable, old, val) -> {
            sampleCount = 5;
            // Rows depend only on the table, so a column in the same table needs no rebuild.
            if (val != null && val.getParentTable() == currentTable) {
                return;
            }
            currentTable = val == null ? null : val.getParentTable();
            refresh();
        });
    }

    private void refresh() {
        // Both resets come before any value is drawn, so each rebuild starts the sequence over.
        project.resetRandom();
        flowPane.getChildren().clear();
        if (generator.get() == null) {
            return;
        }
        generator.get().reset();
        addSamples(sampleCount);
    }

    private void addSamples(int samplesToAdd) {
        if (generator.get() == null) {
            return;
        }
        for (int i = 0; i < samplesToAdd; i++) {
            // With no table, a constant row is built from the index alone; otherwise the table
            // supplies a lazy row for index i.
            Row row = currentTable == null
                    ? Row.constant(i, null)
                    : currentTable.createLazyRow(i);
            Object value = generator.get().next(row);
            Label lbl = new Label(objectToString(value));
            // The tooltip shows the runtime class's simple name, or NULL for a null value.
            lbl.setTooltip(new Tooltip("Type: " + (value == null ? "NULL" : value.getClass().getSimpleName())));
            if (value == null) {
                lbl.getStyleClass().add("nullValue");
            }
            lbl.setPadding(new Insets(4, 8, 4, 8));
            lbl.setBorder(new Border(new BorderStroke(Color.gray(0.85), BorderStrokeStyle.SOLID, null, null, null)));
            lbl.setBackground(Fx.background(Color.gray(0.98)));
            lbl.setWrapText(true);
            flowPane.getChildren().add(lbl);
        }
    }

    /**
     * Null becomes "NULL", a Timestamp is shown through its LocalDateTime form, and any other
     * value uses its own toString.
     */
    public static String objectToString(Object o) {
        if (o == null) {
            return "NULL";
        } else if (o instanceof Timestamp) {
            return DateUtil.toLocalDateTime((Timestamp) o).toString();
        } else {
            return o.toString();
        }
    }


    private Node createNode() {
        Button seeMoreBtn = new Button("See more...", Fx.label(AwesomeIcon.ICON_PLUS_SQUARE_O));
        seeMoreBtn.setOnAction(e -> {
            // The count is raised along with the appended labels so a later rebuild redraws all of
            // them; after two clicks it is 15.
            sampleCount += 5;
            addSamples(5);
        });

        flowPane.setHgap(10);
        flowPane.setVgap(10);

        vbox = new VBox(6, flowPane, seeMoreBtn);
        scrollPane = new ScrollPane(vbox);
        scrollPane.setFitToWidth(true);
        scrollPane.setStyle("-fx-background: #FFFFFF;");
        vbox.setPadding(new Insets(10, 16, 10, 16));
        // The viewport follows the content height plus 10, so the pane grows with the samples
        // instead of scrolling. runLater applies the change after the layout pass that reported
        // the new height.
        vbox.heightProperty().addListener((observable, old, val) -> {
            Platform.runLater(() -> {
                scrollPane.setMinViewportHeight(val.doubleValue() + 10);
                scrollPane.setPrefViewportHeight(val.doubleValue() + 10);
            });
        });
        scrollPane.setPannable(true);
        return Fx.titledPane("Preview (sample output)", scrollPane, true);
    }

    @Override
    public Node getNode() {
        return node;
    }

    public final Property<Generator> generatorProperty() {
        return this.generator;
    }

    public final Generator getGenerator() {
        return this.generatorProperty().getValue();
    }

    public final void setGenerator(final Generator generator) {
        this.generatorProperty().setValue(generator);
    }

    public final ObjectProperty<ColumnModel> selectedColumnProperty() {
        return this.selectedColumn;
    }


    public final com.fenvetor.rdg.model.project.ColumnModel getSelectedColumn() {
        return this.selectedColumnProperty().get();
    }


    public final void setSelectedColumn(final com.fenvetor.rdg.model.project.ColumnModel selectedColumn) {
        this.selectedColumnProperty().set(selectedColumn);
    }
}
