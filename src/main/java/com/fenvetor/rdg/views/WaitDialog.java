/*
 * Shows a modal busy indicator over a given StackPane, with a wrapping, centred message above a
 * spinning progress indicator on a white panel. The dialog is built once in the constructor and
 * reused, so show sets the shared label's text and opens it, and close hides it again.
 */
package com.fenvetor.rdg.views;

import com.fenvetor.rdg.util.Fx;
import com.jfoenix.controls.JFXDialog;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

public class WaitDialog {

    private final StackPane parentPane;
    private final Label msgLbl = new Label();
    private final JFXDialog dialog;

    
    public WaitDialog(StackPane parentPane) {
        this.parentPane = parentPane;
        this.dialog = createNode();
    }


    
    
    public JFXDialog createNode() {
        
        msgLbl.setWrapText(true);
        msgLbl.setTextAlignment(TextAlignment.CENTER);
        
        ProgressIndicator indicator = new ProgressIndicator();
        // Indeterminate progress makes the indicator spin instead of showing a fraction.
        indicator.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        
        VBox vbox = Fx.vbox(16, Pos.TOP_CENTER, msgLbl, indicator);
        vbox.setBackground(Fx.background(Color.WHITE));
        vbox.setPadding(new Insets(40, 80, 40, 80));
        
        JFXDialog res = new JFXDialog(parentPane, vbox,
            JFXDialog.DialogTransition.CENTER);
        // Clicking the dim overlay does not dismiss the dialog; only close ends the wait.
        res.setOverlayClose(false);
        
        return res;
    }
    
    
    
    public void show(String message) {
        // The text is set before show so the dialog opens with the new message.
        msgLbl.setText(message);
        dialog.show();
    }

    
    
    public void close() {
        dialog.close();
    }

    
    
    public StackPane getParentPane() {
        return parentPane;
    }
}
