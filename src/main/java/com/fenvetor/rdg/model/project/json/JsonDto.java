/*
 * Holds the in-memory tree for a project document as plain public-field classes: a project with
 * its connection, settings, generators, tables, foreign keys, unique constraints and variables,
 * down to per-column generation methods and transforms. Every class implements
 * Visitable<ProjectDtoVisitor> in the same three steps. event hands the node to the visitor. visit
 * double-dispatches to the visitor overload for the concrete class and passes the field name
 * along. getVisitableChildren lists the child nodes under their field names, so a walker can
 * descend from ProjectDTO to the leaves. Each class has a no-argument constructor that keeps the
 * field initialisers, plus, where it has fields, one that assigns them all in declaration order.
 */
package com.fenvetor.rdg.model.project.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JsonDto has no fields or methods of its own. It only groups the static nested types, which other
 * code reaches as JsonDto.ProjectDTO, JsonDto.MethodDTO and so on.
 */
public class JsonDto {

    /**
     * Root node of the tree. A traversal starts by calling visit on it, and descends through the
     * seven children that getVisitableChildren names.
     */
    static public class ProjectDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * version is a scalar, so it is never listed as a child. A visitor reads it straight off
         * the ProjectDTO node; it is 0 unless set.
         */
        public long version=0L;
        public ConnectionDTO connection=null;
        public SettingsDTO settings=null;
        /**
         * The list fields start as empty ArrayLists, so an instance built with the no-argument
         * constructor can be iterated and appended to without null checks. The full constructor
         * replaces these defaults.
         */
        public List<GeneratorDTO> generators=new ArrayList<GeneratorDTO>();
        public List<TableDTO> tables=new ArrayList<TableDTO>();
        public List<ForeignKeyDTO> foreignKeys=new ArrayList<ForeignKeyDTO>();
        public List<UniqueConstraintDTO> uniqueConstraints=new ArrayList<UniqueConstraintDTO>();
        public List<VariableDTO> variables=new ArrayList<VariableDTO>();

        /**
         * Stores each argument reference as given, with no copying. A list the caller keeps and
         * later mutates changes this project too, and passing null for a list replaces the empty
         * default with null.
         */
        public ProjectDTO(long version, ConnectionDTO connection, SettingsDTO settings, List<GeneratorDTO> generators,
                List<TableDTO> tables, List<ForeignKeyDTO> foreignKeys, List<UniqueConstraintDTO> uniqueConstraints,
                List<VariableDTO> variables) {
            this.version=version;
            this.connection=connection;
            this.settings=settings;
            this.generators=generators;
            this.tables=tables;
            this.foreignKeys=foreignKeys;
            this.uniqueConstraints=uniqueConstraints;
            this.variables=variables;
        }

        /**
         * Leaves every field at its initialiser: null connection and settings, five empty lists
         * and version 0. The public fields can then be filled one by one.
         */
        public ProjectDTO() {
        
        }

        /**
         * Passes this node to the visitor with the event. Because this is statically a ProjectDTO
         * here, Java chooses the ProjectDTO overload of visitor.event at compile time. This is why
         * the same one-line body is repeated in every class rather than inherited.
         */
        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        /**
         * Second half of double dispatch: the caller holds a Visitable and this call routes to the
         * ProjectDTO-specific visit overload, returning its VisitResult unchanged. The method is
         * final, so subclasses cannot reroute it, while event above is not final.
         */
        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Builds a new VisitableList on each call, so no list is shared between calls. The order
         * of the add calls is the order in which children are listed: connection first and
         * variables last, with each entry tagged by its field name.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(connection, "connection");
            c.add(settings, "settings");
            // The whole generators list goes in as one entry under the single name "generators",
            // not one add per element. The same holds for the four list fields that follow.
            c.add(generators, "generators");
            c.add(tables, "tables");
            c.add(foreignKeys, "foreignKeys");
            c.add(uniqueConstraints, "uniqueConstraints");
            c.add(variables, "variables");
            return c;
        }
    }

    /**
     * Connection settings kept as strings and one flag. None of these fields is Visitable, so
     * getVisitableChildren below returns an empty list.
     */
    static public class ConnectionDTO implements Visitable<ProjectDtoVisitor> {
        public String id=null;
        public String name=null;
        public String user=null;
        /**
         * password and savePassword are stored independently. Nothing in this class ties the
         * password value to the flag.
         */
        public String password=null;
        public boolean savePassword=false;
        public String url=null;
        public String driver=null;
        /**
         * timestamp is kept as an unparsed String; this class does no date handling on it.
         */
        public String timestamp=null;

        /**
         * Assigns all eight fields in declaration order. Six of the eight parameters are Strings,
         * so swapping two of them at a call site still compiles.
         */
        public ConnectionDTO(String id, String name, String user, String password, boolean savePassword, String url,
                String driver, String timestamp) {
            this.id=id;
            this.name=name;
            this.user=user;
            this.password=password;
            this.savePassword=savePassword;
            this.url=url;
            this.driver=driver;
            this.timestamp=timestamp;
        }

        public ConnectionDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Returns an empty list, so a traversal that reaches a ConnectionDTO visits it and goes no
         * deeper.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Project-wide generation settings. The locale and UI state are nested nodes; everything else
     * is scalar.
     */
    static public class SettingsDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * The seed is a plain long with a default of 0. A no-argument instance therefore carries
         * seed 0, not an unset marker.
         */
        public long randomGeneratorSeed=0L;
        public String randomGenerationTradeoff=null;
        public long defaultRowCount=0L;
        public LocaleDTO locale=null;
        public String timeZone=null;
        /**
         * commitEveryNRows and commitEveryNRowsEnabled are separate fields. A count such as 500 is
         * kept even while the flag is false.
         */
        public long commitEveryNRows=0L;
        public boolean commitEveryNRowsEnabled=false;
        /**
         * uiState is the only link from the project tree to ProjectUiStateDTO and, through it, to
         * the diagram positions.
         */
        public ProjectUiStateDTO uiState=null;

        public SettingsDTO(long randomGeneratorSeed, String randomGenerationTradeoff, long defaultRowCount,
                LocaleDTO locale, String timeZone, long commitEveryNRows, boolean commitEveryNRowsEnabled,
                ProjectUiStateDTO uiState) {
            this.randomGeneratorSeed=randomGeneratorSeed;
            this.randomGenerationTradeoff=randomGenerationTradeoff;
            this.defaultRowCount=defaultRowCount;
            this.locale=locale;
            this.timeZone=timeZone;
            this.commitEveryNRows=commitEveryNRows;
            this.commitEveryNRowsEnabled=commitEveryNRowsEnabled;
            this.uiState=uiState;
        }

        public SettingsDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Only locale and uiState are listed, in that order. The six scalar and String fields are
         * read from the SettingsDTO node itself.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(locale, "locale");
            c.add(uiState, "uiState");
            return c;
        }
    }

    /**
     * A locale split into a required-looking language String and an optional country.
     */
    static public class LocaleDTO implements Visitable<ProjectDtoVisitor> {
        public String language=null;
        /**
         * country uses Maybe instead of null, with Maybe.empty() as the default. The full
         * constructor still stores whatever Maybe reference it is given.
         */
        public Maybe<String> country=Maybe.empty();

        public LocaleDTO(String language, Maybe<String> country) {
            this.language=language;
            this.country=country;
        }

        public LocaleDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Neither language nor the Maybe country is added, so LocaleDTO is a leaf for traversal.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Single-field wrapper around the diagram page state.
     */
    static public class ProjectUiStateDTO implements Visitable<ProjectDtoVisitor> {
        public ProjectUiStateDiagramPageDTO diagramPage=null;

        public ProjectUiStateDTO(ProjectUiStateDiagramPageDTO diagramPage) {
            this.diagramPage=diagramPage;
        }

        public ProjectUiStateDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists diagramPage as the only child, so UI positions are reached via settings, then
         * uiState, then diagramPage.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(diagramPage, "diagramPage");
            return c;
        }
    }

    /**
     * Diagram positions keyed by String, for tables and for foreign keys.
     */
    static public class ProjectUiStateDiagramPageDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * Unlike the list fields elsewhere, both maps default to null rather than to an empty
         * collection.
         */
        public Map<String, Vec2DTO> tables=null;
        public Map<String, Vec2DTO> fks=null;

        public ProjectUiStateDiagramPageDTO(Map<String, Vec2DTO> tables, Map<String, Vec2DTO> fks) {
            this.tables=tables;
            this.fks=fks;
        }

        public ProjectUiStateDiagramPageDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Both maps must be non-null before this is called, because values() is invoked on each.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            // Only the values() view is added, so keys never reach the visitor. For example,
            // tables {"orders": (10, 20)} yields one Vec2DTO child under "tables", and the key
            // "orders" is not passed along with it. Values come in the map's own iteration order.
            c.add(tables.values(), "tables");
            c.add(fks.values(), "fks");
            return c;
        }
    }

    /**
     * A two-component long position used as the value type of the diagram maps.
     */
    static public class Vec2DTO implements Visitable<ProjectDtoVisitor> {
        /**
         * x and y default to 0, so a no-argument Vec2DTO sits at (0, 0).
         */
        public long x=0L;
        public long y=0L;

        public Vec2DTO(long x, long y) {
            this.x=x;
            this.y=y;
        }

        public Vec2DTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Leaf node: the two longs are not visitable, so the list is empty.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * One table: its name, a type String, a stale flag, the root subset settings and its columns.
     */
    static public class TableDTO implements Visitable<ProjectDtoVisitor> {
        public String name=null;
        public String type=null;
        /**
         * stale is a plain boolean stored as given. Nothing in this class sets or clears it.
         */
        public boolean stale=false;
        public TableSubsetDTO rootSubset=null;
        /**
         * columns starts as an empty list so that a fresh TableDTO can have columns appended. The
         * full constructor stores the caller's list itself.
         */
        public List<ColumnDTO> columns=new ArrayList<ColumnDTO>();

        public TableDTO(String name, String type, boolean stale, TableSubsetDTO rootSubset, List<ColumnDTO> columns) {
            this.name=name;
            this.type=type;
            this.stale=stale;
            this.rootSubset=rootSubset;
            this.columns=columns;
        }

        public TableDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists rootSubset and then the columns list. name, type and stale are not children.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(rootSubset, "rootSubset");
            c.add(columns, "columns");
            return c;
        }
    }

    /**
     * Subset settings for a table: an enabled flag and a row count.
     */
    static public class TableSubsetDTO implements Visitable<ProjectDtoVisitor> {
        public boolean enabled=false;
        /**
         * rowCount is kept whether or not enabled is true, and it defaults to 0.
         */
        public long rowCount=0L;

        public TableSubsetDTO(boolean enabled, long rowCount) {
            this.enabled=enabled;
            this.rowCount=rowCount;
        }

        public TableSubsetDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Both fields are scalars, so the subset is a leaf.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * A unique constraint that refers to its table and columns by name only.
     */
    static public class UniqueConstraintDTO implements Visitable<ProjectDtoVisitor> {
        public String name=null;
        public String type=null;
        /**
         * table is a String name, not a TableDTO reference. A visitor at this node cannot reach
         * the table through the tree and has to match names itself.
         */
        public String table=null;
        /**
         * columns holds column names as Strings, in the order given.
         */
        public List<String> columns=new ArrayList<String>();

        public UniqueConstraintDTO(String name, String type, String table, List<String> columns) {
            this.name=name;
            this.type=type;
            this.table=table;
            this.columns=columns;
        }

        public UniqueConstraintDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Empty even though the class has a list: the list holds Strings, not Visitable nodes, so
         * nothing here is traversed.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * A foreign key between two tables, given entirely by names plus optional display name and
     * cardinality bounds.
     */
    static public class ForeignKeyDTO implements Visitable<ProjectDtoVisitor> {
        public String name=null;
        /**
         * displayName is optional through Maybe and defaults to empty, while name is a plain
         * String defaulting to null.
         */
        public Maybe<String> displayName=Maybe.empty();
        public boolean physical=false;
        public String primaryTable=null;
        /**
         * primaryColumns and foreignColumns are independent lists. This class does not check that
         * they have equal length.
         */
        public List<String> primaryColumns=new ArrayList<String>();
        public String foreignTable=null;
        public List<String> foreignColumns=new ArrayList<String>();
        /**
         * The cardinality bounds are Maybe<Integer>, so an absent bound is Maybe.empty() and stays
         * distinct from a bound of 0. Nothing here checks that the minimum is at most the maximum.
         */
        public Maybe<Integer> minCardinality=Maybe.empty();
        public Maybe<Integer> maxCardinality=Maybe.empty();

        /**
         * Assigns nine fields positionally. The Maybe<String> and Maybe<Integer> parameters differ
         * in type, but the two List<String> and three String parameters can be swapped without a
         * compile error.
         */
        public ForeignKeyDTO(String name, Maybe<String> displayName, boolean physical, String primaryTable,
                List<String> primaryColumns, String foreignTable, List<String> foreignColumns,
                Maybe<Integer> minCardinality, Maybe<Integer> maxCardinality) {
            this.name=name;
            this.displayName=displayName;
            this.physical=physical;
            this.primaryTable=primaryTable;
            this.primaryColumns=primaryColumns;
            this.foreignTable=foreignTable;
            this.foreignColumns=foreignColumns;
            this.minCardinality=minCardinality;
            this.maxCardinality=maxCardinality;
        }

        public ForeignKeyDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * No children: table and column references are Strings and the Maybe fields are not added.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * One column, with its schema description and the GeneratorDTO that produces its values.
     */
    static public class ColumnDTO implements Visitable<ProjectDtoVisitor> {
        public String name=null;
        public ColumnDescriptorDTO descriptor=null;
        public boolean stale=false;
        /**
         * Each column holds its own GeneratorDTO reference, separate from the ProjectDTO
         * generators list. Whether the two refer to the same object depends on how the tree was
         * built.
         */
        public GeneratorDTO generator=null;

        public ColumnDTO(String name, ColumnDescriptorDTO descriptor, boolean stale, GeneratorDTO generator) {
            this.name=name;
            this.descriptor=descriptor;
            this.stale=stale;
            this.generator=generator;
        }

        public ColumnDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * descriptor is listed first and generator second, so a walker sees the schema data before
         * the generation method for the same column.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(descriptor, "descriptor");
            c.add(generator, "generator");
            return c;
        }
    }

    /**
     * Schema data for a column, all numeric values widened to long.
     */
    static public class ColumnDescriptorDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * typeCode and typeName are stored side by side. This class does not check that they
         * agree.
         */
        public long typeCode=0L;
        public String typeName=null;
        /**
         * nullable is a long, not a boolean, so it can hold more than two states. It defaults to
         * 0.
         */
        public long nullable=0L;
        public long size=0L;
        public boolean primaryKey=false;
        public long decimalDigits=0L;
        /**
         * position defaults to 0 and is stored as given. Nothing here keeps positions unique
         * within a table.
         */
        public long position=0L;

        /**
         * Seven parameters, five of them long. Swapping typeCode, nullable, size, decimalDigits or
         * position at a call site compiles silently.
         */
        public ColumnDescriptorDTO(long typeCode, String typeName, long nullable, long size, boolean primaryKey,
                long decimalDigits, long position) {
            this.typeCode=typeCode;
            this.typeName=typeName;
            this.nullable=nullable;
            this.size=size;
            this.primaryKey=primaryKey;
            this.decimalDigits=decimalDigits;
            this.position=position;
        }

        public ColumnDescriptorDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * A leaf: every field is a scalar or a String.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * A value generator: a method, an ordered chain of transforms, and optional interleaving with
     * other methods by weight.
     */
    static public class GeneratorDTO implements Visitable<ProjectDtoVisitor> {
        public String name=null;
        public boolean visible=false;
        public MethodDTO method=null;
        /**
         * transforms is an ordered List, and the order given is the order kept. The field defaults
         * to empty.
         */
        public List<TransformDTO> transforms=new ArrayList<TransformDTO>();
        /**
         * interleaveWeight is an int defaulting to 0, unlike most counts in this file, which are
         * long.
         */
        public int interleaveWeight=0;
        public List<InterleaveSourceDTO> interleaveSources=new ArrayList<InterleaveSourceDTO>();

        public GeneratorDTO(String name, boolean visible, MethodDTO method, List<TransformDTO> transforms,
                int interleaveWeight, List<InterleaveSourceDTO> interleaveSources) {
            this.name=name;
            this.visible=visible;
            this.method=method;
            this.transforms=transforms;
            this.interleaveWeight=interleaveWeight;
            this.interleaveSources=interleaveSources;
        }

        public GeneratorDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists method, then the transforms list, then the interleaveSources list. The name,
         * visible and interleaveWeight fields are read off the node itself.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(method, "method");
            c.add(transforms, "transforms");
            c.add(interleaveSources, "interleaveSources");
            return c;
        }
    }

    /**
     * One weighted alternative method for interleaving.
     */
    static public class InterleaveSourceDTO implements Visitable<ProjectDtoVisitor> {
        public int weight=0;
        /**
         * value is a full MethodDTO, so a traversal from a GeneratorDTO can descend into a second
         * method tree through each interleave source.
         */
        public MethodDTO value=null;

        public InterleaveSourceDTO(int weight, MethodDTO value) {
            this.weight=weight;
            this.value=value;
        }

        public InterleaveSourceDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * value is the only child. The weight is read directly from this node.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(value, "value");
            return c;
        }
    }

    /**
     * Holds the choice of generation method as one Maybe slot per kind, all starting empty. This
     * class does not enforce that exactly one slot is filled.
     */
    static public class MethodDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * primitive carries a raw Jackson JsonNode. It is the one slot that getVisitableChildren
         * does not list, so a visitor reads it straight from the MethodDTO.
         */
        public Maybe<JsonNode> primitive=Maybe.empty();
        public Maybe<MethodListDTO> list=Maybe.empty();
        public Maybe<MethodStringRandomDTO> stringRandom=Maybe.empty();
        public Maybe<MethodStringFromRegexDTO> stringFromRegex=Maybe.empty();
        public Maybe<MethodPickFromListDTO> pickFromList=Maybe.empty();
        public Maybe<MethodPickFromListRefDTO> pickFromListRef=Maybe.empty();
        public Maybe<MethodRefGeneratorDTO> refGenerator=Maybe.empty();
        public Maybe<MethodRefColumnDTO> refColumn=Maybe.empty();
        public Maybe<MethodGeoCountryNameDTO> geoCountryName=Maybe.empty();
        public Maybe<MethodGeoLatitudeDTO> geoLatitude=Maybe.empty();
        public Maybe<MethodPersonFirstNameDTO> personFirstName=Maybe.empty();
        public Maybe<MethodPersonLastNameDTO> personLastName=Maybe.empty();
        public Maybe<MethodPersonFullNameDTO> personFullName=Maybe.empty();
        public Maybe<MethodPersonGenderDTO> personGender=Maybe.empty();
        public Maybe<MethodPhoneNumberDTO> phoneNumber=Maybe.empty();
        public Maybe<MethodInternetUrlDTO> internetUrl=Maybe.empty();
        public Maybe<MethodEmailAddressDTO> emailAddress=Maybe.empty();
        public Maybe<MethodInternetDomainNameDTO> internetDomainName=Maybe.empty();
        public Maybe<MethodInternetDomainSuffixDTO> internetDomainSuffix=Maybe.empty();
        public Maybe<MethodInternetIpAddressDTO> internetIpAddress=Maybe.empty();
        public Maybe<MethodSequenceNumericDTO> sequenceNumeric=Maybe.empty();
        public Maybe<MethodSequenceAlphanumericDTO> sequenceAlphanumeric=Maybe.empty();
        public Maybe<MethodSequenceChronologicalDTO> sequenceChronological=Maybe.empty();
        public Maybe<MethodFinanceBicDTO> financeBic=Maybe.empty();
        public Maybe<MethodFinanceIbanDTO> financeIban=Maybe.empty();
        public Maybe<MethodTextLoremIpsumDTO> textLoremIpsum=Maybe.empty();
        public Maybe<MethodTextShakespeareDTO> textShakespeare=Maybe.empty();
        public Maybe<MethodNumberRandomDTO> numberRandom=Maybe.empty();
        public Maybe<MethodCompanyNameDTO> companyName=Maybe.empty();
        public Maybe<MethodIndustryDTO> industry=Maybe.empty();
        public Maybe<MethodDateRandomDTO> dateRandom=Maybe.empty();
        public Maybe<MethodAddressBuildingNumberDTO> addressBuildingNumber=Maybe.empty();
        public Maybe<MethodAddressStreetDTO> addressStreet=Maybe.empty();
        public Maybe<MethodAddressCityDTO> addressCity=Maybe.empty();
        public Maybe<MethodAddressZipCodeDTO> addressZipCode=Maybe.empty();
        public Maybe<MethodAddressStateDTO> addressState=Maybe.empty();
        public Maybe<MethodByteArrayConstantDTO> byteArrayConstant=Maybe.empty();
        public Maybe<MethodByteArrayRandomDTO> byteArrayRandom=Maybe.empty();
        public Maybe<MethodDbDefaultDTO> dbDefault=Maybe.empty();
        public Maybe<MethodScriptDTO> script=Maybe.empty();

        /**
         * Takes 40 Maybe parameters in field order. Each has a different type argument, so a
         * misplaced argument is caught at compile time, but a missing slot must still be passed as
         * Maybe.empty() to keep the default.
         */
        public MethodDTO(Maybe<JsonNode> primitive, Maybe<MethodListDTO> list,
                Maybe<MethodStringRandomDTO> stringRandom, Maybe<MethodStringFromRegexDTO> stringFromRegex,
                Maybe<MethodPickFromListDTO> pickFromList, Maybe<MethodPickFromListRefDTO> pickFromListRef,
                Maybe<MethodRefGeneratorDTO> refGenerator, Maybe<MethodRefColumnDTO> refColumn,
                Maybe<MethodGeoCountryNameDTO> geoCountryName, Maybe<MethodGeoLatitudeDTO> geoLatitude,
                Maybe<MethodPersonFirstNameDTO> personFirstName, Maybe<MethodPersonLastNameDTO> personLastName,
                Maybe<MethodPersonFullNameDTO> personFullName, Maybe<MethodPersonGenderDTO> personGender,
                Maybe<MethodPhoneNumberDTO> phoneNumber, Maybe<MethodInternetUrlDTO> internetUrl,
                Maybe<MethodEmailAddressDTO> emailAddress, Maybe<MethodInternetDomainNameDTO> internetDomainName,
                Maybe<MethodInternetDomainSuffixDTO> internetDomainSuffix,
                Maybe<MethodInternetIpAddressDTO> internetIpAddress, Maybe<MethodSequenceNumericDTO> sequenceNumeric,
                Maybe<MethodSequenceAlphanumericDTO> sequenceAlphanumeric,
                Maybe<MethodSequenceChronologicalDTO> sequenceChronological, Maybe<MethodFinanceBicDTO> financeBic,
                Maybe<MethodFinanceIbanDTO> financeIban, Maybe<MethodTextLoremIpsumDTO> textLoremIpsum,
                Maybe<MethodTextShakespeareDTO> textShakespeare, Maybe<MethodNumberRandomDTO> numberRandom,
                Maybe<MethodCompanyNameDTO> companyName, Maybe<MethodIndustryDTO> industry,
                Maybe<MethodDateRandomDTO> dateRandom, Maybe<MethodAddressBuildingNumberDTO> addressBuildingNumber,
                Maybe<MethodAddressStreetDTO> addressStreet, Maybe<MethodAddressCityDTO> addressCity,
                Maybe<MethodAddressZipCodeDTO> addressZipCode, Maybe<MethodAddressStateDTO> addressState,
                Maybe<MethodByteArrayConstantDTO> byteArrayConstant, Maybe<MethodByteArrayRandomDTO> byteArrayRandom,
                Maybe<MethodDbDefaultDTO> dbDefault, Maybe<MethodScriptDTO> script) {
            this.primitive=primitive;
            this.list=list;
            this.stringRandom=stringRandom;
            this.stringFromRegex=stringFromRegex;
            this.pickFromList=pickFromList;
            this.pickFromListRef=pickFromListRef;
            this.refGenerator=refGenerator;
            this.refColumn=refColumn;
            this.geoCountryName=geoCountryName;
            this.geoLatitude=geoLatitude;
            this.personFirstName=personFirstName;
            this.personLastName=personLastName;
            this.personFullName=personFullName;
            this.personGender=personGender;
            this.phoneNumber=phoneNumber;
            this.internetUrl=internetUrl;
            this.emailAddress=emailAddress;
            this.internetDomainName=internetDomainName;
            this.internetDomainSuffix=internetDomainSuffix;
            this.internetIpAddress=internetIpAddress;
            this.sequenceNumeric=sequenceNumeric;
            this.sequenceAlphanumeric=sequenceAlphanumeric;
            this.sequenceChronological=sequenceChronological;
            this.financeBic=financeBic;
            this.financeIban=financeIban;
            this.textLoremIpsum=textLoremIpsum;
            this.textShakespeare=textShakespeare;
            this.numberRandom=numberRandom;
            this.companyName=companyName;
            this.industry=industry;
            this.dateRandom=dateRandom;
            this.addressBuildingNumber=addressBuildingNumber;
            this.addressStreet=addressStreet;
            this.addressCity=addressCity;
            this.addressZipCode=addressZipCode;
            this.addressState=addressState;
            this.byteArrayConstant=byteArrayConstant;
            this.byteArrayRandom=byteArrayRandom;
            this.dbDefault=dbDefault;
            this.script=script;
        }

        /**
         * Keeps all 40 slots at Maybe.empty(); slots can then be filled individually.
         */
        public MethodDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Makes 39 add calls, one per slot except primitive, in field order. Each calls get() on
         * the slot and passes the result under the slot's name, so what an empty slot contributes
         * is decided by Maybe.get and VisitableList.add.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(list.get(), "list");
            c.add(stringRandom.get(), "stringRandom");
            c.add(stringFromRegex.get(), "stringFromRegex");
            c.add(pickFromList.get(), "pickFromList");
            c.add(pickFromListRef.get(), "pickFromListRef");
            c.add(refGenerator.get(), "refGenerator");
            c.add(refColumn.get(), "refColumn");
            c.add(geoCountryName.get(), "geoCountryName");
            c.add(geoLatitude.get(), "geoLatitude");
            c.add(personFirstName.get(), "personFirstName");
            c.add(personLastName.get(), "personLastName");
            c.add(personFullName.get(), "personFullName");
            c.add(personGender.get(), "personGender");
            c.add(phoneNumber.get(), "phoneNumber");
            c.add(internetUrl.get(), "internetUrl");
            c.add(emailAddress.get(), "emailAddress");
            c.add(internetDomainName.get(), "internetDomainName");
            c.add(internetDomainSuffix.get(), "internetDomainSuffix");
            c.add(internetIpAddress.get(), "internetIpAddress");
            c.add(sequenceNumeric.get(), "sequenceNumeric");
            c.add(sequenceAlphanumeric.get(), "sequenceAlphanumeric");
            c.add(sequenceChronological.get(), "sequenceChronological");
            c.add(financeBic.get(), "financeBic");
            c.add(financeIban.get(), "financeIban");
            c.add(textLoremIpsum.get(), "textLoremIpsum");
            c.add(textShakespeare.get(), "textShakespeare");
            c.add(numberRandom.get(), "numberRandom");
            c.add(companyName.get(), "companyName");
            c.add(industry.get(), "industry");
            c.add(dateRandom.get(), "dateRandom");
            c.add(addressBuildingNumber.get(), "addressBuildingNumber");
            c.add(addressStreet.get(), "addressStreet");
            c.add(addressCity.get(), "addressCity");
            c.add(addressZipCode.get(), "addressZipCode");
            c.add(addressState.get(), "addressState");
            c.add(byteArrayConstant.get(), "byteArrayConstant");
            c.add(byteArrayRandom.get(), "byteArrayRandom");
            c.add(dbDefault.get(), "dbDefault");
            c.add(script.get(), "script");
            return c;
        }
    }

    /**
     * Method settings holding a fixed list of String items plus an inputFormat String.
     */
    static public class MethodListDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * items holds Strings, not nodes, so they are never visited. A walker reads them from this
         * node.
         */
        public List<String> items=new ArrayList<String>();
        public String inputFormat=null;

        public MethodListDTO(List<String> items, String inputFormat) {
            this.items=items;
            this.inputFormat=inputFormat;
        }

        public MethodListDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * No children, since both fields are plain data.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Settings for random strings: length bounds, included and excluded characters, and character
     * ranges.
     */
    static public class MethodStringRandomDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * minLength and maxLength are stored as given, defaulting to 0 and 0. No check here keeps
         * min at most max.
         */
        public long minLength=0L;
        public long maxLength=0L;
        public String includeCharacters=null;
        public String excludeCharacters=null;
        /**
         * charRanges holds each range as an unparsed String. This class does not split or validate
         * them.
         */
        public List<String> charRanges=new ArrayList<String>();

        /**
         * Five parameters, the first two both long. Swapping minLength and maxLength compiles.
         */
        public MethodStringRandomDTO(long minLength, long maxLength, String includeCharacters, String excludeCharacters,
                List<String> charRanges) {
            this.minLength=minLength;
            this.maxLength=maxLength;
            this.includeCharacters=includeCharacters;
            this.excludeCharacters=excludeCharacters;
            this.charRanges=charRanges;
        }

        public MethodStringRandomDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * A method defined by a single regular expression String.
     */
    static public class MethodStringFromRegexDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * The regex is stored as raw text. Nothing here compiles it, so a malformed pattern is
         * accepted at this level.
         */
        public String regex=null;

        public MethodStringFromRegexDTO(String regex) {
            this.regex=regex;
        }

        public MethodStringFromRegexDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Same shape as MethodListDTO but a distinct type. Because of this, the visitor's overload
     * resolution can tell a pick-from-list method from a list method.
     */
    static public class MethodPickFromListDTO implements Visitable<ProjectDtoVisitor> {
        public List<String> items=new ArrayList<String>();
        public String inputFormat=null;

        public MethodPickFromListDTO(List<String> items, String inputFormat) {
            this.items=items;
            this.inputFormat=inputFormat;
        }

        public MethodPickFromListDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Refers to a list by a selector String rather than holding items.
     */
    static public class MethodPickFromListRefDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * The selector is plain text. Resolving it against other data is not done here.
         */
        public String selector=null;

        public MethodPickFromListRefDTO(String selector) {
            this.selector=selector;
        }

        public MethodPickFromListRefDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Points at another generator by name only.
     */
    static public class MethodRefGeneratorDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * generator is a String, not a GeneratorDTO, so traversal does not follow it, and no cycle
         * between generators can form through the tree.
         */
        public String generator=null;

        public MethodRefGeneratorDTO(String generator) {
            this.generator=generator;
        }

        public MethodRefGeneratorDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Points at a column by name only, with the same no-follow behaviour as MethodRefGeneratorDTO.
     */
    static public class MethodRefColumnDTO implements Visitable<ProjectDtoVisitor> {
        public String column=null;

        public MethodRefColumnDTO(String column) {
            this.column=column;
        }

        public MethodRefColumnDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Empty list: the column reference is a String and is not traversed.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Marker type with no fields. Its presence in the MethodDTO geoCountryName slot is the whole
     * setting.
     */
    static public class MethodGeoCountryNameDTO implements Visitable<ProjectDtoVisitor> {

        public MethodGeoCountryNameDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * No fields means no children.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the geoLatitude slot.
     */
    static public class MethodGeoLatitudeDTO implements Visitable<ProjectDtoVisitor> {

        public MethodGeoLatitudeDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the personFirstName slot. It only needs to be non-empty in its Maybe.
     */
    static public class MethodPersonFirstNameDTO implements Visitable<ProjectDtoVisitor> {

        public MethodPersonFirstNameDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the personLastName slot.
     */
    static public class MethodPersonLastNameDTO implements Visitable<ProjectDtoVisitor> {

        public MethodPersonLastNameDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the personFullName slot.
     */
    static public class MethodPersonFullNameDTO implements Visitable<ProjectDtoVisitor> {

        public MethodPersonFullNameDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the personGender slot.
     */
    static public class MethodPersonGenderDTO implements Visitable<ProjectDtoVisitor> {

        public MethodPersonGenderDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the phoneNumber slot.
     */
    static public class MethodPhoneNumberDTO implements Visitable<ProjectDtoVisitor> {

        public MethodPhoneNumberDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the internetUrl slot.
     */
    static public class MethodInternetUrlDTO implements Visitable<ProjectDtoVisitor> {

        public MethodInternetUrlDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the emailAddress slot.
     */
    static public class MethodEmailAddressDTO implements Visitable<ProjectDtoVisitor> {

        public MethodEmailAddressDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the internetDomainName slot.
     */
    static public class MethodInternetDomainNameDTO implements Visitable<ProjectDtoVisitor> {

        public MethodInternetDomainNameDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the internetDomainSuffix slot.
     */
    static public class MethodInternetDomainSuffixDTO implements Visitable<ProjectDtoVisitor> {

        public MethodInternetDomainSuffixDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * IP address method with one setting.
     */
    static public class MethodInternetIpAddressDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * ipVersion is a free-form String defaulting to null. Its value is not restricted in this
         * class.
         */
        public String ipVersion=null;

        public MethodInternetIpAddressDTO(String ipVersion) {
            this.ipVersion=ipVersion;
        }

        public MethodInternetIpAddressDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Numeric sequence settings held as BigDecimal, so a start of 1.5 and a step of 0.1 are kept
     * exactly rather than as binary floating point.
     */
    static public class MethodSequenceNumericDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * Both values default to null, not to zero, so a no-argument instance has no start or step
         * at all.
         */
        public BigDecimal startValue=null;
        public BigDecimal step=null;

        /**
         * Stores both BigDecimal references as passed.
         */
        public MethodSequenceNumericDTO(BigDecimal startValue, BigDecimal step) {
            this.startValue=startValue;
            this.step=step;
        }

        public MethodSequenceNumericDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Alphanumeric sequence seeded by a start String.
     */
    static public class MethodSequenceAlphanumericDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * startValue is kept verbatim. This class does not check which characters it contains.
         */
        public String startValue=null;

        public MethodSequenceAlphanumericDTO(String startValue) {
            this.startValue=startValue;
        }

        public MethodSequenceAlphanumericDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Chronological sequence: a start date-time, a step and a unit name.
     */
    static public class MethodSequenceChronologicalDTO implements Visitable<ProjectDtoVisitor> {
        public DateTimeDTO startDate=null;
        /**
         * step is a boxed Long, so it can be null, meaning unset, which is distinct from 0.
         * Unboxing a null step into a long throws NullPointerException.
         */
        public Long step=null;
        /**
         * unit is a free-form String naming the step unit. It is not checked here.
         */
        public String unit=null;

        public MethodSequenceChronologicalDTO(DateTimeDTO startDate, Long step, String unit) {
            this.startDate=startDate;
            this.step=step;
            this.unit=unit;
        }

        public MethodSequenceChronologicalDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Only startDate is listed. step and unit are read from this node.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(startDate, "startDate");
            return c;
        }
    }

    /**
     * Field-less marker for the financeBic slot.
     */
    static public class MethodFinanceBicDTO implements Visitable<ProjectDtoVisitor> {

        public MethodFinanceBicDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the financeIban slot.
     */
    static public class MethodFinanceIbanDTO implements Visitable<ProjectDtoVisitor> {

        public MethodFinanceIbanDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the textLoremIpsum slot.
     */
    static public class MethodTextLoremIpsumDTO implements Visitable<ProjectDtoVisitor> {

        public MethodTextLoremIpsumDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the textShakespeare slot.
     */
    static public class MethodTextShakespeareDTO implements Visitable<ProjectDtoVisitor> {

        public MethodTextShakespeareDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Random numbers drawn from a named distribution with named parameters.
     */
    static public class MethodNumberRandomDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * distributionType is a String. Which parameter names it expects is not encoded in this
         * class.
         */
        public String distributionType=null;
        /**
         * params is an ordered list of name/value pairs, starting empty. Duplicate names are not
         * prevented here.
         */
        public List<ProbabilityDistributionParamDTO> params=new ArrayList<ProbabilityDistributionParamDTO>();

        public MethodNumberRandomDTO(String distributionType, List<ProbabilityDistributionParamDTO> params) {
            this.distributionType=distributionType;
            this.params=params;
        }

        public MethodNumberRandomDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists the params list, so each ProbabilityDistributionParamDTO is reachable by a
         * visitor.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(params, "params");
            return c;
        }
    }

    /**
     * One named distribution parameter with an exact decimal value.
     */
    static public class ProbabilityDistributionParamDTO implements Visitable<ProjectDtoVisitor> {
        public String name=null;
        /**
         * value is BigDecimal and defaults to null, so a no-argument instance has no value rather
         * than 0.
         */
        public BigDecimal value=null;

        public ProbabilityDistributionParamDTO(String name, BigDecimal value) {
            this.name=name;
            this.value=value;
        }

        public ProbabilityDistributionParamDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the companyName slot.
     */
    static public class MethodCompanyNameDTO implements Visitable<ProjectDtoVisitor> {

        public MethodCompanyNameDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the industry slot.
     */
    static public class MethodIndustryDTO implements Visitable<ProjectDtoVisitor> {

        public MethodIndustryDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Random dates between start and end, with optional narrowing by day of month, hour, minute
     * and second ranges.
     */
    static public class MethodDateRandomDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * subtype is a free-form String. Nothing here checks it against which range fields are
         * set.
         */
        public String subtype=null;
        public DateTimeDTO start=null;
        /**
         * start and end are not compared in this class, so an end before start is stored as is.
         */
        public DateTimeDTO end=null;
        /**
         * All four ranges default to null. An unset range is null, not an IntRangeDTO from 0 to 0.
         */
        public IntRangeDTO dayOfMonthRange=null;
        public IntRangeDTO hourRange=null;
        public IntRangeDTO minuteRange=null;
        public IntRangeDTO secondRange=null;

        /**
         * Seven parameters, the last four all IntRangeDTO. Their order (day, hour, minute, second)
         * must match the field order, because swapping them compiles.
         */
        public MethodDateRandomDTO(String subtype, DateTimeDTO start, DateTimeDTO end, IntRangeDTO dayOfMonthRange,
                IntRangeDTO hourRange, IntRangeDTO minuteRange, IntRangeDTO secondRange) {
            this.subtype=subtype;
            this.start=start;
            this.end=end;
            this.dayOfMonthRange=dayOfMonthRange;
            this.hourRange=hourRange;
            this.minuteRange=minuteRange;
            this.secondRange=secondRange;
        }

        public MethodDateRandomDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists start, end and then the four ranges in the same order as the fields.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(start, "start");
            c.add(end, "end");
            c.add(dayOfMonthRange, "dayOfMonthRange");
            c.add(hourRange, "hourRange");
            c.add(minuteRange, "minuteRange");
            c.add(secondRange, "secondRange");
            return c;
        }
    }

    /**
     * Field-less marker for the addressBuildingNumber slot.
     */
    static public class MethodAddressBuildingNumberDTO implements Visitable<ProjectDtoVisitor> {

        public MethodAddressBuildingNumberDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the addressStreet slot.
     */
    static public class MethodAddressStreetDTO implements Visitable<ProjectDtoVisitor> {

        public MethodAddressStreetDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the addressCity slot.
     */
    static public class MethodAddressCityDTO implements Visitable<ProjectDtoVisitor> {

        public MethodAddressCityDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the addressZipCode slot.
     */
    static public class MethodAddressZipCodeDTO implements Visitable<ProjectDtoVisitor> {

        public MethodAddressZipCodeDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the addressState slot.
     */
    static public class MethodAddressStateDTO implements Visitable<ProjectDtoVisitor> {

        public MethodAddressStateDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * A date and time pair shared by the date and sequence methods.
     */
    static public class DateTimeDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * date is kept as a String. The time of day lives in the separate TimeDTO node.
         */
        public String date=null;
        public TimeDTO time=null;

        public DateTimeDTO(String date, TimeDTO time) {
            this.date=date;
            this.time=time;
        }

        public DateTimeDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists time as the only child. The date String is read directly.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(time, "time");
            return c;
        }
    }

    /**
     * An int range used for day, hour, minute and second bounds.
     */
    static public class IntRangeDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * from and to default to 0 and 0. No ordering check is done, so from 30 to 10 is stored
         * unchanged.
         */
        public int from=0;
        public int to=0;

        public IntRangeDTO(int from, int to) {
            this.from=from;
            this.to=to;
        }

        public IntRangeDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Time of day with whole hours and minutes and decimal seconds.
     */
    static public class TimeDTO implements Visitable<ProjectDtoVisitor> {
        public int hours=0;
        public int minutes=0;
        /**
         * seconds is BigDecimal, so a value like 12.250 keeps its exact decimal digits. It
         * defaults to null while hours and minutes default to 0.
         */
        public BigDecimal seconds=null;

        /**
         * hours and minutes are stored without range checks, so 25 or -1 are accepted here.
         */
        public TimeDTO(int hours, int minutes, BigDecimal seconds) {
            this.hours=hours;
            this.minutes=minutes;
            this.seconds=seconds;
        }

        public TimeDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the byteArrayConstant slot.
     */
    static public class MethodByteArrayConstantDTO implements Visitable<ProjectDtoVisitor> {

        public MethodByteArrayConstantDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the byteArrayRandom slot.
     */
    static public class MethodByteArrayRandomDTO implements Visitable<ProjectDtoVisitor> {

        public MethodByteArrayRandomDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Field-less marker for the dbDefault slot.
     */
    static public class MethodDbDefaultDTO implements Visitable<ProjectDtoVisitor> {

        public MethodDbDefaultDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * A method given as script text.
     */
    static public class MethodScriptDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * The script is stored as an unparsed String.
         */
        public String script=null;

        public MethodScriptDTO(String script) {
            this.script=script;
        }

        public MethodScriptDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * One step in a generator's transform chain: a type String plus one Maybe slot per transform
     * kind.
     */
    static public class TransformDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * type is stored next to the slots. This class does not check that it matches the slot
         * that is filled.
         */
        public String type=null;
        public Maybe<TransformJoinDTO> transformJoin=Maybe.empty();
        public Maybe<TransformChangeCaseDTO> transformChangeCase=Maybe.empty();
        public Maybe<TransformPadDTO> transformPad=Maybe.empty();
        public Maybe<TransformRoundDTO> transformRound=Maybe.empty();
        public Maybe<TransformTruncateDTO> transformTruncate=Maybe.empty();
        public Maybe<TransformSelectFieldDTO> transformSelectField=Maybe.empty();
        public Maybe<TransformScriptDTO> transformScript=Maybe.empty();

        /**
         * Takes eight parameters: the type String, then the seven Maybe slots in field order.
         */
        public TransformDTO(String type, Maybe<TransformJoinDTO> transformJoin,
                Maybe<TransformChangeCaseDTO> transformChangeCase, Maybe<TransformPadDTO> transformPad,
                Maybe<TransformRoundDTO> transformRound, Maybe<TransformTruncateDTO> transformTruncate,
                Maybe<TransformSelectFieldDTO> transformSelectField, Maybe<TransformScriptDTO> transformScript) {
            this.type=type;
            this.transformJoin=transformJoin;
            this.transformChangeCase=transformChangeCase;
            this.transformPad=transformPad;
            this.transformRound=transformRound;
            this.transformTruncate=transformTruncate;
            this.transformSelectField=transformSelectField;
            this.transformScript=transformScript;
        }

        public TransformDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Makes seven add calls, calling get() on each Maybe slot in field order. The type String
         * is not listed.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(transformJoin.get(), "transformJoin");
            c.add(transformChangeCase.get(), "transformChangeCase");
            c.add(transformPad.get(), "transformPad");
            c.add(transformRound.get(), "transformRound");
            c.add(transformTruncate.get(), "transformTruncate");
            c.add(transformSelectField.get(), "transformSelectField");
            c.add(transformScript.get(), "transformScript");
            return c;
        }
    }

    /**
     * Joins another method's output to the current value at a position given as a String.
     */
    static public class TransformJoinDTO implements Visitable<ProjectDtoVisitor> {
        public String position=null;
        /**
         * value is a whole MethodDTO, so method trees can nest: a generator's transform can hold a
         * join whose method has its own settings, to any depth the data gives.
         */
        public MethodDTO value=null;

        public TransformJoinDTO(String position, MethodDTO value) {
            this.position=position;
            this.value=value;
        }

        public TransformJoinDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists value, which lets traversal recurse into the nested MethodDTO.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(value, "value");
            return c;
        }
    }

    /**
     * Case change selected by a String.
     */
    static public class TransformChangeCaseDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * caseType is free-form text defaulting to null.
         */
        public String caseType=null;

        public TransformChangeCaseDTO(String caseType) {
            this.caseType=caseType;
        }

        public TransformChangeCaseDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Padding settings: a direction String, a target length and the padding text.
     */
    static public class TransformPadDTO implements Visitable<ProjectDtoVisitor> {
        public String direction=null;
        /**
         * length is a long defaulting to 0. No lower bound is applied here.
         */
        public long length=0L;
        /**
         * paddingString may be any String, including null by default. Its length is not checked.
         */
        public String paddingString=null;

        public TransformPadDTO(String direction, long length, String paddingString) {
            this.direction=direction;
            this.length=length;
            this.paddingString=paddingString;
        }

        public TransformPadDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Rounding settings named by two Strings and a digit count.
     */
    static public class TransformRoundDTO implements Visitable<ProjectDtoVisitor> {
        public String roundingMode=null;
        public String digitMode=null;
        /**
         * digitCount defaults to 0 and is not range-checked.
         */
        public long digitCount=0L;

        public TransformRoundDTO(String roundingMode, String digitMode, long digitCount) {
            this.roundingMode=roundingMode;
            this.digitMode=digitMode;
            this.digitCount=digitCount;
        }

        public TransformRoundDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Truncation to a maximum length.
     */
    static public class TransformTruncateDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * maxLength is an int, unlike the long lengths in the padding and random string settings.
         */
        public int maxLength=0;

        public TransformTruncateDTO(int maxLength) {
            this.maxLength=maxLength;
        }

        public TransformTruncateDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * Picks a field from the value using a selector String.
     */
    static public class TransformSelectFieldDTO implements Visitable<ProjectDtoVisitor> {
        public String selector=null;

        public TransformSelectFieldDTO(String selector) {
            this.selector=selector;
        }

        public TransformSelectFieldDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * A script transform whose flag marks it as a filter.
     */
    static public class TransformScriptDTO implements Visitable<ProjectDtoVisitor> {
        public String script=null;
        /**
         * filter defaults to false. The script String and the flag are independent fields.
         */
        public boolean filter=false;

        public TransformScriptDTO(String script, boolean filter) {
            this.script=script;
            this.filter=filter;
        }

        public TransformScriptDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            return c;
        }
    }

    /**
     * A named container for a list of variables, with the list as its only child.
     */
    static public class VariableListDTO implements Visitable<ProjectDtoVisitor> {
        /**
         * vars starts as an empty list. The constructor stores the given list itself.
         */
        public List<VariableDTO> vars=new ArrayList<VariableDTO>();

        public VariableListDTO(List<VariableDTO> vars) {
            this.vars=vars;
        }

        public VariableListDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists vars as one entry, so each VariableDTO can be reached by a visitor.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(vars, "vars");
            return c;
        }
    }

    /**
     * A project variable with descriptive Strings and the MethodDTO that computes its value.
     */
    static public class VariableDTO implements Visitable<ProjectDtoVisitor> {
        public String name=null;
        public String description=null;
        /**
         * source is a free-form String stored verbatim.
         */
        public String source=null;
        /**
         * value defaults to null on a no-argument instance, so that variable has no method until
         * the field is assigned.
         */
        public MethodDTO value=null;

        public VariableDTO(String name, String description, String source, MethodDTO value) {
            this.name=name;
            this.description=description;
            this.source=source;
            this.value=value;
        }

        public VariableDTO() {
        
        }

        @Override
        public void event(VisitEvent event, ProjectDtoVisitor visitor) {
            visitor.event(event, this);
        }

        @Override
        public final VisitResult visit(ProjectDtoVisitor projectDTOVisitor, String fieldName) {
            return projectDTOVisitor.visit(this, fieldName);
        }

        /**
         * Lists value, so a walker descends from each variable into its whole method tree, as for
         * columns and interleave sources.
         */
        @Override
        public final VisitableList<ProjectDtoVisitor> getVisitableChildren() {
            VisitableList<ProjectDtoVisitor> c = new VisitableList<ProjectDtoVisitor>();
            c.add(value, "value");
            return c;
        }
    }
}
