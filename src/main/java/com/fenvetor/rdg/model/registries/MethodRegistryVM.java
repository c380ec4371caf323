/*
 * Builds the fixed catalogue of data-generation method types shown to the user, pairing each
 * MethodType enum value with a display name and description and grouping them into titled
 * categories with an icon label. All the work happens once in the constructor: it creates every
 * MethodTypeVM, wraps most of them in MethodCategoryVM groups, keeps a separate list of embedded
 * types that belong to no category, and then derives two lookup maps from those lists. After
 * construction the state is only read, through the category list and the two MethodType lookups
 * for a type's view model and its category.
 */
package com.fenvetor.rdg.model.registries;

import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.control.Label;

/**
 * Holds one instance of each category and method type view model, so repeated lookups of the same
 * MethodType on one registry return the same MethodTypeVM object.
 */
public class MethodRegistryVM {

    /**
     * Categories in display order, as built in the constructor; it includes a nameless empty
     * separator category and the foreign-key category that is flagged as hidden from the picker,
     * so anything that iterates it sees both.
     */
    private final List<MethodCategoryVM> categories;
    /**
     * Map from MethodType to MethodTypeVM.
     * Contains the method types of all categories, plus the embedded ones
     * that are not assigned to any category.
     */
    private final Map<MethodType, MethodTypeVM> methodTypeMap;

    /**
     * Map from Method Type to Method Category View Model
     */
    private final Map<MethodType, MethodCategoryVM> methodCategoryMap = new HashMap<>();

    /**
     * Each MethodTypeVM is created once and referenced from exactly one place, either a category
     * list or the embedded list. Both lookup maps are filled only after this.categories is
     * assigned, because they are derived from it. A new method type needs its view model created
     * here and placed in one of those lists, otherwise both lookups return null for it.
     */
    public MethodRegistryVM() {
        MethodTypeVM countryNameVM = new MethodTypeVM(MethodType.GEO_COUNTRY_NAME, "Country name", "Examples: France, Great Britain, Australia");
        // An empty string is passed where there is no description, as for most types below, rather
        // than null.
        MethodTypeVM latitudeVM = new MethodTypeVM(MethodType.GEO_LATITUDE, "Latitude/Longitude", "");

        MethodCategoryVM geographyCategory = new MethodCategoryVM(
                "Geography",
                Fx.label(AwesomeIcon.ICON_GLOBE, 32),
                Arrays.asList(countryNameVM, latitudeVM));

        MethodTypeVM personFirstNameVM = new MethodTypeVM(MethodType.PERSON_FIRST_NAME, "First name", "Example: John, Michael, David");
        MethodTypeVM personLastNameVM = new MethodTypeVM(MethodType.PERSON_LAST_NAME, "Last name", "");
        MethodTypeVM personFullNameVM = new MethodTypeVM(MethodType.PERSON_FULL_NAME, "Full name", "");
        MethodTypeVM phoneNumberVM = new MethodTypeVM(MethodType.PHONE_NUMBER, "Phone number", "");

        MethodCategoryVM personCategory = new MethodCategoryVM(
                "Person",
                Fx.label(AwesomeIcon.ICON_USER, 32),
                Arrays.asList(personFirstNameVM, personLastNameVM, personFullNameVM, phoneNumberVM));

        MethodTypeVM urlVM = new MethodTypeVM(MethodType.INTERNET_URL, "URL", "");
        MethodTypeVM emailAddressVM = new MethodTypeVM(MethodType.EMAIL_ADDRESS, "Email address", "");
        MethodTypeVM domainNameVM = new MethodTypeVM(MethodType.INTERNET_DOMAIN_NAME, "Domain name", "");
        MethodTypeVM domainSuffixVM = new MethodTypeVM(MethodType.INTERNET_DOMAIN_SUFFIX, "Domain suffix", "");
        MethodTypeVM ipAddressVM = new MethodTypeVM(MethodType.INTERNET_IP_ADDRESS, "IP address", "");

        MethodCategoryVM internetCategory = new MethodCategoryVM(
                "Internet",
                Fx.label(AwesomeIcon.ICON_MOBILE_PHONE, 32),
                Arrays.asList(urlVM, emailAddressVM, domainNameVM, domainSuffixVM, ipAddressVM));

        MethodTypeVM numericSeqVM = new MethodTypeVM(MethodType.SEQUENCE_NUMERIC, "Numerical sequence", "");
        MethodTypeVM alphaSeqVM = new MethodTypeVM(MethodType.SEQUENCE_ALPHANUMERIC, "Alphabetical sequence", "");
        MethodTypeVM chronologicalSequenceVM = new MethodTypeVM(MethodType.SEQUENCE_CHRONOLOGICAL, "Chronological sequence", "");
        MethodCategoryVM sequenceCategory = new MethodCategoryVM(
                "Sequence",
                Fx.label(AwesomeIcon.ICON_SORT_BY_ORDER, 32),
                Arrays.asList(numericSeqVM, alphaSeqVM, chronologicalSequenceVM));

        MethodTypeVM bicVM = new MethodTypeVM(MethodType.FINCANCE_BIC, "BIC", "");
        MethodTypeVM ibanVM = new MethodTypeVM(MethodType.FINCANCE_IBAN, "IBAN", "");
        MethodCategoryVM financeCategory = new MethodCategoryVM(
                "Finance",
                Fx.label(AwesomeIcon.ICON_MONEY, 32),
                Arrays.asList(bicVM, ibanVM));

        MethodTypeVM constantVM = new MethodTypeVM(MethodType.BASIC_SWITCHABLE_CONSTANT, "Constant value", "Returns always the same value");
        MethodTypeVM dbDefaultVM = new MethodTypeVM(MethodType.DB_DEFAULT, "Default value for column", "Use the database default value for this column. Useful for columns with AUTOINCREMENT for instance.");

        MethodCategoryVM basicCategory = new MethodCategoryVM(
                "Basic",
                Fx.label(AwesomeIcon.ICON_CUBE, 32),
                Arrays.asList(constantVM, dbDefaultVM));

        MethodTypeVM regexStringVM = new MethodTypeVM(MethodType.STRING_FROM_REGEX, "Pick from regex", "The string is generated randomly according to a regular expression.");
        MethodTypeVM pickFromListVM = new MethodTypeVM(MethodType.BASIC_SWITCHABLE_PICK_FROM_LIST, "Pick from list", "Pick a random value from a list");
        // The category holds its types in the order of this list, not the declaration order above,
        // so Pick from list comes before Pick from regex.
        MethodCategoryVM pickCategory = new MethodCategoryVM(
                "Pick randomly",
                Fx.label(AwesomeIcon.ICON_QUESTION_SIGN, 32),
                Arrays.asList(pickFromListVM, regexStringVM));

        MethodTypeVM randomNumberVM = new MethodTypeVM(MethodType.NUMBER_RANDOM,
                "Random number",
                "Generate a random number.\n\n" +
                        "The following aspects are configurable:\n" +
                        "  Probability distribution\n" +
                        "  Min value\n" +
                        "  Max value");
        MethodTypeVM randomStringVM = new MethodTypeVM(MethodType.STRING_RANDOM,
                "Random string",
                "Generate a random sequence of characters.\n" +
                        "The length and the allowed characters are configurable.");
        MethodTypeVM randomDateVM = new MethodTypeVM(MethodType.DATE_RANDOM, "Random date", "");
        MethodCategoryVM randomCategory = new MethodCategoryVM(
                "Random",
                Fx.label(AwesomeIcon.ICON_AREA_CHART, 32),
                Arrays.asList(randomNumberVM, randomStringVM, randomDateVM));

        MethodTypeVM companyNameVM = new MethodTypeVM(MethodType.COMPANY_NAME, "Company name", "");
        MethodTypeVM industryVM = new MethodTypeVM(MethodType.INDUSTRY, "Industry", "");
        MethodCategoryVM companyCategory = new MethodCategoryVM(
                "Company",
                Fx.label(AwesomeIcon.ICON_INDUSTRY, 32),
                Arrays.asList(companyNameVM, industryVM));

        MethodTypeVM buildingNumberVM = new MethodTypeVM(MethodType.ADDRESS_BUILDING_NUMBER, "Building number", "");
        MethodTypeVM streetVM = new MethodTypeVM(MethodType.ADDRESS_STREET, "Street", "");
        MethodTypeVM cityVM = new MethodTypeVM(MethodType.ADDRESS_CITY, "City", "");
        MethodTypeVM zipCodeVM = new MethodTypeVM(MethodType.ADDRESS_ZIP_CODE, "Zip code", "");
        MethodTypeVM stateVM = new MethodTypeVM(MethodType.ADDRESS_STATE, "State", "");
        MethodCategoryVM addressCategory = new MethodCategoryVM(
                "Address",
                Fx.label(AwesomeIcon.ICON_MAP_MARKER, 32),
                Arrays.asList(buildingNumberVM, streetVM, cityVM, zipCodeVM, stateVM));

        // Reference types use the four-argument constructor, passing an extra short text (here
        // Generator and Column); the same form is used for a few embedded types below.
        MethodTypeVM refGenerator = new MethodTypeVM(MethodType.REF_GENERATOR, "Reference generator", "", "Generator");
        MethodTypeVM refColumn = new MethodTypeVM(MethodType.REF_COLUMN, "Reference column", "", "Column");
        MethodCategoryVM refCategory = new MethodCategoryVM(
                "Reference",
                Fx.label(AwesomeIcon.ICON_LINK, 32),
                Arrays.asList(refGenerator, refColumn));

        MethodTypeVM fkTarget = new MethodTypeVM(MethodType.FK_TARGET, "Foreign key target", "");
        MethodCategoryVM fkCategory = new MethodCategoryVM(
                "Foreign key target",
                Fx.label(AwesomeIcon.ICON_KEY, 32),
                Arrays.asList(fkTarget));
        // Hiding this category only sets a flag on it; it is still added to the categories list,
        // and its FK_TARGET type still appears in both lookup maps.
        fkCategory.setDisplayedInPicker(false);

        // Embedded generators
        List<MethodTypeVM> embeddedMethods = Arrays.asList(
                new MethodTypeVM(MethodType.CONSTANT_NULL, "NULL", ""),
                new MethodTypeVM(MethodType.CONSTANT_STRING, "String", ""),
                new MethodTypeVM(MethodType.CONSTANT_STRING_INTERPOLATED, "Interpolated String", "", "${ }"),
                new MethodTypeVM(MethodType.CONSTANT_NUMBER, "Number", ""),
                new MethodTypeVM(MethodType.CONSTANT_BOOLEAN, "Boolean", ""),
                new MethodTypeVM(MethodType.CONSTANT_DATE, "Date", ""),
                new MethodTypeVM(MethodType.CONSTANT_TIME, "Time", ""),
                new MethodTypeVM(MethodType.CONSTANT_DATE_TIME, "Date-Time", ""),
                new MethodTypeVM(MethodType.CONSTANT_LIST, "Simple list","", "List"),
                new MethodTypeVM(MethodType.CONSTANT_COMPOSITE_VAL, "Hierarchical tree", "", "Tree"),
                new MethodTypeVM(MethodType.CONSTANT_EXTERNAL_SOURCE, "File", ""),
                new MethodTypeVM(MethodType.REF_VARIABLE, "Reference variable", "", "Var"),
                new MethodTypeVM(MethodType.REF_LIST, "Reference list", "", "List"),
                new MethodTypeVM(MethodType.PICK_FROM_LIST, "Create list", ""),
                new MethodTypeVM(MethodType.PICK_FROM_LIST_REF, "Reference existing list", "")
        );

        // Build the categories list
        this.categories = Arrays.asList(
                basicCategory,
                pickCategory,
                randomCategory,
                sequenceCategory,
                refCategory,

                // Empty category, used as a separator between the categories above and below
                new MethodCategoryVM("", new Label(), Collections.emptyList()),
                personCategory,
                addressCategory,
                geographyCategory,
                internetCategory,
                companyCategory,
                financeCategory,

                // That one will be never be displayed in the pick generator dialog
                fkCategory
        );

        // Prepare a map of all methods from the categories.
        // Add also all embedded methods in the map.
        Stream<MethodTypeVM> allMethods = Stream.concat(categories.stream()
                        .flatMap(c -> c.getMethodTypes().stream()),
                embeddedMethods.stream());
        // The merge function keeps the first value when two view models share a MethodType; since
        // the category stream is concatenated before the embedded stream, a category's entry would
        // win over an embedded one with the same type. The empty separator category contributes
        // nothing. The map of type to category that follows is filled from the categories only, so
        // embedded types get no entry there.
        this.methodTypeMap = allMethods.collect(
                Collectors.toMap(MethodTypeVM::getMethodType, Function.identity(), (u,v) -> u));

        // Put all methods from all categories in a map of Method to Category
        categories.forEach(c ->
                c.getMethodTypes().forEach(mt ->
                        methodCategoryMap.put(mt.getMethodType(), c)));
    }

    /**
     * For each category, there is a list of method names with description and ID.
     *
     * @return List of MethodCategoryVM
     */
    public List<MethodCategoryVM> getCategories() {
        // Returns the same list instance every time; it comes from Arrays.asList, so it is
        // fixed-size and any attempt to add or remove elements throws
        // UnsupportedOperationException.
        return this.categories;
    }

    /**
     * Find a Method Type (MethodTypeVM) by ID.
     * Useful to find the name/description, given the enum value (without searching all categories).
     *
     * @param methodType Method type enum
     * @return A view model of methodType, containing name and description
     */
    public MethodTypeVM getMethodTypeVM(MethodType methodType) {
        // Plain hash lookup that covers both category and embedded types; it returns null for any
        // MethodType not created in the constructor.
        return methodTypeMap.get(methodType);
    }

    /**
     * Find the category of a method type
     */
    public MethodCategoryVM getMethodCategory(MethodType methodType) {
        // Returns null for embedded types such as CONSTANT_STRING, which belong to no category,
        // and for unregistered types. The map is filled with put, so if a type were listed in two
        // categories, the later category in list order would be returned.
        return methodCategoryMap.get(methodType);
    }
}
