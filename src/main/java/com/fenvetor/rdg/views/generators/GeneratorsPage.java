/*
 * Builds the generators screen as a split pane: the project's generators in a list with a floating
 * add button over it on the left, and on the right an attributes editor and a sample output view
 * that both follow the list's selection. The Delete and F2 keys and a context menu delete or
 * rename the selected generator. The node is built once in the constructor, and the divider
 * position is read from the given UI state DTO and written back to it whenever getUiState is
 * called.
 */
package com.fenvetor.rdg.views.generators;

import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.CatalogUtil;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.ProjectSubPage;
import com.fenvetor.rdg.views.tables.FancyGeneratorListCell;
import com.fenvetor.rdg.views.tables.GeneratorAttributesView;
import com.fenvetor.rdg.views.tables.SampleOutputView;
import com.jfoenix.controls.JFXButton;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class GeneratorsPage implements ProjectSubPage {

    private final Node node;
    private final ProjectModel project;
    private final AppController controller;
    private ListView<Generator> generatorsLV;
    private SplitPane splitPane;
    private final JsonDto.UiStateGeneratorsPageDTO uiState;

    /**
     * The node is built last because createNode reads project and controller, which must already
     * be assigned.
     */
    public GeneratorsPage(JsonDto.UiStateGeneratorsPageDTO uiState) {
        this.uiState = uiState;
        this.controller = AppController.instance();
        this.project = controller.getModel().getProject();
        this.node = createNode();
    }

    private Node createNode() {
        // The list view wraps the project's observable generator list directly, so changes to that
        // list show up without a manual refresh.
        generatorsLV = new ListView<>(project.getGenerators());
        MethodRegistryVM methodCategoriesVM = controller.getViewModel().getMethodCategoriesVM();
        generatorsLV.setCellFactory(listView -> new FancyGeneratorListCell(methodCategoriesVM));
        GeneratorAttributesView attributesView = new GeneratorAttributesView(controller,
                null,
                controller.getViewModel().getMethodCategoriesVM(),
                project.getMethodFactory(),
                controller.getViewModel().getTransformsVM());
        generatorsLV.setPlaceholder(new Label("No generator"));

        // Keyboard shortcuts run the same actions as the context menu; both return at once when
        // nothing is selected.
        generatorsLV.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.DELETE) {
                deleteGenerator();
            } else if (event.getCode() == KeyCode.F2) {
                renameGenerator();
            }
        });
        MenuItem deleteMenuItem = new MenuItem("Delete", Fx.label(AwesomeIcon.ICON_TRASH));
        deleteMenuItem.setOnAction(event -> {
            deleteGenerator();
        });
        MenuItem renameMenuItem = new MenuItem("Rename");
        renameMenuItem.setOnAction(event -> {
            renameGenerator();
        });

        ContextMenu contextMenu = new ContextMenu(deleteMenuItem, renameMenuItem);
        generatorsLV.setContextMenu(contextMenu);

        // Binding makes the attributes view follow the list selection, including null when the
        // selection is cleared.
        attributesView.selectedGeneratorProperty().bind(generatorsLV.getSelectionModel().selectedItemProperty());
        TitledPane attributesPane = Fx.titledPane("Generator attributes", attributesView.getNode());
        Button addBtn = createAddBtn();
        // The button is the later child of the StackPane, so it is drawn over the list; the margin
        // keeps it 24 pixels in from the bottom-right corner.
        StackPane generatorsLVStackPane = new StackPane(generatorsLV, addBtn);
        StackPane.setMargin(addBtn, new Insets(24));
        StackPane.setAlignment(addBtn, Pos.BOTTOM_RIGHT);
        SampleOutputView sampleOutputView = new SampleOutputView();
        // The sample output view is bound to the same selection, so it and the attributes pane
        // always show the same generator.
        sampleOutputView.generatorProperty().bind(generatorsLV.getSelectionModel().selectedItemProperty());
        VBox propertiesVBox = new VBox(attributesPane, sampleOutputView.getNode());
        ScrollPane propertiesScrollPane = Fx.scrollPane(propertiesVBox);

        splitPane = new SplitPane(generatorsLVStackPane, propertiesScrollPane);
        // Restores the divider from the saved state; updateUiState copies the current value back
        // into that same DTO.
        splitPane.setDividerPositions(uiState.dividerPosition);
        return splitPane;
    }

    private Button createAddBtn() {
        JFXButton addBtn = Fx.floatingActionButton(AwesomeIcon.ICON_PLUS);
        addBtn.setTooltip(new Tooltip("Create new generator"));
        addBtn.setOnAction(event -> {
            // After creation the returned generator is selected and scrolled to, so a new entry at
            // the end of a long list becomes visible.
            Generator generator = project.getGeneratorCatalog().create("Generator", true, project.getRandom());
            generatorsLV.getSelectionModel().select(generator);
            generatorsLV.scrollTo(generatorsLV.getSelectionModel().getSelectedIndex());
        });
        return addBtn;
    }

    @Override
    public Node getNode() {
        return node;
    }


    /**
     * Lets other views jump to a generator; this is safe at any time after construction because
     * the list view is built in the constructor.
     */
    public void setSelectedGenerator(Generator generator) {
        generatorsLV.getSelectionModel().select(generator);
    }

    private void updateUiState() {
        if (node == null) {
            return;
        }
        // A two-pane split has one divider, so index 0 holds the only position.
        uiState.dividerPosition = splitPane.getDividerPositions()[0];
    }

    public JsonDto.UiStateGeneratorsPageDTO getUiState() {
        updateUiState();
        return uiState;
    }

    private Generator getSelected() {
        return generatorsLV.getSelectionModel().getSelectedItem();
    }

    private void deleteGenerator() {
        Generator selected = getSelected();
        if (selected == null) {
            return;
        }
        // The generator is removed from the catalog's items only if the user confirms the dialog.
        if (Fx.confirm("Delete generator", String.format("Are you sure you want to delete the generator \"%s\"?", selected.getName()))) {
            project.getGeneratorCatalog().getItems().remove(selected);
        }
    }

    private void renameGenerator() {
        Generator selected = getSelected();
        if (selected == null) {
            return;
        }
        // Renaming is delegated by id to CatalogUtil, which works on the catalog rather than the
        // list cell.
        CatalogUtil.rename(project.getGeneratorCatalog(), selected.getId());
    }
}
