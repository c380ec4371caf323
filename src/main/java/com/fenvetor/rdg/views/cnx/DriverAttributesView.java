/*
 * Builds a collapsible pane that shows and edits one JDBC driver model: its name, class name,
 * template URL, help message and jar files. Setting the driver property drives the view: a
 * listener moves the field bindings from the old model to the new one, swaps in the new jar list,
 * retitles the pane and refreshes the download button. The grid and the settings button are
 * visible only while a driver is set. The download button runs a background task that saves the
 * driver's file into the driver directory and adds its path to that driver's jars on success,
 * while a second property tracks the current task so the button and progress view follow its
 * running state.
 */
package com.fenvetor.rdg.views.cnx;

import com.fenvetor.rdg.components.FlatListView;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.DownloadService;
import com.fenvetor.rdg.services.ProxyService;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.CatalogUtil;
import com.fenvetor.rdg.util.DynamicClassPath;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;

import java.io.File;
import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.concurrent.Task;
import javafx.geometry.Side;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Region;
import javafx.stage.FileChooser;

import org.apache.commons.lang3.StringUtils;
import org.controlsfx.control.TaskProgressView;

public class DriverAttributesView {

    private final TitledPane node;                                  // the node of this view

    /**
     * Downloaded driver files are written into this directory, named by the driver's download file
     * name.
     */
    private final File driverDir;                                   // current driver dir

    private final DownloadService downloadService = new DownloadService();
    private final Button downloadBtn = Fx.button("Download driver from Internet", true, AwesomeIcon.ICON_DOWNLOAD_ALT);
    private final ObjectProperty<DriverModel> driver = new SimpleObjectProperty<>();                  //current driver
    /**
     * Holds only the most recent task; its listener reacts to each new task set here.
     */
    private final ObjectProperty<DownloadService.DownloadTask> downloadTask = new SimpleObjectProperty<>();   //current download task

    private final AppController controller;

    /**
     * The whole node tree is built eagerly here, with no driver set, so the grid starts hidden.
     */
    public DriverAttributesView(File driverDir, AppController controller) {
        this.driverDir = driverDir;
        this.controller = controller;
        this.node = createNode();
    }

    private TitledPane createNode() {

        final GridPane grid = new GridPane();
        FxUtil.applyCommonLook(grid);
        int row = 0;

        //name
        final TextField nameField = Fx.textField();
        grid.add(new Label("Name: "), 0, row);
        // Name is shown read-only and bound one way; renaming goes through the settings menu
        // instead.
        nameField.setEditable(false);
        grid.add(nameField, 1, row);

        //className
        final TextField classNameField = Fx.textField();
        grid.add(new Label("Java class name: "), 0, ++row);
        grid.add(classNameField, 1, row);

        //sampleJdbcUrl
        final TextField sampleJdbcUrlField = Fx.textField();
        grid.add(new Label("Template JDBC URL: "), 0, ++row);
        grid.add(sampleJdbcUrlField, 1, row);

        //helpMsg
        final TextField helpMsgField = Fx.textField();
        grid.add(new Label("Help message: "), 0, ++row);
        grid.add(helpMsgField, 1, row);

        //Driver jar
        grid.add(new Label("Driver jar files: "), 0, ++row);
        // Starts with an empty list that the driver listener replaces with the selected driver's
        // jar list; the add action takes its path from addDriverJar.
        final FlatListView<String> jarsLV = new FlatListView<>(FXCollections.emptyObservableList(), driverJar -> Fx.textField(driverJar, false));
        jarsLV.setAddFunction("Add driver", this::addDriverJar);
        grid.add(jarsLV.getNode(), 1, row);

        downloadBtn.setMinWidth(Region.USE_PREF_SIZE);

        // Kept hidden until a task is running; the running listener registered below toggles it.
        final TaskProgressView<Task<Void>> progressView = new TaskProgressView<>();
        progressView.setVisible(false);
        progressView.setMaxHeight(66);

        downloadBtn.setOnAction(clickEvent -> {
            // Disabled by refreshDownloadBtn whenever the driver, and so its URL, is missing.
            if (driver.get() == null) return;  // should never happen as the button is disabled in this case

            // The proxy from the current settings is applied before each download is created.
            ProxyService.setProxy(controller.getModel().getSettings().getProxy());

            final DownloadService.DownloadTask task = downloadService.createDownloadTask();
            // Set before the thread starts, so the downloadTask listener attaches its running
            // listener in time to see the task start.
            downloadTask.set(task);

            task.setUrl(driver.get().getDownloadUrl());
            // Captured at click time so that a finished download lands in this driver's jars even
            // if another driver is selected meanwhile.
            final DriverModel targetDriver = driver.get();
            final File driverFile = new File(driverDir, driver.get().getDownloadFileName());
            task.setOutput(driverFile);

            //add driver jar when done download
            task.setOnSucceeded(succeededEvent -> {
                // Skips the add when the path is already listed, so downloading the same file
                // twice leaves one entry.
                if (!targetDriver.getJars().contains(driverFile.getAbsolutePath())) {
                    targetDriver.getJars().add(driverFile.getAbsolutePath());
                }
            });

            task.setOnFailed(failEvent -> Fx.alert("Error", task.getException()));

            // start download in a background thread
            new Thread(task, "downloadDriver").start();
            progressView.getTasks().add(task);
        });

        Button validateBtn = Fx.button("Validate settings", true, AwesomeIcon.ICON_CHECK);
        validateBtn.setOnAction(e -> validateSettings());
        // Validate sits on the left and download on the right of one row.
        grid.add(new BorderPane(null, null, validateBtn, null, downloadBtn), 1, ++row);

        ++row;
        grid.add(progressView, 1, row);
        // Hiding the grid with no driver keeps validate and download from being clicked while
        // driver.get() is null.
        grid.visibleProperty().bind(driver.isNotNull());

        final Button settingsBtn = createSettingsBtn();
        settingsBtn.visibleProperty().bind(driver.isNotNull());

        final TitledPane titledPane = Fx.titledPane("Driver attributes: ", new BorderPane(grid), false, settingsBtn);

        // Initial state: no driver and no task, so the button starts disabled.
        refreshDownloadBtn();

        // update node when driver changes
        driver.addListener((observable, oldValue, newValue) -> {
            DriverModel oldDriverModel = oldValue;
            DriverModel newDriverModel = newValue;

            // update models
            PropertyUtil.rebind(nameField.textProperty(), DriverModel::nameProperty, newDriverModel);
            // Bidirectional, so edits in these fields write straight into the model; the old
            // driver is passed so its binding can be dropped.
            PropertyUtil.rebindBidirectional(classNameField.textProperty(), DriverModel::classNameProperty, oldDriverModel, newDriverModel);
            PropertyUtil.rebindBidirectional(sampleJdbcUrlField.textProperty(), DriverModel::sampleJdbcUrlProperty, oldDriverModel, newDriverModel);
            PropertyUtil.rebindBidirectional(helpMsgField.textProperty(), DriverModel::helpMsgProperty, oldDriverModel, newDriverModel);

            titledPane.setText("Driver attributes: " + (newDriverModel == null ? "" : newDriverModel.getName()));
            // Assigns the model's own jar list, so the downloaded jars added to it show up here.
            jarsLV.setItems(newDriverModel == null ? FXCollections.emptyObservableList() : newDriverModel.getJars());

            refreshDownloadBtn();
        });

        // watch the current download task. Update progress bar
        downloadTask.addListener((observable, oldValue, newValue) -> {
            DownloadService.DownloadTask newTask = newValue;
            if (newTask != null) {
                // Each change of running refreshes the button, re-enabling it when the download
                // ends, and shows the progress view only while running.
                newTask.runningProperty().addListener((o2, oldRunning, newRunning) -> {
                    refreshDownloadBtn();
                    progressView.setVisible(newRunning);
                });
            }
        });

        return titledPane;
    }

    /**
     * Registers the driver's jars and then checks the class can be loaded; the driver must not be
     * null, which the hidden grid ensures.
     */
    private void validateSettings() {

        String className = driver.get().getClassName();
        boolean exists = true;
        try {
            controller.registerDriverJars(driver.get());
        } catch (ClassNotFoundException ex) {
            exists = false;
        }
        // Both steps must pass: if the jars register but the class name is null or not found, the
        // result is still an error.
        exists &= className != null && DynamicClassPath.instance().classExists(className);

        if (exists) {
            Fx.info("Settings OK", String.format("The driver class was found (%s)", driver.get().getClassName()));
        } else {
            Fx.alert("Settings error", String.format("The driver class was not found! (%s)", driver.get().getClassName()));
        }
    }

    /**
     * Returns the chosen file's absolute path, or null when the dialog is cancelled.
     */
    private String addDriverJar() {
        FileChooser fc = new FileChooser();
        fc.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("jar files (*.jar)", "*.jar"),
                new FileChooser.ExtensionFilter("All files (*.*)", "*.*"));
        File file = fc.showOpenDialog(AppController.instance().getStage().getOwner());
        if (file == null) return null;
        return file.getAbsolutePath();
    }

    private Button createSettingsBtn() {
        // setup 'settings' button
        final Button settingsBtn = Fx.button(null, false, Fx.hbox(2,
                Fx.label(AwesomeIcon.ICON_COG),
                Fx.label(AwesomeIcon.ICON_CARET_DOWN)
        ));

        final ContextMenu settingsMenu = new ContextMenu();

        MenuItem renameMenuItem = new MenuItem("Rename this driver");
        renameMenuItem.setOnAction(e -> renameDriver());
        settingsMenu.getItems().add(renameMenuItem);

        final MenuItem deleteMenuItem = new MenuItem("Delete this driver");
        deleteMenuItem.setOnAction(e -> deleteDriver());
        settingsMenu.getItems().add(deleteMenuItem);

        // A plain click also opens the context menu, placed just below the button.
        settingsBtn.setOnAction(e -> settingsBtn.getContextMenu().show(settingsBtn, Side.BOTTOM, 0, 0));
        settingsBtn.setContextMenu(settingsMenu);
        return settingsBtn;
    }

    /**
     * Built-in drivers only get an alert; user-defined ones are removed from the model after the
     * user confirms.
     */
    private void deleteDriver() {
        final DriverModel _driver = driver.get();

        if (!_driver.isUserDefined()) {
            Fx.alert(String.format("Cannot delete driver '%s' because it is a built-in driver.", _driver.getName()));
        } else {
            boolean ok = Fx.confirm("Delete driver", "Delete the driver \"" + _driver.getName() + "\" ?");
            if (!ok) return;
            controller.getModel().removeDriver(_driver);
        }
    }

    /**
     * Only user-defined drivers can be renamed; the rename is done on the settings' driver catalog
     * by the driver's current name.
     */
    private void renameDriver() {
        final DriverModel _driver = driver.get();

        if (!_driver.isUserDefined()) {
            Fx.alert(String.format("Cannot rename driver '%s' because it is a built-in driver.", _driver.getName()));
        } else {
            CatalogUtil.rename(controller.getModel().getSettings().getDriverCatalog(), _driver.getName());
        }
    }

    private void refreshDownloadBtn() {
        // With no task yet, it counts as not running.
        final boolean running = Optional.ofNullable(downloadTask.get()).map(Task::isRunning).orElse(false);
        final String downloadUrl = MyUtil.map(driver.get(), DriverModel::getDownloadUrl);
        final boolean hasDownloadUrl = !StringUtils.isEmpty(downloadUrl);
        downloadBtn.setTooltip(Fx.tooltip(downloadUrl));
        // Disabled while a download runs or when the driver has no non-empty download URL.
        downloadBtn.setDisable(running || !hasDownloadUrl);
    }

    public TitledPane getNode() {
        return node;
    }

    public final ObjectProperty<DriverModel> driverProperty() {
        return driver;
    }

    public final DriverModel getDriver() {
        return driverProperty().get();
    }

    public final void setDriver(DriverModel driver) {
        driverProperty().set(driver);
    }
}
