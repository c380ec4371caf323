/*
 * Builds an About dialog with four tabs: product and license details, the JVM system properties,
 * the license agreement text, and a link to an open-source notice file. The constructor gathers
 * product and license values into two string maps and takes the system property entries, then
 * builds the dialog once. The same three collections feed both the on-screen grid and table and
 * the text that the copy button puts on the clipboard. The dialog attaches to the main page's
 * stack pane, so the controller must already provide that page when this is constructed.
 */
package com.fenvetor.rdg.views.about;

import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.licensefile.License;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.jfoenix.controls.JFXDialog;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public class AboutDialog {
    
    /**
     * Built once by the constructor; getNode hands out this same instance.
     */
    private final com.jfoenix.controls.JFXDialog node;
    
    private final AppController controller;
    /**
     * The entry list is taken at construction, so properties added later do not appear in the
     * table or in the copied text.
     */
    private final ObservableList<Map.Entry<Object, Object>> properties;
    /**
     * Label-to-value rows for the Product section, shown and copied in HashMap iteration order.
     */
    private final Map<String, String> productProps = new HashMap<>();
    private final Map<String, String> licenseProps = new HashMap<>();

    
    
    public AboutDialog(AppController controller) {
        this.controller = controller;
        this.properties = FXCollections.observableArrayList(System.getProperties().entrySet());
        
        productProps.put("Product name", "Relational Data Generator");
        productProps.put("Version", "1.0");

        // License details are read once here, so a license change after construction shows only in
        // a newly built dialog.
        License license = controller.getModel().getLicense();
        licenseProps.put("License key", license.getKey());
        // A missing expiration date is shown as Unknown instead of calling toString on null.
        licenseProps.put("Expiration date", 
            license.getExpirationDate() == null ? "Unknown" : 
                license.getExpirationDate().toString());
        licenseProps.put("License type", license.getType().getLabel());
        
        // Runs last because createNode reads productProps, licenseProps and properties, which must
        // be filled first.
        node = createNode();
    }
    
    
    
    private com.jfoenix.controls.JFXDialog createNode() {
        Label title = new Label("About");
        title.getStyleClass().add("dialogTitle");
        title.setPadding(new Insets(0, 0, 0, 24));

        TabPane tabPane = new TabPane();
        tabPane.setPrefSize(600, 400);
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        
        {
            GridPane grid = new GridPane();
            FxUtil.applyCommonLook(grid);
            grid.setHgap(16);
            grid.setVgap(6);
            grid.setPadding(new Insets(32));

            // Starts at -1 so the first pre-increment gives row 0; each ++row opens a new grid
            // row, and the value cell reuses that row in column 1.
            int row = -1;

            Label productLbl = new Label("Product");
            productLbl.getStyleClass().add("h1");
            grid.add(productLbl, 0, ++row);

            for (Map.Entry<String, String> e : productProps.entrySet()) {
                grid.add(new Label(e.getKey() + ":"), 0, ++row);
                grid.add(Fx.textField(e.getValue(), false), 1, row);
            }

            // A spacer row separates the Product and License sections.
            grid.add(Fx.spacer(0, 16), 0, ++row);

            Label licenseLbl = new Label("License");
            licenseLbl.getStyleClass().add("h1");
            grid.add(licenseLbl, 0, ++row);

            for (Map.Entry<String, String> e : licenseProps.entrySet()) {
                grid.add(new Label(e.getKey() + ":"), 0, ++row);
                grid.add(Fx.textField(e.getValue(), false), 1, row);
            }

            tabPane.getTabs().add(new Tab("Version information", grid));
        }
        
        {
            TableView<Map.Entry<Object, Object>> propertiesTV =
                new TableView<>(properties);

            TableColumn<Map.Entry<Object, Object>, Object> nameCol =
                    new TableColumn<>("Property name");
            // Each table row is a map entry; the key is wrapped in a read-only property because
            // the column needs an ObservableValue for each cell.
            nameCol.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue().getKey()));
            propertiesTV.getColumns().add(nameCol);

            TableColumn<Map.Entry<Object, Object>, Object> valueCol =
                    new TableColumn<>("Property value");
            valueCol.setMaxWidth(400);
            valueCol.setCellValueFactory(cellData ->
                new ReadOnlyObjectWrapper<>(cellData.getValue().getValue()));
            propertiesTV.getColumns().add(valueCol);
            
            propertiesTV.setBorder(Fx.border(Color.gray(0.8)));

            BorderPane propertiesBorder = new BorderPane(propertiesTV);
            propertiesBorder.setPadding(new Insets(10, 24, 0, 24));

            tabPane.getTabs().add(new Tab("System properties", propertiesBorder));
        }
        
        Button copyBtn = Fx.button("Copy to clipboard", true, AwesomeIcon.ICON_COPY);
        // The text is built only on click, from the same maps and property list the tabs show, and
        // it replaces the system clipboard contents.
        copyBtn.setOnAction(event -> {
            ClipboardContent content = new ClipboardContent();
            content.putString(getContentAsString());
            Clipboard.getSystemClipboard().setContent(content);
        });

        {
            // The agreement text comes from the model; wrapping keeps long paragraphs within the
            // tab width.
            TextArea licenseTextArea = new TextArea(
                controller.getModel().getLicenseAgreementText());
            licenseTextArea.setWrapText(true);
            tabPane.getTabs().add(new Tab("License agreement", licenseTextArea));
        }
        
        {
            // Points at openSourceLicenseNotice.html in the application cache directory; the URL
            // conversion declares a checked exception, so it runs inside the lambda handed to
            // MyUtil.getQuietly.
            URL noticeUrl = MyUtil.getQuietly(() -> 
                new File(controller.getAppCacheDir(), "openSourceLicenseNotice.html").toURI().toURL());

            Label noticeLbl = new Label("This product incorporates or references certain Open Source software which requires attribution for its use.");
            noticeLbl.setWrapText(true);
            
            Hyperlink noticeLink = Fx.webLink(noticeUrl.toExternalForm(),
                "Show open source software notice.", 
                    Fx.label(AwesomeIcon.ICON_EXTERNAL_LINK, 12));

            VBox noticeContents = Fx.vbox(12, Pos.TOP_CENTER, noticeLbl, noticeLink);
            noticeContents.setPadding(new Insets(16));
            tabPane.getTabs().add(new Tab("Open source software notice", noticeContents));
        }
        
        VBox vbox = Fx.vbox(16, Pos.TOP_LEFT, title, tabPane, 
                Fx.hbox(0, Pos.CENTER_RIGHT, copyBtn));

        // This right margin matches the 24-pixel side insets of the title and the properties tab.
        HBox.setMargin(copyBtn, new Insets(0, 24, 0, 0));
        vbox.setPadding(new Insets(24, 0, 24, 0));
        
        // The trailing true is the JFXDialog overlay-close flag, so clicking outside dismisses the
        // dialog, and FxUtil.closeOnEscape adds closing with Escape.
        JFXDialog res = new JFXDialog(controller.getMainPage().getStackPane(),
                vbox, JFXDialog.DialogTransition.CENTER, true);
        res.setPrefSize(600, 400);
        
        FxUtil.closeOnEscape(res);
        
        return res;
    }
    
    
    
    /**
     * Produces INI-like text with [Product], [License] and [System properties] headers, each
     * followed by key=value lines and separated by two blank lines; for example the Version entry
     * becomes Version=1.0.
     */
    private String getContentAsString() {
        StringBuilder sb = new StringBuilder();
        
        sb.append("[Product]\n");
        for (Map.Entry<String, String> e : productProps.entrySet()) {
            sb.append(e.getKey()).append("=").append(e.getValue()).append("\n");
        }
        
        sb.append("\n\n");
        sb.append("[License]\n");
        for (Map.Entry<String, String> e : licenseProps.entrySet()) {
            sb.append(e.getKey()).append("=").append(e.getValue()).append("\n");
        }
        
        sb.append("\n\n");
        sb.append("[System properties]\n");
        for (Map.Entry<Object, Object> e : properties) {
            sb.append(e.getKey()).append("=").append(e.getValue()).append("\n");
        }
        
        return sb.toString();
    }
    
    
    
    public com.jfoenix.controls.JFXDialog getNode() {
        return node;
    }
}
