/*
 * Builds the project side menu, a vertical column with one toggle button per SideMenuItemVM value,
 * a task progress panel and a collapse button. The constructor creates toggleGroup, then fills
 * itemMap, then calls createNode, because each step reads what the previous one built. Clicking an
 * item asks the controller to navigate, while the selected property, set from outside, pushes the
 * selection back onto the matching button. The minimized flag starts from the saved UI state and
 * is copied back into it only when getUiState is called.
 */
package com.fenvetor.rdg.views.project;

import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.concurrent.Task;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

import org.controlsfx.control.TaskProgressView;

public class SideMenuView {

    /**
     * Expanded width in pixels, applied to the menu, to every item and to the minimize button.
     */
    private static final int width = 190;
    /**
     * Collapsed width in pixels, used while items show only their icon.
     */
    private static final int widthMinimized = 40;

    private final VBox node;
    private final ToggleGroup toggleGroup;
    /**
     * Every SideMenuItemVM value has an entry in itemMap, so any value set here resolves to a
     * button in the listener added by the constructor.
     */
    private final ObjectProperty<SideMenuItemVM> selected = new SimpleObjectProperty<>();
    /**
     * Holds one toggle button per enum value, all sharing toggleGroup, so at most one is selected
     * at a time.
     */
    private final Map<SideMenuItemVM, ToggleButton> itemMap;
    /**
     * Lists running tasks and is hidden whenever its task list is empty.
     */
    private final TaskProgressView<Task<?>> taskProgressView = new TaskProgressView<>();

    private final BooleanProperty minimized;

    private final AppController controller;
    private final ProjectModel project;

    private Button minimizeBtn;
    private ToggleButton problemsBtn;
    /**
     * Saved UI state for the menu, of which only the minimized field is read and written here.
     */
    private final JsonDto.UiStateSideMenuDTO uiState;

    public SideMenuView(final AppController controller, JsonDto.UiStateSideMenuDTO uiState) {
        this.controller = controller;
        this.uiState = uiState;
        this.project = controller.getModel().getProject();
        minimized = new SimpleBooleanProperty(uiState.minimized);
        toggleGroup = new ToggleGroup();
        // keep an item selected: clicking the selected item again must not deselect it
        toggleGroup.selectedToggleProperty().addListener((o, oldValue, newValue) -> {
            if (newValue == null) {
                toggleGroup.selectToggle(oldValue);
            }
        });

        // Must run after toggleGroup exists, because createItem joins each button to it, and
        // before createNode, which reads the buttons from this map.
        itemMap = Arrays
                .asList(SideMenuItemVM.values())
                .stream()
                .collect(Collectors.toMap(Function.identity(), this::createItem));

        node = createNode();

        // Setting selected on the button only changes its toggle state and fires no action event,
        // so this does not call controller.goTo again.
        selected.addListener((o, oldValue, newValue) -> {
            itemMap.get(newValue).setSelected(true);
        });
    }

    /**
     * The count is appended only when it is non-zero; for example, three problems give the item
     * label followed by "  (3)", and zero gives the bare label.
     */
    private void updateProblemsBtnLabel() {
        int count = project.getProblems().size();
        problemsBtn.setText(SideMenuItemVM.PROBLEMS.getLabel() + (count == 0 ? "" : "  (" + count + ")"));
    }

    /**
     * Creates instance of VBox representing SideMenu component
     */
    private VBox createNode() {
        taskProgressView.setVisible(false);
        taskProgressView.setMaxHeight(200);
        // Keeps visibility in step with the task list: the panel shows once a task is added and
        // hides again when the list empties.
        taskProgressView.getTasks().addListener((InvalidationListener) l -> taskProgressView.setVisible(!taskProgressView.getTasks().isEmpty()));
        // problemsBtn has to be assigned before the listener below can run updateProblemsBtnLabel,
        // which writes to it.
        problemsBtn = itemMap.get(SideMenuItemVM.PROBLEMS);
        PropertyUtil.addInvalidationListenerAndRun(
                project.getProblems(),
                l -> updateProblemsBtnLabel());
        minimizeBtn = createMinimizeButton();
        // The order of children is the order shown, and the spacers split the items into groups;
        // vboxSpacer pushes the minimize button to the bottom.
        VBox menu = new VBox(
                itemMap.get(SideMenuItemVM.TABLES),
                itemMap.get(SideMenuItemVM.DIAGRAM),
                itemMap.get(SideMenuItemVM.FOREIGN_KEYS),
                itemMap.get(SideMenuItemVM.UNIQUE_CONSTRAINTS),
                itemMap.get(SideMenuItemVM.GENERATORS),
                itemMap.get(SideMenuItemVM.VARIABLES),
                Fx.spacer(0, 20),
                itemMap.get(SideMenuItemVM.PROBLEMS),
                itemMap.get(SideMenuItemVM.EXECUTION),
                itemMap.get(SideMenuItemVM.EXECUTION_HISTORY),
                Fx.spacer(0, 20),
                itemMap.get(SideMenuItemVM.SETTINGS),
                Fx.spacer(0, 32),
                taskProgressView,
                Fx.vboxSpacer(),
                minimizeBtn);
        menu.getStyleClass().add("sideMenu");
        menu.setPrefWidth(width);
        menu.setMinWidth(width);
        menu.setFillWidth(true);
        // A double-click anywhere on the menu background also collapses or expands it, just like
        // the minimize button.
        menu.setOnMouseClicked(e -> {
            if (FxUtil.isDoubleCick(e)) {
                toggleMinimizedState();
            }
        });
        menu.setPadding(new Insets(20, 0, 5, 0));
        return menu;
    }

    /**
     * Flips the flag first and derives everything else from its new value; from expanded this
     * gives width 40, icon-only items and a right-pointing arrow. Setting preferred, minimum and
     * maximum width stops the parent layout from stretching or squeezing the menu.
     */
    private void toggleMinimizedState() {
        minimized.set(!minimized.get());
        int newWidth = minimized.get() ? widthMinimized : width;
        ContentDisplay contentDisplay = minimized.get() ? ContentDisplay.GRAPHIC_ONLY : ContentDisplay.LEFT;
        node.setPrefWidth(newWidth);
        node.setMaxWidth(newWidth);
        node.setMinWidth(newWidth);
        itemMap.values().forEach(l -> l.setPrefWidth(newWidth));
        itemMap.values().forEach(l -> l.setContentDisplay(contentDisplay));
        minimizeBtn.setGraphic(Fx.label(minimized.get() ? AwesomeIcon.ICON_DOUBLE_ANGLE_RIGHT : AwesomeIcon.ICON_DOUBLE_ANGLE_LEFT));
    }

    /**
     * Creates instance of "Minimize" button used to compress SideMenu component
     */
    public Button createMinimizeButton() {
        Button res = new Button(null, Fx.label(AwesomeIcon.ICON_DOUBLE_ANGLE_LEFT));
        // Removing the default "button" style class leaves only the side menu styles to apply.
        res.getStyleClass().remove("button");
        res.setTooltip(Fx.tooltip("Expand/collpase menu"));
        res.getStyleClass().addAll("sideMenuItem", "minimizeBtn");
        res.setPrefHeight(15);
        res.setPrefWidth(width);
        res.setAlignment(Pos.CENTER);
        res.setOnAction(e -> {
            toggleMinimizedState();
        });
        return res;
    }

    /**
     * Creates instance of "Menu item" button displayed in SideMenu
     *
     * @param item Menu item enum
     */
    public ToggleButton createItem(final SideMenuItemVM item) {
        Label icon = Fx.label(item.getIcon());
        icon.setMinWidth(22);
        ToggleButton res = new ToggleButton(item.getLabel(), icon);
        // Drops the default toggle-button style so the sideMenuItem class controls its look.
        res.getStyleClass().remove("toggle-button");
        res.setTooltip(Fx.tooltip(item.getLabel()));
        res.getStyleClass().add("sideMenuItem");
        res.setToggleGroup(toggleGroup);
        res.setMinHeight(30);
        res.setPrefWidth(width);
        res.setAlignment(Pos.CENTER_LEFT);
        // Navigation is skipped when the item is already the selected one, so a repeated click
        // does nothing.
        res.setOnAction(e -> {
            if (selected.get() != item) {
                controller.goTo(item);
            }
        });
        return res;
    }

    public VBox getNode() {
        return node;
    }

    public final ObjectProperty<SideMenuItemVM> selectedProperty() {
        return selected;
    }

    public final SideMenuItemVM getSelected() {
        return selectedProperty().get();
    }

    public final void setSelected(SideMenuItemVM selected) {
        this.selectedProperty().set(selected);
    }

    public TaskProgressView<Task<?>> getTaskProgressView() {
        return taskProgressView;
    }

    /**
     * Copies the current minimized flag into the DTO before returning it, so callers always see
     * the live state.
     */
    public JsonDto.UiStateSideMenuDTO getUiState() {
        updateUiState();
        return uiState;
    }

    private void updateUiState() {
        // Nothing is written while the menu node has not been built.
        if(node == null) {
            return;
        }
        uiState.minimized = minimized.get();
    }
}
