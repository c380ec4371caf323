/*
 * Renders a column in a list as its name, with "*" for a primary key and " (missing from DB)" when
 * stale, and a tooltip giving its type and nullability. For example, a stale primary key "id"
 * shows "id* (missing from DB)".
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
import com.fenvetor.rdg.model.project.ColumnModel;

import javafx.scene.control.ListCell;
import javafx.scene.control.Tooltip;

public class ColumnListCell extends ListCell<ColumnModel> {
  @Override
  protected void updateItem(ColumnModel item, boolean empty) {
    super.updateItem(item, empty);
    if(item!=null && !empty) {
      setText(getLabel(item));
      setTooltip(new Tooltip(getTypeLabel(item.getDescriptor())));
    } else {
      // Clears both text and tooltip so a reused cell does not keep a previous column's values.
      setText(null);
      setTooltip(null);
    }
  }

  private String getLabel(ColumnModel item) {
    StringBuilder text = new StringBuilder(item.getDescriptor().getName());
    if(item.getDescriptor().isPrimaryKey()) {
      text.append("*");
    }

    if(item.isStale()) {
      text.append(" (missing from DB)");
    }

    return text.toString();
  }

  private String getTypeLabel(ColumnDescriptor c) {
    // NO_NULLS adds " NOT NULL" and NULL adds " NULL"; any other nullability adds nothing. For
    // example, "VARCHAR" becomes "VARCHAR NOT NULL".
    String nullable_str = c.getNullable() == ColumnDescriptor.Nullability.NO_NULLS ? " NOT NULL" : (c.getNullable() == ColumnDescriptor.Nullability.NULL ?" NULL" : "");
    return c.getTypeName() + nullable_str;
  }
}
