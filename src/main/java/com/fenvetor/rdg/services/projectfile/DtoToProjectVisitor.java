/*
 * Rebuilds a ProjectModel from a tree of JSON DTOs, driven by a traversal that calls a visit
 * method as each DTO is entered and an event method with LEAVE as it is left. Each visit builds
 * one model object and stores it in a "current" field such as table, column, generator, method or
 * transform. A stack of Scope values records which container is open, and the LEAVE handlers read
 * that stack to decide where the finished object is attached. ProjectDTO must be visited first
 * because nearly every other visit dereferences project, and a column's descriptor and generator
 * must arrive inside that column's visit and LEAVE.
 */
package com.fenvetor.rdg.services.projectfile;

import com.fenvetor.rdg.model.base.CaseType;
import com.fenvetor.rdg.model.base.SerializedListFormat;
import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
import com.fenvetor.rdg.model.metadata.TableDescriptor;
import com.fenvetor.rdg.model.methods.DateTimeType;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.methods.MethodAddressBuildingNumber;
import com.fenvetor.rdg.model.methods.MethodAddressCity;
import com.fenvetor.rdg.model.methods.MethodAddressState;
import com.fenvetor.rdg.model.methods.MethodAddressStreet;
import com.fenvetor.rdg.model.methods.MethodAddressZipCode;
import com.fenvetor.rdg.model.methods.MethodByteArrayConstant;
import com.fenvetor.rdg.model.methods.MethodByteArrayRandom;
import com.fenvetor.rdg.model.methods.MethodCompanyName;
import com.fenvetor.rdg.model.methods.MethodDateRandom;
import com.fenvetor.rdg.model.methods.MethodDbDefault;
import com.fenvetor.rdg.model.methods.MethodEmailAddress;
import com.fenvetor.rdg.model.methods.MethodFinanceBic;
import com.fenvetor.rdg.model.methods.MethodFinanceIban;
import com.fenvetor.rdg.model.methods.MethodGeoCountryName;
import com.fenvetor.rdg.model.methods.MethodGeoLatitude;
import com.fenvetor.rdg.model.methods.MethodIndustry;
import com.fenvetor.rdg.model.methods.MethodInternetDomainName;
import com.fenvetor.rdg.model.methods.MethodInternetDomainSuffix;
import com.fenvetor.rdg.model.methods.MethodInternetIpAddress;
import com.fenvetor.rdg.model.methods.MethodInternetUrl;
import com.fenvetor.rdg.model.methods.MethodNumberRandom;
import com.fenvetor.rdg.model.methods.MethodPersonFirstName;
import com.fenvetor.rdg.model.methods.MethodPersonFullName;
import com.fenvetor.rdg.model.methods.MethodPersonGender;
import com.fenvetor.rdg.model.methods.MethodPersonLastName;
import com.fenvetor.rdg.model.methods.MethodPhoneNumber;
import com.fenvetor.rdg.model.methods.MethodPickFromList;
import com.fenvetor.rdg.model.methods.MethodPickFromListRef;
import com.fenvetor.rdg.model.methods.MethodSequenceAlphanumeric;
import com.fenvetor.rdg.model.methods.MethodSequenceChronological;
import com.fenvetor.rdg.model.methods.MethodSequenceNumeric;
import com.fenvetor.rdg.model.methods.MethodStringFromRegex;
import com.fenvetor.rdg.model.methods.MethodStringRandom;
import com.fenvetor.rdg.model.methods.MethodTextLoremIpsum;
import com.fenvetor.rdg.model.methods.MethodTextShakespeare;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.InterleaveSource;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.fenvetor.rdg.model.project.json.JsonDto;
import com.fenvetor.rdg.model.project.json.ProjectDtoVisitor;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.transforms.PaddingDirection;
import com.fenvetor.rdg.model.transforms.TransformChangeCase;
import com.fenvetor.rdg.model.transforms.TransformJoin;
import com.fenvetor.rdg.model.transforms.TransformPad;
import com.fenvetor.rdg.model.transforms.TransformRound;
import com.fenvetor.rdg.model.transforms.TransformScript;
import com.fenvetor.rdg.model.transforms.TransformSelectField;
import com.fenvetor.rdg.model.transforms.TransformTruncate;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.converters.ConnectionInfoConverter;
import com.fenvetor.rdg.services.var.AnyValConverter;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * Visitor converting DTO tree to the main model tree graph.
 */
@SuppressWarnings("unchecked")
public class DtoToProjectVisitor implements ProjectDtoVisitor {

    /**
     * Built from the driver list given to the constructor and used once per project visit to turn
     * the connection DTO into a ConnectionInfo.
     */
    private final ConnectionInfoConverter cnxConverter;
    /**
     * Head is the innermost open container; visits push and the matching LEAVE pops, and
     * attachment decisions for generators, methods and variables read only the head.
     */
    private final Deque<Scope> scopes = new ArrayDeque<>();

    /**
     * Set by the ProjectDTO visit and handed out by getProject; every later visit assumes it is
     * non-null.
     */
    private ProjectModel project;
    private Generator generator;
    /**
     * Current table, replaced by each TableDTO visit; columns, descriptors and table subsets read
     * it, so they must be nested inside the table they belong to.
     */
    private TableModel table;
    private ColumnModel column;
    private ColumnDescriptor columnDescriptor;
    private InterleaveSource interleaveSource;
    /**
     * Last built generation method; each method visit overwrites it and the MethodDTO LEAVE
     * handler attaches whatever it holds at that moment.
     */
    private GenerationMethod<?> method;
    private Variable variable;
    /**
     * Replaced by each VariableListDTO visit, so getVariableList sees only the last list built.
     */
    private List<Variable> variableList;
    /**
     * Cleared at each MethodNumberRandomDTO visit and filled by its parameter children; the same
     * map object is passed to every MethodNumberRandom this visitor builds.
     */
    private final Map<String, BigDecimal> probabilityDistributionParams = new HashMap<>();
    /**
     * Last built transform, attached to the current generator only when the enclosing TransformDTO
     * is left.
     */
    private Transform<?> transform;

    /**
     * Kinds of containers that can sit on the scope stack; tables push nothing, so a column's
     * COLUMN scope sits directly above PROJECT.
     */
    public enum Scope {
        PROJECT,
        COLUMN,
        GENERATOR,
        INTERLEAVE_SOURCE,
        TRANSFORM_JOIN,
        VARIABLE,
        VARIABLE_LIST,
        TABLE_SUBSET
    }

    /**
     * The drivers are only forwarded to the connection converter, which needs them to resolve the
     * stored connection.
     */
    public DtoToProjectVisitor(Collection<DriverModel> drivers) {
        this.cnxConverter = new ConnectionInfoConverter(drivers);
    }

    /**
     * Uses an empty driver list, so connection conversion runs without any known drivers.
     */
    public DtoToProjectVisitor() {
        this(Collections.emptyList());
    }

    /**
     * ArrayDeque.peekFirst returns null on an empty stack, so a lookup outside every scope falls
     * into the AssertionError branches of the callers.
     */
    private Scope getScope() {
        return scopes.peekFirst();
    }

    private void pushScope(Scope scope) {
        scopes.push(scope);
    }

    /**
     * The assert only runs with assertions enabled; without them a mismatched pop still removes
     * the head and leaves later scope checks reading the wrong container.
     */
    private void popScope(Scope expectedPoppedScope) {
        var popped = scopes.pop();
        assert (popped == expectedPoppedScope);
    }

    @Override
    public VisitResult visit(JsonDto.ProjectDTO dto, String identifier) {
        // Pushed before anything else so top-level generators and variables see PROJECT as their
        // scope when they are attached.
        pushScope(Scope.PROJECT);
        final Locale locale = createLocale(dto.settings.locale);
        final ConnectionInfo cnxInfo = cnxConverter.unconvert(dto.connection);
        // The time-zone id is passed through TimeZone.getTimeZone, which yields GMT for an id it
        // does not recognise rather than failing.
        final TimeZone timeZone = MyUtil.map(dto.settings.timeZone, TimeZone::getTimeZone);

        // The random-generation tradeoff is stored as an id and resolved against the enum's values
        // here; the connection, locale and time zone come from the three conversions above.
        project = new ProjectModel(
                dto.settings.randomGeneratorSeed,
                WithId.fromId(dto.settings.randomGenerationTradeoff, ProjectModel.RandomGenerationTradeoff.values()),
                cnxInfo, locale, dto.settings.defaultRowCount,
                timeZone, true,
                dto.settings.commitEveryNRowsEnabled, dto.settings.commitEveryNRows,
                dto.settings.uiState);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.ProjectDTO dto) {
        // Sorting the table catalog happens only once the whole project, including every table,
        // has been read.
        if (event == VisitEvent.LEAVE) {
            popScope(Scope.PROJECT);
            var tableCatalog = project.getTableCatalog();
            tableCatalog.sort();
        }
    }

    @Override
    public VisitResult visit(JsonDto.ColumnDTO dto, String identifier) {
        // The column points at the current table but starts with no descriptor and no generator;
        // the nested ColumnDescriptorDTO and GeneratorDTO visits fill those in.
        column = new ColumnModel(dto.name, null, table, null, dto.stale);
        pushScope(Scope.COLUMN);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.ColumnDTO dto) {
        // The column joins its table only on LEAVE, after its nested descriptor and generator
        // visits have run.
        if (event == VisitEvent.LEAVE) {
            table.getColumns().add(column);
            popScope(Scope.COLUMN);
        }
    }

    @Override
    public VisitResult visit(JsonDto.ForeignKeyDTO dto, String identifier) {
        // Missing optional fields get defaults: displayName becomes null, minCardinality 0 and
        // maxCardinality the ForeignKey unbounded constant.
        project.getForeignKeys().add(new ForeignKey(
                dto.physical,
                dto.name,
                dto.displayName.orElse(null),
                dto.primaryTable,
                dto.primaryColumns,
                dto.foreignTable,
                dto.foreignColumns,
                dto.minCardinality.orElse(0),
                dto.maxCardinality.orElse(ForeignKey.CARDINALITY_UNBOUNDED)
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UniqueConstraintDTO dto, String identifier) {
        project.getUniqueConstraints().add(new UniqueConstraint(
                dto.name, UniqueConstraint.UkType.fromId(dto.type), dto.table, dto.columns
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.ColumnDescriptorDTO dto, String identifier) {
        // Table and column names come from the current table and column, so this DTO must be
        // nested inside a column. The long DTO values are cast to int, which wraps values outside
        // the int range. Nullability is mapped from its JDBC code.
        columnDescriptor = new ColumnDescriptor(table.getName(), column.getName(),
                (int) dto.typeCode, dto.primaryKey, ColumnDescriptor.Nullability.fromJdbcCode((int) dto.nullable),
                dto.typeName, (int) dto.size, (int) dto.decimalDigits, false, (int) dto.position);
        column.setDescriptor(columnDescriptor);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.GeneratorDTO dto, String identifier) {
        // Every generator shares the project's Random, so generation order affects which values
        // each one draws.
        generator = new Generator(dto.name, dto.visible, project.getRandom());
        generator.setInterleaveWeight(dto.interleaveWeight);

        // A generator directly under the project becomes a top-level generator, and one under a
        // column is linked both ways with that column; any other scope, including an interleave
        // source, is rejected.
        if (getScope() == Scope.PROJECT) {
            project.getGenerators().add(generator);
        } else if (getScope() == Scope.COLUMN) {
            generator.setParentColumn(column);
            column.setGenerator(generator);
        } else {
            throw new AssertionError("Invalid scope: " + getScope());
        }

        // Pushed after the attachment check, so the check above sees the enclosing scope rather
        // than GENERATOR.
        pushScope(Scope.GENERATOR);

        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.GeneratorDTO generatorDTO) {
        if (event == VisitEvent.LEAVE) {
            popScope(Scope.GENERATOR);
        }
    }

    @Override
    public VisitResult visit(JsonDto.TableDTO dto, String identifier) {
        // The table is added to the project at once, unlike columns, and its columns list starts
        // empty to be filled by column LEAVE events.
        table = new TableModel(new TableDescriptor(dto.name, dto.type),
                true, dto.stale, new ArrayList<>(), 0L);
        project.getTables().add(table);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.TableDTO dto) {
        // Reorders columns by descriptor position once all of them are in; for example, positions
        // 3, 1, 2 become 1, 2, 3. A column without a descriptor would throw here.
        if (event == VisitEvent.LEAVE) {
            var columns = table.getColumns();
            columns.sort(Comparator.comparing(c -> c.getDescriptor().getPosition()));
        }
    }

    public ProjectModel getProject() {
        return project;
    }

    @Override
    public VisitResult visit(JsonDto.ConnectionDTO dto, String identifier) {
        // Creates nothing, because the connection is converted in the project visit; CONTINUE
        // still lets traversal reach any children.
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodStringRandomDTO dto, String identifier) {
        // Character ranges arrive as ids and are collected into a set, so a repeated id counts
        // once.
        method = new MethodStringRandom(
                project.getRandom(), (int) dto.minLength, (int) dto.maxLength,
                dto.includeCharacters, dto.excludeCharacters,
                dto.charRanges.stream()
                        .map(MethodStringRandom.CharRange::fromId)
                        .collect(Collectors.toSet()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodPickFromListDTO dto, String identifier) {
        // Items are kept in their serialized form, with the format resolved by id so the method
        // knows how to split them.
        method = new MethodPickFromList(
                project.getRandom(), dto.items, MyUtil.fromId(dto.inputFormat, SerializedListFormat.values()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodPickFromListRefDTO dto, String identifier) {
        method = new MethodPickFromListRef(project.getRandom(), dto.selector);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodStringFromRegexDTO dto, String identifier) {
        method = new MethodStringFromRegex(dto.regex, project.getRandom());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodPersonFirstNameDTO dto, String identifier) {
        // Faker-backed methods such as this one receive the project's faker property instead of
        // its Random.
        method = new MethodPersonFirstName(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodFinanceBicDTO dto, String identifier) {
        method = new MethodFinanceBic(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodPersonFullNameDTO dto, String identifier) {
        method = new MethodPersonFullName(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodGeoLatitudeDTO dto, String identifier) {
        method = new MethodGeoLatitude(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodEmailAddressDTO dto, String identifier) {
        method = new MethodEmailAddress(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodPersonGenderDTO dto, String identifier) {
        // Takes no Random or faker, so gender values do not depend on the project seed through
        // this constructor.
        method = new MethodPersonGender();
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodSequenceAlphanumericDTO dto, String identifier) {
        // Sequences only need their start value, and a step for numeric ones, so they draw nothing
        // from the project's Random.
        method = new MethodSequenceAlphanumeric(dto.startValue);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodSequenceChronologicalDTO dto, String identifier) {
        // The start instant is assembled from the nested date and time DTOs by createDateTime, and
        // the step unit is resolved by id.
        method = new MethodSequenceChronological(
                createDateTime(dto.startDate), dto.step,
                WithId.fromId(dto.unit, MethodSequenceChronological.MyTemporalUnit.values()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodGeoCountryNameDTO dto, String identifier) {
        method = new MethodGeoCountryName(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodAddressStreetDTO dto, String identifier) {
        method = new MethodAddressStreet(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodAddressBuildingNumberDTO dto, String identifier) {
        method = new MethodAddressBuildingNumber(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodCompanyNameDTO dto, String identifier) {
        method = new MethodCompanyName(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodInternetDomainNameDTO dto, String identifier) {
        method = new MethodInternetDomainName(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodSequenceNumericDTO dto, String identifier) {
        method = new MethodSequenceNumeric(dto.startValue, dto.step);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodAddressCityDTO dto, String identifier) {
        method = new MethodAddressCity(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodTextLoremIpsumDTO dto, String identifier) {
        method = new MethodTextLoremIpsum(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodNumberRandomDTO dto, String identifier) {
        // Only resets the parameter map; the method itself cannot be built yet because its
        // parameters arrive as children.
        probabilityDistributionParams.clear();
        return VisitResult.CONTINUE;    // To iterate over probability params
    }

    @Override
    public void event(VisitEvent event, JsonDto.MethodNumberRandomDTO dto) {
        if (event == VisitEvent.LEAVE) {
            // Built on LEAVE so that all parameter visits have run; the distribution type is
            // resolved by id.
            method = new MethodNumberRandom(
                    project.getRandom(),
                    MethodNumberRandom.DistributionType.fromId(dto.distributionType), probabilityDistributionParams);
        }
    }

    @Override
    public VisitResult visit(JsonDto.ProbabilityDistributionParamDTO dto, String identifier) {
        // A repeated parameter name replaces the earlier value, because HashMap.put keeps the last
        // one.
        probabilityDistributionParams.put(dto.name, dto.value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodByteArrayConstantDTO dto, String identifier) {
        method = new MethodByteArrayConstant();
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodInternetDomainSuffixDTO dto, String identifier) {
        method = new MethodInternetDomainSuffix(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodPersonLastNameDTO dto, String identifier) {
        method = new MethodPersonLastName(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodFinanceIbanDTO dto, String identifier) {
        method = new MethodFinanceIban(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodTextShakespeareDTO dto, String identifier) {
        method = new MethodTextShakespeare(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodIndustryDTO dto, String identifier) {
        method = new MethodIndustry(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodDbDefaultDTO methodDbDefaultDTO, String identifier) {
        method = new MethodDbDefault();
        return VisitResult.CONTINUE;
    }

    /**
     * LocalDate.parse expects ISO text such as 2020-01-31 and throws DateTimeParseException for
     * anything else.
     */
    private static LocalDate createDate(String dto) {
        return LocalDate.parse(dto);
    }

    private static LocalDateTime createDateTime(JsonDto.DateTimeDTO dto) {
        return LocalDateTime.of(createDate(dto.date), createTime(dto.time));
    }

    /**
     * Splits fractional seconds into whole seconds and nanoseconds; for example 12.345 gives
     * seconds 12, a fraction of 0.345 moved nine places to 345000000 nanos. Digits beyond nine are
     * dropped by intValue, and LocalTime.of throws for out-of-range parts such as 60 seconds.
     */
    private static LocalTime createTime(JsonDto.TimeDTO dto) {
        int seconds = dto.seconds.intValue();
        int nanos = dto.seconds.subtract(BigDecimal.valueOf(seconds))
                .movePointRight(9).intValue();
        return LocalTime.of(dto.hours, dto.minutes, seconds, nanos);
    }

    @Override
    public VisitResult visit(JsonDto.MethodDateRandomDTO dto, String identifier) {
        // Start and end are rebuilt from separate date and time parts, and the day, hour, minute
        // and second bounds are read directly from the range DTOs, which is why those DTO types
        // skip their children.
        method = new MethodDateRandom(project.getRandom(),
                MyUtil.fromId(dto.subtype, DateTimeType.values()),
                createDate(dto.start.date), createTime(dto.start.time),
                createDate(dto.end.date), createTime(dto.end.time),
                true, dto.dayOfMonthRange.from, dto.dayOfMonthRange.to,
                true, dto.hourRange.from, dto.hourRange.to,
                true, dto.minuteRange.from, dto.minuteRange.to,
                true, dto.secondRange.from, dto.secondRange.to);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodPhoneNumberDTO dto, String identifier) {
        method = new MethodPhoneNumber(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodAddressStateDTO dto, String identifier) {
        method = new MethodAddressState(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodAddressZipCodeDTO dto, String identifier) {
        method = new MethodAddressZipCode(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodInternetUrlDTO dto, String identifier) {
        method = new MethodInternetUrl(project.fakerProperty());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodInternetIpAddressDTO dto, String identifier) {
        method = new MethodInternetIpAddress(
                project.fakerProperty(),
                MyUtil.fromId(dto.ipVersion, MethodInternetIpAddress.IpVersion.values()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodByteArrayRandomDTO dto, String identifier) {
        method = new MethodByteArrayRandom();
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodDTO dto, String identifier) {
        // A primitive value is turned into a method through AnyValConverter; without one, method
        // keeps whatever the nested specific method visit stored.
        if (dto.primitive.isPresent()) {
            method = AnyValConverter.instance()
                    .convert(dto.primitive.get())
                    .toMethod(null);
        }
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.MethodDTO dto) {
        if (event == VisitEvent.LEAVE) {
            // The innermost scope decides the owner: a generator, an interleave source, a join
            // transform or a variable; a method under any other scope, such as a bare column, is
            // rejected.
            var scope = getScope();
            if (scope == Scope.GENERATOR) {
                generator.setMethod(method);
            } else if (scope == Scope.INTERLEAVE_SOURCE) {
                interleaveSource.setMethod(method);
            } else if (scope == Scope.TRANSFORM_JOIN) {
                ((TransformJoin) transform).setMethod(method);
            } else if (scope == Scope.VARIABLE) {
                variable.setValue(method);
            } else {
                throw new AssertionError();
            }
        }
    }

    @Override
    public VisitResult visit(JsonDto.TransformDTO dto, String identifier) {
        // Creates nothing; the nested specific transform visit sets transform before this DTO's
        // LEAVE attaches it.
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.TransformDTO dto) {
        // Attaches to the current generator, so a transform must be nested inside the generator it
        // modifies.
        if (event == VisitEvent.LEAVE) {
            transform.setParentGenerator(generator);
            generator.getTransforms().add(transform);
        }
    }

    @Override
    public VisitResult visit(JsonDto.TransformJoinDTO dto, String identifier) {
        // Created with a null method, which the nested MethodDTO's LEAVE fills in because
        // TRANSFORM_JOIN is then the innermost scope.
        transform = new TransformJoin(
                MyUtil.fromId(dto.position, TransformJoin.Position.values()),
                null,
                generator);
        pushScope(Scope.TRANSFORM_JOIN);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.TransformJoinDTO dto) {
        if (event == VisitEvent.LEAVE) {
            popScope(Scope.TRANSFORM_JOIN);
        }
    }

    @Override
    public VisitResult visit(JsonDto.TransformRoundDTO dto, String identifier) {
        // RoundingMode.valueOf needs the exact enum constant name, such as HALF_UP, and throws
        // IllegalArgumentException otherwise.
        transform = new TransformRound(
                RoundingMode.valueOf(dto.roundingMode),
                (int) dto.digitCount,
                MyUtil.fromId(dto.digitMode, TransformRound.DigitMode.values()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.TransformChangeCaseDTO dto, String identifier) {
        transform = new TransformChangeCase(MyUtil.fromId(dto.caseType, CaseType.values()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.TransformPadDTO dto, String identifier) {
        transform = new TransformPad(
                (int) dto.length,
                dto.paddingString,
                MyUtil.fromId(dto.direction, PaddingDirection.values()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.TransformTruncateDTO dto, String identifier) {
        // The maximum length is passed without a cast, unlike the int-cast lengths of the pad and
        // round transforms.
        transform = new TransformTruncate(dto.maxLength);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.TransformSelectFieldDTO dto, String identifier) {
        transform = new TransformSelectField(dto.selector);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.InterleaveSourceDTO dto, String identifier) {
        // Starts with a null method, set by the nested MethodDTO's LEAVE while INTERLEAVE_SOURCE
        // is the innermost scope.
        interleaveSource = new InterleaveSource(
                false,
                generator, dto.weight, null);
        pushScope(Scope.INTERLEAVE_SOURCE);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.InterleaveSourceDTO dto) {
        // Added to the current generator only on LEAVE, after its method has been set.
        if (event == VisitEvent.LEAVE) {
            popScope(Scope.INTERLEAVE_SOURCE);
            generator.getInterleaveSources().add(interleaveSource);
        }
    }

    @Override
    public VisitResult visit(JsonDto.DateTimeDTO dto, String identifier) {
        // Date-time values are read field by field by createDateTime and the date-random visit, so
        // their children need no visits.
        return VisitResult.SKIP_CHILDREN;
    }

    @Override
    public VisitResult visit(JsonDto.IntRangeDTO dto, String identifier) {
        return VisitResult.SKIP_CHILDREN;
    }

    @Override
    public VisitResult visit(JsonDto.TimeDTO dto, String identifier) {
        return VisitResult.SKIP_CHILDREN;
    }

    /**
     * Settings fields are read directly in the project visit; CONTINUE only lets traversal reach
     * the children.
     */
    @Override
    public VisitResult visit(JsonDto.SettingsDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodRefColumnDTO dto, String identifier) {
        // References keep only the target's identifier; nothing here resolves it to a model
        // object.
        method = new EmbeddedMethods.MethodRefColumn(dto.column);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodRefGeneratorDTO dto, String identifier) {
        method = new EmbeddedMethods.MethodRefGenerator(dto.generator);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.VariableDTO dto, String identifier) {
        // The value starts as null and is set by the nested MethodDTO's LEAVE while VARIABLE is
        // the innermost scope.
        variable = new Variable(dto.name, dto.description, null, false);
        pushScope(Scope.VARIABLE);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.VariableDTO dto) {
        if (event == VisitEvent.LEAVE) {
            // Popped before checking, so getScope returns the container holding the variable: the
            // project catalog or the current list.
            popScope(Scope.VARIABLE);
            if (getScope() == Scope.PROJECT) {
                project.getVarCatalog().getItems().add(variable);
            } else if (getScope() == Scope.VARIABLE_LIST) {
                variableList.add(variable);
            } else {
                throw new AssertionError();
            }
        }
    }

    @Override
    public VisitResult visit(JsonDto.VariableListDTO dto, String identifier) {
        // A fresh list per VariableListDTO; variables are added to it by the variable LEAVE
        // handler while VARIABLE_LIST is open.
        variableList = new ArrayList<>();
        pushScope(Scope.VARIABLE_LIST);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.VariableListDTO dto) {
        if (event == VisitEvent.LEAVE) {
            popScope(Scope.VARIABLE_LIST);
        }
    }

    /**
     * Returns the last list built, or null if no VariableListDTO was visited.
     */
    public Collection<Variable> getVariableList() {
        return variableList;
    }

    @Override
    public VisitResult visit(JsonDto.LocaleDTO dto, String identifier) {
        // The locale is read directly by createLocale in the project visit, so this visit builds
        // nothing.
        return VisitResult.CONTINUE;
    }

    private Locale createLocale(JsonDto.LocaleDTO dto) {
        // Uses the country only when present, so language "en" with country "US" gives en_US and
        // "en" alone gives a language-only locale.
        return dto.country.isPresent() && dto.country.get() != null
                ? new Locale(dto.language, dto.country.get())
                : new Locale(dto.language);
    }

    @Override
    public VisitResult visit(JsonDto.ProjectUiStateDiagramPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.Vec2DTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.ProjectUiStateDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.TransformScriptDTO dto, String identifier) {
        // Stores the script text and the filter as given; nothing here parses or runs them.
        transform = new TransformScript(dto.script, dto.filter);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.MethodScriptDTO dto, String identifier) {
        // Creates no method, so method keeps whatever value it held before.
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.TableSubsetDTO dto, String identifier) {
        // Sets the current table's row count and enabled flag, so the subset must be nested under
        // its table.
        pushScope(Scope.TABLE_SUBSET);
        table.setTargetRowCount(dto.rowCount);
        table.setEnabled(dto.enabled);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.TableSubsetDTO ignored) {
        if (event == VisitEvent.LEAVE) {
            popScope(Scope.TABLE_SUBSET);
        }
    }

    @Override
    public VisitResult visit(JsonDto.MethodListDTO dto, String identifier) {
        // The items stay in their serialized form, with the list format resolved by id, just as
        // for pick-from-list.
        method = new EmbeddedMethods.MethodConstantList(
                dto.items, MyUtil.fromId(dto.inputFormat, SerializedListFormat.values()));
        return VisitResult.CONTINUE;
    }

}
