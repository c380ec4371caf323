/*
 * Lets the user assign one generator to every column selected in the parent tables page, or create
 * a new generator. When exactly one selected column is the foreign column of a foreign key, a
 * linked notice replaces the picker. The picker button opens a pop-over over the project's visible
 * generators, bound to selectedGenerator. Its listener writes the choice into each selected column
 * and passes it on to the parent view. Changes to the parent's column selection or selected
 * generator call updateState, which relabels and enables the button and toggles the notice.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.components.SelectOnePopOver;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.github.fjdbc.IntSequence;

import java.util.Objects;
import java.util.Optional;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.Validator;

public class SelectGeneratorView {
    private final TitledPane node;
    /**
     * Holds the foreign-key notice; it is shown only while the grid is hidden, and the reverse.
     */
    private final BorderPane infoLbl = new BorderPane();
    private final GridPane grid = new GridPane();
    private final TablesPage parentView;
    private final MethodRegistryVM methodCategories;

    private final ObjectProperty<ProjectModel> project = new SimpleObjectProperty<>();

    /**
     * Generator picked in the pop-over; its listener pushes the value into the selected columns.
     */
    private final ObjectProperty<Generator> selectedGenerator = new SimpleObjectProperty<>();

    private final AppController controller;

    /**
     * Created in createNode before any listener can fire, because updateState reads it.
     */
    private Button selectGeneratorField;

    public SelectGeneratorView(AppController controller, TablesPage parentView, MethodRegistryVM methodCategories) {
        this.controller = controller;
        project.set(controller.getModel().getProject());
        this.parentView = parentView;
        this.methodCategories = methodCategories;
        node = createNode();
    }

    private TitledPane createNode() {
        infoLbl.setPadding(new Insets(16));
        hideInfoMessage();
        FxUtil.applyCommonLook(grid);
        grid.setPadding(new Insets(0, 16, 0, 16));
        grid.setPrefWidth(100);
        // Lets the label and the button bar share one grid row.
        IntSequence row = new IntSequence(0);
        selectedGenerator.addListener((observable, old, val) -> {
            // A column whose current generator is private and has a method would leave that
            // generator unreachable, so the user is asked first. A null answer is the "make
            // public" choice: the generator becomes visible and the column is still reassigned.
            // FALSE skips only this column. TRUE reassigns it.
            for (ColumnModel c : parentView.getSelectedColumns()) {
                if (c.getGenerator() != null && !c.getGenerator().isVisible() && c.getGenerator().getMethod() != null) {
                    String alternativeLabel = String.format("Make %s public and continue", c.getGenerator().getName());
                    String msg = String.format("The generator %s will not be accessible anymore because it is marked as private.\nAre you sure you want to continue ?", c.getGenerator().getName());
                    Boolean result = Fx.confirmOrAlternative(msg, "Confirm", alternativeLabel, "Continue", "Cancel");
                    if (result == null) {
                        c.getGenerator().setVisible(true);
                    }
                    if (result == Boolean.FALSE) {
                        continue;
                    }
                }
                c.setGenerator(val);
            }
            // The parent is told even when some columns were skipped; updateState then relabels
            // the button from the columns' actual generators.
            parentView.setSelectedGenerator(val);
            updateState();

        });


        selectGeneratorField = createSelectGeneratorField();

        Button newBtn = Fx.button("Add new", true, AwesomeIcon.ICON_PLUS_SIGN_ALT, 12);
        newBtn.getStyleClass().add("primary");
        newBtn.setOnAction(e -> {
            // Marks the dialog input invalid while the typed name is already in the generator
            // catalog.
            Validator<String> validator = (control, t) -> ValidationResult.fromErrorIf(
                    control, "A generator with the specified name already exists", project.get().getGeneratorCatalog().containsItem(t));
            // Uses the first selected column's name as the prefix for the suggested name, so at
            // least one column must be selected.
            String columnName = parentView.getSelectedColumns().get(0).getDescriptor().getName();
            Optional<String> generatorName = null;
            String generatorSuggestedName = project.get().getGeneratorCatalog().nextFreeIdFromPrefix(columnName);
            // Asks again until the user cancels (empty Optional) or gives a free name. A taken
            // name becomes the next suggestion.
            do {
                generatorName = Fx.inputDialog("Add new generator", "Choose a name:", generatorSuggestedName, validator);
                if (!generatorName.isPresent()) {
                    return;
                }
                if (!project.get().getGeneratorCatalog().containsItem(generatorName.get())) {
                    // Only the parent view's selection is set here; the columns are not assigned
                    // directly.
                    Generator g = project.get().createGenerator(generatorName.get(), true);
                    parentView.setSelectedGenerator(g);
                    return;
                }
                generatorSuggestedName = generatorName.get();
            } while (true);

        });

        grid.add(new Label("Select generator:"), 0, row.next());
        grid.add(Fx.hbox(4.0, selectGeneratorField, Fx.hboxSpacer(), newBtn), 1, row.get());

        // The cast picks the InvalidationListener overload of addListener, which a bare lambda
        // could not resolve.
        parentView.getSelectedColumns().addListener((InvalidationListener) l -> updateState());
        parentView.selectedGeneratorProperty().addListener((InvalidationListener) l -> updateState());


        final TitledPane titledPane = Fx.titledPane("Select generator", new VBox(grid, infoLbl));
        // Starts collapsed; showInfoMessage expands it when a notice appears.
        titledPane.setExpanded(false);
        return titledPane;
    }


    /**
     * The pop-over lists the project's generators filtered to visible ones, labels them by name
     * and writes the pick into selectedGenerator. The button starts disabled until updateState
     * sees a selected column.
     */
    public Button createSelectGeneratorField() {
        Button res = Fx.button("Select...", false, Fx.label(AwesomeIcon.ICON_CARET_DOWN));
        SelectOnePopOver<Generator> selectGeneratorPopOver = new SelectOnePopOver<>(
                project.get().getGenerators().filtered(Generator::isVisible), Generator::getName, selectedGenerator,
                () -> new FancyGeneratorListCell(methodCategories));
        res.setContentDisplay(ContentDisplay.RIGHT);
        res.setCursor(Cursor.HAND);
        res.setOnAction(e -> {
            selectGeneratorPopOver.show(res);
        });
        res.setDisable(true);
        return res;
    }

    public void updateState() {
        if (parentView.getSelectedColumns().isEmpty()) {
            selectGeneratorField.setText("Select...");
            selectGeneratorField.setDisable(true);
        } else {
            // True when every selected column has the same generator, all-null included. limit(2)
            // stops after a second distinct value: with generators A, A, B it counts 2, so the
            // result is false.
            boolean singleGenerator = parentView.getSelectedColumns().stream().map(ColumnModel::getGenerator).distinct().limit(2).count() == 1;
            boolean nullGenerators = parentView.getSelectedColumns().stream().map(ColumnModel::getGenerator).allMatch(Objects::isNull);

            // Tested before singleGenerator because an all-null selection also counts as single,
            // and that branch reads the first generator's name.
            if (nullGenerators) {
                selectGeneratorField.setText("Select...");
            } else if (singleGenerator) {
                Generator firstGenerator = parentView.getSelectedColumns().get(0).getGenerator();
                selectGeneratorField.setText(firstGenerator.getName());
            } else {
                selectGeneratorField.setText("(Multiple values)");
            }
            selectGeneratorField.setDisable(false);
            // Cleared first so the notice appears only when the current selection is a single
            // foreign-key column.
            hideInfoMessage();
            if (parentView.getSelectedColumns().size() == 1) {
                ColumnModel column = parentView.getSelectedColumns().get(0);
                // The column's name is mapped to the primary column's name, and that column is
                // looked up in the key's primary table. The resulting link is built from the key,
                // that table and that column.
                Optional<ForeignKey> fk = project.get().getForeignKeyFromForeignColumn(column);
                if (fk.isPresent()) {
                    String primaryColumnName = fk.get().getAssociatedPrimaryColumn(column.getName());
                    ColumnModel primaryColumn = project.get().getColumn(fk.get().getPrimaryTable(), primaryColumnName);
                    showInfoMessage(Fx.link(controller, String.format("This column is the target of a foreign key: [%s].\nIt references the table [%s], column [%s]",
                            fk.get().getName(), primaryColumn.getParentTable().getName(), primaryColumn.getName()),
                            fk.get(), primaryColumn.getParentTable(), primaryColumn));
                }
            }
        }
    }

    /**
     * Swaps the grid for the notice and expands the pane so the notice is seen.
     */
    private void showInfoMessage(Node infoMessage) {
        FxUtil.setVisible(infoLbl, true);
        infoLbl.setCenter(infoMessage);
        FxUtil.setVisible(grid, false);
        node.setExpanded(true);
    }

    private void hideInfoMessage() {
        FxUtil.setVisible(infoLbl, false);
        FxUtil.setVisible(grid, true);
    }

    public Node getNode() {
        return node;
    }
}
