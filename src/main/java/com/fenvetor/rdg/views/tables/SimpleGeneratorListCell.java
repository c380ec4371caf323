/*
 * List cell that shows a generator's name as plain text; the graphic is cleared on each update, so
 * a reused cell keeps no old graphic.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.Generator;

import javafx.scene.control.ListCell;

public class SimpleGeneratorListCell extends ListCell<Generator> {

  @Override
  protected void updateItem(Generator item, boolean empty) {
    super.updateItem(item, empty);
    setGraphic(null);
    if (item == null || empty) {
      setText(null);
    } else {
      setText(item.getName());
    }
  }
}
