/*
 * JavaFX entry point. start sets text properties, loads bundled fonts and gets the controller.
 * After the license check it opens either the register window or the main page, then installs a
 * close handler and shows the stage. Any exception during startup is shown in an alert and logged
 * rather than thrown out of start.
 */
package com.fenvetor.rdg.views;

import com.fenvetor.rdg.model.AppModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.licensefile.License;
import com.fenvetor.rdg.util.Fx;

import java.io.File;
import java.util.Objects;

import javafx.application.Application;
import javafx.scene.text.Font;
import javafx.stage.Stage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MainApp extends Application {

    private final static Logger log = LogManager.getLogger(MainApp.class);
    private AppController controller;
    private AppModel appModel;

    /**
     * Each startup phase is timed and logged at debug level.
     */
    public void start(Stage stage) throws Exception {

        try {
            long t0 = System.currentTimeMillis();
            setUpAntiAliasing();
            long t1 = System.currentTimeMillis();
            log.debug("Time spent in setUpAntiAliasing: {} {}", (t1 - t0), "ms");
            loadAllFonts();
            long t2 = System.currentTimeMillis();
            log.debug("Time spent loading fonts: {} {}", (t2 - t1), " ms");

            controller = AppController.instance();
            controller.setStage(stage);
            appModel = controller.getModel();

            long t3 = System.currentTimeMillis();
            log.debug("Time spent creating controller: {} {}", (t3 - t2), " ms");

            // License
            License license = controller.getLicenseChecker().checkLicense();
            appModel.setLicense(license);

            // With an invalid license only the register window opens, but the close handler below
            // is still installed.
            if (!license.isValid()) {
                controller.showRegisterWindow();
            } else {
                // The project comes from the first command-line argument, else the first recent
                // project, else null. A path that doesn't exist becomes null without falling back
                // to the recent list: launching with a missing path opens no project even if
                // recent projects exist.
                String projectPath = !getParameters().getUnnamed().isEmpty()
                        ? getParameters().getUnnamed().get(0)
                        : !appModel.getSettings().getRecentProjects().isEmpty()
                        ? appModel.getSettings().getRecentProjects().get(0)
                        : null;
                if (projectPath != null && !new File(projectPath).exists()) {
                    projectPath = null;
                }
                controller.showMainPage(projectPath);
            }

            // The UI state is stored before the project closes. If closeCurrentProject returns
            // false, consuming the event keeps the window open and skips both saves. An exception
            // goes to handleUncaught without consuming, so the window still closes.
            stage.setOnCloseRequest(event -> {
                try {
                    controller.updateUiState();
                    if (!controller.closeCurrentProject()) {
                        event.consume();
                        return;
                    }
                    controller.saveConnections();
                    controller.saveSettings();
                }
                catch (Exception e) {
                    AppController.handleUncaught(e);
                }
            });

            stage.show();
        }
        catch (Exception e) {
            Fx.alert("Error", e);
            log.catching(e);
        }

    }

    private void loadAllFonts() {
        loadFont("/fonts/fontawesome-webfont.ttf");
        loadFont("/fonts/Roboto-Regular.ttf");
        loadFont("/fonts/Roboto-Light.ttf");
        loadFont("/fonts/Roboto-Thin.ttf");
        loadFont("/fonts/Roboto-Bold.ttf");
        loadFont("/fonts/RobotoCondensed-Regular.ttf");
    }

    /**
     * getResource gives null for a missing file, and toExternalForm then throws. loadFont returns
     * null when the font can't load, and requireNonNull turns that into an exception that start
     * catches. Size 12 only applies to the returned Font.
     */
    private void loadFont(String fontPath) {
        Font font = Font.loadFont(MainApp.class.getResource(fontPath).toExternalForm(), 12);
        Objects.requireNonNull(font);
    }

    private void setUpAntiAliasing() {
        System.setProperty("prism.lcdtext", "true");
        System.setProperty("prism.text", "native");
    }

    /**
     * launch creates a MainApp instance and calls start on the JavaFX thread.
     */
    public static void main(String[] args) {
        Application.launch(args);
    }

}
