/*
 * Lets a table cell edit a variable's generation method inline. When idle, the cell shows the
 * item's hint string. startEdit copies the item into methodProperty and swaps in a graphic that
 * pairs a switchable method editor with a Done button. The Done button or Ctrl+Enter commits
 * whatever methodProperty holds at that moment, and cancelEdit or commitEdit go back to hint text.
 */
package com.fenvetor.rdg.views.var;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodViewFactory;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.tables.methods.SwitchableMethodView;

import java.util.ArrayList;
import java.util.Arrays;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AnyValTableCell extends TableCell<Variable, GenerationMethod<?>> {

    private static final Logger log = LogManager.getLogger(AppController.class);

    private final HBox graphic;
    private final MethodViewFactory viewFactory;
    /**
     * Holds the method being edited: startEdit fills it from the cell's item, the editor view
     * reads and writes it, and commit takes its current value.
     */
    private final ObjectProperty<GenerationMethod<?>> methodProperty = new SimpleObjectProperty<>();

    public AnyValTableCell() {
        viewFactory = new MethodViewFactory();
        // The types are copied into a new list before the list and external-source types are
        // added, so the factory's returned collection is not modified.
        var types = new ArrayList<>(MethodViewFactory.getConstantTypes());
        types.add(MethodType.CONSTANT_LIST);
        types.add(MethodType.CONSTANT_EXTERNAL_SOURCE);
        SwitchableMethodView editor = new SwitchableMethodView(
                types, viewFactory, methodProperty, SwitchableMethodView.SwitchableMethodLayout.DROP_DOWN,
                Arrays.asList(MethodType.CONSTANT_DATE_TIME, MethodType.CONSTANT_STRING_INTERPOLATED)
        );
        Button commitBtn = Fx.button("Done", true, AwesomeIcon.ICON_OK);
        commitBtn.setStyle("-fx-padding: 4; -fx-max-height: 32");
        commitBtn.setPadding(Insets.EMPTY);
        commitBtn.setOnAction(e -> commitEdit());
        // The editor graphic is built once per cell and reused for every edit.
        graphic = Fx.hbox(10, editor.getNode(), commitBtn);
        HBox.setHgrow(editor.getNode(), Priority.ALWAYS);
        // Ctrl+Enter commits from any focused control inside the editor, and consuming the event
        // stops it from propagating further.
        graphic.addEventHandler(KeyEvent.KEY_PRESSED, e -> {
            if (e.isControlDown() && e.getCode() == KeyCode.ENTER) {
                commitEdit();
                e.consume();
            }
        });
    }

    private void commitEdit() {
        commitEdit(methodProperty.get());
    }

    @Override
    public void startEdit() {
        // All three editable flags are checked first, so a read-only cell never calls
        // super.startEdit or shows the editor.
        if (!isEditable() || !getTableView().isEditable() || !getTableColumn().isEditable()) {
            return;
        }

        GenerationMethod<?> item = getItem();
        log.debug("Start edit: {}", item);
        super.startEdit();
        // super.startEdit may leave the cell not editing, so the editor is shown only once an edit
        // has really begun, already holding the current item.
        if (isEditing()) {
            methodProperty.set(item);
            setText(null);
            setGraphic(graphic);
        }
    }

    @Override
    public void cancelEdit() {
        log.debug("Cancel edit");
        super.cancelEdit();
        // The hint text of the unchanged item comes back, or blank text when the cell holds no
        // item.
        setText(getItem() == null ? null : getItem().toHintString());
        setGraphic(null);
    }

    @Override
    public void commitEdit(GenerationMethod<?> newValue) {
        log.debug("Commit edit: {}", newValue);
        super.commitEdit(newValue);
        setText(newValue.toHintString());
        setGraphic(null);
    }

    @Override
    protected void updateItem(GenerationMethod<?> item, boolean empty) {
        super.updateItem(item, empty);

        if (empty || item == null) {
            setText(null);
            setGraphic(null);
        }
        else {
            // A cell can receive updateItem while an edit is in progress, so the editor graphic is
            // kept here instead of being replaced by hint text.
            if (isEditing()) {
                setText(null);
                setGraphic(graphic);
            }
            else {
                setText(item.toHintString());
                setGraphic(null);
            }
        }
    }

}
