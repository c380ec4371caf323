/*
 * Produces one column value per row for data generation and notifies JavaFX invalidation listeners
 * when its setup changes. Each value comes either from its own GenerationMethod passed through an
 * ordered chain of Transforms, or from one of its extra InterleaveSources drawn by weight. The
 * value for the latest row id is cached, so several callers asking about the same row get one
 * value until reset. Listeners on the method, the transform list and the interleave list forward
 * changes inside them to this object's own listeners through a shared ObservableDelegate.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.CatalogItem;
import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.fill.ValueGenerator;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Generator implements Visitable<ProjectVisitor>, Observable, UiLocatable, ValueGenerator<Object>, WithId, CatalogItem, Cloneable {
	private static final Logger log = LogManager.getLogger(Generator.class);

	
	private final StringProperty name = new SimpleStringProperty();
	private final ObjectProperty<GenerationMethod<?>> method = new SimpleObjectProperty<GenerationMethod<?>>();
	
	private final ListProperty<Transform<?>> transforms = new SimpleListProperty<>(FXCollections.observableArrayList());
	private final ListProperty<InterleaveSource> interleaveSources = new SimpleListProperty<>(FXCollections.observableArrayList());

	/**
	 * Stands for this generator's own method-and-transforms path. It holds no method, and its
	 * weight is what getInterleaveWeight exposes, so it competes with the extra sources whenever
	 * any exist.
	 */
	private final InterleaveSource thisGeneratorInterleaveSource;
	private final BooleanProperty visible = new SimpleBooleanProperty();
	private ColumnModel parent;

	private final ObservableDelegate observableDelegate = new ObservableDelegate(this);
	
	/**
	 * Shared listener hooked onto the current method, transforms and interleave sources; any
	 * invalidation from them is re-fired to this generator's listeners.
	 */
	private final InvalidationListener invalidationListener = l -> invalidate();
	
	private final Random rnd;
	/**
	 * Id of the row whose value sits in latestValue; -1 marks that nothing is cached, and reset
	 * puts it back.
	 */
	private long latestRowId = -1;
	private Object latestValue;

	
	public Generator(String name, boolean visible, Random rnd) {
		assert name != null;
		this.name.set(name);
		this.visible.set(visible);
		
		this.rnd = rnd;
		
		// When the method is replaced, PropertyUtil.moveListener is given the shared listener with
		// the old and new method, and listeners are invalidated. A new non-null method is also
		// told that this generator is its parent.
		method.addListener((o, old, val) -> {
			PropertyUtil.moveListener(invalidationListener, old, val);
			invalidate();
			if (val != null) {
				val.setParentGenerator(this);
			}
		});
		transforms.addListener((ListChangeListener<Transform<?>>) c -> {
			PropertyUtil.moveListener(invalidationListener, c);
			invalidate();
		});
		interleaveSources.addListener((ListChangeListener<InterleaveSource>) c -> {
			PropertyUtil.moveListener(invalidationListener, c);
			invalidate();
		});
		// Created last, with weight 50 and no method; changes to its weight also invalidate this
		// generator.
		thisGeneratorInterleaveSource = new InterleaveSource(true, this, 50, null);
		thisGeneratorInterleaveSource.addListener((l) -> invalidate());
	}
	

	@Override
	public Generator clone() {
		// Carries over only name, visibility, random source and method; transforms and interleave
		// sources start empty and the interleave weight starts at 50.
		Generator res = new Generator(getName(), isVisible(), rnd);
		res.setMethod(getMethod());
		return res;
	}
	
	
	public ObjectProperty<GenerationMethod<?>> methodProperty() {
		return method;
	}
	public GenerationMethod<?> getMethod() {
		return method.get();
	}
	public void setMethod(GenerationMethod<?> generationMethod) {
		this.method.set(generationMethod);		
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
	public VisitableList<ProjectVisitor> getVisitableChildren() {
		VisitableList<ProjectVisitor> res = new VisitableList<>();
		
		if (method.get() != null) {
			res.add(new GenerationMethod.GenerationMethodVisitableNode(method.get()));
		}
		// The transforms are wrapped lazily, so a visitor sees the list as it stands when it
		// iterates, not when this list was built; the own interleave source is not listed as a
		// child.
		res.add(() -> transforms.get().stream().map(Transform.TransformVisitableNode::new).iterator());
		res.add(interleaveSources.get());
		return res;
	}
	
	public final StringProperty nameProperty() { return this.name; }
	public final java.lang.String getName() { return this.nameProperty().get(); }
	public final void setName(final java.lang.String name) { this.nameProperty().set(name); }

	

	
	public final BooleanProperty visibleProperty() {
		return this.visible;
	}
	public final boolean isVisible() {
		return this.visibleProperty().get();
	}
	public final void setVisible(final boolean visible) {
		this.visibleProperty().set(visible);
	}

	
	
	@Override
	public Object next(Row row) {

		// Cache hit: a second call for the same row id returns the stored value without drawing
		// again. For example, two columns reading this generator on row 7 both see one value.
		if (row.getId() == latestRowId) {
			return latestValue;
		}
		Object res = _next(row);
		
		latestRowId = row.getId();
		latestValue = res;
		
		return res;
	}
	private Object _next(Row row) {

		// With no extra sources, the own path is used directly. Otherwise the draw covers the
		// extra sources plus the own source, which comes last, each weighted by getWeight and
		// drawn with rnd.
		InterleaveSource interleaveSource = interleaveSources.isEmpty() 
				? thisGeneratorInterleaveSource 
				: MyUtil.weightedRandomItem(getAllInterleaveSources(), InterleaveSource::getWeight, rnd);
		
				
		if (interleaveSource.isThisGeneratorSource()) {
			if (method.get() == null) {
				return null;
			}
		
			// Each pass draws a fresh value and runs it through every enabled transform in list
			// order. An empty Maybe means the value was filtered out, so the rest of the chain is
			// skipped and the loop draws again.
			boolean isValueFiltered = false;
			int loopCount = 0;
			Object res;
			do {
				res = method.get().next(row);
				isValueFiltered = false;
				for (Transform<?> t : transforms) {
					if (!t.isEnabled()) {
						continue;
					}
					Maybe<?> transformed = t.transform(res, row);
					if (!transformed.isPresent()) {
						isValueFiltered = true;
						break;
					}
					res = transformed.get();
				}

				// Once the pass count exceeds Transform.MAX_FILTERED_VALUES_BEFORE_DISABLE, filter
				// transforms are switched off and this pass's res is returned. If that pass was
				// rejected, res is the value as it stood at the rejecting transform; with T1, T2
				// and T3 where T2 rejects, it is T1's output.
				if (++loopCount > Transform.MAX_FILTERED_VALUES_BEFORE_DISABLE) {
					disableAllFilters();
					return res;
				}
			} while (isValueFiltered);
			return res;
		} else {
			// A source reporting a cycle through this generator yields null instead of being asked
			// for a value.
			if (interleaveSource.hasCycle(this)) {
				return null;
			}
			return interleaveSource.next(row);
		}
	}

	
	/**
	 * Turns off only transforms whose isFilter is true; the others stay enabled. Later _next
	 * passes see the changed enabled state.
	 */
	public void disableAllFilters() {
		for (Transform<?> t : transforms) {
			if (t.isFilter()) {
				t.setEnabled(false);
			}
		}
	}

	/**
	 * Shows what a given transform receives. It builds a lazy row for the latest cached row id
	 * from the parent column's table, draws from the method and applies the enabled transforms
	 * placed before the given one. It returns null with no method, no parent column, or when an
	 * earlier transform filters the value. If the transform is not in the list, the fully
	 * transformed value is returned.
	 */
	public Object getSampleValueUpToTransform(Transform<?> transform) {
		if (method.get() == null) {
			return null;
		}
		if (parent == null) {
			return null;
		}
		Row row = parent.getParentTable().createLazyRow(latestRowId);
		Object res = method.get().next(row);

		for (Transform<?> t : transforms) {
			if (t == transform) {
				return res;
			}
			if (!t.isEnabled()) {
				continue;
			}
			Maybe<?> transformed = t.transform(res, row);
			if (!transformed.isPresent()) {
				return null;
			}
			res = transformed.get();
		}
		return res;
	}

	/**
	 * Extra sources first and the own source last, sized for exactly that count.
	 */
	public List<InterleaveSource> getAllInterleaveSources() {
		List<InterleaveSource> res = new ArrayList<>(interleaveSources.size() + 1);
		res.addAll(interleaveSources);
		res.add(thisGeneratorInterleaveSource);
		return res;
	}
	
	@Override
	public void addListener(InvalidationListener listener) {
		observableDelegate.addListener(listener);
	}
	@Override
	public void removeListener(InvalidationListener listener) {
		observableDelegate.removeListener(listener);
	}
	private void invalidate() {
		observableDelegate.invalidate();
	}

	public final ListProperty<Transform<?>> transformsProperty() {
		return this.transforms;
	}
	public final javafx.collections.ObservableList<Transform<?>> getTransforms() {
		return this.transformsProperty().get();
	}
	
	@Override
	public void reset() {
		// Clearing the cached row id makes the next call generate anew even for the same row id.
		// Extra sources that report a cycle are not reset, and the own source has no method to
		// reset.
		latestRowId = -1;
		if (method.get() != null) {
			method.get().reset();
		}
		for (InterleaveSource i : interleaveSources) {
			if (!i.hasCycle(this)) {
				i.reset();
			}
		}
		for (Transform<?> t : transforms) {
			t.reset();
		}
	}
	
	
	public void setParentColumn(ColumnModel parent) {
		this.parent = parent;
		
	}
	@Override
	public Collection<String> getColumnsRead() {
		// A set, so a column read by the method, a transform and a source is listed once.
		Set<String> res = new HashSet<>();
		if (method.get() != null) {
			res.addAll(method.get().getColumnsRead());
		}
		for (Transform<?> t : transforms) {
			res.addAll(t.getColumnsRead());
		}
		for (InterleaveSource i : interleaveSources) {
			res.addAll(i.getColumnsRead());
		}
		return res;
		
	}
	
	/**
	 * True when there is no method, because the own path then yields null. It is also true when
	 * the method or any extra source may yield nulls; transforms are not consulted.
	 */
	@Override
	public boolean mayGenerateNulls() {
		if (method.get() == null) {
			return true;
		}
		if (method.get().mayGenerateNulls()) {
			return true;
		}
		for (InterleaveSource i : interleaveSources) {
			if (i.mayGenerateNulls()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Passes the project to the method, then each transform, then each extra source.
	 */
	public void linkReferencesToModel(ProjectModel project) {
		if (method.get() != null) {
			method.get().linkReferencesToModel(project);
		}
		for (Transform<?> t : transforms) {
			t.linkReferencesToModel(project);
		}
		for (InterleaveSource i : interleaveSources) {
			i.linkReferencesToModel(project);
		}
		
	}
	
	
	
	public final ListProperty<InterleaveSource> interleaveSourcesProperty() {
		return this.interleaveSources;
	}
	public final javafx.collections.ObservableList<InterleaveSource> getInterleaveSources() {
		return this.interleaveSourcesProperty().get();
	}
	public final void setInterleaveSources(final javafx.collections.ObservableList<InterleaveSource> interleaveSources) {
		this.interleaveSourcesProperty().set(interleaveSources);
	}
	/**
	 * The generator's own interleave weight lives in its own source, so these accessors read and
	 * write that source's weight property.
	 */
	public final IntegerProperty interleaveWeightProperty() {
		return thisGeneratorInterleaveSource.weightProperty();
	}
	public final int getInterleaveWeight() {
		return thisGeneratorInterleaveSource.getWeight();
	}
	public final void setInterleaveWeight(final int interleaveWeight) {
		thisGeneratorInterleaveSource.setWeight(interleaveWeight);
	}

	/**
	 * The name doubles as the id, so renaming changes the id; idProperty hands out the same name
	 * property.
	 */
	@Override
	public String getId() {
		return name.get();
	}
	
	public ColumnModel getParentColumn() {
		return parent;
	}

	public InterleaveSource getThisGeneratorInterleaveSource() {
		return thisGeneratorInterleaveSource;
	}

	/**
	 * Follows references to the generator that actually produces values. A MethodRefGenerator
	 * yields its target generator as is, while a MethodRefColumn is looked up by name in the
	 * parent table's column map and followed again from that column's generator. For example, if A
	 * refers to column B and B's generator uses a plain method, A returns B's generator. Any other
	 * method, a missing parent or table, a null name or an unknown column gives this.
	 */
	public Generator getEffectiveGenerator() {
		GenerationMethod<?> _method = method.get();
		if (_method == null) {
			return this;
		}
		if (_method != null && _method instanceof EmbeddedMethods.MethodRefGenerator) {
			return ((EmbeddedMethods.MethodRefGenerator) _method).getGenerator();
		}

		if (_method != null && _method instanceof EmbeddedMethods.MethodRefColumn && parent != null && parent.getParentTable() != null) {
			String refColumnName = ((EmbeddedMethods.MethodRefColumn) _method).getColumnName();
			if (refColumnName == null) {
				return this;
			}
			ColumnModel refColumn = parent.getParentTable().getColumnMap().get(refColumnName);
			if (refColumn != null && refColumn.getGenerator() != null) {
				return refColumn.getGenerator().getEffectiveGenerator();
			}
			return this;
		}

		
		return this;
	}

	@Override
	public StringProperty idProperty() {
		return name;
	}
	
}
