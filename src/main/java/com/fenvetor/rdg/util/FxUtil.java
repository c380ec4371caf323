/*
 * Static JavaFX helpers with no shared state. Some adjust a node once and return; others attach a
 * listener or event filter that keeps acting for the node's lifetime, so calling them twice on the
 * same node stacks a second listener. computeWidth feeds the resizing listener, setVisible feeds
 * the visibility binding, and the String tooltip overload builds a label and passes it to the Node
 * overload.
 */
package com.fenvetor.rdg.util;

import com.fenvetor.rdg.components.DecorationType;
import com.fenvetor.rdg.components.autocomplete.MyAutoCompletionBinding;
import com.fenvetor.rdg.components.autocomplete.MyAutoCompletionTextFieldBinding;
import com.jfoenix.controls.JFXDialog;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.Collection;

import javafx.beans.value.ObservableBooleanValue;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.util.Callback;
import javafx.util.StringConverter;

import org.controlsfx.control.PopOver;
import org.controlsfx.control.decoration.Decorator;
import org.controlsfx.control.decoration.GraphicDecoration;
import org.controlsfx.control.decoration.StyleClassDecoration;

public class FxUtil {

    /**
     * The caller gets the wrapper HBox, not the argument, and must add that wrapper to the scene.
     * CENTER_RIGHT pushes the node against the right edge of whatever width the HBox is given.
     */
    public static Node alignRight(Node node) {
        HBox res = new HBox();
        res.setAlignment(Pos.CENTER_RIGHT);
        res.getChildren().add(node);
        return res;
    }

    /**
     * Checks run only when the field loses focus, not while typing. With min 1, max 10 and default
     * 5: "15" becomes "10", "0" becomes "1", and "abc" or an empty field becomes "5". In-range
     * values are left untouched. The comparisons unbox min and max, so a null bound throws
     * NullPointerException inside the listener.
     */
    public static void forceBounds(TextField textField, Integer min, Integer max, Integer defaultValue) {
        textField.focusedProperty().addListener((observable, oldValue, focused) -> {
            if (!focused) {
                try {
                    Integer currentValue = Integer.parseInt(textField.getText());
                    if (currentValue < min) {
                        textField.setText(min.toString());
                    }
                    if (currentValue > max) {
                        textField.setText(max.toString());
                    }
                } catch (NumberFormatException e) {
                    textField.setText(defaultValue.toString());
                }
            }
        });
    }

    public static void applyCommonLook(VBox vbox) {
        vbox.setSpacing(12.0);
    }

    /**
     * The first column is fixed at 130 px. The second has min and pref 0 and an unlimited max, and
     * always grows, so it takes all leftover width. Clearing first keeps repeated calls from
     * piling up columns; any column past the second gets no constraints.
     */
    public static void applyCommonLook(GridPane grid) {
        grid.setHgap(10.0);
        grid.setVgap(12.0);
        grid.setPadding(new Insets(0.0));

        grid.getColumnConstraints().clear();
        grid.getColumnConstraints().add(new ColumnConstraints(130));
        grid.getColumnConstraints().add(new ColumnConstraints(0, 0, Double.MAX_VALUE, Priority.ALWAYS, HPos.LEFT, true)); // last column gets all the extra space
    }

    /**
     * An event filter runs in the capture phase, so Escape closes the dialog even when a focused
     * child such as a text field would otherwise handle the key. The event is not consumed.
     */
    public static void closeOnEscape(JFXDialog dialog) {
        dialog.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
            if (e.getCode() == KeyCode.ESCAPE) {
                dialog.close();
            }
        });
    }


    /**
     * In multiple-selection mode, selectPrevious can add the new row while leaving the old one
     * selected, so the old index is cleared to act like moving a single selection. With row 3
     * selected, row 2 is selected and row 3 cleared. With no selection (-1), or when already at
     * the first row, nothing is cleared.
     */
    public static void selectPrevious(MultipleSelectionModel<?> selection) {
        int index = selection.getSelectedIndex();
        selection.selectPrevious();
        if (index > -1 && index != selection.getSelectedIndex()) {
            selection.clearSelection(index);
        }
    }

    public static void selectNext(MultipleSelectionModel<?> selection) {
        int index = selection.getSelectedIndex();
        selection.selectNext();
        if (index > -1 && index != selection.getSelectedIndex()) {
            selection.clearSelection(index);
        }
    }

    /**
     * Removing all decorations first makes repeated calls replace rather than stack, and a null
     * type just clears them. The style class is always added; the right-aligned graphic is added
     * only when the type provides one.
     */
    public static void setDecoration(Node node, DecorationType type) {
        Decorator.removeAllDecorations(node);
        if (type == null) return;
        Decorator.addDecoration(node, new StyleClassDecoration(type.getStyleClass()));
        if (type.getDecorationNode() != null) {
            Decorator.addDecoration(node, new GraphicDecoration(type.getDecorationNode(), Pos.CENTER_RIGHT));
        }
    }

    /**
     * Width is measured on a detached Text node with the given font, taken from its local bounds
     * in pixels. applyCss lets styles affect the measurement before the bounds are read.
     */
    public static double computeWidth(String text, Font font) {
        Text field = new Text(text);
        field.setFont(font);
        field.applyCss();
        return field.getBoundsInLocal().getWidth();
    }

    /**
     * Only text changes trigger resizing, so the initial text does not size the field until the
     * first edit. If the text measures 80 px, both pref and max width become 100. Setting max as
     * well stops a parent layout from stretching the field wider.
     */
    public static void autoresizeField(TextField txt) {
        txt.textProperty().addListener((observable, oldValue, newValue) -> {
            double width = computeWidth(newValue, txt.getFont()) + 20;
            txt.setMaxWidth(width);
            txt.setPrefWidth(width);
        });
    }

    /**
     * Only a click count of exactly 2 with the primary button counts, so the third click of a
     * triple click returns false.
     */
    public static boolean isDoubleCick(MouseEvent e) {
        if (e.getClickCount() == 2 && e.getButton() == MouseButton.PRIMARY) {
            return true;
        }
        return false;
    }

    /**
     * Building the URI and browse both throw checked exceptions, so the call runs inside
     * MyUtil.quietly.
     */
    public static void openWebPage(String url) {
        MyUtil.quietly(() -> Desktop.getDesktop().browse(new URI(url)));
    }

    /**
     * toURI yields a file: URI, so the desktop's default handler for that URI opens it.
     */
    public static void openWebPage(File file) {
        MyUtil.quietly(() -> Desktop.getDesktop().browse(file.toURI()));
    }

    /**
     * One PopOver is built per call and reused. It shows when the parent gains focus and hides
     * when it loses focus, and the isShowing checks prevent a second show or hide. Hovering alone
     * never opens it, and the arrow at TOP_CENTER points up toward the parent.
     */
    public static void installBigTooltip(Node parent, Node infoContents) {
        Label infoSign = Fx.label(AwesomeIcon.ICON_INFO_SIGN);
        infoSign.setTextFill(Color.web("#426caf"));
        HBox hbox = Fx.hbox(18.0, infoSign, infoContents);
        hbox.setPadding(new Insets(18.0, 14.0, 18.0, 14.0));
        PopOver popOver = new PopOver(hbox);
        popOver.setArrowLocation(PopOver.ArrowLocation.TOP_CENTER);
        popOver.setAnimated(true);
        parent.focusedProperty().addListener((observable, oldValue, val) -> {
            if (val && !popOver.isShowing()) {
                popOver.show(parent);
            } else if (!val && popOver.isShowing()) {
                popOver.hide();
            }
        });
    }

    public static void installBigTooltip(Node parent, String message) {
        Label lbl = new Label(message);
        lbl.setStyle("-fx-font-family: Roboto; -fx-font-size: 12px;");
        installBigTooltip(parent, lbl);
    }

    /**
     * Clearing managed as well removes the node from layout, so a hidden node leaves no gap;
     * setVisible alone would still reserve its space.
     */
    public static void setVisible(Node node, boolean visible) {
        node.setVisible(visible);
        node.setManaged(visible);
    }

    /**
     * The current value is applied at once because listeners fire only on later changes. A null
     * value is treated as hidden.
     */
    public static void bindVisibility(Node node, ObservableBooleanValue visible) {
        setVisible(node, visible.get());
        visible.addListener((observable, oldValue, val) -> setVisible(node, val == null ? false : val));
    }

    /**
     * Appends inline CSS with a ';' separator: "-fx-a: 1" plus "-fx-b: 2" gives "-fx-a: 1;-fx-b:
     * 2". A property already present is not replaced; the later declaration wins under CSS rules.
     */
    public static void addStyle(Node node, String style) {
        String currentStyle = node.getStyle();
        if (currentStyle == null) {
            node.setStyle(style);
        }
        else {
            if (currentStyle.endsWith(";")) {
                node.setStyle(currentStyle + style);
            } else {
                node.setStyle(currentStyle + ";" + style);
            }
        }
    }

    /**
     * The bindAutoCompletion overloads only forward their arguments to the matching
     * MyAutoCompletionTextFieldBinding constructor.
     */
    public static <T> MyAutoCompletionTextFieldBinding<T> bindAutoCompletion(TextField varField, Callback<MyAutoCompletionBinding.ISuggestionRequest, Collection<T>> suggestionProvider, StringConverter<T> converter) {
        return new MyAutoCompletionTextFieldBinding<>(varField, suggestionProvider, converter);
    }

    public static <T> MyAutoCompletionTextFieldBinding<T> bindAutoCompletion(TextField varField, Callback<MyAutoCompletionBinding.ISuggestionRequest, Collection<T>> suggestionProvider) {
        return new MyAutoCompletionTextFieldBinding<>(varField, suggestionProvider);
    }

    public static <T> MyAutoCompletionTextFieldBinding<T> bindAutoCompletion(TextField varField, Collection<T> suggestions) {
        return new MyAutoCompletionTextFieldBinding<>(varField, suggestions);
    }

    public static <T> MyAutoCompletionTextFieldBinding<T> bindAutoCompletion(TextField varField, Collection<T> suggestions, StringConverter<T> converter) {
        return new MyAutoCompletionTextFieldBinding<>(varField, suggestions, converter);
    }

    /**
     * Copies only the text, style classes and inline style. A Label graphic is copied recursively;
     * any other kind of graphic is dropped.
     */
    public static Label copyLabel(Label l) {
        Label res = new Label(l.getText());
        res.getStyleClass().addAll(l.getStyleClass());
        res.setStyle(l.getStyle());
        if (l.getGraphic() instanceof Label) res.setGraphic(copyLabel((Label) l.getGraphic()));
        return res;
    }


}
