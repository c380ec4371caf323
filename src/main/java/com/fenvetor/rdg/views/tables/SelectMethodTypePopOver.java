/*
 * Builds a pop-over grid of method types grouped by category, where clicking a type gives the
 * bound generator a new method of that type from the method factory. Labels for all method types
 * are kept in methodTypeLblMap, keyed by type. The label for the root ancestor of the generator's
 * current method type is drawn bold and the others regular. When the generator property changes, a
 * method-change listener is handed to PropertyUtil.moveListener with the old and new generators.
 * The labels are then re-styled, so the highlight tracks both generator swaps and method changes.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.registries.MethodCategoryVM;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.registries.MethodTypeVM;
import com.fenvetor.rdg.services.MethodFactory;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

import org.controlsfx.control.PopOver;

/**
 * Popup widget for selecting the type of generation method of a generator.
 */
public class SelectMethodTypePopOver {

    /**
     * Size shared by the regular and bold method-type fonts.
     */
    private static final int METHOD_TYPE_LBL_FONT_SIZE = 11;
    private final PopOver popOver;
    private final Collection<MethodCategoryVM> categories;
    private final ObjectProperty<Generator> generator;

    private final MethodFactory methodFactory;
    /**
     * Filled for every category, displayed or not, so a method type's root ancestor can be looked
     * up even when its category is hidden from the picker.
     */
    private final Map<MethodType, Label> methodTypeLblMap = new HashMap<>();

    public SelectMethodTypePopOver(Generator generator, MethodFactory methodFactory, MethodRegistryVM methodCategories) {
        this.generator = new SimpleObjectProperty<>(generator);
        this.methodFactory = methodFactory;
        this.categories = methodCategories.getCategories();
        popOver = createNode();

        // The constructor's generator is set before this listener exists, so highlighting starts
        // with the first change of generator.
        this.generator.addListener((observable, old, val) -> {
            // Types are looked up by their root ancestor, so a method of a derived type highlights
            // its root type's label.
            ChangeListener<GenerationMethod<?>> methodChangedListener = (methodObservable, oldMethod, newMethod) -> {
                if (oldMethod != null && oldMethod.getType() != null) {
                    methodTypeLblMap.get(oldMethod.getType().getRootAncestor()).setFont(Fx.fontDefault(METHOD_TYPE_LBL_FONT_SIZE));
                }
                if (newMethod != null && newMethod.getType() != null) {
                    methodTypeLblMap.get(newMethod.getType().getRootAncestor()).setFont(Fx.fontDefaultBold(METHOD_TYPE_LBL_FONT_SIZE));
                }
            };
            PropertyUtil.moveListener(methodChangedListener, Generator::methodProperty, old, val);

            // The same re-styling as the method listener, applied when the generator itself is
            // swapped.
            if (MyUtil.map(old, Generator::getMethod, GenerationMethod::getType) != null) {
                methodTypeLblMap.get(old.getMethod().getType().getRootAncestor()).setFont(Fx.fontDefault(METHOD_TYPE_LBL_FONT_SIZE));
            }
            if (MyUtil.map(val, Generator::getMethod, GenerationMethod::getType) != null) {
                methodTypeLblMap.get(val.getMethod().getType().getRootAncestor()).setFont(Fx.fontDefaultBold(METHOD_TYPE_LBL_FONT_SIZE));
            }
        });
    }

    /**
     * Lays out categories three per band, each using three grid columns (icon, labels, spacer), so
     * colIndex 0, 1, 2 maps to columns 0, 3, 6. A band starts one row below the tallest category
     * of the previous band. For example, spans 4, 6 and 3 at row 0 give max(5, 7, 4) = 7, so the
     * fourth category starts at row 7, column 0.
     */
    public PopOver createNode() {
        GridPane gridPane = new GridPane();
        gridPane.setPadding(new Insets(16));
        gridPane.setHgap(2);
        int currentRowIndex = 0;
        int nextRowIndex = 0;
        int colIndex = 0;

        for (MethodCategoryVM c : categories) {
            int rowSpan = addCategory(c, gridPane, colIndex * 3 /* each category uses 3 columns*/, currentRowIndex);
            nextRowIndex = Math.max(nextRowIndex, currentRowIndex + rowSpan + 1);
            colIndex = (colIndex + 1) % 3;
            if (colIndex == 0) {
                currentRowIndex = nextRowIndex;
            }
        }

        return new PopOver(gridPane);
    }

    public int addCategory(MethodCategoryVM category, GridPane gridPane, int col, int row) {

        // Labels are registered before the display check so hidden categories still get map
        // entries.
        for (MethodTypeVM m : category.getMethodTypes()) {
            Label methodTypeLbl = createMethodTypeLabel(m);
            methodTypeLblMap.put(m.getMethodType(), methodTypeLbl);
        }

        // For a displayed category, it returns the rows used: one header row plus one per method
        // type.
        if (category.isDisplayedInPicker()) {
            gridPane.add(category.getIcon(), col, row);
            category.getIcon().setPadding(new Insets(16, 0, 0, 0));
            gridPane.add(createCategoryLabel(category), col + 1, row);
            gridPane.add(Fx.spacer(10, 1), col + 2, row);
            int currentRow = row + 1;
            for (MethodTypeVM m : category.getMethodTypes()) {
                // Method-type labels stack under the category label, in the same column, starting
                // one row below the header.
                gridPane.add(methodTypeLblMap.get(m.getMethodType()), col + 1, currentRow++);
            }
            return currentRow - row;
        }

        return row;
    }

    private Label createCategoryLabel(MethodCategoryVM category) {
        Label res = new Label(category.getText());
        res.setPadding(new Insets(16, 10, 0, 10));
        res.setFont(Fx.fontDefault(13));
        return res;
    }

    public Label createMethodTypeLabel(MethodTypeVM m) {

        Label res = new Label(m.getLabel());
        res.getStyleClass().add("methodType");
        res.setCursor(Cursor.HAND);
        res.setFont(Fx.fontDefault(METHOD_TYPE_LBL_FONT_SIZE));
        res.setPadding(new Insets(3, 10, 3, 10));
        res.setTooltip(Fx.tooltip(m.getSubTitle()));
        // Replaces the method with a fresh one from the factory, which also fires the method
        // listener that re-bolds the labels. A generator must be bound when a label is clicked.
        res.setOnMouseClicked(e -> {
            generator.get().setMethod(methodFactory.create(m.getMethodType()));
            popOver.hide();
        });
        return res;
    }

    public PopOver getNode() {
        return popOver;
    }

    public final ObjectProperty<Generator> generatorProperty() {
        return this.generator;
    }

    public final Generator getGenerator() {
        return this.generatorProperty().get();
    }

    public final void setGenerator(final Generator generator) {
        this.generatorProperty().set(generator);
    }


}
