package com.fenvetor.rdg.views.register;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.stubs.licenseserver.LicenseServerStandIn;

import java.net.InetAddress;
import java.net.ServerSocket;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RegisterViewTest {

    private static final String KEY = "AAAA-BBBB-CCCC-DDDD-EEEE-FFFF";

    @BeforeAll
    static void setUp() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        LicenseServerStandIn.main(new String[] {String.valueOf(port)});
        System.setProperty("rdg.licenseWsUrl", "http://127.0.0.1:" + port);
        TestEnv.start();
    }

    @Test
    void registerButtonWithRefusedKeyLeavesLicenceInvalid() throws Exception {
        AppController controller = AppController.instance();
        Stage stage = TestEnv.fx(() -> {
            // as MainApp starts without a valid licence
            Stage s = new Stage();
            controller.setStage(s);
            controller.getModel().setLicense(controller.getLicenseChecker().checkLicense());
            controller.showRegisterWindow();
            s.show();
            return s;
        });

        Parent registerScreen = stage.getScene().getRoot();
        TestEnv.fx(() -> {
            TestEnv.find(registerScreen, TextField.class, f -> "XXXX-XXXX-XXXX-XXXX-XXXX-XXXX".equals(f.getPromptText())).setText(KEY);
            TestEnv.button(registerScreen, "REGISTER").fire();
            return null;
        });

        DialogPane alert = null;
        for (int i = 0; i < 600 && alert == null; i++) {
            Thread.sleep(100);
            alert = TestEnv.fx(() -> Window.getWindows().stream()
                    .filter(w -> w != stage && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                    .map(w -> (DialogPane) w.getScene().getRoot()).findFirst().orElse(null));
        }
        DialogPane shown = alert;
        assertEquals("Sorry, the license key " + KEY + " is invalid.", shown.getContentText());
        TestEnv.fx(() -> {
            ((Button) shown.lookupButton(ButtonType.OK)).fire();
            return null;
        });

        assertFalse(controller.getModel().getLicense().isValid());
        assertEquals("Unregistered", controller.getModel().getLicense().getType().getLabel());
        assertFalse(controller.getLicenseFile().exists());
        assertSame(registerScreen, stage.getScene().getRoot());  // no main page behind the gate
    }
}
