package com.fenvetor.rdg.views.appsettings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.settings.ProxyMode;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.settingsfile.SettingsSerializer;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class AppSettingsPageTest {

    @Test
    void manualProxySetOnSettingsPageIsSavedToSettingsFile() throws Exception {
        TestEnv.start();
        AppController controller = AppController.instance();
        TestEnv.fx(() -> {
            Stage stage = new Stage();
            controller.setStage(stage);
            controller.showMainPage(null);
            stage.show();
            controller.goToAppSettingsPage();
            Node page = controller.getAppSettingsPage().getNode();
            page.applyCss();  // skins, as the next pulse makes them
            List<Node> nodes = nodes(page);
            nodes.stream().filter(n -> n instanceof RadioButton && "Manual settings".equals(((RadioButton) n).getText()))
                    .map(RadioButton.class::cast).findFirst().get().fire();
            // HTTP: [host] Port [port]
            List<Node> http = nodes.stream().filter(n -> n instanceof Label && "Port".equals(((Label) n).getText()))
                    .findFirst().get().getParent().getChildrenUnmodifiable();
            ((TextField) http.get(0)).setText("proxy.example");
            ((TextField) http.get(2)).setText("3128");
            return null;
        });
        controller.saveSettings();  // as the main window does when it closes

        try (Reader reader = new FileReader(controller.getSettingsFile())) {
            ProxySettings proxy = new SettingsSerializer().deserialize(reader).getProxy();
            assertEquals(List.of(ProxyMode.MANUAL, "proxy.example", 3128),
                    List.of(proxy.getMode(), proxy.getHttpHost(), proxy.getHttpPort()));
        }
    }

    private static List<Node> nodes(Node node) {
        List<Node> res = new ArrayList<>(List.of(node));
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                res.addAll(nodes(child));
            }
        }
        return res;
    }
}
