/*
 * Converts a project model into a tree of JSON DTOs by reacting to visit and event callbacks from
 * a traversal driven elsewhere. Each visit builds the DTO for its node. Container nodes (project,
 * column, generator, interleave source, join transform, variable, variable list) also push a
 * scope, and their LEAVE event pops it. When a finished method, generator or variable is left, the
 * scope now at the head of the stack decides which parent it is attached to. The project must be
 * visited first, because it creates the root DTO whose lists later visits append to; the results
 * are read afterwards through getDto or getVariableListDto.
 */
package com.fenvetor.rdg.services.projectfile;

import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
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
import com.fenvetor.rdg.model.methods.MethodScript;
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
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.transforms.TransformChangeCase;
import com.fenvetor.rdg.model.transforms.TransformJoin;
import com.fenvetor.rdg.model.transforms.TransformPad;
import com.fenvetor.rdg.model.transforms.TransformRound;
import com.fenvetor.rdg.model.transforms.TransformScript;
import com.fenvetor.rdg.model.transforms.TransformSelectField;
import com.fenvetor.rdg.model.transforms.TransformTruncate;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.model.var.VariableList;
import com.fenvetor.rdg.services.converters.ConnectionInfoConverter;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.services.var.AnyValConverter;
import com.fenvetor.rdg.services.var.PrimitiveValConverter;
import com.fenvetor.rdg.util.MyUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ValueNode;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * Visits a project model and builds its JSON DTO representation.
 * A stack of scopes tracks where the currently built method/generator/variable DTO belongs.
 */
public class ProjectToDtoVisitor implements ProjectVisitor {
    /**
     * Root DTO, created in the project visit. Foreign keys, unique constraints, tables, top-level
     * generators and project variables are appended to its lists, so it is null until that visit
     * runs.
     */
    private JsonDto.ProjectDTO projectDTO;
    /**
     * Most recently started generator. Interleave sources and transforms are added to it, and on
     * LEAVE it is attached either to the project or to the current column.
     */
    private JsonDto.GeneratorDTO generatorDTO;
    /**
     * Most recently visited table; each column visit appends to its column list.
     */
    private JsonDto.TableDTO tableDTO;
    /**
     * Method DTO being filled. It is created by the generation-method node visit, and each
     * concrete method visit then sets exactly one Maybe slot on it.
     */
    private JsonDto.MethodDTO methodDTO;
    /**
     * Column whose generator slot is filled when a generator left directly inside a COLUMN scope
     * is attached.
     */
    private JsonDto.ColumnDTO columnDTO;
    /**
     * Interleave source whose value slot receives the method DTO left inside an INTERLEAVE_SOURCE
     * scope.
     */
    private JsonDto.InterleaveSourceDTO interleaveSourceDTO;
    /**
     * Transform DTO created by the transform node visit; a concrete transform visit then sets its
     * type and one Maybe slot on it.
     */
    private JsonDto.TransformDTO transformDTO;
    /**
     * Join transform whose value slot receives the method DTO left inside a TRANSFORM_JOIN scope.
     */
    private JsonDto.TransformJoinDTO transformJoinDTO;
    /**
     * Variable DTO whose value slot receives the method DTO left inside a VARIABLE scope.
     */
    private JsonDto.VariableDTO variableDTO;
    /**
     * Only created when a VariableList is visited, so getVariableListDto returns null after a
     * traversal that contained none.
     */
    private JsonDto.VariableListDTO variableListDTO;
    /**
     * Built once from the driver models and used only to convert the project's connection info.
     */
    private final ConnectionInfoConverter cnxConverter;

    /**
     * Stack of open containers with the innermost at the head. Every push in a visit is matched by
     * a pop in the LEAVE event of the same node type.
     */
    private final Deque<Scope> scopes = new ArrayDeque<>();

    private JsonDto.LocaleDTO localeDTO;

    /**
     * Each value names a container that a finished method, generator or variable can be attached
     * to, or that must be popped on leaving.
     */
    public enum Scope {
        PROJECT,
        COLUMN, GENERATOR, INTERLEAVE_SOURCE, TRANSFORM_JOIN, VARIABLE, VARIABLE_LIST
    }

    /**
     * The drivers are passed only to the connection-info converter.
     */
    public ProjectToDtoVisitor(Collection<DriverModel> drivers) {
        this.cnxConverter = new ConnectionInfoConverter(drivers);
    }

    /**
     * Uses an empty driver list, so the connection info is converted without any known drivers.
     */
    public ProjectToDtoVisitor() {
        this(Collections.emptyList());
    }

    public JsonDto.ProjectDTO getDto() {
        return this.projectDTO;
    }

    public JsonDto.VariableListDTO getVariableListDto() {
        return this.variableListDTO;
    }

    /**
     * Returns the innermost open container, or null when the stack is empty, because peekFirst
     * returns null on an empty ArrayDeque.
     */
    private Scope getScope() {
        return scopes.peekFirst();
    }

    /**
     * push adds at the head, which is the same end that peekFirst and pop use.
     */
    private void pushScope(Scope scope) {
        scopes.push(scope);
    }

    /**
     * pop throws NoSuchElementException on an empty stack. The scope check is an assert, so it
     * runs only when assertions are enabled with -ea.
     */
    private void popScope(Scope expectedPoppedScope) {
        Scope popped = scopes.pop();
        assert popped == expectedPoppedScope;
    }

    @Override
    public VisitResult visit(ProjectModel project, String id) {
        // PROJECT is pushed before anything else so that top-level generators and variables find
        // it at the head when they are left.
        pushScope(Scope.PROJECT);

        // side effect: the project model itself is cleaned up before conversion
        project.removeOrphanedGenerators();

        // The language is stored as is; the country is wrapped in Maybe.
        this.localeDTO = new JsonDto.LocaleDTO(
                project.getLocale().getLanguage(),
                Maybe.of(project.getLocale().getCountry())
        );
        // The time zone is reduced to its ID through MyUtil.map, and the commit interval is
        // unboxed to a long.
        JsonDto.SettingsDTO settingsDTO = new JsonDto.SettingsDTO(
                project.getRandomGeneratorSeed(),
                project.getRandomGenerationTradeoff().getId(),
                project.getDefaultTargetRowCount(),
                this.localeDTO,
                MyUtil.map(project.getTimeZone(), TimeZone::getID),
                project.getCommitEveryNRows().longValue(),
                project.isCommitEveryNRowsEnabled(),
                project.getUiState()
        );
        // The five lists start empty and are filled by the foreign-key, unique-constraint, table,
        // generator and variable callbacks that follow.
        this.projectDTO = new JsonDto.ProjectDTO(
                ProjectSerializer.VERSION_NUMBER,
                cnxConverter.convert(project.getConnectionInfo()),
                settingsDTO,
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>(),
                new ArrayList<>()
        );

        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, ProjectModel projectModel) {
        // Only LEAVE is handled; any other event falls through and does nothing.
        switch (event) {
            case LEAVE:
                popScope(Scope.PROJECT);
                return;
        }

    }

    @Override
    public VisitResult visit(ForeignKey o, String id) {
        // Foreign keys open no scope and are appended straight to the project. The display name
        // and both cardinalities are wrapped in Maybe.
        projectDTO.foreignKeys.add(new JsonDto.ForeignKeyDTO(
                o.getName(),
                Maybe.of(o.getDisplayName()),
                o.getPhysical(),
                o.getPrimaryTable(),
                o.getPrimaryColumns(),
                o.getForeignTable(),
                o.getForeignColumns(),
                Maybe.of(o.getMinCardinality()),
                Maybe.of(o.getMaxCardinality())
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(UniqueConstraint o, String id) {
        // The constraint type is stored by its id rather than as the enum.
        this.projectDTO.uniqueConstraints.add(new JsonDto.UniqueConstraintDTO(
                o.getName(),
                o.getType().getId(),
                o.getTable(),
                o.getColumns()
        ));
        return VisitResult.CONTINUE;
    }


    @Override
    public VisitResult visit(Generator o, String id) {
        // interleaveSources is initialised here so that interleave-source LEAVE events can append
        // to it. The method slot stays unset until a method node is left inside this generator.
        this.generatorDTO = new JsonDto.GeneratorDTO();
        this.generatorDTO.name = o.getName();
        this.generatorDTO.visible = o.isVisible();
        this.generatorDTO.interleaveWeight = o.getInterleaveWeight();
        this.generatorDTO.interleaveSources = new ArrayList<>();
        // While GENERATOR is at the head, a method node left at this level becomes this
        // generator's method.
        pushScope(Scope.GENERATOR);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, Generator generator) {
        switch (event) {
            case LEAVE:
                // Pop first so that getScope shows the parent. A generator left directly under the
                // project goes to the project's generator list, and one left under a column
                // becomes that column's generator.
                popScope(Scope.GENERATOR);
                if (getScope() == Scope.PROJECT) {
                    this.projectDTO.generators.add(this.generatorDTO);
                } else if (getScope() == Scope.COLUMN) {
                    columnDTO.generator = generatorDTO;
                } else {
                    // Any other parent, for example a variable, throws regardless of whether
                    // assertions are enabled.
                    throw new AssertionError("Unexpected scope: "+getScope());
                }
                return;
        }
    }

    @Override
    public VisitResult visit(TableModel o, String id) {
        // Tables open no scope. The new DTO is appended at once, and the columns visited
        // afterwards are added to its list through tableDTO.
        this.tableDTO = new JsonDto.TableDTO(
                o.getName(),
                o.getType(),
                o.isStale(),
                new JsonDto.TableSubsetDTO(o.isEnabled(), o.getTargetRowCount()),
                new ArrayList<>() /* columns */
        );
        this.projectDTO.tables.add(this.tableDTO);
        return VisitResult.CONTINUE;
    }


    @Override
    public VisitResult visit(ColumnModel o, String id) {
        // COLUMN is pushed so that a generator left inside this column is attached to it.
        pushScope(Scope.COLUMN);
        ColumnDescriptor d = o.getDescriptor();
        // The generator slot starts null and is set when the column's generator is left.
        this.columnDTO = new JsonDto.ColumnDTO(
                o.getName(),
                new JsonDto.ColumnDescriptorDTO(
                        d.getType(),
                        d.getTypeName(),
                        d.getNullable().getJdbcCode(),
                        d.getSize(),
                        d.isPrimaryKey(),
                        d.getDecimalDigits(),
                        d.getPosition()
                ),
                o.isStale(),
                null /* will set later */
        );
        // The column goes to the most recently visited table.
        tableDTO.columns.add(this.columnDTO);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, ColumnModel columnModel) {
        switch (event) {
            case LEAVE:
                popScope(Scope.COLUMN);
                return;
        }
    }

    @Override
    public VisitResult visit(MethodStringRandom o, String id) {
        // Character ranges are stored as a list of their ids, in the order the model returns them.
        methodDTO.stringRandom = Maybe.of(new JsonDto.MethodStringRandomDTO(
                o.getMinLength(),
                o.getMaxLength(),
                o.getIncludeCharacters(),
                o.getExcludeCharacters(),
                o.getCharRanges().stream().map(MethodStringRandom.CharRange::getId).collect(Collectors.toList())
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPickFromList o, String id) {
        // The items are kept in raw form, together with the id of the format used to parse them.
        methodDTO.pickFromList = Maybe.of(new JsonDto.MethodPickFromListDTO(o.getRawItems(), o.getInputFormat().getId()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPickFromListRef o, String id) {
        methodDTO.pickFromListRef = Maybe.of(new JsonDto.MethodPickFromListRefDTO(o.getSelector()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodStringFromRegex o, String id) {
        methodDTO.stringFromRegex = Maybe.of(new JsonDto.MethodStringFromRegexDTO(o.getRegex()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodGeoCountryName o, String id) {
        // Parameterless methods record only an empty DTO; which Maybe slot is present is what
        // identifies the method kind.
        this.methodDTO.geoCountryName = Maybe.of(new JsonDto.MethodGeoCountryNameDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodGeoLatitude o, String id) {
        methodDTO.geoLatitude = Maybe.of(new JsonDto.MethodGeoLatitudeDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPersonFirstName o, String id) {
        methodDTO.personFirstName = Maybe.of(new JsonDto.MethodPersonFirstNameDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPersonLastName o, String id) {
        methodDTO.personLastName = Maybe.of(new JsonDto.MethodPersonLastNameDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPersonFullName o, String id) {
        this.methodDTO.personFullName = Maybe.of(new JsonDto.MethodPersonFullNameDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPersonGender o, String id) {
        this.methodDTO.personGender = Maybe.of(new JsonDto.MethodPersonGenderDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodPhoneNumber o, String id) {
        this.methodDTO.phoneNumber = Maybe.of(new JsonDto.MethodPhoneNumberDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodInternetUrl o, String id) {
        methodDTO.internetUrl = Maybe.of(new JsonDto.MethodInternetUrlDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodEmailAddress o, String id) {
        this.methodDTO.emailAddress = Maybe.of(new JsonDto.MethodEmailAddressDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodInternetDomainName o, String id) {
        this.methodDTO.internetDomainName = Maybe.of(new JsonDto.MethodInternetDomainNameDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodInternetDomainSuffix o, String id) {
        this.methodDTO.internetDomainSuffix = Maybe.of(new JsonDto.MethodInternetDomainSuffixDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodInternetIpAddress o, String id) {
        // Only the IP version id is recorded.
        this.methodDTO.internetIpAddress = Maybe.of(new JsonDto.MethodInternetIpAddressDTO(o.getIpVersion().getId()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodSequenceNumeric o, String id) {
        this.methodDTO.sequenceNumeric = Maybe.of(new JsonDto.MethodSequenceNumericDTO(
                o.getStartValue(),
                o.getStep()
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodSequenceAlphanumeric o, String id) {
        this.methodDTO.sequenceAlphanumeric = Maybe.of(new JsonDto.MethodSequenceAlphanumericDTO(
                o.getStartValue()
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodSequenceChronological o, String id) {
        // The start date goes through the one-argument createDateTimeDTO, so a null start date is
        // stored as null instead of throwing.
        this.methodDTO.sequenceChronological = Maybe.of(new JsonDto.MethodSequenceChronologicalDTO(
                createDateTimeDTO(o.getStartDate()),
                o.getIncrement(),
                o.getTemporalUnit().getId()
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodFinanceBic o, String id) {
        methodDTO.financeBic = Maybe.of(new JsonDto.MethodFinanceBicDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodFinanceIban o, String id) {
        this.methodDTO.financeIban = Maybe.of(new JsonDto.MethodFinanceIbanDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodTextLoremIpsum o, String id) {
        this.methodDTO.textLoremIpsum = Maybe.of(new JsonDto.MethodTextLoremIpsumDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodTextShakespeare o, String id) {
        this.methodDTO.textShakespeare = Maybe.of(new JsonDto.MethodTextShakespeareDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodNumberRandom o, String id) {
        // Each distribution parameter becomes a key/value DTO, with the value unwrapped through
        // get(). The list order follows the map's iteration order.
        List<JsonDto.ProbabilityDistributionParamDTO> paramsDTO = o.getParams().entrySet().stream()
                .map(e -> new JsonDto.ProbabilityDistributionParamDTO(e.getKey(), e.getValue().get()))
                .collect(Collectors.toList());

        this.methodDTO.numberRandom = Maybe.of(new JsonDto.MethodNumberRandomDTO(
                o.getDistributionType().getId(),
                paramsDTO));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodCompanyName o, String id) {
        this.methodDTO.companyName = Maybe.of(new JsonDto.MethodCompanyNameDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodIndustry o, String id) {
        this.methodDTO.industry = Maybe.of(new JsonDto.MethodIndustryDTO());
        return VisitResult.CONTINUE;
    }

    /**
     * The seconds are encoded with nanosecond precision. For 10:15:30.5, the nano value is
     * 500000000, so the unscaled value is 30*1000000000+500000000 = 30500000000 and scale 9 gives
     * 30.500000000. With zero nanos the result is just 30 at scale 0. The long literal keeps the
     * multiplication from overflowing an int once the second is 3 or more.
     */
    private static JsonDto.TimeDTO createTimeDTO(LocalTime t) {
        return new JsonDto.TimeDTO(
                t.getHour(), t.getMinute(),
                /* seconds with nanosecond fraction, scale 9 */
                t.getNano() == 0 ? BigDecimal.valueOf(t.getSecond()) :
                        BigDecimal.valueOf(
                                t.getSecond() * 1_000_000_000L + t.getNano(),
                                9
                        )
        );
    }

    /**
     * The date is written in ISO-8601 yyyy-MM-dd form by LocalDate.toString. Both arguments are
     * dereferenced, so a null date or time throws NullPointerException.
     */
    private static JsonDto.DateTimeDTO createDateTimeDTO(LocalDate d, LocalTime t) {
        return new JsonDto.DateTimeDTO(
                d.toString(),
                createTimeDTO(t)
        );
    }

    private static JsonDto.DateTimeDTO createDateTimeDTO(LocalDateTime dt) {
        // A null timestamp maps to a null DTO, leaving optional dates absent in the output.
        if (dt==null) {
            return null;
        } else {
            return createDateTimeDTO(dt.toLocalDate(), dt.toLocalTime());
        }
    }

    @Override
    public VisitResult visit(MethodDateRandom o, String id) {
        // Start and end use the two-argument form, so all four date and time values must be
        // non-null. Each IntRangeDTO pairs a start bound with its end bound.
        this.methodDTO.dateRandom = Maybe.of(new JsonDto.MethodDateRandomDTO(
                o.getSubtype().getId(),
                createDateTimeDTO(o.getStartDate(), o.getStartTime()),
                createDateTimeDTO(o.getEndDate(), o.getEndTime()),
                new JsonDto.IntRangeDTO(o.getDayOfMonthStart(), o.getDayOfMonthEnd()),
                new JsonDto.IntRangeDTO(o.getHourStart(), o.getHourEnd()),
                new JsonDto.IntRangeDTO(o.getMinuteStart(), o.getMinuteEnd()),
                new JsonDto.IntRangeDTO(o.getSecondStart(), o.getSecondEnd())
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressBuildingNumber o, String id) {
        this.methodDTO.addressBuildingNumber = Maybe.of(new JsonDto.MethodAddressBuildingNumberDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressStreet o, String id) {
        this.methodDTO.addressStreet = Maybe.of(new JsonDto.MethodAddressStreetDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressCity o, String id) {
        this.methodDTO.addressCity = Maybe.of(new JsonDto.MethodAddressCityDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressZipCode o, String id) {
        this.methodDTO.addressZipCode = Maybe.of(new JsonDto.MethodAddressZipCodeDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodAddressState o, String id) {
        this.methodDTO.addressState = Maybe.of(new JsonDto.MethodAddressStateDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodByteArrayConstant o, String id) {
        this.methodDTO.byteArrayConstant = Maybe.of(new JsonDto.MethodByteArrayConstantDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodByteArrayRandom o, String id) {
        this.methodDTO.byteArrayRandom = Maybe.of(new JsonDto.MethodByteArrayRandomDTO());
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformRound o, String id) {
        // Every concrete transform visit sets both the type id and its own slot on the transform
        // DTO created by the transform node visit.
        this.transformDTO.type = o.getType().getId();
        this.transformDTO.transformRound = Maybe.of(new JsonDto.TransformRoundDTO(
                o.getRoundingMode().toString(),
                o.getDigitMode().getId(),
                o.getDigitCount()
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformPad o, String id) {
        this.transformDTO.type = o.getType().getId();
        this.transformDTO.transformPad = Maybe.of(new JsonDto.TransformPadDTO(
                o.getDirection().getId(),
                o.getLength(),
                o.getPaddingString()
        ));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformJoin o, String id) {
        this.transformDTO.type = o.getType().getId();
        // The value is null until the method left inside TRANSFORM_JOIN fills it. The same DTO
        // object is put in the Maybe, so that later assignment shows up in the transform.
        this.transformJoinDTO = new JsonDto.TransformJoinDTO(o.getPosition().getId(), null);
        this.transformDTO.transformJoin = Maybe.of(transformJoinDTO);
        // Pushed after the join DTO exists, because a method LEAVE under this scope writes to
        // transformJoinDTO.
        pushScope(Scope.TRANSFORM_JOIN);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformSelectField o, String id) {
        this.transformDTO.type = o.getType().getId();
        this.transformDTO.transformSelectField = Maybe.of(new JsonDto.TransformSelectFieldDTO(o.getSelector()));
        return VisitResult.CONTINUE;
    }


    @Override
    public void event(VisitEvent event, TransformJoin o) {
        switch (event) {
            case LEAVE:
                // Only the scope is popped here; the join DTO was already attached to the
                // transform during the visit.
                popScope(Scope.TRANSFORM_JOIN);
                return;
        }
    }


    @Override
    public VisitResult visit(TransformChangeCase o, String id) {
        this.transformDTO.type = o.getType().getId();
        this.transformDTO.transformChangeCase = Maybe.of(new JsonDto.TransformChangeCaseDTO(o.getCaseType().getId()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(TransformTruncate o, String id) {
        this.transformDTO.type = o.getType().getId();
        this.transformDTO.transformTruncate = Maybe.of(new JsonDto.TransformTruncateDTO(o.getMaxLength()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(InterleaveSource o, String id) {
        // The weight is copied now, and the value is filled when the nested method node is left
        // under INTERLEAVE_SOURCE.
        this.interleaveSourceDTO = new JsonDto.InterleaveSourceDTO(o.getWeight(), null /* will set later on */);
        pushScope(Scope.INTERLEAVE_SOURCE);
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, InterleaveSource interleaveSource) {
        switch (event) {
            case LEAVE:
                // Pop, then append to the current generator's list, which was initialised in the
                // generator visit.
                popScope(Scope.INTERLEAVE_SOURCE);
                generatorDTO.interleaveSources.add(this.interleaveSourceDTO);
                return;
        }
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantBoolean o, String id) {
        // Constant methods are converted to their primitive value, then to a Jackson ValueNode
        // through PrimitiveValConverter, and stored in the primitive slot. The constant kinds that
        // follow repeat this pattern.
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantString o, String id) {
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantStringInterpolated o, String id) {
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantNumber o, String id) {
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantNull o, String id) {
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefVariable o, String id) {
        // Variable references go through AnyValConverter instead, which yields a general JsonNode,
        // yet they share the same primitive slot as the constants.
        JsonNode value = AnyValConverter.instance().unconvert(o.toAnyVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantDate o, String id) {
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantTime o, String id) {
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantDateTime o, String id) {
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return VisitResult.CONTINUE;
    }

    /**
     * Note: this only retains the primitive serialized form of
     * {@link com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantExternalSource}.
     */
    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantExternalSource o, String id) {
        ValueNode value = PrimitiveValConverter.instance().unconvert(o.toPrimitiveVal(false));
        this.methodDTO.primitive = Maybe.of(value);
        return null;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefColumn o, String id) {
        // The referenced column is recorded by name only.
        this.methodDTO.refColumn = Maybe.of(new JsonDto.MethodRefColumnDTO(o.getColumnName()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodRefGenerator o, String id) {
        // The referenced generator is stored by its name, obtained through MyUtil.map, rather than
        // as a nested DTO.
        String generatorName = MyUtil.map(o.getGenerator(), Generator::getName);
        this.methodDTO.refGenerator = Maybe.of(new JsonDto.MethodRefGeneratorDTO(generatorName));
        return VisitResult.CONTINUE;
    }


    @Override
    public VisitResult visit(MethodDbDefault o, String id) {
        this.methodDTO.dbDefault = Maybe.of(new JsonDto.MethodDbDefaultDTO());
        return VisitResult.CONTINUE;
    }


    @Override
    public VisitResult visit(Variable o, String id) {
        if (o.isBuiltin()) {
            return VisitResult.SKIP_NODE;  /* built-ins don't need to be recorded */
        } else {
            // The value is filled when the method node inside this variable is left; the last
            // argument is also left null.
            this.variableDTO = new JsonDto.VariableDTO(
                    o.getName(), o.getDescription(), null, null /* set later on */
            );
            // While VARIABLE is at the head, the next method LEAVE becomes this variable's value.
            pushScope(Scope.VARIABLE);
            return VisitResult.CONTINUE;
        }
    }

    @Override
    public void event(VisitEvent event, Variable variable) {
        switch (event) {
            case LEAVE:
                // Pop, then attach by parent. Variables left under the project go to the project's
                // variables, those left under a VARIABLE_LIST go to variableListDTO.vars, and any
                // other parent throws.
                popScope(Scope.VARIABLE);

                if (getScope() == Scope.PROJECT) {
                    this.projectDTO.variables.add(this.variableDTO);
                } else {
                     if (getScope() == Scope.VARIABLE_LIST) {
                         this.variableListDTO.vars.add(this.variableDTO);
                     }  else {
                         throw new AssertionError();
                     }
                }
                return;
        }
    }


    @Override
    public VisitResult visit(GenerationMethod.GenerationMethodVisitableNode generationMethod, String id) {
        // A fresh DTO for every generation-method node, so slots set for an earlier method never
        // carry over.
        this.methodDTO = new JsonDto.MethodDTO();
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, GenerationMethod.GenerationMethodVisitableNode generationMethod) {
        switch (event) {
            case LEAVE:
                // The head scope names the owner, because generators, interleave sources, join
                // transforms and variables each push one. For example, a method inside a join
                // transform of a generator sees TRANSFORM_JOIN and becomes the join's value.
                // PROJECT, COLUMN, VARIABLE_LIST or an empty stack reach the AssertionError.
                Scope s = getScope();
                if (s == Scope.GENERATOR) {
                    this.generatorDTO.method = this.methodDTO;
                } else if (s == Scope.INTERLEAVE_SOURCE){
                    this.interleaveSourceDTO.value = this.methodDTO;
                } else if (s == Scope.TRANSFORM_JOIN) {
                    this.transformJoinDTO.value = this.methodDTO;
                } else if (s == Scope.VARIABLE) {
                    this.variableDTO.value = this.methodDTO;
                } else {
                    throw new AssertionError();
                }
                return;
        }
    }

    @Override
    public VisitResult visit(Transform.TransformVisitableNode transformVisitableNode, String id) {
        // Starts empty; the concrete transform visit that follows fills in its type and slot.
        this.transformDTO = new JsonDto.TransformDTO();
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, Transform.TransformVisitableNode model) {
        switch (event) {
            case LEAVE:
                // Transforms open no scope, so each one is appended to whatever generator DTO is
                // current.
                this.generatorDTO.transforms.add(this.transformDTO);
                return;
        }

    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantAnyVal model, String id) {
        // nothing to record here
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(VariableList variableList, String id) {
        // Pushed so that variables left inside the list are added to vars rather than to the
        // project.
        pushScope(Scope.VARIABLE_LIST);
        this.variableListDTO = new JsonDto.VariableListDTO(new ArrayList<>());
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, VariableList variableList) {
        switch (event) {
            case LEAVE:
                popScope(Scope.VARIABLE_LIST);
                return;
        }
    }

    @Override
    public VisitResult visit(TransformScript model, String id) {
        // The script text and the filter flag are recorded in the script slot.
        this.transformDTO.transformScript = Maybe.of(new JsonDto.TransformScriptDTO(model.getScript(), model.isFilter()));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(MethodScript model, String id) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(EmbeddedMethods.MethodConstantList model, String identifier) {
        // The list constant keeps its raw items and the id of the format used to read them.
        this.methodDTO.list = Maybe.of(new JsonDto.MethodListDTO(
                model.getRawItems(),
                model.getInputFormat().getId()
        ));
        return VisitResult.CONTINUE;
    }


}
