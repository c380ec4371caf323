/*
 * Cuts the string form of any non-null value to at most maxLength characters and wraps null
 * unchanged. The limit is a JavaFX property whose listener calls invalidate on later edits. The
 * transform reads no row columns.
 */
package com.fenvetor.rdg.model.transforms;

import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.util.Collection;
import java.util.Collections;

import javafx.beans.InvalidationListener;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;

import org.apache.commons.lang3.StringUtils;

public class TransformTruncate extends Transform<String> {

  /**
   * Read on every transform call, so a new limit applies to the next value without rebuilding the
   * transform.
   */
  private final IntegerProperty maxLength = new SimpleIntegerProperty();

  public TransformTruncate(int maxLength) {
    this.maxLength.set(maxLength);
    // Registered after the initial set, so only edits made after construction trigger invalidate.
    this.maxLength.addListener((InvalidationListener) l -> invalidate());
  }

  @Override
  public Maybe<String> transform(Object value, Row row) {
    if (value == null) {
      return Maybe.of(null);
    }
    // Numbers and other objects are truncated by their toString text, e.g. 12345 with limit 3
    // gives '123'; commons-lang3 truncate throws IllegalArgumentException when the limit is
    // negative.
    return Maybe.of(StringUtils.truncate(value.toString(), maxLength.get()));
  }

    @Override
    public TransformType getType() {
        return TransformType.TRUNCATE;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String customData) {
        return visitor.visit(this, customData);
    }

    public final IntegerProperty maxLengthProperty() {
      return this.maxLength;
    }

    public final int getMaxLength() {
      return this.maxLengthProperty().get();
    }

    public final void setMaxLength(final int maxLength) {
      this.maxLengthProperty().set(maxLength);
    }

  @Override
  public Collection<String> getColumnsRead() {
    return Collections.emptyList();
  }

}
