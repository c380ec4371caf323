/*
 * List cell that shows only a file's name, not its path, and clears the text for empty or null
 * rows.
 */
package com.fenvetor.rdg.views.history;

import java.io.File;

import javafx.scene.control.ListCell;

public class FileListCell extends ListCell<File> {

  @Override
  protected void updateItem(File item, boolean empty) {
    super.updateItem(item, empty);
    if (item == null || empty) {
      setText(null);
    } else {
      setText(item.getName());
    }
  }
}
