/*
 * Builds the main window: a JFoenix drawer whose side pane is a home menu and whose content is a
 * stack pane wrapping a border pane, with a toolbar on top and the current top-level page in the
 * center. The constructor creates a navigation history and two project-open bindings, then builds
 * the node tree once. Toolbar actions, the connection label and the menu's project entries follow
 * those bindings, while listeners on the model's project property refresh the connection label and
 * the open-project entry on each open or close. showPage swaps the center content and the header
 * title.
 */
package com.fenvetor.rdg.views;

import static com.fenvetor.rdg.util.AwesomeIcon.*;
import static com.fenvetor.rdg.util.Fx.background;
import static com.fenvetor.rdg.util.Fx.button;
import static com.fenvetor.rdg.util.Fx.hbox;
import static com.fenvetor.rdg.util.Fx.hboxSpacer;
import static com.fenvetor.rdg.util.Fx.label;
import static com.fenvetor.rdg.util.Fx.spacer;
import static com.fenvetor.rdg.util.Fx.tooltip;
import static com.fenvetor.rdg.util.PropertyUtil.defer;
import static com.fenvetor.rdg.util.PropertyUtil.rebind;
import static javafx.scene.input.KeyCode.LEFT;
import static javafx.scene.input.KeyCode.RIGHT;
import static javafx.scene.input.KeyCombination.ALT_DOWN;

import com.fenvetor.rdg.components.FlatListView;
import com.fenvetor.rdg.model.AppModel;
import com.fenvetor.rdg.model.UiHistory;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXDrawer;
import com.jfoenix.controls.JFXHamburger;
import com.jfoenix.controls.JFXSnackbar;

import java.io.File;
import java.net.URL;
import java.util.Optional;
import java.util.function.Function;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.BooleanBinding;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MainPage {
    private static final Logger log = LogManager.getLogger(AppController.class);
    /**
     * Text the connection label starts with, and shows again whenever there is no project or the
     * project has no connection info.
     */
    private final static String DISCONNECTED_MSG = "(disconnected)";
    /**
     * Root node returned by getNode; the close() calls throughout this class hide the home menu
     * after a menu action or page change.
     */
    private final JFXDrawer drawer = new JFXDrawer();
    private final BorderPane borderPane = new BorderPane();
    /**
     * Holds the border pane and is exposed through getStackPane, so children added to it later are
     * drawn above the page content.
     */
    private final StackPane stackPane = new StackPane();
    private final UiHistory history;
    private final AppModel appModel;
    private JFXSnackbar snackBar;
    private final AppController controller;
    private final Label headerTitle = new Label();
    /**
     * Last page passed to showPage; null until the first call.
     */
    private TopLevelPage currentPage;
    private final BooleanBinding projectIsNullBinding;
    private final BooleanBinding projectIsNotNullBinding;
    private final Label cnxValueLbl = new Label(DISCONNECTED_MSG);

    public MainPage(AppModel appModel, AppController controller) {
        this.appModel = appModel;
        this.controller = controller;
        this.history = new UiHistory(controller, 10);
        // Both bindings must be assigned before createNode runs, because createHomeMenu binds the
        // project row and the "(None)" label to them.
        projectIsNullBinding = appModel.projectProperty().isNull();
        projectIsNotNullBinding = appModel.projectProperty().isNotNull();

        createNode();
    }

    public void closeDrawer() {
        drawer.close();
    }

    /**
     * Does nothing when the same page instance is shown again, so the drawer is left as it is.
     * Otherwise bind replaces the title's previous binding with the new page's name, the page node
     * becomes the center, and the drawer closes so the chosen page is visible.
     */
    public synchronized void showPage(TopLevelPage page) {
        log.debug("showPage({})", page);
        if (currentPage != page) {
            currentPage = page;
            headerTitle.textProperty().bind(page.nameProperty());
            borderPane.setCenter(page.getNode());
            drawer.close();
        }
    }

    public Region getNode() {
        return drawer;
    }

    /**
     * Assembles the tree: toolbar on top of the border pane, snackbar attached to that pane, the
     * pane inside the stack pane as drawer content, and the home menu as side pane. Stylesheets
     * are applied to the drawer so they cascade to every descendant.
     */
    private Parent createNode() {
        HBox toolbarPane = createToolbar();
        headerTitle.getStyleClass().add(MyCl.HEADER_TITLE);
        borderPane.setTop(toolbarPane);
        snackBar = new JFXSnackbar(borderPane);

        VBox homeMenu = createHomeMenu();

        drawer.setDefaultDrawerSize(200);
        stackPane.getChildren().add(borderPane);
        drawer.setContent(stackPane);
        drawer.setSidePane(homeMenu);

        controller.applyStyleSheets(drawer);
        return drawer;
    }

    /**
     * Lays out, left to right: hamburger, back and forward buttons, header title, a growing
     * spacer, the fill, refresh, save and more-actions buttons, then the connection label and
     * value. Each run of buttons is tagged FIRST, MIDDLE or LAST by its position.
     */
    private HBox createToolbar() {
        HBox toolbarPane = new HBox(0);
        toolbarPane.setFocusTraversable(false);
        toolbarPane.setMaxWidth(Double.MAX_VALUE); // = parent width
        toolbarPane.setAlignment(Pos.CENTER_LEFT);
        toolbarPane.getStyleClass().add(MyCl.HEADER_PANE);
        toolbarPane.setPadding(new Insets(8));

        BooleanBinding projectIsNullBinding = appModel.projectProperty().isNull();

        JFXHamburger hamburger = createHamburger();
        Label cnxLabel = new Label("Connected to: ");
        cnxLabel.setStyle("-fx-text-fill: #3a4f77");

        cnxValueLbl.getStyleClass().add("hyperlink");
        cnxValueLbl.setStyle("-fx-text-fill: #3a4f77");
        // Navigates to the open project's connection; only reachable while a project is open,
        // since the label is disabled otherwise and disabled nodes receive no mouse events.
        cnxValueLbl.setOnMouseClicked(e -> controller.goTo(appModel.getProject().getConnectionInfo()));

        cnxLabel.disableProperty().bind(projectIsNullBinding);
        cnxValueLbl.disableProperty().bind(projectIsNullBinding);

        Button backwardBtn = createToolbarButton(ICON_CHEVRON_LEFT, true, "Go backward in history", 18);
        // Alt+Left also fires this button; the forward button gets Alt+Right the same way.
        controller.registerAccelerator(backwardBtn, new KeyCodeCombination(LEFT, ALT_DOWN));
        backwardBtn.getStyleClass().add(MyCl.FIRST);
        // Enabled only while the history has an earlier entry; the forward button mirrors this for
        // later entries.
        backwardBtn.disableProperty().bind(history.canGoBackwardProperty().not());
        backwardBtn.setOnAction(e -> history.back());

        Button forwardBtn = createToolbarButton(ICON_CHEVRON_RIGHT, true, "Go forward in history", 18);
        controller.registerAccelerator(forwardBtn, new KeyCodeCombination(RIGHT, ALT_DOWN));
        forwardBtn.getStyleClass().add(MyCl.LAST);
        forwardBtn.disableProperty().bind(history.canGoForwardProperty().not());
        forwardBtn.setOnAction(e -> history.forward());

        toolbarPane.getChildren()
                .addAll(hamburger, spacer(12, 0));
        toolbarPane.getChildren().addAll(backwardBtn, forwardBtn, spacer(8, 0), headerTitle);
        // Takes up the free width, so every button added after it sits at the right end of the
        // toolbar.
        toolbarPane.getChildren().add(hboxSpacer());

        Button fillDbBtn = createToolbarButton(ICON_CARET_RIGHT, true, "Fill database");
        controller.registerAccelerator(fillDbBtn, new KeyCodeCombination(KeyCode.F11));
        fillDbBtn.getStyleClass().add(MyCl.FIRST);
        fillDbBtn.disableProperty().bind(projectIsNullBinding);
        fillDbBtn.setOnAction(e -> controller.fillDb(null, true));
        toolbarPane.getChildren().add(fillDbBtn);

        Button refreshBtn = createToolbarButton(ICON_REFRESH, true, "Refresh database metadata");
        controller.registerAccelerator(refreshBtn, new KeyCodeCombination(KeyCode.F5));
        refreshBtn.getStyleClass().add(MyCl.MIDDLE);
        refreshBtn.disableProperty().bind(projectIsNullBinding);
        refreshBtn.setOnAction(e -> controller.refreshMetaData(true, true, false));
        toolbarPane.getChildren().add(refreshBtn);

        Button saveBtn = createToolbarButton(ICON_SAVE, true, "Save project");
        controller.registerAccelerator(saveBtn, new KeyCodeCombination(KeyCode.S, KeyCombination.CONTROL_DOWN));
        saveBtn.getStyleClass().add(MyCl.MIDDLE);
        saveBtn.setOnAction(e -> controller.saveProject(true));
        saveBtn.disableProperty().bind(projectIsNullBinding);
        toolbarPane.getChildren().add(saveBtn);

        // Shows the context menu built below, holding the save-as item, under the button's bottom
        // edge at zero offset.
        Button additionalActionsBtn = createToolbarButton(ICON_ELLIPSIS_VERTICAL, true, "Other actions");
        additionalActionsBtn.disableProperty().bind(projectIsNullBinding);
        additionalActionsBtn.getStyleClass().add(MyCl.LAST);

        toolbarPane.getChildren().addAll(additionalActionsBtn, spacer(32, 0));

        MenuItem saveAsBtn = new MenuItem("Save project as...", label(ICON_SAVE));
        saveAsBtn.setOnAction(e -> controller.saveProjectAs(true));

        ContextMenu contextMenu = new ContextMenu(saveAsBtn);
        additionalActionsBtn.setOnAction(e -> contextMenu.show(additionalActionsBtn, Side.BOTTOM, 0, 0));

        toolbarPane.getChildren().addAll(cnxLabel, spacer(16, 0), cnxValueLbl,
                spacer(16, 0));

        // On every project change the text binding is dropped first, since setText on a bound
        // property throws, then the label is refreshed for the new project and, if one is open,
        // refreshed again each time its connection info is invalidated. The cast selects the
        // InvalidationListener overload of addListener.
        appModel.projectProperty().addListener(defer((o, old, val) -> {
            cnxValueLbl.textProperty().unbind();
            updateCnxValueLbl();
            if (val != null) {
                val.connectionInfoProperty().addListener((InvalidationListener) l -> updateCnxValueLbl());
            }
        }));

        return toolbarPane;
    }

    /**
     * Derives the label from the open project's connection info; with no project or no connection
     * it shows DISCONNECTED_MSG, no icon and a tooltip built from null. For example, a project
     * whose connection is named "local" gets a database icon, the text "local" and that
     * connection's JDBC URL as tooltip.
     */
    private void updateCnxValueLbl() {
        Optional<ConnectionInfo> cnxInfo = Optional
                .ofNullable(appModel.getProject())
                .map(ProjectModel::getConnectionInfo);

        if (cnxInfo.isPresent()) {
            Label dbIcon = label(ICON_DATABASE);
            dbIcon.setTextFill(Color.web("#3a4f77"));
            cnxValueLbl.setGraphic(dbIcon);
        } else {
            cnxValueLbl.setGraphic(null);
        }

        cnxValueLbl.setText(cnxInfo.map(ConnectionInfo::getName)
                .orElse(DISCONNECTED_MSG));
        cnxValueLbl.setTooltip(tooltip(cnxInfo.map(ConnectionInfo::getJdbcUrl).orElse(null)));
    }

    /**
     * Stacks the side menu top to bottom: logo, connections and settings buttons, the open-project
     * section, recent projects, then the help entries, with 32-pixel spacers between sections. The
     * open-project section shows either the project row or a "(None)" label, chosen by the project
     * bindings.
     */
    private VBox createHomeMenu() {
        int homeMenuWidth = 190;
        VBox homeMenu = new VBox();
        homeMenu.setPrefWidth(homeMenuWidth);

        URL logoUrl = getClass().getClassLoader().getResource("images/logo_small.png");
        // Loaded from images/logo_small.png on the classpath through MyUtil.getQuietly.
        ImageView logo = MyUtil.getQuietly(() -> new ImageView(logoUrl.toURI().toURL().toExternalForm()));
        homeMenu.getChildren().add(logo);
        // Scaled to the menu's 190 width with its aspect ratio kept.
        logo.setFitWidth(homeMenuWidth);
        logo.setPreserveRatio(true);
        VBox.setMargin(logo, new Insets(0, 0, 16, 0));

        // Created here but added to the menu later, below the open-project row.
        Button openBtn = createSideButton("Open project...", label(ICON_FOLDER_OPEN_ALT));
        openBtn.setOnAction(e -> {
            controller.openProject();
            drawer.close();
        });

        Button cnxBtn = createSideButton("Database connections", label(ICON_DATABASE));
        cnxBtn.setOnMouseClicked(e -> controller.goToConnectionsPage());

        Button settingsBtn = createSideButton("Application settings", label(ICON_COGS));
        settingsBtn.setOnMouseClicked(e -> controller.goToAppSettingsPage());

        homeMenu.getChildren().addAll(cnxBtn, settingsBtn);

        // Text and tooltip are rebound to the open project's file name and path by the project
        // listener below; the empty tooltip exists so that binding has a target.
        Button projectBtn = createSideButton("project1.json", label(ICON_INDUSTRY));
        projectBtn.setTooltip(new Tooltip());
        projectBtn.setOnAction(e -> controller.goToProjectPage());
        // Grows to fill the row, leaving the close button at its right end.
        HBox.setHgrow(projectBtn, Priority.ALWAYS);
        Button closeProjectBtn = new JFXButton(null, label(ICON_REMOVE));
        closeProjectBtn.setTooltip(tooltip("Close project"));
        closeProjectBtn.setOnAction(e -> controller.closeCurrentProject());

        FxUtil.bindVisibility(projectBtn, projectIsNotNullBinding);
        FxUtil.bindVisibility(closeProjectBtn, projectIsNotNullBinding);

        appModel.projectProperty().addListener(PropertyUtil.defer((o, old, val) -> {
            rebind(projectBtn.textProperty(), ProjectModel::fileNameProperty, val);
            rebind(projectBtn.getTooltip().textProperty(), ProjectModel::filePathProperty, val);
        }));

        // Shown in place of the project row while no project is open.
        Label noOpenProjectLbl = new Label("(None)");
        noOpenProjectLbl.setPadding(new Insets(2, 0, 2, 6));
        noOpenProjectLbl.setTextFill(Color.gray(.6));
        FxUtil.bindVisibility(noOpenProjectLbl, projectIsNullBinding);

        homeMenu.getChildren().add(spacer(0, 32));

        Label openProjectLbl = new Label("Open projects");
        openProjectLbl.setTextFill(new Color(.3, .3, .3, 1));
        openProjectLbl.setMnemonicParsing(false);
        homeMenu.getChildren().addAll(openProjectLbl, hbox(0, projectBtn, closeProjectBtn), noOpenProjectLbl, openBtn,
                spacer(0, 32));

        Label recentProjects = new Label("Recent projects");
        recentProjects.setTextFill(new Color(.3, .3, .3, 1));
        homeMenu.getChildren().add(recentProjects);
        // Renders one recent-project path as a menu button whose text is the path's last segment,
        // so "/work/a.json" shows "a.json", while a null path shows "Unnamed.json". Clicking
        // closes the drawer, then opens that file, both inside MyUtil.quietly.
        Function<String, Node> viewFunction = filePath -> {
            String fileName = filePath == null ? "Unnamed.json"
                    : new File(filePath).getName();
            Button res = createSideButton(fileName, label(ICON_INDUSTRY));
            res.setTooltip(new Tooltip(filePath));
            res.setOnAction(e -> MyUtil.quietly(() -> {
                closeDrawer();
                controller.openProject(filePath);
            }));
            return res;
        };
        // Shows the settings' recent-project paths, one button per path built by viewFunction.
        FlatListView<String> recentProjectsLV = new FlatListView<>(appModel.getSettings().getRecentProjects(),
                viewFunction);
        Label noRecentProjectLbl = new Label("(None)");
        noRecentProjectLbl.setPadding(new Insets(2, 0, 2, 6));
        noRecentProjectLbl.setTextFill(Color.gray(.6));
        // Tracks the recent list's empty property, so this "(None)" label appears exactly when the
        // list has no entries.
        FxUtil.bindVisibility(noRecentProjectLbl, appModel.getSettings().recentProjectsProperty().emptyProperty());

        homeMenu.getChildren().addAll(recentProjectsLV.getNode(), noRecentProjectLbl, spacer(0, 32));

        Label helpLbl = new Label("Help");
        Button openManualBtn = createSideButton("Online manual", label(ICON_BOOK));
        // Opens the manual URL kept in the settings; the buy-key button does the same with the
        // buy-key URL.
        openManualBtn.setOnAction(e -> FxUtil.openWebPage(appModel.getSettings().getDocUrl()));

        Button buyKeyBtn = createSideButton("Buy license key", label(ICON_CREDIT_CARD));
        buyKeyBtn.setOnAction(e -> FxUtil.openWebPage(appModel.getSettings().getBuyKeyUrl()));

        Button registerBtn = createSideButton("Enter license key", label(ICON_EDIT));
        // Closes the drawer, then shows the registration dialog; the about button follows the same
        // order.
        registerBtn.setOnAction(e -> {
            drawer.close();
            controller.showRegisterDialog();
        });

        Button aboutBtn = createSideButton("About", label(ICON_QUESTION_SIGN));
        aboutBtn.setOnAction(e -> {
            drawer.close();
            controller.showAboutDialog();
        });

        homeMenu.getChildren().addAll(helpLbl, openManualBtn, buyKeyBtn, registerBtn, aboutBtn);

        homeMenu.setPadding(new Insets(8));
        homeMenu.setBackground(background(Color.WHITE));
        homeMenu.setEffect(new DropShadow(10, 1, 0, Color.BLACK));
        return homeMenu;
    }

    /**
     * Default icon size is 14; the history buttons pass 18 instead.
     */
    private Button createToolbarButton(AwesomeIcon awesomeIcon, boolean raised, String tooltip) {
        return createToolbarButton(awesomeIcon, raised, tooltip, 14);
    }

    /**
     * Min and max width are both 32, so every toolbar button has the same fixed width whatever its
     * icon size.
     */
    private Button createToolbarButton(AwesomeIcon awesomeIcon, boolean raised, String tooltip, int size) {
        Button res = button(null, false, awesomeIcon, size);
        res.setTooltip(new Tooltip(tooltip));
        res.setTextFill(Color.gray(.8));
        res.setMinWidth(32);
        res.setMaxWidth(32);
        return res;
    }

    /**
     * Side-menu buttons stretch across the menu and left-align their icon and text. Mnemonic
     * parsing is off so an underscore in a file name is shown as is.
     */
    private Button createSideButton(String text, Node graphic) {
        Button newBtn = new JFXButton(text, graphic);
        newBtn.setMaxWidth(Double.MAX_VALUE); // equals to parent width
        newBtn.setAlignment(Pos.CENTER_LEFT);
        newBtn.setMnemonicParsing(false);
        return newBtn;
    }

    private JFXHamburger createHamburger() {
        JFXHamburger hamburger = new JFXHamburger();
        hamburger.setCursor(Cursor.HAND);
        // Each mouse press opens the drawer if it is closed and closes it if it is open.
        hamburger.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> drawer.toggle());
        return hamburger;
    }

    /**
     * Set by createNode during construction, so it is non-null once the constructor returns.
     */
    public JFXSnackbar getSnackBar() {
        return snackBar;
    }

    public StackPane getStackPane() {
        return stackPane;
    }

    public UiHistory getHistory() {
        return history;
    }

    /**
     * Null until showPage has been called once.
     */
    public TopLevelPage getCurrentPage() {
        return currentPage;
    }

    /**
     * List cell that shows a connection by its name only. Because cells are reused, empty or null
     * items clear the text and every update clears the graphic, so nothing from an earlier item
     * remains.
     */
    public static class ConnectionListCell extends ListCell<ConnectionInfo> {
        @Override
        public void updateItem(ConnectionInfo item, boolean empty) {
            super.updateItem(item, empty);
            setGraphic(null);
            if (item != null && !empty) {
                setText(item.getName());
            } else {
                setText(null);
            }
        }
    }

}
