/*
 * Chooses and builds the editor view for a generation method held in a JavaFX object property,
 * based on the method's type. Two groups of types, the constants and the pick-from-list pair, are
 * wrapped in a switchable view when the view is not embedded, and the factory passes itself to
 * that view. Embedded views, and every type outside those groups, go to a switch that casts the
 * method to its concrete class and builds the matching view. The two-argument-plus-defaults
 * overload is the plain entry point. The constant type list is also exposed to other code.
 */
package com.fenvetor.rdg.services;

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
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.views.View;
import com.fenvetor.rdg.views.tables.MethodView;
import com.fenvetor.rdg.views.tables.methods.MethodAddressBuildingNumberView;
import com.fenvetor.rdg.views.tables.methods.MethodAddressCityView;
import com.fenvetor.rdg.views.tables.methods.MethodAddressStateView;
import com.fenvetor.rdg.views.tables.methods.MethodAddressStreetView;
import com.fenvetor.rdg.views.tables.methods.MethodAddressZipCodeView;
import com.fenvetor.rdg.views.tables.methods.MethodByteArrayConstantView;
import com.fenvetor.rdg.views.tables.methods.MethodByteArrayRandomView;
import com.fenvetor.rdg.views.tables.methods.MethodCompanyNameView;
import com.fenvetor.rdg.views.tables.methods.MethodDateRandomView;
import com.fenvetor.rdg.views.tables.methods.MethodDbDefaultView;
import com.fenvetor.rdg.views.tables.methods.MethodEmailAddressView;
import com.fenvetor.rdg.views.tables.methods.MethodFinanceBicView;
import com.fenvetor.rdg.views.tables.methods.MethodFinanceIbanView;
import com.fenvetor.rdg.views.tables.methods.MethodGeoCountryNameView;
import com.fenvetor.rdg.views.tables.methods.MethodGeoLatitudeView;
import com.fenvetor.rdg.views.tables.methods.MethodIndustryView;
import com.fenvetor.rdg.views.tables.methods.MethodInternetDomainNameView;
import com.fenvetor.rdg.views.tables.methods.MethodInternetDomainSuffixView;
import com.fenvetor.rdg.views.tables.methods.MethodInternetIpAddressView;
import com.fenvetor.rdg.views.tables.methods.MethodInternetUrlView;
import com.fenvetor.rdg.views.tables.methods.MethodNumberRandomView;
import com.fenvetor.rdg.views.tables.methods.MethodPersonFirstNameView;
import com.fenvetor.rdg.views.tables.methods.MethodPersonFullNameView;
import com.fenvetor.rdg.views.tables.methods.MethodPersonGenderView;
import com.fenvetor.rdg.views.tables.methods.MethodPersonLastNameView;
import com.fenvetor.rdg.views.tables.methods.MethodPhoneNumberView;
import com.fenvetor.rdg.views.tables.methods.MethodPickFromListRefView;
import com.fenvetor.rdg.views.tables.methods.MethodPickFromListView;
import com.fenvetor.rdg.views.tables.methods.MethodScriptView;
import com.fenvetor.rdg.views.tables.methods.MethodSequenceAlphanumericView;
import com.fenvetor.rdg.views.tables.methods.MethodSequenceChronologicalView;
import com.fenvetor.rdg.views.tables.methods.MethodSequenceNumericView;
import com.fenvetor.rdg.views.tables.methods.MethodStringFromRegexView;
import com.fenvetor.rdg.views.tables.methods.MethodStringRandomView;
import com.fenvetor.rdg.views.tables.methods.MethodTextLoremIpsumView;
import com.fenvetor.rdg.views.tables.methods.MethodTextShakespeareView;
import com.fenvetor.rdg.views.tables.methods.SwitchableMethodView;
import com.fenvetor.rdg.views.tables.smallmethods.EmbeddedMethodViews;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;

import javafx.beans.property.ObjectProperty;

public class MethodViewFactory {

    /**
     * Ordered list of the two pick-from-list types, passed to the switchable view as the choices
     * it offers; its order is the order the toggles are given.
     */
    private static final Collection<MethodType> fromListTypes = Arrays.asList(
            MethodType.PICK_FROM_LIST,
            MethodType.PICK_FROM_LIST_REF
    );
    /**
     * EnumSet copy of the list above, used only for the membership test in create. EnumSet.copyOf
     * on a plain collection throws IllegalArgumentException when the collection is empty, so the
     * source list must keep at least one entry.
     */
    private static final Collection<MethodType> fromListTypes_set = EnumSet.copyOf(fromListTypes);

    /**
     * Ordered list of the nine types that share the drop-down switchable view when not embedded;
     * the list object itself, not the set, is what create passes on and what getConstantTypes
     * returns.
     */
    private static final Collection<MethodType> constantTypes = Arrays.asList(
                MethodType.CONSTANT_NULL,
                MethodType.CONSTANT_STRING,
                MethodType.CONSTANT_NUMBER,
                MethodType.CONSTANT_BOOLEAN,
                MethodType.CONSTANT_DATE,
                MethodType.CONSTANT_TIME,
                MethodType.CONSTANT_DATE_TIME,
                MethodType.REF_VARIABLE,
                MethodType.CONSTANT_STRING_INTERPOLATED
            );
    /**
     * Set form of the constant types for the membership test in create; it must be kept in step
     * with the list above or a type would be tested and offered differently.
     */
    private static final Collection<MethodType> constantTypes_set = EnumSet.copyOf(constantTypes);

    /**
     * Default entry point: the view is treated as not embedded and uses the normal layout, so
     * constant and pick-from-list types always come back wrapped in a switchable view here.
     */
    public View create(ObjectProperty<GenerationMethod<?>> methodProperty) {
        return create(methodProperty, false, MethodView.Layout.NORMAL);
    }

    /**
     * Reads the method from the property once, then picks the view in a fixed order: switchable
     * constants, switchable list picks, then the per-type switch. The property must hold a
     * non-null method, or the getType call throws NullPointerException. The layout argument
     * reaches only the column and generator reference views. For example, a CONSTANT_NUMBER method
     * with embedded false gets the drop-down switchable view, while the same method with embedded
     * true falls through to the switch and gets a MethodConstantNumberView.
     */
    public View create(ObjectProperty<GenerationMethod<?>> methodProperty, boolean embedded, MethodView.Layout layout) {
        GenerationMethod<?> method = methodProperty.get();
        // The embedded check comes first, so an embedded constant never gets a switchable wrapper
        // and is handled by its own case in the switch below.
        if(!embedded && constantTypes_set.contains(method.getType())) {
            // The drop-down view receives the ordered constant list, this factory and the property
            // itself rather than the method. The property is passed so the view works on the same
            // property the caller gave. The extra list passed last holds only CONSTANT_DATE_TIME.
            return new SwitchableMethodView(constantTypes, this, methodProperty, SwitchableMethodView.SwitchableMethodLayout.DROP_DOWN,
                    Arrays.asList(MethodType.CONSTANT_DATE_TIME));
        } else if(!embedded && fromListTypes_set.contains(method.getType())) {
            // Pick-from-list types use a toggle layout instead of a drop-down and pass null for
            // the extra list that the constant case fills.
            return new SwitchableMethodView(fromListTypes, this, methodProperty, SwitchableMethodView.SwitchableMethodLayout.TOGGLES, null);
        } else switch (method.getType()) {
            case STRING_RANDOM: return new MethodStringRandomView((MethodStringRandom) method);
            case DB_DEFAULT: return new MethodDbDefaultView((MethodDbDefault) method);
            case STRING_FROM_REGEX: return new MethodStringFromRegexView((MethodStringFromRegex) method);
            case GEO_COUNTRY_NAME: return new MethodGeoCountryNameView((MethodGeoCountryName) method);
            case GEO_LATITUDE: return new MethodGeoLatitudeView((MethodGeoLatitude) method);
            case PERSON_FIRST_NAME: return new MethodPersonFirstNameView((MethodPersonFirstName) method);
            case PERSON_LAST_NAME: return new MethodPersonLastNameView((MethodPersonLastName) method);
            case PERSON_FULL_NAME: return new MethodPersonFullNameView((MethodPersonFullName) method);
            case PERSON_GENDER: return new MethodPersonGenderView((MethodPersonGender) method);
            case PHONE_NUMBER: return new MethodPhoneNumberView((MethodPhoneNumber) method);
            case INTERNET_URL: return new MethodInternetUrlView((MethodInternetUrl) method);
            case EMAIL_ADDRESS: return new MethodEmailAddressView((MethodEmailAddress) method);
            case INTERNET_DOMAIN_NAME: return new MethodInternetDomainNameView((MethodInternetDomainName) method);
            case INTERNET_DOMAIN_SUFFIX: return new MethodInternetDomainSuffixView((MethodInternetDomainSuffix) method);
            case INTERNET_IP_ADDRESS: return new MethodInternetIpAddressView((MethodInternetIpAddress) method);
            case SEQUENCE_NUMERIC: return new MethodSequenceNumericView((MethodSequenceNumeric) method);
            case SEQUENCE_ALPHANUMERIC: return new MethodSequenceAlphanumericView((MethodSequenceAlphanumeric) method);
            case SEQUENCE_CHRONOLOGICAL: return new MethodSequenceChronologicalView((MethodSequenceChronological) method);
            case FINCANCE_BIC: return new MethodFinanceBicView((MethodFinanceBic) method);
            case FINCANCE_IBAN: return new MethodFinanceIbanView((MethodFinanceIban) method);
            case TEXT_LOREM_IPSUM: return new MethodTextLoremIpsumView((MethodTextLoremIpsum) method);
            case TEXT_SHAKESPEARE: return new MethodTextShakespeareView((MethodTextShakespeare) method);
            case NUMBER_RANDOM: return new MethodNumberRandomView((MethodNumberRandom) method);
            case COMPANY_NAME: return new MethodCompanyNameView((MethodCompanyName) method);
            case INDUSTRY: return new MethodIndustryView((MethodIndustry) method);
            case DATE_RANDOM: return new MethodDateRandomView((MethodDateRandom) method);
            case ADDRESS_BUILDING_NUMBER: return new MethodAddressBuildingNumberView((MethodAddressBuildingNumber) method);
            case ADDRESS_STREET: return new MethodAddressStreetView((MethodAddressStreet) method);
            case ADDRESS_CITY: return new MethodAddressCityView((MethodAddressCity) method);
            case ADDRESS_ZIP_CODE: return new MethodAddressZipCodeView((MethodAddressZipCode) method);
            case ADDRESS_STATE: return new MethodAddressStateView((MethodAddressState) method);
            case BYTE_ARRAY_CONSTANT: return new MethodByteArrayConstantView((MethodByteArrayConstant) method);
            case BYTE_ARRAY_RANDOM: return new MethodByteArrayRandomView((MethodByteArrayRandom) method);
            // Column and generator references are the only views built with the caller's layout;
            // every other view is built without it.
            case REF_COLUMN: return new EmbeddedMethodViews.MethodRefColumnView((EmbeddedMethods.MethodRefColumn) method, layout);
            case REF_GENERATOR: return new EmbeddedMethodViews.MethodRefGeneratorView((EmbeddedMethods.MethodRefGenerator) method, layout);
            case SCRIPT: return new MethodScriptView((MethodScript) method);
            // These constant cases are reached only when embedded is true, because the
            // non-embedded path returns the switchable view above first.
            case CONSTANT_STRING: return new EmbeddedMethodViews.MethodConstantStringView((EmbeddedMethods.MethodConstantString) method);
            case CONSTANT_NUMBER: return new EmbeddedMethodViews.MethodConstantNumberView((EmbeddedMethods.MethodConstantNumber) method);
            case CONSTANT_BOOLEAN: return new EmbeddedMethodViews.MethodConstantBooleanView((EmbeddedMethods.MethodConstantBoolean) method);
            case CONSTANT_NULL: return new EmbeddedMethodViews.MethodConstantNullView((EmbeddedMethods.MethodConstantNull) method);
            case CONSTANT_DATE: return new EmbeddedMethodViews.MethodConstantDateView((EmbeddedMethods.MethodConstantDate) method);
            case CONSTANT_TIME: return new EmbeddedMethodViews.MethodConstantTimeView((EmbeddedMethods.MethodConstantTime) method);
            case CONSTANT_DATE_TIME: return new EmbeddedMethodViews.MethodConstantDateTimeView((EmbeddedMethods.MethodConstantDateTime) method);
            case REF_VARIABLE: return new EmbeddedMethodViews.MethodRefVariableView((EmbeddedMethods.MethodRefVariable) method);
            case CONSTANT_STRING_INTERPOLATED: return new EmbeddedMethodViews.MethodConstantStringInterpolatedView((EmbeddedMethods.MethodConstantStringInterpolated) method);
            // REF_LIST reuses the variable-reference view with the value type fixed to LIST, so a
            // REF_LIST method must be an instance of MethodRefVariable for the cast to succeed.
            case REF_LIST: return new EmbeddedMethodViews.MethodRefVariableView((EmbeddedMethods.MethodRefVariable) method, AnyVal.ValType.LIST);
            case CONSTANT_COMPOSITE_VAL: return new EmbeddedMethodViews.MethodConstantAnyValView((EmbeddedMethods.MethodConstantAnyVal) method);
            case CONSTANT_EXTERNAL_SOURCE: return new EmbeddedMethodViews.MethodConstantExternalSourceView((EmbeddedMethods.MethodConstantExternalSource) method);
            case CONSTANT_LIST: return new EmbeddedMethodViews.MethodConstantListView((EmbeddedMethods.MethodConstantList) method);
            // Like the constants, these two cases are reached only for embedded views, since the
            // non-embedded path returns the toggle view first.
            case PICK_FROM_LIST: return new MethodPickFromListView((MethodPickFromList) method);
            case PICK_FROM_LIST_REF: return new MethodPickFromListRefView((MethodPickFromListRef) method);
            // Foreign-key targets get the empty method view rather than an editor.
            case FK_TARGET: return MethodView.empty();
        }
        // Reached for any type that has no case above; the exception carries no message, so the
        // type is not reported.
        throw new IllegalArgumentException();
    }

    /**
     * Returns the same ordered list object that create passes to the drop-down view, not a copy,
     * so callers see the nine constant types in the same order as the drop-down.
     */
    public static Collection<MethodType> getConstantTypes() {
        return constantTypes;
    }
}
