/*
 * Shows the generator settings of one selected column inside a collapsible titled pane. A single
 * GeneratorAttributesView is created up front and reused. Setting selectedColumn hides it when the
 * value is null; otherwise it points the view at the column's generator and retitles the pane with
 * the column's name and type. A gear button opens a menu whose "Extract to generator" item asks
 * the project to extract the selected column, then reloads the inner view.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.registries.TransformRegistryVM;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodFactory;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.VBox;

public class ColumnAttributesView {
  private final Node node;
  private final MethodFactory methodFactory;
  private final MethodRegistryVM methodCategories;
  private final TransformRegistryVM transforms;
  private final AppController controller;
  private final ProjectModel project;
  private final ObjectProperty<ColumnModel> selectedColumn = new SimpleObjectProperty<>();
  /**
   * Assigned inside createNode rather than in the constructor. The column listener and the extract
   * action both rely on it having been set there.
   */
  private GeneratorAttributesView generatorView;

  public ColumnAttributesView(AppController controller, Generator selectedGenerator, MethodRegistryVM methodRegistry, MethodFactory methodFactory, TransformRegistryVM transforms) {
    this.controller = controller;
    this.project = controller.getModel().getProject();
    this.methodCategories = methodRegistry;
    this.methodFactory = methodFactory;
    this.transforms = transforms;
    this.node = createNode();
  }

  private Node createNode() {
    final VBox gridPane = new VBox(8);
    FxUtil.applyCommonLook(gridPane);
    gridPane.setPadding(new Insets(16,8,16,14));

    Button settingsBtn=createSettingsBtn();

    // Starts with no generator and stays hidden until a column is selected.
    this.generatorView = new GeneratorAttributesView(controller, null, methodCategories, methodFactory, transforms);
    FxUtil.setVisible(generatorView.getNode(), false);

    final TitledPane titledPane = Fx.titledPane("Column attributes", generatorView.getNode(), true, settingsBtn);

    // Runs only when the property value actually changes. Setting the same column again does not
    // reload the inner view or the title.
    selectedColumn.addListener((observable, oldColumn, newColumn) -> {
      FxUtil.setVisible(generatorView.getNode(), newColumn!=null);
      if(newColumn!=null) {
        generatorView.setSelectedGenerator(newColumn.getGenerator());
      }
      // Example: a column named "price" with type name "NUMERIC" gives the title "Column
      // attributes: price (NUMERIC)".
      titledPane.setText(newColumn==null?
              "Column attributes" :
              "Column attributes: "+newColumn.getName()+" ("+newColumn.getDescriptor().getTypeName()+")");
    });

    return titledPane;
  }

  private Button createSettingsBtn() {
    final Button settingsBtn = Fx.button(null, false, Fx.hbox(2d, Fx.label(AwesomeIcon.ICON_COG), Fx.label(AwesomeIcon.ICON_CARET_DOWN)));
    final ContextMenu settingsMenu = new ContextMenu();

    final MenuItem extractMenuItem = new MenuItem("Extract to generator");
    extractMenuItem.setOnAction(e -> {
          // Without a selected column the menu item does nothing.
          if(selectedColumn.get()!=null) {
            project.extractToGenerator(selectedColumn.get());
            // The column's generator is read again after extraction so the inner view shows
            // whatever generator the column holds now.
            generatorView.setSelectedGenerator(selectedColumn.get().getGenerator());
          }
        }
    );
    settingsMenu.getItems().add(extractMenuItem);

    // A left click opens the menu below the button. setContextMenu also makes the same menu
    // available on right click. The handler looks up the menu when clicked, so attaching it
    // afterwards still works.
    settingsBtn.setOnAction(e -> settingsBtn.getContextMenu().show(settingsBtn, Side.BOTTOM, 0, 0));
    settingsBtn.setContextMenu(settingsMenu);
    return settingsBtn;
  }

  public Node getNode() {
    return node;
  }

  public final ObjectProperty<ColumnModel> selectedColumnProperty() {
    return this.selectedColumn;
  }


  public final ColumnModel getSelectedColumn() {
    return this.selectedColumnProperty().get();
  }


  public final void setSelectedColumn(ColumnModel selectedColumn) {
    this.selectedColumnProperty().set(selectedColumn);
  }
}
