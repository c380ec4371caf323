/*
 * Drives the application settings page to pick manual proxy mode and type an HTTP host and port,
 * saves settings, then reads the settings file back with the settings serializer and checks the
 * stored mode, host and port. The page edits run inside TestEnv.fx and the save runs after it
 * returns, so the typed values are already in the model when saveSettings writes it.
 */
package com.fenvetor.rdg.views.appsettings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.settings.ProxyMode;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.settingsfile.SettingsSerializer;

import java.io.FileReader;
import java.io.Reader;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

class AppSettingsPageTest {

    @Test
    void manualProxySetOnSettingsPageIsSavedToSettingsFile() throws Exception {
        TestEnv.start();
        AppController controller = TestEnv.mainWindow();
        TestEnv.fx(() -> {
            controller.goToAppSettingsPage();
            Node page = controller.getAppSettingsPage().getNode();
            page.applyCss();  // skins, as the next pulse makes them
            TestEnv.find(page, RadioButton.class, b -> "Manual settings".equals(b.getText())).fire();
            // HTTP: [host] Port [port]
            List<Node> http = TestEnv.find(page, Label.class, l -> "Port".equals(l.getText())).getParent().getChildrenUnmodifiable();
            ((TextField) http.get(0)).setText("proxy.example");
            ((TextField) http.get(2)).setText("3128");
            return null;
        });
        controller.saveSettings();  // as the main window does when it closes

        try (Reader reader = new FileReader(controller.getSettingsFile())) {
            ProxySettings proxy = new SettingsSerializer().deserialize(reader).getProxy();
            // The port typed as the text "3128" must come back as the integer 3128, and all three
            // values are checked in one assertion.
            assertEquals(List.of(ProxyMode.MANUAL, "proxy.example", 3128),
                    List.of(proxy.getMode(), proxy.getHttpHost(), proxy.getHttpPort()));
        }
    }
}
