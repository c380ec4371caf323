/*
 * Shows a main window with a label and a second, undecorated always-on-top window that holds
 * another label. Moving the mouse over the main scene moves the second window to follow the
 * pointer and prints scene and label coordinates to standard output.
 */
package com.fenvetor.rdg.components;

import javafx.application.Application;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class TmpApp extends Application {
  @Override
  public void start(Stage stage) throws Exception {


    Pane stackPane = new Pane();

    VBox layout = new VBox();
    layout.setPadding(new Insets(10));

    stackPane.getChildren().add(layout);

    layout.getChildren().add(new Label("ok"));

    Scene scene = new Scene(stackPane);
    stage.setScene(scene);
    stage.show();



    Label label = new Label("ok2");
    Scene labelScene = new Scene(label);

    // TRANSPARENT style gives the window no decorations, so only the label shows.
    Stage overlayStage = new Stage(StageStyle.TRANSPARENT);
    overlayStage.setAlwaysOnTop(true);
    overlayStage.setScene(labelScene);
    overlayStage.show();


    // A scene event filter runs for mouse moves over any node in the scene. The 5-pixel offset
    // keeps the overlay beside the pointer rather than under it.
    scene.addEventFilter(MouseEvent.MOUSE_MOVED, e->{
      overlayStage.setX(e.getScreenX() + 5);
      overlayStage.setY(e.getScreenY() + 5);
      System.out.println(e.getSceneX() + ", " + e.getSceneY());
      // Moving the overlay stage changes only its screen position, not the label's layout or
      // translate values.
      System.out.println("layout=" + label.getLayoutX() + ", " + label.getLayoutY());
      System.out.println("translate=" + label.getTranslateX() + ", " + label.getTranslateY());
    });


  }


  public static void main(String[] args) {
    launch(TmpApp.class);
  }

}
