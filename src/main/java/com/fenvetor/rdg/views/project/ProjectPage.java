/*
 * Hosts the project sub pages in a BorderPane whose left side holds the side menu and whose center
 * shows the selected page. Selecting an item in the side menu drives displayPage, which fetches
 * the sub page, refreshes it and places its node in the center through Platform.runLater. Every
 * sub page except the diagram page is created on first use and then cached. A separate maximize
 * mode moves a single node out of its parent into a scroll pane that temporarily fills the center,
 * remembering the parent, index and page so it can be put back. The UI state of most created pages
 * is gathered on demand into DTOs.
 */
package com.fenvetor.rdg.views.project;

import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.registries.TransformRegistryVM;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.ProjectSubPage;
import com.fenvetor.rdg.views.TopLevelPage;
import com.fenvetor.rdg.views.diagram.DiagramPage;
import com.fenvetor.rdg.views.execution.ExecutionPage;
import com.fenvetor.rdg.views.fk.FkPage;
import com.fenvetor.rdg.views.generators.GeneratorsPage;
import com.fenvetor.rdg.views.history.HistoryPage;
import com.fenvetor.rdg.views.problems.ProblemsPage;
import com.fenvetor.rdg.views.projectsettings.ProjectSettingsPage;
import com.fenvetor.rdg.views.tables.TablesPage;
import com.fenvetor.rdg.views.uk.UkPage;
import com.fenvetor.rdg.views.var.VariablesPage;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.concurrent.Task;
import javafx.geometry.Insets;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.controlsfx.control.TaskProgressView;

/**
 * Contains all project related pages and a side menu
 */
public class ProjectPage implements TopLevelPage {

    private static final Logger log = LogManager.getLogger(ProjectPage.class);

    /**
     * Title of this page; displayPage sets it to the label of each sub page shown.
     */
    private final StringProperty name = new SimpleStringProperty();

    private final MethodRegistryVM methodCategories;
    private final TransformRegistryVM transforms;

    private final AppController controller;

    private final SideMenuView sideMenu;

    private final BorderPane node;

    private TablesPage tablesPage;
    private ProblemsPage problemsPage;
    private FkPage foreignKeysPage;
    private UkPage uniqueConstraintsPage;

    private GeneratorsPage generatorsPage;

    private VariablesPage variablesPage;

    private DiagramPage diagramPage;

    private ExecutionPage executionPage;

    private HistoryPage historyPage;

    private ProjectSettingsPage settingsPage;

    /**
     * Maximize bookkeeping: content, parent, previous page and scroll pane are set together by
     * setMaximizedContent and cleared together by restoreMaximizedContent, so a null
     * maximizedContent means nothing is maximized; the index is just overwritten on the next
     * maximize.
     */
    private Node maximizedContent;
    private Parent maximizedContentParent;
    private int maximizedContentIndexInParent;
    private Node maximizedContentPreviousPage;
    private ScrollPane maximizedContentScrollPane;

    private final JsonDto.UiStateDTO uiState;
    private final ProjectModel project;

    public ProjectPage(ProjectModel project, AppController controller, JsonDto.UiStateDTO uiState, SideMenuItemVM subPageToShow) {
        this.project = project;
        this.uiState = uiState;

        // Construction time is measured here and logged at debug level below.
        var t0 = System.currentTimeMillis();

        this.controller = controller;
        this.methodCategories = controller.getViewModel().getMethodCategoriesVM();
        this.transforms = controller.getViewModel().getTransformsVM();

        this.sideMenu = new SideMenuView(controller, uiState.sideMenu);
        // Starts with an empty Pane in the center; the side menu goes in the left slot, since the
        // constructor arguments are center, top, right, bottom, left.
        this.node = new BorderPane(new Pane(), null, null, null, sideMenu.getNode());
        // The listener is registered before the initial selection below, so that selection is
        // displayed through the same displayPage path as later clicks.
        this.sideMenu.selectedProperty().addListener((observable, oldValue, newValue) -> this.displayPage(newValue));

        this.sideMenu.setSelected(subPageToShow);

        var t1 = System.currentTimeMillis();

        log.debug("Time spent creating ProjectPage: {} ms", t1 - t0);
    }

    public void showSubPage(SideMenuItemVM page) {
        this.sideMenu.setSelected(page);
    }

    /**
     * Moves the selection in the order given by SideMenuItemVM.next; the selection listener then
     * displays the page.
     */
    public void showNextSubPage() {
        SideMenuItemVM current = this.sideMenu.getSelected();
        this.showSubPage(current.next());
    }

    public void showPreviousSubPage() {
        SideMenuItemVM current = this.sideMenu.getSelected();
        this.showSubPage(current.previous());
    }

    public SideMenuItemVM getCurrentSubPage() {
        return this.sideMenu.getSelected();
    }

    /**
     * Maps each menu item to its sub page; all but the diagram page are created on first use and
     * reused afterwards.
     */
    private ProjectSubPage getProjectSubPage(SideMenuItemVM page) {
        return switch (page) {
            case TABLES -> this.getTablesPage();
            case FOREIGN_KEYS -> this.getForeignKeysPage();
            case UNIQUE_CONSTRAINTS -> this.getUniqueConstraintsPage();
            case GENERATORS -> this.getGeneratorsPage();
            case VARIABLES -> this.getVariablesPage();
            case DIAGRAM -> {
                // Each visit builds the diagram page again from the stored UI state, so
                // updateUiState only reads the most recent instance.
                this.diagramPage = null;    // always create new page
                yield this.getDiagramPage();
            }
            case PROBLEMS -> this.getProblemsPage();
            case EXECUTION -> this.getExecutionPage();
            case EXECUTION_HISTORY -> this.getHistoryPage();
            case SETTINGS -> this.getSettingsPage();
        };
    }

    private void displayPage(SideMenuItemVM page) {
        this.name.set(page.getLabel());
        ProjectSubPage subPage = this.getProjectSubPage(page);
        Node node = subPage.getNode();
        // The page is refreshed on every display, including pages that were shown before.
        subPage.refresh();

        // restore maximized content before showing the page
        this.restoreMaximizedContent();

        // Both restoreMaximizedContent and this call queue their center change with runLater, and
        // queued tasks run in order, so the restored previous page is replaced by the new page.
        this.setContent(node);
    }

    private void setContent(Node content) {
        // The change runs later on the FX thread; a getContent call made right after this still
        // returns the old center.
        Platform.runLater(() -> {
            this.node.setCenter(content);
            // Keeps a 50 pixel gap between the side menu and whatever is shown.
            BorderPane.setMargin(content, new Insets(0, 0, 0, 50));
        });
    }

    /**
     * Returns true when nodeToMaximize is now maximized and false when the call undid a maximize
     * of that same node. Maximizing a different node first restores the current one. The earlier
     * previous page is carried over because the restore's center change is still queued, so
     * setMaximizedContent would otherwise record the scroll pane as the page to return to.
     */
    public boolean toggleMaximizedContent(Node nodeToMaximize) {
        if (this.maximizedContentScrollPane == null || this.maximizedContent != nodeToMaximize) {
            Node previousPage = this.maximizedContentPreviousPage;
            this.restoreMaximizedContent();
            this.setMaximizedContent(nodeToMaximize);
            if (previousPage != null) {
                this.maximizedContentPreviousPage = previousPage;
            }
            return true;
        } else {
            this.restoreMaximizedContent();
            return false;
        }
    }

    /**
     * The content must currently have a parent, otherwise getParent() throws a
     * NullPointerException. The parent and the node's index in it are recorded so
     * restoreMaximizedContent can insert it back at the same position; for example, a node at
     * index 2 of a VBox returns to index 2.
     */
    private void setMaximizedContent(Node content) {
        this.maximizedContent = content;
        this.maximizedContentScrollPane = Fx.scrollPane(this.maximizedContent);
        this.maximizedContentScrollPane.setFitToHeight(true);
        this.maximizedContentScrollPane.setFitToWidth(true);
        this.maximizedContentPreviousPage = this.getContent();
        this.maximizedContentIndexInParent = this.maximizedContent.getParent().getChildrenUnmodifiable().indexOf(content);
        this.maximizedContentParent = this.maximizedContent.getParent();
        this.setContent(this.maximizedContentScrollPane);
    }

    private void restoreMaximizedContent() {
        // Returns at once when nothing is maximized, so displayPage can call it on every page
        // change.
        if (this.maximizedContent == null) {
            return;
        }
        this.setContent(this.maximizedContentPreviousPage);
        // Puts the node back into its old parent; the scroll pane that held it is dropped with the
        // other fields below.
        ProjectPage.addToParent(this.maximizedContentParent, this.maximizedContent, this.maximizedContentIndexInParent);

        this.maximizedContent = null;
        this.maximizedContentParent = null;
        this.maximizedContentPreviousPage = null;
        this.maximizedContentScrollPane = null;
    }

    /**
     * Only Group and Pane parents are handled; for any other Parent type the node is not
     * reinserted. An index past the current child count makes List.add throw
     * IndexOutOfBoundsException.
     */
    private static void addToParent(Parent parent, Node child, int index) {
        if (parent instanceof Group) {
            ((Group) parent).getChildren().add(index, child);
        } else if (parent instanceof Pane) {
            ((Pane) parent).getChildren().add(index, child);
        }
    }

    /**
     * Returns the current center, which may lag behind a setContent call still waiting in the
     * runLater queue.
     */
    public Node getContent() {
        return this.node.getCenter();
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    public TaskProgressView<Task<?>> getTaskProgressView() {
        return this.sideMenu.getTaskProgressView();
    }

    @Override
    final public ReadOnlyStringProperty nameProperty() {
        return this.name;
    }

    @Override
    final public String getName() {
        return this.nameProperty().get();
    }

    /**
     * Each page getter creates its page on the first call with its part of the saved UI state and
     * returns the same instance afterwards.
     */
    public ExecutionPage getExecutionPage() {
        if (this.executionPage == null) {
            this.executionPage = new ExecutionPage(this.controller, this.uiState.executionPage);
        }
        return this.executionPage;
    }

    public TablesPage getTablesPage() {
        if (this.tablesPage == null) {
            this.tablesPage = new TablesPage(this.controller, this.methodCategories, this.transforms, this.uiState.tablesPage);
        }
        return this.tablesPage;
    }

    public VariablesPage getVariablesPage() {
        if (this.variablesPage == null) {
            // Unlike the other pages, this one gets no controller or UI state, and updateUiState
            // stores nothing for it.
            this.variablesPage = new VariablesPage();
        }
        return this.variablesPage;
    }

    public FkPage getForeignKeysPage() {
        if (this.foreignKeysPage == null) {
            this.foreignKeysPage = new FkPage(this.controller, this.uiState.fkPage);
        }
        return this.foreignKeysPage;
    }

    public UkPage getUniqueConstraintsPage() {
        if (this.uniqueConstraintsPage == null) {
            this.uniqueConstraintsPage = new UkPage(this.controller, this.uiState.ukPage);
        }
        return this.uniqueConstraintsPage;
    }

    public HistoryPage getHistoryPage() {
        if (this.historyPage == null) {
            this.historyPage = new HistoryPage(this.controller, this.uiState.historyPage);
        }
        return this.historyPage;
    }

    public ProblemsPage getProblemsPage() {
        if (this.problemsPage == null) {
            this.problemsPage = new ProblemsPage(this.controller, this.uiState.problemsPage);
        }
        return this.problemsPage;
    }

    public ProjectSettingsPage getSettingsPage() {
        if (this.settingsPage == null) {
            this.settingsPage = new ProjectSettingsPage(this.controller, this.uiState.settingsPage);
        }
        return this.settingsPage;
    }

    public SideMenuView getSideMenu() {
        return sideMenu;
    }

    /**
     * Copies UI state only from pages that were created; for pages never opened, the matching dto
     * fields keep whatever they already hold. The variables page is not included.
     */
    public void updateUiState(JsonDto.UiStateDTO dto) {
        if (this.sideMenu != null) {
            dto.sideMenu = this.sideMenu.getUiState();
        }

        if (this.tablesPage != null) {
            dto.tablesPage = this.tablesPage.getUiState();
        }

        if (this.generatorsPage != null) {
            dto.generatorsPage = this.generatorsPage.getUiState();
        }

        if (this.foreignKeysPage != null) {
            dto.fkPage = this.foreignKeysPage.getUiState();
        }

        if (this.uniqueConstraintsPage != null) {
            dto.ukPage = this.uniqueConstraintsPage.getUiState();
        }

        if (this.diagramPage != null) {
            dto.diagramPage = this.diagramPage.getUiState();
        }

        if (this.executionPage != null) {
            dto.executionPage = this.executionPage.getUiState();
        }

        if (this.problemsPage != null) {
            dto.problemsPage = this.problemsPage.getUiState();
        }

        if (this.historyPage != null) {
            dto.historyPage = this.historyPage.getUiState();
        }

        if (this.settingsPage != null) {
            dto.settingsPage = this.settingsPage.getUiState();
        }
    }

    /**
     * Only the diagram page contributes project-level UI state, and only once it has been created.
     */
    public void updateProjectUiState(com.fenvetor.rdg.model.project.json.JsonDto.ProjectUiStateDTO dto) {
        if (this.diagramPage != null) {
            dto.diagramPage = this.diagramPage.getProjectUiState();
        }
    }

    public DiagramPage getDiagramPage() {
        if (this.diagramPage == null) {
            // Gets both the application-level diagram UI state and the project's own diagram UI
            // state.
            this.diagramPage = new DiagramPage(this.controller, this.uiState.diagramPage, this.project.getUiState().diagramPage);
        }
        return this.diagramPage;
    }

    public GeneratorsPage getGeneratorsPage() {
        if (this.generatorsPage == null) {
            this.generatorsPage = new GeneratorsPage(this.uiState.generatorsPage);
        }
        return this.generatorsPage;
    }
}
