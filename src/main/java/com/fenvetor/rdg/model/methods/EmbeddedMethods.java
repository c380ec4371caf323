/*
 * Defines the generation methods that yield a fixed value or read one from somewhere else: a
 * column of the current row, another generator, the variable catalog, or a JSON or CSV file. Most
 * classes keep their settings in JavaFX properties whose listeners call invalidate() when a
 * setting changes. `event` and `visit` hand the concrete class back to the ProjectVisitor.
 * `next(Row)` produces the value for one row. `toAnyVal(expandReferences)` either resolves
 * references to their current values or keeps them in reference form, and `toHintString` builds a
 * short label.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.base.SerializedListFormat;
import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.ListVal;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.csv.CsvReader;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.services.var.AnyValFromCsv;
import com.fenvetor.rdg.services.var.AnyValFromJson;
import com.fenvetor.rdg.util.DateUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holder for static nested method classes only; it has no state or members of its own.
 */
public class EmbeddedMethods {
  
  /**
   * Emits the same string on every `next` call, including null when no value has been set.
   */
  public static class MethodConstantString extends GenerationMethod<String> {
    
    /**
     * Single setting; all three accessors below read and write this property, so any route of
     * change reaches the listener.
     */
    private final javafx.beans.property.StringProperty value = new SimpleStringProperty();
    
    public MethodConstantString(String value) {
      this.value.set(value);
      // The listener is added after the initial `set`, so building the object does not call
      // invalidate(); only later changes do.
      this.value.addListener((InvalidationListener) l -> this.invalidate());
    }
    
    public MethodConstantString() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * The row is ignored. The result depends only on the stored value.
     */
    @Override
    public String next(Row row) {
      return value.get();
    }
    
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_STRING;
    }
    
    @Override
    public Class<? extends String> getGeneratedType() {
      return String.class;
    }
    
    /**
     * Always 1 because every row gets the same value, even when that value is null.
     */
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
    
    public final javafx.beans.property.StringProperty valueProperty() {
      return value;
    }
    
    public final String getValue() {
      return valueProperty().get();
    }
    
    public final void setValue(String value) {
      valueProperty().set(value);
    }
    
    @Override
    public PrimitiveVal toAnyVal(boolean expandReferences) {
      return PrimitiveVal.string(value.get());
    }

    /**
     * Cuts long strings down to 30 characters with an ellipsis, so the hint stays short in a
     * display.
     */
    @Override
    public String toHintString() {
      return MyUtil.truncateWithEllipsis(value.get(), 30);
    }
  }
  
  /**
   * Numeric constant held as a BigDecimal, which keeps the exact scale of the value that was
   * entered.
   */
  public static class MethodConstantNumber extends GenerationMethod<BigDecimal> {
    
    private final javafx.beans.property.ObjectProperty<BigDecimal> value = new SimpleObjectProperty<>();
    /**
     * The listener lives in a field so the same instance can be attached to the property in the
     * constructor.
     */
    private final InvalidationListener listener = l -> this.invalidate();
    
    public MethodConstantNumber(BigDecimal value) {
      this.value.set(value);
      this.value.addListener(listener);
    }
    
    public MethodConstantNumber() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    @Override
    public BigDecimal next(Row row) {
      return value.get();
    }
    
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_NUMBER;
    }
    
    @Override
    public Class<? extends BigDecimal> getGeneratedType() {
      return BigDecimal.class;
    }
    
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
    
    public final javafx.beans.property.ObjectProperty<BigDecimal> valueProperty() {
      return value;
    }
    
    public final BigDecimal getValue() {
      return valueProperty().get();
    }
    
    public final void setValue(BigDecimal value) {
      valueProperty().set(value);
    }
    
    @Override
    public PrimitiveVal toAnyVal(boolean expandReferences) {
      return PrimitiveVal.number(value.get());
    }

    /**
     * Uses toPlainString so a value like 1E+3 shows as "1000"; MyUtil.map is handed the property
     * value even when it is null.
     */
    @Override
    public String toHintString() {
      return MyUtil.map(value.get(), BigDecimal::toPlainString);
    }
  }
  
  /**
   * Boolean constant. A null value is kept as null and is not turned into false.
   */
  public static class MethodConstantBoolean extends GenerationMethod<Boolean> {
    
    private final javafx.beans.property.ObjectProperty<Boolean> value = new SimpleObjectProperty<>();
    private final InvalidationListener listener = l -> this.invalidate();
    
    public MethodConstantBoolean(Boolean value) {
      this.value.set(value);
      this.value.addListener(listener);
    }
    
    public MethodConstantBoolean() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    @Override
    public Boolean next(Row row) {
      return value.get();
    }
    
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_BOOLEAN;
    }
    
    @Override
    public Class<? extends Boolean> getGeneratedType() {
      return Boolean.class;
    }
    
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
    
    public final javafx.beans.property.ObjectProperty<Boolean> valueProperty() {
      return value;
    }
  
    public final Boolean getValue() {
      return valueProperty().get();
    }
  
    public final void setValue(Boolean value) {
      valueProperty().set(value);
    }
  
    @Override
    public AnyVal toAnyVal(boolean expandReferences) {
      return PrimitiveVal.booleanValue(value.get());
    }
  
    @Override
    public String toHintString() {
      // Object::toString gives "true" or "false" for a set value; the null case goes through
      // MyUtil.map like the number hint.
      return MyUtil.map(value.get(), Object::toString);
    }
  }
  
  /**
   * Has no settings and therefore no properties or listeners, so nothing can call invalidate() on
   * it.
   */
  public static class MethodConstantNull extends GenerationMethod<Object> {
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * Every row gets null regardless of its contents.
     */
    @Override
    public Object next(Row row) {
      return null;
    }
    
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_NULL;
    }
    
    @Override
    public Class<? extends Object> getGeneratedType() {
      return Object.class;
    }
    
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
  
    /**
     * The only class here that overrides this to report true, since null is the one value it
     * produces.
     */
    @Override
    public boolean mayGenerateNulls() {
      return true;
    }
  
    @Override
    public PrimitiveVal toAnyVal(boolean expandReferences) {
      return PrimitiveVal.nullValue();
    }
  
    @Override
    public String toHintString() {
      return "NULL";
    }
  }
  
  /**
   * Stores a java.time LocalDate for editing but produces java.sql.Date values at generation time.
   */
  public static class MethodConstantDate extends GenerationMethod<Date> {
    
    private final javafx.beans.property.ObjectProperty<LocalDate> value = new SimpleObjectProperty<>();
    private final InvalidationListener listener = l -> this.invalidate();
    
    public MethodConstantDate(LocalDate value) {
      this.value.set(value);
      this.value.addListener(listener);
    }
    
    public MethodConstantDate() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * The conversion runs on every call, so each row gets its own Date object built from the same
     * LocalDate.
     */
    @Override
    public Date next(Row row) {
      return DateUtil.toSqlDate(value.get());
    }
    
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_DATE;
    }
    
    @Override
    public Class<Date> getGeneratedType() {
      return Date.class;
    }
    
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
    
    public final javafx.beans.property.ObjectProperty<LocalDate> valueProperty() {
      return value;
    }
  
    public final LocalDate getValue() {
      return valueProperty().get();
    }
  
    public final void setValue(LocalDate value) {
      valueProperty().set(value);
    }
  
    @Override
    public PrimitiveVal toAnyVal(boolean expandReferences) {
      // The AnyVal form keeps the LocalDate itself rather than the java.sql.Date that `next`
      // returns.
      return PrimitiveVal.date(this.value.get());
    }
  
    @Override
    public String toHintString() {
      return Objects.toString(this.value.get());
    }
  }
  
  /**
   * Time constant edited as a LocalTime and produced as java.sql.Time.
   */
  public static class MethodConstantTime extends GenerationMethod<java.sql.Time> {
    
    private final javafx.beans.property.ObjectProperty<LocalTime> value = new SimpleObjectProperty<>();
    private final InvalidationListener listener = l -> this.invalidate();
    
    public MethodConstantTime(LocalTime value) {
      this.value.set(value);
      this.value.addListener(listener);
    }
    
    public MethodConstantTime() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * The null check is needed because Time.valueOf would throw NullPointerException on a null
     * LocalTime.
     */
    @Override
    public Time next(Row row) {
      LocalTime localTime = value.get();
      if (localTime == null) {
        return null;
      }
      return Time.valueOf(localTime);
    }
    
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_TIME;
    }
    
    @Override
    public Class<Time> getGeneratedType() {
      return Time.class;
    }
    
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
    
    public final javafx.beans.property.ObjectProperty<LocalTime> valueProperty() {
      return value;
    }
  
    public final LocalTime getValue() {
      return valueProperty().get();
    }
  
    public final void setValue(LocalTime value) {
      valueProperty().set(value);
    }
  
    @Override
    public PrimitiveVal toAnyVal(boolean expandReferences) {
      return PrimitiveVal.time(this.value.get());
    }
  
    @Override
    public String toHintString() {
      return Objects.toString(value.get());
    }
  }
  
  /**
   * Keeps date and time as two separate properties, so either part can be edited on its own or
   * left empty.
   */
  public static class MethodConstantDateTime extends GenerationMethod<Timestamp> {
    
    private final javafx.beans.property.ObjectProperty<LocalDate> date = new SimpleObjectProperty<>();
    private final javafx.beans.property.ObjectProperty<LocalTime> time = new SimpleObjectProperty<>();
    private final InvalidationListener listener = l -> this.invalidate();
    
    /**
     * A null argument leaves both parts unset. The listeners are added after the split, so the
     * initial values do not call invalidate().
     */
    public MethodConstantDateTime(LocalDateTime value) {
      if (value != null) {
        date.set(value.toLocalDate());
        time.set(value.toLocalTime());
      }
      date.addListener(listener);
      time.addListener(listener);
    }
    
    public MethodConstantDateTime() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * Both parts, either of which may be null, go to DateUtil, which builds the Timestamp.
     */
    @Override
    public Timestamp next(Row row) {
      return DateUtil.toSqlTimestamp(date.get(), time.get());
    }
    
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_DATE_TIME;
    }
    
    @Override
    public Class<Timestamp> getGeneratedType() {
      return Timestamp.class;
    }
    
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
    
    public final javafx.beans.property.ObjectProperty<LocalDate> dateProperty() {
      return date;
    }
  
    public final LocalDate getDate() {
      return dateProperty().get();
    }
  
    public final void setDate(LocalDate date) {
      dateProperty().set(date);
    }
    
    public final javafx.beans.property.ObjectProperty<LocalTime> timeProperty() {
      return time;
    }
    
    public final LocalTime getTime() {
      return timeProperty().get();
    }
    
    public final void setTime(LocalTime time) {
      timeProperty().set(time);
    }
    
    /**
     * Picks the AnyVal kind from which parts are set. Both null gives a null value, only a date
     * gives a date value, only a time gives a time value. With date 2020-01-31 and time 08:00 both
     * set, it gives the date-time 2020-01-31T08:00.
     */
    @Override
    public PrimitiveVal toAnyVal(boolean expandReferences) {
      if (date.get() == null && time.get() == null) {
        return PrimitiveVal.nullValue();
      }
  
      if (time.get() == null) {
        return PrimitiveVal.date(date.get());
      }
  
      if (date.get() == null) {
        return PrimitiveVal.time(time.get());
      }
      
      return PrimitiveVal.dateTime(LocalDateTime.of(date.get(), time.get()));
    }
  
    /**
     * Reuses the unexpanded AnyVal, so the hint follows the same four-way choice as toAnyVal.
     */
    @Override
    public String toHintString() {
      return this.toAnyVal(false).toHintString();
    }
  }
  
  /**
   * Copies the value of a named column from the row being filled.
   */
  public static class MethodRefColumn extends GenerationMethod<Object> {
    
    private final StringProperty columnName = new SimpleStringProperty();
    
    public MethodRefColumn(String columnName) {
      this.columnName.set(columnName);
      this.columnName.addListener((InvalidationListener) l -> this.invalidate());
    }
    
    public MethodRefColumn() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * With no column name the row is not consulted at all and the result is null.
     */
    @Override
    public Object next(Row row) {
      if (columnName.get() == null) {
        return null;
      }
      return row.get(columnName.get());
    }
    
    @Override
    public MethodType getType() {
      return MethodType.REF_COLUMN;
    }
  
    /**
     * Reports the columns this method reads: none while unnamed, otherwise just the one named
     * column.
     */
    @Override
    public Collection<String> getColumnsRead() {
      if (columnName.get() == null) {
        return Collections.emptyList();
      }
      return Collections.singleton(columnName.get());
    }
  
    @Override
    public Class<? extends Object> getGeneratedType() {
      return Object.class;
    }
    
    /**
     * Returns null instead of a count, because the result follows whatever the referenced column
     * holds.
     */
    @Override
    public Integer getDistinctValueCount() {
      return null;
    }
    
    public final StringProperty columnNameProperty() {
      return columnName;
    }
    
    public final String getColumnName() {
      return columnNameProperty().get();
    }
    
    public final void setColumnName(String columnName) {
      columnNameProperty().set(columnName);
    }
  
    @Override
    public String toHintString() {
      // Example: column name "price" gives the hint "Column: price".
      return columnName.get() == null ? "NULL" : "Column: " + columnName.get();
    }
  }
  
  /**
   * Delegates generation to another Generator in the project, which is looked up by name when the
   * model is linked.
   */
  public static class MethodRefGenerator extends GenerationMethod<Object> {
    
    private final javafx.beans.property.ObjectProperty<Generator> generator = new SimpleObjectProperty<>();
    /**
     * Name given at construction. Only linkReferencesToModel turns it into the generator object.
     */
    private final String generatorName;
    /**
     * Kept as a field so the same listener instance can be moved from the old generator to the new
     * one.
     */
    private final InvalidationListener invalidationListener = l -> this.invalidate();
  
    public MethodRefGenerator(String generatorName) {
      this.generatorName = generatorName;
      
      // When the target generator changes, the shared listener is handed to
      // PropertyUtil.moveListener with the old and new generators, and this method then calls
      // invalidate().
      generator.addListener((ChangeListener) (observable, old, val) -> {
        PropertyUtil.moveListener(invalidationListener, (Generator) old, (Generator) val);
        this.invalidate();
      });
    }

    public MethodRefGenerator() {
      this(null);
    }

    /**
     * Calls the superclass first, then resolves the stored name. Until this runs, `generator`
     * stays null, so `next` returns null and the hint reads "NULL".
     */
    @Override
    public void linkReferencesToModel(ProjectModel project) {
      super.linkReferencesToModel(project);
      this.generator.set(project.getGenerator(generatorName));
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * Each call advances the referenced generator by calling its `next` with the current row.
     */
    @Override
    public Object next(Row row) {
      return generator.get() == null ? null : generator.get().next(row);
    }
    
    @Override
    public MethodType getType() {
      return MethodType.REF_GENERATOR;
    }
  
    @Override
    public Class<? extends String> getGeneratedType() {
      return String.class;
    }
    
    /**
     * Uses the referenced generator's method count when there is one, and falls back to 1 when the
     * generator or its method is missing.
     */
    @Override
    public Integer getDistinctValueCount() {
      if (generator.get() == null || generator.get().getMethod() == null) {
        return 1;
      }
      
      return generator.get().getMethod().getDistinctValueCount();
    }
    
    public final javafx.beans.property.ObjectProperty<Generator> generatorProperty() {
      return generator;
    }
    
    public final Generator getGenerator() {
      return generatorProperty().get();
    }
    
    public final void setGenerator(Generator generator) {
      generatorProperty().set(generator);
    }
    
    /**
     * Resets the referenced generator, so resetting this method also restarts the sequence of the
     * generator it points to. Does nothing if the generator has not been linked.
     */
    @Override
    public void reset() {
      if (generator.get() == null) {
        return;
      }
      generator.get().reset();
    }
  
    @Override
    public String toHintString() {
      return generator.get() == null ? "NULL" : "Generator: " + generator.get().getName();
    }
  }
  
  /**
   * Reads a value from the variable catalog through a selector string, which is looked up again on
   * every call.
   */
  public static class MethodRefVariable extends GenerationMethod<Object> {
    
    private final javafx.beans.property.ObjectProperty<String> selector = new SimpleObjectProperty<>();
    
    public MethodRefVariable(String selector) {
      this.selector.set(selector);
      this.selector.addListener((InvalidationListener) l -> this.invalidate());
    }
    
    public MethodRefVariable() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * Unwraps the selected AnyVal into a plain Java object, and gives null when the selector
     * matches nothing.
     */
    @Override
    public Object next(Row row) {
      AnyVal res = this.varCatalog.select(selector.get());
      return res == null ? null : res.unwrap();
    }
    
    @Override
    public MethodType getType() {
      return MethodType.REF_VARIABLE;
    }
    
    @Override
    public Class<? extends Object> getGeneratedType() {
      return Object.class;
    }
    
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
  
    /**
     * When expanding, returns the selected catalog value itself. Otherwise it returns a reference
     * marker that carries only the selector text.
     */
    @Override
    public AnyVal toAnyVal(boolean expandReferences) {
      return expandReferences ? this.varCatalog.select(selector.get()) : PrimitiveVal.refVariable(getSelector());
    }
  
    @Override
    public String toHintString() {
      // Example: selector "rate" gives the hint "${rate}".
      return selector.get() == null ? "NULL" : "${" + selector.get() + "}";
    }
  
    public final javafx.beans.property.ObjectProperty<String> selectorProperty() {
      return selector;
    }
  
    public final String getSelector() {
      return selectorProperty().get();
    }
  
    public final void setSelector(String selector) {
      selectorProperty().set(selector);
    }
    
    /**
     * Finds the variable behind the selector by parsing it with AnyVal.Selector, taking its first
     * element as the variable name and looking that name up in the catalog.
     */
    public final Variable getVariable() {
      if (selector.get() == null) {
        return null;
      }
  
      String varName = new AnyVal.Selector(selector.get()).getFirst();
      if (varName == null) {
        return null;
      }
      return this.varCatalog.getItem(varName);
    }
  }
  
  /**
   * Declares no members, so it behaves exactly like MethodRefVariable, including reporting the
   * REF_VARIABLE method type.
   */
  public static class MethodRefList extends MethodRefVariable {
  
  }
  
  /**
   * String constant whose text may contain variable references, which the catalog resolves.
   */
  public static class MethodConstantStringInterpolated extends GenerationMethod<String> {
  
    private final javafx.beans.property.StringProperty rawValue = new SimpleStringProperty();
  
    public MethodConstantStringInterpolated(String rawValue) {
      this.rawValue.set(rawValue);
      this.rawValue.addListener((InvalidationListener) l -> this.invalidate());
    }
  
    public MethodConstantStringInterpolated() {
      this(null);
    }
  
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
  
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
  
    /**
     * Interpolation runs on every call, so a change to a catalog variable shows up in the next
     * generated row without calling invalidate().
     */
    @Override
    public String next(Row row) {
      return getInterpolatedValue();
    }
  
    private String getInterpolatedValue() {
      return this.varCatalog.interpolate(rawValue.get());
    }
  
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_STRING_INTERPOLATED;
    }
  
    @Override
    public Class<? extends String> getGeneratedType() {
      return String.class;
    }
  
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
  
    /**
     * Keeps the raw template when not expanding, so the reference form can be kept without
     * resolving it first.
     */
    @Override
    public PrimitiveVal toAnyVal(boolean expandReferences) {
      return expandReferences ? PrimitiveVal.string(getInterpolatedValue()) : PrimitiveVal.stringInterpolated(getRawValue());
    }
  
    public final javafx.beans.property.StringProperty rawValueProperty() {
      return rawValue;
    }
  
    public final String getRawValue() {
      return rawValueProperty().get();
    }
  
    public final void setRawValue(String rawValue) {
      rawValueProperty().set(rawValue);
    }
  
    @Override
    public String toHintString() {
      // The hint shows the raw template, not the interpolated text, cut to 30 characters.
      return MyUtil.truncateWithEllipsis(rawValue.get(), 30);
    }
  }
  
  /**
   * Fixed list of items. Parsing the raw items into values is left to MethodPickFromList, and this
   * class passes it null as the first constructor argument.
   */
  public static class MethodConstantList extends MethodPickFromList {
    
    public MethodConstantList(Collection<String> rawItems, SerializedListFormat inputFormat) {
      super(null, rawItems, inputFormat);
    }
    
    public MethodConstantList() {
      // The default is an empty list in the STRING_RAW format.
      this(Collections.emptyList(), SerializedListFormat.STRING_RAW);
    }

    /**
     * Copy constructor. It takes the raw items and the input format from the other list.
     */
    public MethodConstantList(MethodConstantList other) {
      this(other.getRawItems(), other.getInputFormat());
    }

    /**
     * Compares only the raw items; two lists whose formats differ but whose raw text is equal
     * count as equal here.
     */
    public boolean eq(MethodConstantList other) {
      return other != null && this.getRawItems().equals(other.getRawItems());
    }
  
    /**
     * Replaces the items in place with setAll, so the existing list object is kept, then copies
     * the format.
     */
    public void set(MethodConstantList other) {
      this.getRawItems().setAll(other.getRawItems());
      this.setInputFormat(other.getInputFormat());
    }
  
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
  
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
  
    /**
     * Every row gets the whole list as a ListVal, not one picked item, and the list is built again
     * on each call.
     */
    @Override
    public Object next(Row row) {
      return this.toAnyVal(true);
    }
  
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_LIST;
    }
  
    /**
     * Converts java.sql Timestamp, Date and Time items to LocalDateTime, LocalDate and LocalTime
     * before wrapping each one in a PrimitiveVal. Any other item is wrapped as it is.
     */
    @Override
    public AnyVal toAnyVal(boolean expandReferences) {
      return new ListVal(this.getItems().stream().map(o -> o instanceof Timestamp ? ((Timestamp) o).toLocalDateTime() : o instanceof Date ? ((Date) o).toLocalDate()
          : o instanceof Time ? ((Time) o).toLocalTime() : o).map(PrimitiveVal::new).collect(Collectors.toList()));
    }
  }
  
  /**
   * Holds an arbitrary AnyVal, possibly nested, and yields its unwrapped Java form for each row.
   */
  public static class MethodConstantAnyVal extends GenerationMethod<Object> {
    
    private final javafx.beans.property.ObjectProperty<AnyVal> val = new SimpleObjectProperty<>();
    
    public MethodConstantAnyVal(AnyVal val) {
      this.val.set(val);
      this.val.addListener((InvalidationListener) l -> this.invalidate());
    }
    
    public MethodConstantAnyVal() {
      this(null);
    }
    
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
      visitor.event(event, this);
    }
    
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return visitor.visit(this, identifier);
    }
    
    /**
     * A null AnyVal gives null instead of failing on unwrap.
     */
    @Override
    public Object next(Row row) {
      AnyVal anyVal = val.get();
      return anyVal == null ? null : anyVal.unwrap();
    }
    
    @Override
    public MethodType getType() {
      return MethodType.CONSTANT_COMPOSITE_VAL;
    }
    
    @Override
    public Class<? extends Object> getGeneratedType() {
      return Object.class;
    }
    
    @Override
    public Integer getDistinctValueCount() {
      return 1;
    }
    
    public final javafx.beans.property.ObjectProperty<AnyVal> valProperty() {
      return val;
    }
    
    public final AnyVal getVal() {
      return valProperty().get();
    }
    
    public final void setVal(AnyVal val) {
      valProperty().set(val);
    }
  
    /**
     * Returns the stored value whatever the flag says, since it holds no references to expand.
     */
    @Override
    public AnyVal toAnyVal(boolean expandReferences) {
      return val.get();
    }
  }
  
  /**
   * Loads a value from a JSON or CSV file whose path may contain variable references, and caches
   * the parsed result.
   */
  public static class MethodConstantExternalSource extends GenerationMethod<Object> {
      
      /**
       * The logger is named after the outer class, not this nested one.
       */
      private static final Logger log = LogManager.getLogger(EmbeddedMethods.class);
      
      private final javafx.beans.property.ObjectProperty<String> path = new SimpleObjectProperty<>();
      private final javafx.beans.property.ObjectProperty<ExternalSourceFormat> format = new SimpleObjectProperty<>();
      
      /**
       * Parsed file content. Null means not loaded yet; refresh() clears it and getCachedValue
       * fills it.
       */
      private AnyVal cachedValue;
      
      /**
       * Supported file formats. The id and the label are the same text for both.
       */
      public enum ExternalSourceFormat implements WithId, WithLabel {
          JSON("JSON", "JSON"),
          CSV("CSV", "CSV");
          
          private final String id;
          private final String label;
          
          ExternalSourceFormat(String id, String label) {
              this.id = id;
              this.label = label;
          }
          
          @Override
          public String getId() {
              return id;
          }
          
          @Override
          public String getLabel() {
              return label;
          }
      }
      
      public MethodConstantExternalSource(String path, ExternalSourceFormat format) {
          this.path.set(path);
          this.format.set(format);
          // A change to the path or the format drops the cached content before calling
          // invalidate(), so the next read parses the file again.
          InvalidationListener reload = l -> { this.refresh(); this.invalidate(); };
          this.path.addListener(reload);
          this.format.addListener(reload);
      }
      
      public MethodConstantExternalSource() {
          this(null, null);
      }
      
      @Override
      public void event(VisitEvent event, ProjectVisitor visitor) {
          visitor.event(event, this);
      }
      
      @Override
      public VisitResult visit(ProjectVisitor visitor, String identifier) {
          return visitor.visit(this, identifier);
      }
      
      /**
       * Returns the unwrapped cached content, which may load and parse the file on first use.
       */
      @Override
      public Object next(Row row) {
          return this.getCachedValue().unwrap();
      }
      
      @Override
      public MethodType getType() {
          return MethodType.CONSTANT_EXTERNAL_SOURCE;
      }
      
      @Override
      public Class<? extends Object> getGeneratedType() {
          return Object.class;
      }
      
      @Override
      public Integer getDistinctValueCount() {
          return 1;
      }
      
      public final javafx.beans.property.ObjectProperty<ExternalSourceFormat> formatProperty() {
          return format;
      }
      
      public final ExternalSourceFormat getFormat() {
          return formatProperty().get();
      }
      
      public final void setFormat(ExternalSourceFormat format) {
          formatProperty().set(format);
      }
      
      /**
       * When not expanding, returns a file reference built from the format and the raw,
       * uninterpolated path, without reading the file.
       */
      @Override
      public AnyVal toAnyVal(boolean expandReferences) {
          return expandReferences ? this.getCachedValue() : PrimitiveVal.file(this.format.get(), this.path.get());
      }
      
      @Override
      public String toHintString() {
          // An empty path also shows "NULL", while getCachedValue checks only for null.
          return StringUtils.isEmpty(path.get()) ? "NULL" : "File: " + path.get();
      }
      
      /**
       * Gives a null value while the format or path is unset. Otherwise it returns the cached
       * content, parsing the file first if nothing is cached yet.
       */
      private AnyVal getCachedValue() {
          if (format.get() == null) {
              return PrimitiveVal.nullValue();
          }
          
          if (path.get() == null) {
              return PrimitiveVal.nullValue();
          }
          
          // The path is interpolated on every call, even when a cached value exists and the file
          // is not read.
          String resolvedPath = this.varCatalog.interpolate(path.get());
          
          // Only a null cache leads to reading the file. Once parsed, the same AnyVal is returned
          // until refresh() runs.
          if (cachedValue == null) {
              // The file is read as UTF-8, and try-with-resources closes it whether parsing
              // succeeds or fails.
              try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(resolvedPath), StandardCharsets.UTF_8))) {
                  // The format was checked for null above, and the two cases cover both enum
                  // constants.
                  switch (format.get()) {
                      case CSV:
                          AnyValFromCsv anyValFromCsv = new AnyValFromCsv(new CsvReader(reader));
                          cachedValue = anyValFromCsv.parse();
                          break;
                      case JSON:
                          JsonFactory jsonFactory = new JsonFactory();
                          JsonParser parser = jsonFactory.createParser(reader);
                          cachedValue = AnyValFromJson.instance().parse(parser);
                          break;
                      default:
                          throw new AssertionError();
                  }
              } catch (FileNotFoundException e) {
                  // A missing file is logged and gives a null value without filling the cache, so
                  // each later call tries to open the file again.
                  log.info("The file does not exist: " + resolvedPath);
                  return PrimitiveVal.nullValue();
              } catch (IOException e) {
                  // Any other read or parse error is wrapped in an unchecked RuntimeException and
                  // reaches the caller of `next` or `toAnyVal`.
                  throw new RuntimeException(e);
              }
          }
          
          return cachedValue;
      }
      
      /**
       * Public so callers can force a reload without changing the path or format; on its own it
       * does not call invalidate().
       */
      public void refresh() {
          this.cachedValue = null;
      }
      
      public final javafx.beans.property.ObjectProperty<String> pathProperty() {
          return path;
      }
      
      public final String getPath() {
          return pathProperty().get();
      }
      
      public final void setPath(String path) {
          pathProperty().set(path);
      }
  }
  
  /**
   * Marks a foreign-key target and produces no values itself. Apart from getType, which returns
   * FK_TARGET, every member here returns null or does nothing, including the visitor hooks.
   */
  public static class MethodFkTarget extends GenerationMethod<Object> {
  
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
    
    }
  
    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
      return null;
    }
  
    @Override
    public Object next(Row row) {
      return null;
    }
  
    @Override
    public MethodType getType() {
      return MethodType.FK_TARGET;
    }
  
    @Override
    public Class<? extends Object> getGeneratedType() {
      return null;
    }
  
    @Override
    public Integer getDistinctValueCount() {
      return null;
    }
  }
}
