/*
 * Rename prompt built on a JFXDialog shown over the main page's stack pane. The caller shows the
 * node from getNode, then reads wasSubmitted and getText once the dialog closes. Only the OK
 * button sets the submitted flag. Closing with Escape or by clicking the overlay leaves it false.
 */
package com.fenvetor.rdg.views;

import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.jfoenix.controls.JFXDialog;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class InputDialog  {

    private final JFXDialog node;
    private final AppController controller;
    private boolean submitted = false;
    /**
     * Bound one-way to the text field, so getText returns the field's content even after the
     * dialog closes.
     */
    private final StringProperty text = new SimpleStringProperty();

    public InputDialog(AppController controller) {
        this.controller = controller;
        // createNode reads controller, so controller must be assigned first.
        node = createNode();
    }

    private JFXDialog createNode() {

        Label title = new Label("Rename");
        title.getStyleClass().add("dialogTitle");
        title.setPadding(new Insets(0, 0, 0, 24));
        Button okBtn = Fx.button("OK", true);
        TextField textField = new TextField();
        text.bind(textField.textProperty());
        HBox contents = Fx.hbox(4, new Label("Rename to: "), textField);

        VBox vbox = Fx.vbox(16, Pos.TOP_LEFT,
                title,
                contents,
                Fx.hbox(0, Pos.CENTER_RIGHT, okBtn)
                );
        vbox.setPadding(new Insets(24, 0, 24, 0));

        // The final true lets a click on the overlay close the dialog, which leaves submitted
        // false.
        JFXDialog res = new JFXDialog(controller.getMainPage().getStackPane(),
                vbox,
                JFXDialog.DialogTransition.CENTER, true);
        res.setPrefSize(600, 400);


        FxUtil.closeOnEscape(res);

        okBtn.setOnAction(e -> {
            // The flag is set before close, so anything reacting to the close already sees it
            // true.
            submitted = true;
            res.close();
        });


        return res;
    }

    public JFXDialog getNode() {
        return node;
    }

    /**
     * Never reset, so each rename needs a fresh instance.
     */
    public boolean wasSubmitted() {
        return submitted;
    }

    public String getText() {
        return text.get();
    }
}
