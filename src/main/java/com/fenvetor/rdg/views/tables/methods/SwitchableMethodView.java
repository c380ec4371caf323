/*
 * Lets the user pick a generation method type from a fixed list, either with a row of toggle
 * buttons or a compact combo box, and shows the editor of the current method next to or beneath
 * that picker. The caller's method property is the source of truth: choosing a different type sets
 * a freshly created method on it, and every change to it re-derives methodType and rebuilds the
 * child editor inside methodViewWrapper. The constructor has to set methodType before createNode,
 * which reads it for the initial selection. createNode in turn has to create methodViewWrapper
 * before it calls updateChildView.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.components.CustomListCell;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodFactory;
import com.fenvetor.rdg.services.MethodViewFactory;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.View;
import com.fenvetor.rdg.views.tables.MethodView;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SwitchableMethodView implements View {

    private static final Logger log = LogManager.getLogger(SwitchableMethodView.class);

    private final Node node;
    private final Collection<MethodType> types;
    private final MethodViewFactory methodViewFactory;
    private final MethodFactory methodFactory;
    /**
     * Property supplied by the caller and shared with the model; this view both reads it and
     * replaces its value when a new type is chosen.
     */
    private final ObjectProperty<GenerationMethod<?>> method;
    /**
     * Mirrors the type of method, kept in step by the listener registered at the end of the
     * constructor.
     */
    private final ObjectProperty<MethodType> methodType = new SimpleObjectProperty<>();
    /**
     * Kept as a field so the same instance can be passed to PropertyUtil.selectWithoutNotify,
     * which keeps it from running when the combo selection is changed from code.
     */
    private final ChangeListener<? super MethodType> createNewMethodListener;
    /**
     * Not final because createNode assigns it, and updateChildView swaps its center on every
     * rebuild.
     */
    private BorderPane methodViewWrapper;
    private final SwitchableMethodLayout layout;
    /**
     * Only handed to the drop-down's list cells; the TOGGLES layout ignores it.
     */
    private final Collection<MethodType> addSeparatorAfterItems;

    public SwitchableMethodView(Collection<MethodType> types,
                                MethodViewFactory viewFactory,
                                ObjectProperty<GenerationMethod<?>> method,
                                SwitchableMethodLayout layout,
                                Collection<MethodType> addSeparatorAfterItems) {

        this.types = types;
        this.methodViewFactory = viewFactory;
        this.method = method;
        this.layout = layout;
        // A null argument becomes an empty list, so callers may pass null.
        this.addSeparatorAfterItems = MyUtil.nvl(addSeparatorAfterItems, Collections.emptyList());

        // set initial method type
        methodType.set(MyUtil.map(method.get(), GenerationMethod::getType));

        // The factory is looked up once, from the project current at construction time.
        this.methodFactory = AppController.instance().getModel().getProject().getMethodFactory();
        this.createNewMethodListener = (observable, oldValue, newValue) -> this.method.set(newValue == null ? null : methodFactory.create(newValue));

        // Built only after methodType is set, because the toggles and the combo take their initial
        // selection from it.
        this.node = createNode();

        // Fires on any replacement of the method, whether made here or elsewhere, so the child
        // editor always shows the current instance.
        this.method.addListener((observable, oldValue, newValue) -> {
            this.methodType.set(MyUtil.map(this.method.get(), GenerationMethod::getType));
            updateChildView();
        });
    }

    public SwitchableMethodView(Collection<MethodType> types,
                                MethodViewFactory viewFactory,
                                ObjectProperty<GenerationMethod<?>> method) {

        // Convenience form: drop-down layout with no separators.
        this(types, viewFactory, method, SwitchableMethodLayout.DROP_DOWN, Collections.emptyList());
    }

    @Override
    public Node getNode() {
        return node;
    }

    private BorderPane createNode() {
        var methodCategories = AppController.instance().getViewModel().getMethodCategoriesVM();
        Function<MethodType, String> labelFunction = t -> methodCategories.getMethodTypeVM(t).getLabel();
        Function<MethodType, String> shortLabelFunction = t -> methodCategories.getMethodTypeVM(t).getShortLabel();
        Region typeField = null;
        Region methodAndTypeWrapper = null;
        // Must exist before updateChildView, which writes the editor into its center.
        methodViewWrapper = new BorderPane();

        updateChildView();

        switch (layout) {
            case TOGGLES -> {
                HBox togglesHBox = new HBox();
                Map<ToggleButton, MethodType> toggleMap = new HashMap<>();
                ToggleGroup toggleGroup = new ToggleGroup();
                // One toggle per type, in list order; only the toggle whose type equals the
                // current one starts selected, so none is selected when there is no method.
                for (var methodType : types) {
                    ToggleButton toggleButton = createToggleButton(labelFunction.apply(methodType));
                    toggleMap.put(toggleButton, methodType);
                    togglesHBox.getChildren().add(toggleButton);
                    toggleGroup.getToggles().add(toggleButton);
                    toggleButton.setSelected(methodType == this.methodType.get());
                }

                ((ToggleButton) toggleGroup.getToggles().get(0)).getStyleClass().add("first");
                ((ToggleButton) toggleGroup.getToggles().get(toggleGroup.getToggles().size() - 1)).getStyleClass().add("last");

                // Clicking the selected toggle deselects it, which only clears the editor and
                // leaves method unchanged. Re-selecting the current type rebuilds the editor for
                // the existing method, so its settings survive, while any other type replaces the
                // method.
                toggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
                    if (newValue == null) {
                        methodViewWrapper.setCenter(null);
                    } else {
                        MethodType methodType = toggleMap.get(newValue);
                        if (methodType == this.methodType.get()) {
                            updateChildView();
                        } else {
                            this.method.set(methodFactory.create(methodType));
                        }
                    }
                });

                typeField = togglesHBox;
                methodAndTypeWrapper = new VBox(8, typeField, methodViewWrapper);
            }
            case DROP_DOWN -> {
                var typeDropDown = Fx.comboBox(FXCollections.observableArrayList(types));
                typeDropDown.getSelectionModel().select(methodType.get());
                // The popup shows full labels and separators, while the button cell uses the short
                // label so it fits the fixed 110px width.
                typeDropDown.setCellFactory(listView -> new CustomListCell<>(labelFunction, addSeparatorAfterItems));
                typeDropDown.setButtonCell(new CustomListCell<>(shortLabelFunction));

                typeDropDown.getStyleClass().add("compactDropDown");
                typeDropDown.getButtonCell().setStyle("-fx-text-fill: #808080;");
                typeDropDown.setMinHeight(32);
                typeDropDown.setMinWidth(110);
                typeDropDown.setMaxWidth(110);

                typeDropDown.getSelectionModel().selectedItemProperty().addListener(createNewMethodListener);
                // Keeps the combo in step with external method changes; suppressing
                // createNewMethodListener stops the programmatic selection from creating yet
                // another method over the one just set.
                method.addListener((observable, oldValue, newValue) -> {
                    PropertyUtil.selectWithoutNotify(typeDropDown.getSelectionModel(),
                            newValue == null ? null : newValue.getType(),
                            createNewMethodListener);
                });

                // The 32px height cap matches the combo's minimum height, so the picker and the
                // editor form one bordered strip.
                methodAndTypeWrapper = Fx.hbox(0, typeDropDown, Fx.rightLine(), methodViewWrapper);
                methodAndTypeWrapper.setStyle("-fx-background-color: white");
                methodAndTypeWrapper.setBorder(Fx.border(Color.gray(0.8)));
                methodAndTypeWrapper.setMaxHeight(32);
            }
        }

        // Placing the content on the left of a BorderPane keeps it at its preferred width instead
        // of stretching it.
        var border = new BorderPane();
        border.setLeft(methodAndTypeWrapper);
        return border;
    }

    private ToggleButton createToggleButton(String text) {
        var res = new ToggleButton(text);
        res.getStyleClass().add("toggleButton");
        res.setPadding(new Insets(10, 28, 10, 28));
        return res;
    }

    private void updateChildView() {
        log.debug("updateChildView - Begin");
        // The property itself, not its value, is passed to the factory, so edits in the child
        // write through to the shared model; an empty Region stands in when there is no method.
        var child = method.get() != null ? methodViewFactory.create(method, true, layout.getChildViewLayout()).getNode() : new Region();
        methodViewWrapper.setCenter(child);
    }

    /**
     * Each layout also fixes how compact the embedded editor is: TOGGLES uses NORMAL and DROP_DOWN
     * uses SMALL.
     */
    public enum SwitchableMethodLayout {
        TOGGLES(MethodView.Layout.NORMAL),
        DROP_DOWN(MethodView.Layout.SMALL);

        private final MethodView.Layout childViewLayout;

        SwitchableMethodLayout(MethodView.Layout childViewLayout) {
            this.childViewLayout = childViewLayout;
        }

        public MethodView.Layout getChildViewLayout() {
            return childViewLayout;
        }
    }
}
