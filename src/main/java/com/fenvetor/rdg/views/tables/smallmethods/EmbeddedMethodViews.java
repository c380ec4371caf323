/*
 * Builds the JavaFX editors for each kind of embedded method. The kinds are constants (string,
 * interpolated string, number, boolean, date, time, date-time, list, null, structured value,
 * external file) and references to a variable, a generator or a column. Each nested view wraps the
 * method object passed to its constructor, builds its controls there once, and returns them from
 * getNode. Most controls are bound to the method's properties, so edits reach the model as they
 * are made. Several views add an ellipsis button that opens a JFXDialog over the main page's stack
 * pane; the dialog is created on first use and sized by the shared constants. The list view edits
 * a scratch copy and writes it back only on save, while the string views edit the method directly.
 */
package com.fenvetor.rdg.views.tables.smallmethods;

import com.fenvetor.rdg.components.StringListView;
import com.fenvetor.rdg.components.autocomplete.MyAutoCompletionBinding;
import com.fenvetor.rdg.model.base.SerializedListFormat;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantAnyVal;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantBoolean;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantDate;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantDateTime;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantExternalSource;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantList;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantNull;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantNumber;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantString;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantStringInterpolated;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantTime;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodRefColumn;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodRefGenerator;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodRefVariable;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.csv.CsvReader;
import com.fenvetor.rdg.services.var.AnyValFromCsv;
import com.fenvetor.rdg.services.var.AnyValFromJson;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.ColumnListCell;
import com.fenvetor.rdg.views.tables.FancyColumnListCell;
import com.fenvetor.rdg.views.tables.FancyGeneratorListCell;
import com.fenvetor.rdg.views.tables.MethodView;
import com.fenvetor.rdg.views.tables.SimpleGeneratorListCell;
import com.fenvetor.rdg.views.var.TreeItemFromNodeVal;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXDialog;
import com.jfoenix.controls.JFXTimePicker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.util.StringConverter;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.controlsfx.control.textfield.AutoCompletionBinding;
import org.controlsfx.control.textfield.TextFields;

import static com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantExternalSource.ExternalSourceFormat.CSV;
import static com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantExternalSource.ExternalSourceFormat.JSON;

/**
 * Holds only the shared size constants and the static nested view classes, so it keeps no
 * per-instance state.
 */
public class EmbeddedMethodViews {


    /**
     * Used as both minimum and maximum height of the inline fields and ellipsis buttons, so a
     * field and its button line up exactly.
     */
    public static final int HEIGHT = 32;
    /**
     * Preferred size of the large editing dialogs and of the editor placed inside each one.
     */
    public static final int FULLSCREEN_DIALOG_WIDTH = 600;
    public static final int FULLSCREEN_DIALOG_HEIGHT = 600;


    /**
     * Edits a list constant. A read-only summary field and an ellipsis button both open a dialog
     * that works on a scratch copy of the method; the copy is written back only when the user
     * saves.
     */
    public static class MethodConstantListView extends MethodView<EmbeddedMethods.MethodConstantList> {

        private final HBox node;
        /**
         * Scratch copy edited by the dialog. It is reloaded from the method on every opening, so
         * edits that were discarded are never written to the model.
         */
        private final MethodConstantList editableMethod = new MethodConstantList();
        /**
         * Null until the first opening, then reused for every later opening.
         */
        private JFXDialog fullScreenDialog;

        public MethodConstantListView(MethodConstantList method) {
            super(method);


            // value field

            final TextField valueField = new TextField(method.toHintString());
            // The field is read-only and shows a hand cursor because it only displays the hint
            // summary; clicking it opens the editor instead of allowing inline typing.
            valueField.setPrefWidth(200);
            valueField.getStyleClass().add("transparentTextArea");
            valueField.setEditable(false);
            valueField.setCursor(Cursor.HAND);
            valueField.setOnMouseClicked(ev -> openDialog());
            valueField.setMinHeight(HEIGHT);
            valueField.setMaxHeight(HEIGHT);
            // The summary is not bound to the items, so this listener recomputes the hint text
            // whenever the method's raw item list changes.
            method.getRawItems().addListener((InvalidationListener) observable -> valueField.setText(method.toHintString()));


            // edit button

            final Button editBtn = Fx.button(null, false, AwesomeIcon.ICON_ELLIPSIS_HORIZONTAL);
            editBtn.setStyle("-fx-border-radius: 0; -fx-background-radius: 0");
            editBtn.setMinHeight(HEIGHT);
            editBtn.setMaxHeight(HEIGHT);
            editBtn.setOnAction(ev -> openDialog());


            node = new HBox(valueField, editBtn);
        }

        @Override
        public Node getNode() {
            return node;
        }

        /**
         * Copies the method into the scratch copy before showing the dialog, so each opening
         * starts from the saved state rather than from leftovers of an earlier cancelled edit.
         */
        public void openDialog() {
            editableMethod.set(method);
            getFullScreenDialog().show();
        }

        /**
         * Builds the dialog on the first call and caches it. The list editor is attached to the
         * final scratch copy, so one build serves every opening, with openDialog refreshing its
         * contents.
         */
        private JFXDialog getFullScreenDialog() {
            if (fullScreenDialog == null) {
                // The list editor works directly on the scratch copy's raw items and starts from
                // its input format. The list of formats limits which serializations the user may
                // choose.
                final StringListView lv = new StringListView(
                        editableMethod.getRawItems(),
                        editableMethod.getInputFormat(),
                        Arrays.asList(
                                SerializedListFormat.STRING_RAW,
                                SerializedListFormat.STRING_ESCAPES,
                                SerializedListFormat.NUMBER,
                                SerializedListFormat.STRING_INTERPOLATED_RAW,
                                SerializedListFormat.STRING_INTERPOLATED_ESCAPES,
                                SerializedListFormat.DATE,
                                SerializedListFormat.DATE_TIME,
                                SerializedListFormat.TIME
                        ),
                        true
                );
                // Copies format changes from the editor back to the scratch copy; the listener is
                // declared raw, so the new value needs a cast.
                lv.formatProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> editableMethod.setInputFormat((SerializedListFormat) newValue));

                final VBox vbox = new VBox(lv.getNode());
                // Gives the list editor all spare vertical space in the dialog.
                VBox.setVgrow(lv.getNode(), Priority.ALWAYS);

                Button okBtn = createOkButton();
                Button cancelBtn = createCancelButton();

                final VBox dialogNode = Fx.vbox(12, vbox, Fx.hbox(12, Pos.CENTER_RIGHT, cancelBtn, okBtn));
                dialogNode.setPadding(new Insets(16));

                // The last argument lets a click on the overlay close the dialog. That path
                // bypasses closeDialog, so the scratch edits are simply left unsaved.
                fullScreenDialog = new JFXDialog(controller.getMainPage().getStackPane(), dialogNode, JFXDialog.DialogTransition.CENTER, true);
                lv.getNode().setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT);

                // Ctrl+Enter saves and closes. Escape also closes, but first asks the user if the
                // scratch copy differs from the method.
                lv.getTextArea().addEventHandler(KeyEvent.KEY_PRESSED, ev -> {
                    if (ev.isControlDown() && ev.getCode() == KeyCode.ENTER) {
                        closeDialog(SaveMethod.SAVE);
                    } else if (ev.getCode() == KeyCode.ESCAPE) {
                        closeDialog(SaveMethod.ASK);
                    }
                });
            }
            return fullScreenDialog;
        }

        /**
         * Primary Save button; it writes the scratch copy back through closeDialog.
         */
        private Button createOkButton() {
            final Button res = Fx.button("Save", true);
            res.getStyleClass().add("primary");
            res.setPrefWidth(150);
            res.setOnAction(ev -> closeDialog(SaveMethod.SAVE));
            return res;
        }

        /**
         * Cancel closes without writing, even when the scratch copy was changed.
         */
        private Button createCancelButton() {
            final Button res = Fx.button("Cancel", true);
            res.setPrefWidth(150);
            res.setOnAction(ev -> closeDialog(SaveMethod.DO_NOT_SAVE));
            return res;
        }

        /**
         * Tells closeDialog what to do with the scratch copy: write it back, drop it, or ask the
         * user when it differs from the method.
         */
        public enum SaveMethod {
            SAVE,
            DO_NOT_SAVE,
            ASK
        }

        /**
         * Applies the chosen mode, then closes. Example: Escape with unchanged items gives ASK
         * with eq true, so the user is not asked and the dialog just closes. With changes, a true
         * answer writes back and false discards.
         */
        private void closeDialog(SaveMethod save) {
            if (save == MethodConstantListView.SaveMethod.SAVE) {
                method.set(editableMethod);
            } else if (save == MethodConstantListView.SaveMethod.ASK && !editableMethod.eq(method)) {
                final Boolean confirm = Fx.confirmOrAlternative(
                        "Save changes?", "Save changes", "Continue edition",
                        "Yes", "No"
                );
                // null means "continue edition": keep the dialog open
                if (confirm == null) return;
                if (confirm) method.set(editableMethod);
            }

            // Reached on every path except the early return that keeps the dialog open.
            fullScreenDialog.close();
        }

    }

    /**
     * Edits a reference to a project variable as selector text, with autocompletion of variable
     * names and a link that jumps to the referenced variable.
     */
    public static class MethodRefVariableView extends MethodView<MethodRefVariable> {

        private final ProjectModel project;
        private final HBox hbox;
        private final AppController controller;
        /**
         * Null when the one-argument constructor is used.
         */
        private final AnyVal.ValType type;

        public MethodRefVariableView(MethodRefVariable method) {
            this(method, null);
        }

        public MethodRefVariableView(MethodRefVariable method, AnyVal.ValType type) {
            super(method);
            this.type = type;
            this.controller = AppController.instance();
            // The project is read from the singleton once. The Go to link resolves names in the
            // project's catalog, while autocompletion and conversion use the method's own catalog.
            this.project = controller.getModel().getProject();

            // todo use MyTextField instead
            final TextField varField = new TextField();
            varField.getStyleClass().add("transparentTextArea");
            // Suggestions come from autoComplete, and the converter turns a chosen Variable into
            // the name that is put in the field.
            FxUtil.bindAutoCompletion(varField, this::autoComplete, new VarToStringConverter(method.getVarCatalog()));
            // The bidirectional binding makes the field text the method's selector, so every
            // keystroke updates the model.
            varField.textProperty().bindBidirectional(method.selectorProperty());

            Hyperlink gotoLink = new Hyperlink("Go to ›");
            gotoLink.setOnAction(ev -> {
                // Looks up only the selector's first part, so a selector that reaches into a value
                // still navigates to its variable. An unknown name does nothing.
                String varName = new AnyVal.Selector(varField.getText()).getFirst();
                Variable var = project.getVarCatalog().getItem(varName);
                if (var != null) {
                    controller.goTo(var);
                }
            });
            // With empty text there is no target, so the link is disabled.
            gotoLink.disableProperty().bind(varField.textProperty().isEmpty());

            hbox = Fx.hbox(8, varField, gotoLink);
        }

        @Override
        public Node getNode() {
            return hbox;
        }

        /**
         * Case-insensitive prefix match over the method's variable catalog; empty input matches
         * every variable. Example: typing "Us" suggests "user" and "username" but not "myUser".
         */
        private Collection<Variable> autoComplete(MyAutoCompletionBinding.ISuggestionRequest request) {
            final String userText = request.getUserText().toLowerCase();

            // todo respect type
            // todo change name to selector
            return method.getVarCatalog().getItems().stream().filter(v -> v.getName().toLowerCase().startsWith(userText)).collect(Collectors.toList());
        }

        /**
         * Only the string-to-value direction is implemented: fromString returns what the selector
         * picks from the catalog, and toString throws an AssertionError.
         */
        public static class AnyValToStringConverter extends StringConverter<AnyVal> {
            private final VarCatalog varCatalog;

            public AnyValToStringConverter(VarCatalog varCatalog) {
                this.varCatalog = varCatalog;
            }

            @Override
            public String toString(AnyVal anyVal) {
                throw new AssertionError();
            }

            @Override
            public AnyVal fromString(String selector) {
                return varCatalog.select(selector);
            }
        }

        /**
         * Converts between variables and their names for autocompletion. toString gives the shown
         * and inserted name; fromString looks the name up in the catalog, which the Go to handler
         * above treats as possibly null.
         */
        public static class VarToStringConverter extends StringConverter<Variable> {
            private final VarCatalog varCatalog;

            public VarToStringConverter(VarCatalog varCatalog) {
                this.varCatalog = varCatalog;
            }

            @Override
            public String toString(Variable v) {
                return v.getName();
            }

            @Override
            public Variable fromString(String name) {
                return varCatalog.getItem(name);
            }
        }

    }

    /**
     * A null constant has nothing to edit, so an empty Region stands in as its node.
     */
    public static class MethodConstantNullView extends MethodView<MethodConstantNull> {

        private final Region node;

        public MethodConstantNullView(MethodConstantNull method) {
            super(method);
            this.node = new Region();
        }

        @Override
        public Node getNode() {
            return node;
        }

    }

    /**
     * Edits a plain string constant in a one-row text area and, through the ellipsis button, in a
     * large dialog. Both text areas are bound to the same value property, so they stay in sync and
     * changes apply at once with no save step.
     */
    public static class MethodConstantStringView extends MethodView<MethodConstantString> {

        private final TextArea valueField;
        private final HBox hbox;
        private final Button editBtn;
        private JFXDialog fullScreenDialog;

        public MethodConstantStringView(MethodConstantString method) {
            super(method);
            // The initial text equals what the following bidirectional binding sets anyway.
            this.valueField = new TextArea(method.getValue());
            valueField.setPrefWidth(300);
            valueField.getStyleClass().add("transparentTextArea");
            valueField.textProperty().bindBidirectional(method.valueProperty());
            // Limited to one row's height; the dialog gives room for longer or multi-line text.
            valueField.setMinHeight(HEIGHT);
            valueField.setMaxHeight(HEIGHT);

            this.editBtn = Fx.button(null, false, AwesomeIcon.ICON_ELLIPSIS_HORIZONTAL);
            editBtn.setStyle("-fx-border-radius: 0; -fx-background-radius: 0");
            editBtn.setMinHeight(HEIGHT);
            editBtn.setMaxHeight(HEIGHT);
            editBtn.setOnAction(ev -> getFullScreenDialog().show());

            this.hbox = Fx.hbox(0, valueField, editBtn);
        }

        /**
         * Built on the first call and reused afterwards; its text area shares the method's value
         * property with the inline field.
         */
        public JFXDialog getFullScreenDialog() {
            if (fullScreenDialog == null) {
                final TextArea textArea = new TextArea();
                textArea.textProperty().bindBidirectional(method.valueProperty());
                textArea.setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT);

                Button okBtn = Fx.button("Done", true);
                okBtn.getStyleClass().add("primary");
                okBtn.setStyle("-fx-border-radius: 0");
                okBtn.setPrefWidth(FULLSCREEN_DIALOG_WIDTH);
                // Done only closes the dialog; there is nothing to commit because the binding has
                // already written every change.
                okBtn.setOnAction(ev -> fullScreenDialog.close());

                fullScreenDialog = new JFXDialog(controller.getMainPage().getStackPane(), Fx.vbox(0, textArea, okBtn), JFXDialog.DialogTransition.CENTER, true);
                textArea.setPadding(new Insets(16));

                // Ctrl+Enter closes the dialog the same way the Done button does.
                textArea.addEventHandler(KeyEvent.KEY_PRESSED, ev -> {
                    if (ev.isControlDown() && ev.getCode() == KeyCode.ENTER) {
                        fullScreenDialog.close();
                    }
                });

                fullScreenDialog.setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT);
                // Escape closes the dialog as well.
                FxUtil.closeOnEscape(fullScreenDialog);
            }
            return fullScreenDialog;
        }

        @Override
        public Node getNode() {
            return hbox;
        }

    }

    /**
     * Edits an interpolated string template of the form shown in the tooltip; the inline field and
     * its dialog are both bound to the method's raw value.
     */
    public static class MethodConstantStringInterpolatedView extends MethodView<MethodConstantStringInterpolated> {
        private final TextField valueField = new TextField();
        private final HBox hbox;
        private JFXDialog fullScreenDialog;

        public MethodConstantStringInterpolatedView(MethodConstantStringInterpolated method) {
            super(method);

            valueField.setPrefHeight(HEIGHT);
            valueField.setPrefWidth(300);
            valueField.setStyle("-fx-text-box-border: transparent");

            // ControlsFX autocompletion driven by autoComplete, which offers variables only right
            // after an opening "${".
            TextFields.bindAutoCompletion(valueField, this::autoComplete);
            final String hint = "Syntax:\n" +
                    "Hello ${varName}\n\n" +
                    "For variables of type \"Object\", the syntax is:\n" +
                    "Hello ${varName.key}\n\n" +
                    "For variables of type \"Array\", the syntax is:\n" +
                    "Hello ${varName.0}";
            FxUtil.installBigTooltip(valueField, hint);

            valueField.textProperty().bindBidirectional(method.rawValueProperty());

            Button editBtn = Fx.button(null, false, AwesomeIcon.ICON_ELLIPSIS_HORIZONTAL);
            editBtn.setStyle("-fx-border-radius: 0; -fx-background-radius: 0");
            editBtn.setMinHeight(HEIGHT);
            editBtn.setMaxHeight(HEIGHT);
            editBtn.setOnAction(ev -> getFullScreenDialog().show());

            hbox = new HBox(valueField, editBtn);
        }

        public JFXDialog getFullScreenDialog() {
            if (fullScreenDialog == null) {
                final TextArea textArea = new TextArea();
                textArea.textProperty().bindBidirectional(method.rawValueProperty());
                textArea.setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT);
                // Unlike the plain string dialog, this one has no Done button. It closes by Escape
                // or by a click on the overlay, which the last argument enables.
                fullScreenDialog = new JFXDialog(controller.getMainPage().getStackPane(), textArea, JFXDialog.DialogTransition.CENTER, true);
                textArea.setPadding(new Insets(16));

                fullScreenDialog.setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT);
                FxUtil.closeOnEscape(fullScreenDialog);
            }
            return fullScreenDialog;
        }

        /**
         * Offers one suggestion per catalog variable, but only when the text ends with "${". Each
         * suggestion is the whole current text plus the name, so choosing one replaces the field
         * text. Example: "Hi ${" with variables a and b gives "Hi ${a" and "Hi ${b", and the user
         * types the closing brace. Any other text gets no suggestions.
         */
        private Collection<String> autoComplete(AutoCompletionBinding.ISuggestionRequest request) {
            // todo colors, suggestions, inline coloring, fancy dialog...

            // todo respect type
            if (request.getUserText().endsWith("${")) { // todo cannot guess reliably that we're in a string expected to contain a var
                // todo change name to selector
                return method.getVarCatalog().getItems().stream().map(v -> request.getUserText() + v.getName()).collect(Collectors.toList());
            }
            return Collections.emptyList();
        }


        @Override
        public Node getNode() {
            return hbox;
        }
    }

    /**
     * Edits a number constant as text. The starting text uses toPlainString, so 1E+3 is shown as
     * 1000 rather than in exponent form; later conversions both ways are left to
     * PropertyUtil.bindDecimalToText.
     */
    public static class MethodConstantNumberView extends MethodView<MethodConstantNumber> {

        private final TextField txt;

        public MethodConstantNumberView(MethodConstantNumber method) {
            super(method);
            this.txt = new TextField(MyUtil.map(method.getValue(), BigDecimal::toPlainString));
            PropertyUtil.bindDecimalToText(method.valueProperty(), txt.textProperty());
            txt.setPrefHeight(HEIGHT);
            txt.setPrefWidth(200);
            txt.setStyle("-fx-text-box-border: transparent");
        }

        @Override
        public Node getNode() {
            return txt;
        }

    }

    public static class MethodConstantBooleanView extends MethodView<MethodConstantBoolean> {
        /**
         * Offers exactly false and true, and the bidirectional binding selects the method's
         * current value.
         */
        private final ComboBox<Boolean> valueField = new ComboBox<>(FXCollections.observableArrayList(false, true));

        public MethodConstantBooleanView(MethodConstantBoolean method) {
            super(method);
            valueField.valueProperty().bindBidirectional(method.valueProperty());
            valueField.setMinHeight(HEIGHT);
            valueField.setMaxHeight(HEIGHT);
            valueField.setPrefWidth(100);
            valueField.getStyleClass().add("transparentDropDown");
        }

        @Override
        public Node getNode() {
            return valueField;
        }
    }

    /**
     * One date picker bound both ways to the method's value, indented by a 10-pixel spacer.
     */
    public static class MethodConstantDateView extends MethodView<MethodConstantDate> {
        private final JFXDatePicker datePicker = new JFXDatePicker();
        private final HBox hbox;

        public MethodConstantDateView(MethodConstantDate method) {
            super(method);

            datePicker.valueProperty().bindBidirectional(method.valueProperty());

            this.hbox = new HBox(Fx.spacer(10, 0), datePicker);
        }

        @Override
        public Node getNode() {
            return hbox;
        }
    }

    /**
     * One time picker bound both ways to the method's value, indented like the date view.
     */
    public static class MethodConstantTimeView extends MethodView<MethodConstantTime> {
        private final JFXTimePicker timePicker = new JFXTimePicker();
        private final HBox hbox;

        public MethodConstantTimeView(MethodConstantTime method) {
            super(method);

            timePicker.valueProperty().bindBidirectional(method.valueProperty());

            this.hbox = new HBox(Fx.spacer(10, 0), timePicker);
        }

        @Override
        public Node getNode() {
            return hbox;
        }
    }

    /**
     * Date and time are edited in two pickers bound to the method's separate date and time
     * properties; combining them is left to the method.
     */
    public static class MethodConstantDateTimeView extends MethodView<MethodConstantDateTime> {
        private final JFXDatePicker datePicker = new JFXDatePicker();
        private final JFXTimePicker timePicker;
        private final HBox hbox;

        public MethodConstantDateTimeView(MethodConstantDateTime method) {
            super(method);

            datePicker.valueProperty().bindBidirectional(method.dateProperty());
            timePicker = new JFXTimePicker();
            timePicker.valueProperty().bindBidirectional(method.timeProperty());

            this.hbox = Fx.hbox(6, Fx.spacer(4, 0), datePicker, timePicker);
        }

        @Override
        public Node getNode() {
            return hbox;
        }

    }

    /**
     * Chooses a project generator from a combo box. Layout SMALL gives a compact inline row; any
     * other value gives a labelled grid.
     */
    public static class MethodRefGeneratorView extends MethodView<EmbeddedMethods.MethodRefGenerator> {

        private final ProjectModel project;
        private final Node node;
        private final AppController controller = AppController.instance();

        public MethodRefGeneratorView(MethodRefGenerator method, Layout layout) {
            super(method);

            this.project = controller.getModel().getProject();
            final MethodRegistryVM methodCategories = controller.getViewModel().getMethodCategoriesVM();

            final ComboBox<Generator> comboBox = Fx.comboBox(project.getGeneratorCatalog().getItems());
            comboBox.setCellFactory(list -> new FancyGeneratorListCell(methodCategories));
            comboBox.setButtonCell(new SimpleGeneratorListCell());
            // Selects the current generator before binding. Binding first would push the empty
            // selection into the method and wipe its generator before this select could read it.
            comboBox.getSelectionModel().select(method.getGenerator());
            // One-way binding: the method's generator follows the selection from now on.
            method.generatorProperty().bind(comboBox.getSelectionModel().selectedItemProperty());

            Hyperlink gotoLink = new Hyperlink("Go to ›");
            gotoLink.setOnAction(ev -> {
                controller.goTo(comboBox.getSelectionModel().getSelectedItem());
            });
            // Disabled while nothing is selected, so this link never passes null to goTo.
            gotoLink.disableProperty().bind(comboBox.getSelectionModel().selectedItemProperty().isNull());

            final HBox comboBoxHBox = Fx.hbox(6, comboBox, gotoLink);
            if (layout == Layout.SMALL) {
                comboBox.setMinHeight(HEIGHT);
                comboBox.getStyleClass().add("transparentDropDown");
                this.node = comboBoxHBox;
            } else {
                final GridPane grid = new GridPane();
                FxUtil.applyCommonLook(grid);
                grid.add(new Label("Generator: "), 0, 0);
                grid.add(comboBoxHBox, 1, 0);
                this.node = grid;
            }
        }

        @Override
        public Node getNode() {
            return node;
        }

    }

    /**
     * Chooses another column of the same table by name, with a Go to link and the same SMALL or
     * grid layouts as the generator view.
     */
    public static class MethodRefColumnView extends MethodView<MethodRefColumn> {

        private final Node node;
        private final AppController controller = AppController.instance();

        public MethodRefColumnView(MethodRefColumn method, Layout layout) {
            super(method);

            final MethodRegistryVM methodCategories = controller.getViewModel().getMethodCategoriesVM();

            // Choices come from the owning column's table. The filtered list is a live view of
            // that table's columns, so columns added later also appear.
            final TableModel parentTable = method.getParentColumn().getParentTable();
            // every column of the table except the one owning this method
            final ComboBox<ColumnModel> comboBox = Fx.comboBox(parentTable.getColumns().filtered(c -> !c.getName().equals(method.getParentColumn().getName())));

            // Preselects the referenced column by name, and an unknown name selects nothing. This
            // runs before the listener below is added, so the initial selection is not written
            // back to the method.
            comboBox.getSelectionModel().select(parentTable.getColumnMap().get(method.getColumnName()));

            comboBox.setCellFactory(list -> new FancyColumnListCell(methodCategories));
            comboBox.setButtonCell(new ColumnListCell());
            // Only the column's name is stored in the method, not the column object.
            comboBox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> method.setColumnName(newValue.getName()));

            Hyperlink gotoLink = new Hyperlink("Go to ›");
            gotoLink.setOnAction(ev -> {
                controller.goTo(comboBox.getSelectionModel().getSelectedItem());
            });
            gotoLink.disableProperty().bind(comboBox.getSelectionModel().selectedItemProperty().isNull());

            final HBox comboBoxHBox = Fx.hbox(6, comboBox, gotoLink);
            if (layout == Layout.SMALL) {
                comboBox.setMinHeight(HEIGHT);
                comboBox.getStyleClass().add("transparentDropDown");
                this.node = comboBoxHBox;
            } else {
                final GridPane grid = new GridPane();
                FxUtil.applyCommonLook(grid);
                grid.add(new Label("Column: "), 0, 0);
                grid.add(Fx.hbox(8, comboBoxHBox), 1, 0);
                this.node = grid;
            }


        }

        @Override
        public Node getNode() {
            return node;
        }

    }

    /**
     * Edits a structured constant. A read-only summary field opens a dialog that shows the value
     * as a tree, with buttons to replace it by importing a JSON or CSV file.
     */
    public static class MethodConstantAnyValView extends MethodView<MethodConstantAnyVal> {

        private final HBox hbox;
        private JFXDialog fullScreenDialog;
        private static final Logger log = LogManager.getLogger(MethodConstantAnyValView.class);

        public MethodConstantAnyValView(MethodConstantAnyVal method) {
            super(method);

            // The summary is the value's hint string. The field is not bound, so the listener
            // below keeps it current and shows an empty field when the value becomes null.
            final String value = MyUtil.map(method.getVal(), AnyVal::toHintString);
            final TextField valueField = new TextField(value);
            valueField.setPrefWidth(200);
            valueField.getStyleClass().add("transparentTextArea");
            valueField.setEditable(false);
            valueField.setCursor(Cursor.HAND);
            valueField.setOnMouseClicked(ev -> getFullScreenDialog().show());

            method.valProperty().addListener(
                    (ChangeListener<AnyVal>) (observable, oldValue, newValue) ->
                            valueField.setText(newValue == null ? "" : newValue.toHintString())
            );

            valueField.setMinHeight(HEIGHT);
            valueField.setMaxHeight(HEIGHT);

            // edit button

            final Button editBtn = Fx.button(null, false, AwesomeIcon.ICON_ELLIPSIS_HORIZONTAL);
            editBtn.setStyle("-fx-border-radius: 0; -fx-background-radius: 0");
            editBtn.setMinHeight(HEIGHT);
            editBtn.setMaxHeight(HEIGHT);
            editBtn.setOnAction(ev -> getFullScreenDialog().show());

            hbox = new HBox(valueField, editBtn);
        }


        @Override
        public Node getNode() {
            return hbox;
        }

        /**
         * Built on first use. The grid puts the tree above the import buttons, each spanning two
         * columns. Row starts at -1 so that the first increment places the tree at row 0.
         */
        private JFXDialog getFullScreenDialog() {
            if (fullScreenDialog == null) {
                final GridPane grid = new GridPane();
                FxUtil.applyCommonLook(grid);
                int row = -1;

                // value view

                final TreeView<AnyVal> valueView = new TreeView<>();
                valueView.setEditable(true);

                final MenuItem addPrimitiveMenuItem = new MenuItem("Add value");
                // Adds a placeholder string leaf under the selected tree item; with no selection
                // nothing happens.
                addPrimitiveMenuItem.setOnAction(ev -> {
                    final TreeItem<AnyVal> selected = valueView.getSelectionModel().getSelectedItem();
                    if (selected != null) {
                        selected.getChildren().add(
                                new TreeItemFromNodeVal(PrimitiveVal.string("TODO")).build() // todo actual node to add?
                        );
                    }
                });
                final ContextMenu ctxMenu = new ContextMenu(addPrimitiveMenuItem);
                valueView.setContextMenu(ctxMenu);

                row++;
                grid.add(valueView, 0, row, 2, 1);

                Button importJsonBtn = Fx.button("Import JSON", false, AwesomeIcon.ICON_UPLOAD_ALT);
                importJsonBtn.setOnAction(ev -> importJsonFile(valueView));
                Button importCsvBtn = Fx.button("Import CSV", false, AwesomeIcon.ICON_UPLOAD_ALT);
                importCsvBtn.setOnAction(ev -> importCsvFile(valueView));

                grid.add(Fx.hbox(8, importJsonBtn, importCsvBtn), 0, ++row, 2, 1);

                // Rebuilds the tree whenever the method's value is replaced, including by the
                // imports, and shows an empty tree for null.
                method.valProperty().addListener(
                        (ChangeListener<AnyVal>) (observable, oldValue, newValue) ->
                                valueView.setRoot(newValue == null ? null : new TreeItemFromNodeVal(newValue).build())
                );
                // Shows the value present when the dialog is first built, because the listener
                // above only reacts to later changes.
                valueView.setRoot(method.getVal() == null ? null : new TreeItemFromNodeVal(method.getVal()).build());

                fullScreenDialog = new JFXDialog(controller.getMainPage().getStackPane(), grid, JFXDialog.DialogTransition.CENTER, true);
                valueView.setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT);
                grid.setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT);
                grid.setPadding(new Insets(16));

                FxUtil.closeOnEscape(fullScreenDialog);
            }
            return fullScreenDialog;
        }

        /**
         * Lets the user pick a file, parses it with a Jackson streaming parser into an AnyVal,
         * stores it in the method and shows it expanded. A cancelled chooser changes nothing. An
         * error thrown before setVal is logged and shown in an alert, leaving the old value in
         * place.
         */
        private void importJsonFile(TreeView<AnyVal> valueView) {
            FileChooser fileChooser = new FileChooser();
            fileChooser.getExtensionFilters().addAll(
                    new FileChooser.ExtensionFilter("JSON files (*.json)", "*.json"),
                    new FileChooser.ExtensionFilter("All files (*.*)", "*.*"));
            final File jsonFile = fileChooser.showOpenDialog(AppController.instance().getStage().getOwner());
            if (jsonFile == null) return;

            final JsonFactory jsonFactory = new JsonFactory();
            try {
                final JsonParser parser = jsonFactory.createParser(jsonFile);

                final AnyVal parsed = AnyValFromJson.instance().parse(parser);

                // setVal already makes the listener rebuild the tree. The explicit root set below
                // also expands the top item, which the listener's build does not do.
                method.setVal(parsed);
                final TreeItem<AnyVal> root = new TreeItemFromNodeVal(parsed).build();
                root.setExpanded(true);
                valueView.setRoot(root);
            } catch (Exception ex) {
                log.catching(ex);
                Fx.alert("Cannot parse JSON file", ex);
            }
        }

        @SneakyThrows // todo remove
        private void importCsvFile(TreeView<AnyVal> valueView) {
            FileChooser fileChooser = new FileChooser();
            fileChooser.getExtensionFilters().addAll(
                    new FileChooser.ExtensionFilter("CSV files (*.csv)", "*.csv"),
                    new FileChooser.ExtensionFilter("All files (*.*)", "*.*"));
            final File csvFile = fileChooser.showOpenDialog(AppController.instance().getStage().getOwner());
            if (csvFile == null) return;

            try (CsvReader reader = new CsvReader(new BufferedReader(new FileReader(csvFile)))) {
                final AnyVal parsed = new AnyValFromCsv(reader).parse();
                method.setVal(parsed);
                final TreeItem<AnyVal> root = new TreeItemFromNodeVal(parsed).build();
                root.setExpanded(true);
                valueView.setRoot(root);
            } catch (Exception ex) {
                log.catching(ex);
                Fx.alert("Cannot parse CSV file", ex);
            }
        }

    }


    /**
     * Describes data loaded from a file: a format choice, a path field bound to the method, and a
     * button that browses for the path.
     */
    public static class MethodConstantExternalSourceView extends MethodView<MethodConstantExternalSource> {

        private final HBox hbox;

        public MethodConstantExternalSourceView(MethodConstantExternalSource method) {
            super(method);

            final ComboBox<MethodConstantExternalSource.ExternalSourceFormat> formatField = Fx.comboBox(MethodConstantExternalSource.ExternalSourceFormat.values(), method.formatProperty());
            formatField.getStyleClass().add("transparentDropDown");
            // Explicitly selects the method's current format so the box shows it from the start.
            formatField.getSelectionModel().select(method.getFormat());
            formatField.setMinHeight(HEIGHT);

            final TextField pathField = new TextField(method.getPath());
            pathField.textProperty().bindBidirectional(method.pathProperty());
            pathField.getStyleClass().add("transparentTextArea");
            pathField.setMinHeight(HEIGHT);
            pathField.setPrefWidth(250);

            Button editBtn = Fx.button(null, false, AwesomeIcon.ICON_ELLIPSIS_HORIZONTAL);
            editBtn.setStyle("-fx-border-radius: 0; -fx-background-radius: 0");
            editBtn.setMinHeight(HEIGHT);
            editBtn.setMaxHeight(HEIGHT);
            // The chooser first offers a filter for the selected format, then All files. Setting
            // the field text writes the absolute path to the method through the binding;
            // cancelling leaves the path unchanged.
            editBtn.setOnAction(ev -> {
                FileChooser fileChooser = new FileChooser();
                if (formatField.getValue() == JSON) {
                    fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("JSON files (*.json)", "*.json"));
                } else if (formatField.getValue() == CSV) {
                    fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("CSV files (*.csv)", "*.csv"));
                }
                fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("All files (*.*)", "*.*"));
                final File file = fileChooser.showOpenDialog(AppController.instance().getStage().getOwner());
                if (file == null) return;
                pathField.setText(file.getAbsolutePath());
            });

            this.hbox = new HBox(formatField, pathField, editBtn);
            // The path field takes any spare width in the row.
            HBox.setHgrow(pathField, Priority.ALWAYS);
        }

        @Override
        public Node getNode() {
            return hbox;
        }

    }

}
