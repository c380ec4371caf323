/*
 * Shows a transform's script as a fixed-height inline text area plus a larger modal dialog for
 * editing it. The inline area is bound both ways to the transform's script, and its overlaid error
 * icon follows the transform's error message. The dialog is built on first use, attached to the
 * main page's stack pane, and reused afterwards. Each time it opens it is reloaded with the
 * current script. Edits are written back only when the dialog is closed with a SaveMethod that
 * saves, and its own error label is recomputed on every keystroke with the transform's compile
 * check.
 */
package com.fenvetor.rdg.views.tables.transforms;

import com.fenvetor.rdg.model.transforms.TransformScript;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.TransformView;
import com.jfoenix.controls.JFXDialog;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class TransformScriptView extends TransformView<TransformScript> {

    /**
     * Used as both minimum and maximum height of the inline text area and edit button, so the row
     * stays at one fixed height whatever the script length.
     */
    private static final int HEIGHT = 32;

    /**
     * The dialog is made 100 pixels taller than its text area so the error label, the info row and
     * the buttons fit below it.
     */
    private static final int FULLSCREEN_DIALOG_WIDTH = 600;
    private static final int FULLSCREEN_DIALOG_HEIGHT = 500;

    private TextArea scriptField;
    private Button editBtn;
    /**
     * Null until getFullScreenDialog runs for the first time, and then reused; dialogScriptField
     * is created in the same step.
     */
    private JFXDialog fullScreenDialog;
    private final AppController controller;
    private TextArea dialogScriptField;
    /**
     * Script text captured when the dialog opens; closeDialog compares against it under ASK to
     * decide whether to prompt.
     */
    private String dialogScriptStartValue;

    public TransformScriptView(TransformScript transform, AppController controller) {
        super(transform);
        this.controller = controller;
    }

    @Override
    public Node createNode() {
        scriptField = new TextArea(transform.getScript());
        scriptField.setStyle("-fx-font-family: 'monospaced';");
        // Because of the two-way binding, a setScript from the dialog also updates this inline
        // area.
        scriptField.textProperty().bindBidirectional(transform.scriptProperty());
        scriptField.setMinHeight(HEIGHT);
        scriptField.setMaxHeight(HEIGHT);

        Label errorLbl = Fx.validationLabel(Fx.ValidationLevel.ERROR, null);
        // The tooltip text is bound to the transform's error message, and the icon is visible only
        // while that message is non-empty.
        errorLbl.setTooltip(new Tooltip(transform.getErrorMsg()));
        errorLbl.getTooltip().getStyleClass().add("resetTooltip");
        errorLbl.getTooltip().textProperty().bind(transform.errorMsgProperty());
        errorLbl.visibleProperty().bind(transform.errorMsgProperty().isNotEmpty());
        editBtn = Fx.button(null, false, AwesomeIcon.ICON_ELLIPSIS_HORIZONTAL);
        editBtn.setStyle("-fx-border-radius: 0; -fx-background-radius: 0");
        editBtn.setMinHeight(HEIGHT);
        editBtn.setMaxHeight(HEIGHT);
        editBtn.setOnAction(e -> openDialog());

        // The error label is stacked over the text area and pinned to its right edge; only the
        // stack pane grows horizontally, so the edit button keeps its width.
        StackPane scriptFieldStackPane = new StackPane(scriptField, errorLbl);
        Region node = Fx.hbox(0, scriptFieldStackPane, editBtn);
        StackPane.setAlignment(errorLbl, Pos.CENTER_RIGHT);
        StackPane.setMargin(errorLbl, new Insets(6));
        HBox.setHgrow(scriptFieldStackPane, Priority.ALWAYS);
        return node;
    }

    private void openDialog() {
        // getFullScreenDialog must run before dialogScriptField is used, because that is where the
        // field is created. Text and start value are then refreshed so a reused dialog never shows
        // stale edits.
        getFullScreenDialog().show();
        dialogScriptField.setText(transform.getScript());
        dialogScriptStartValue = transform.getScript();
    }

    /**
     * Lazily builds the dialog on first call and returns the same instance afterwards. The
     * controller's main page must exist by then, since its stack pane hosts the dialog.
     */
    public JFXDialog getFullScreenDialog() {
        if (fullScreenDialog == null) {
            dialogScriptField = new TextArea(transform.getScript());
            dialogScriptField.getStyleClass().add("transparentTextArea");
            dialogScriptField.setStyle("-fx-font-family: 'monospaced';");
            dialogScriptField.setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT);
            Label errorLbl = Fx.validationLabel(Fx.ValidationLevel.ERROR, "error");
            errorLbl.setMinHeight(100);
            errorLbl.visibleProperty().bind(errorLbl.textProperty().isNotEmpty());
            Button okBtn = createOkButton();
            Button cancelBtn = createCancelButton();
            Label infoLbl = new Label("The input value is in the 'x' variable.");
            Hyperlink mvelLink =
                    Fx.webLink(
                            "http://mvel.documentnode.com/",
                            "MVEL syntax reference",
                            Fx.label(AwesomeIcon.ICON_INFO_SIGN));
            mvelLink.getStyleClass().add("validation-info");
            VBox vbox =
                    Fx.vbox(
                            12,
                            dialogScriptField,
                            errorLbl,
                            Fx.hbox(24, infoLbl, mvelLink),
                            Fx.hbox(12, Pos.CENTER_RIGHT, cancelBtn, okBtn));
            vbox.setPadding(new Insets(16));
            fullScreenDialog =
                    new JFXDialog(
                            controller.getMainPage().getStackPane(),
                            vbox,
                            JFXDialog.DialogTransition.CENTER,
                            true);
            // Clicking outside the dialog does not close it, so it closes only through the buttons
            // or the keyboard shortcuts.
            fullScreenDialog.setOverlayClose(false);

            dialogScriptField.setPadding(new Insets(16));
            fullScreenDialog.setPrefSize(FULLSCREEN_DIALOG_WIDTH, FULLSCREEN_DIALOG_HEIGHT + 100);

            // Ctrl+Enter saves and closes; Escape goes through the ASK path, which prompts only if
            // the text differs from the start value.
            dialogScriptField.addEventHandler(
                    KeyEvent.KEY_PRESSED,
                    e -> {
                        if (e.isControlDown() && e.getCode() == KeyCode.ENTER)
                            closeDialog(SaveMethod.SAVE);
                        else if (e.getCode() == KeyCode.ESCAPE)
                            closeDialog(SaveMethod.ASK);
                    });
            // Runs the compile check on each text change; the label hides itself whenever the
            // returned error text is empty.
            PropertyUtil.addListenerAndRun(
                    dialogScriptField.textProperty(),
                    (o, old, val) -> errorLbl.setText(TransformScript.getCompilationError(val)));
        }
        return fullScreenDialog;
    }

    private Button createOkButton() {
        Button res = Fx.button("Save", true);
        res.getStyleClass().add("primary");
        res.setPrefWidth(150);
        res.setOnAction(e -> closeDialog(SaveMethod.SAVE));
        return res;
    }

    private Button createCancelButton() {
        Button res = Fx.button("Cancel", true);
        res.setPrefWidth(150);
        res.setOnAction(e -> closeDialog(SaveMethod.DO_NOT_SAVE));
        return res;
    }

    // Save or ask
    private void closeDialog(SaveMethod save) {
        // Writes the dialog text into the transform only for SAVE, or for ASK when the user
        // confirms. DO_NOT_SAVE simply closes.
        String newValue = dialogScriptField.getText();
        if (save == SaveMethod.SAVE) {
            transform.setScript(newValue);
        } else if (save == SaveMethod.ASK) {
            // An unchanged script skips the prompt and the dialog just closes.
            if (!dialogScriptStartValue.equals(newValue)) { // ask
                Boolean confirm =
                        Fx.confirmOrAlternative("Save changes?", "Save changes", "Continue edition", "Yes", "No");
                // A null answer returns before close(), leaving the dialog open so editing can
                // continue. False discards the edits and closes.
                if (confirm == null) return;
                if (confirm) transform.setScript(newValue);
            }
        }
        fullScreenDialog.close();
    }

    /**
     * How closeDialog treats the dialog text: write it, drop it, or prompt only when it changed.
     */
    public enum SaveMethod {
        SAVE,
        DO_NOT_SAVE,
        ASK
    }

    @Override
    public String getLabel() {
        return "Script";
    }

    /**
     * Returns no tooltip for this transform type.
     */
    public String getTooltip() {
        return null;
    }
}
