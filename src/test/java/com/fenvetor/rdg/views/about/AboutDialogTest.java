/*
 * Opens the About dialog on the main window and checks its four tabs in order, the application
 * version in a text field, the rdg.userAppDir system property in the properties table, and that
 * the licence text area shows the bundled EULA resource unchanged. The licence is checked and
 * stored in the model before the main window is shown. The node tree is gathered once, after CSS
 * is applied, and every later lookup takes the first node of a type from that one list.
 */
package com.fenvetor.rdg.views.about;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.services.AppController;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

class AboutDialogTest {

    @Test
    void aboutShowsVersionSystemPropertiesAndLicenceAgreement() throws Exception {
        TestEnv.start();
        AppController controller = AppController.instance();
        TestEnv.fx(() -> {
            controller.getModel().setLicense(controller.getLicenseChecker().checkLicense());  // as MainApp does
            return null;
        });
        TestEnv.mainWindow();
        List<Node> nodes = TestEnv.fx(() -> {
            controller.showAboutDialog();
            controller.getStage().getScene().getRoot().applyCss();  // skins, as the next pulse makes them
            return TestEnv.all(controller.getStage().getScene().getRoot(), Node.class, n -> true);
        });

        TabPane tabs = (TabPane) nodes.stream().filter(n -> n instanceof TabPane).findFirst().get();
        assertEquals(List.of("Version information", "System properties", "License agreement", "Open source software notice"),
                tabs.getTabs().stream().map(Tab::getText).collect(Collectors.toList()));
        // The version field is found by its text rather than its position, so any text field
        // showing AppController.appVersion passes.
        assertTrue(nodes.stream().anyMatch(n -> n instanceof TextField && AppController.appVersion.equals(((TextField) n).getText())));
        @SuppressWarnings("unchecked")
        TableView<Map.Entry<Object, Object>> properties = (TableView<Map.Entry<Object, Object>>) nodes.stream()
                .filter(n -> n instanceof TableView).findFirst().get();
        // Both key and value must match, so the table has to show the property as it is set in
        // this process.
        assertTrue(properties.getItems().stream().anyMatch(e -> "rdg.userAppDir".equals(e.getKey())
                && System.getProperty("rdg.userAppDir").equals(e.getValue())));
        // The expected text is read from the classpath resource and checked for its heading so an
        // empty or wrong resource cannot pass, then compared whole with the text area.
        String eula = new String(AboutDialog.class.getResourceAsStream("/com/fenvetor/rdg/EULA.txt").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(eula.startsWith("END USER LICENCE AGREEMENT"));
        assertEquals(eula, ((TextArea) nodes.stream().filter(n -> n instanceof TextArea).findFirst().get()).getText());
    }
}
