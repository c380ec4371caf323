/*
 * Builds a fresh GenerationMethod for a MethodType, with default settings so a newly chosen method
 * can be used at once. The factory holds one shared Random, an observable Faker and a variable
 * catalog. Methods that generate random or fake data receive those same Random and Faker handles,
 * and create attaches the catalog to each method after construction. Each call returns a new
 * instance.
 */
package com.fenvetor.rdg.services;

import com.fenvetor.rdg.model.base.SerializedListFormat;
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
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;
import com.github.javafaker.Faker;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Random;

import javafx.beans.value.ObservableValue;

public class MethodFactory {

	/**
	 * The same instance is handed to every random-based method created here, so they all draw from
	 * this one generator.
	 */
	private final Random rnd;
	/**
	 * Passed on as the observable itself rather than a snapshot of its current value, so created
	 * methods keep a handle to whatever Faker it holds.
	 */
	private final ObservableValue<Faker> faker;
	private final VarCatalog varCatalog;
	
	public MethodFactory(Random rnd, ObservableValue<Faker> faker, VarCatalog varCatalog) {
		super();
		this.rnd = rnd;
		this.faker = faker;
		this.varCatalog = varCatalog;
	}

	/**
	 * Each case in _create returns a new object, so setVarCatalog always runs on a non-null
	 * method; going through this entry point ensures the catalog is set.
	 */
	public GenerationMethod<? extends Object> create(MethodType methodType) {
		GenerationMethod<?> res = _create(methodType);
		res.setVarCatalog(varCatalog);
		return res;
	}
	
	/**
	 * A MethodType constant without a case falls to default and throws IllegalArgumentException,
	 * so each new type needs a case here.
	 */
	private GenerationMethod<? extends Object> _create(MethodType methodType) {
		switch (methodType) {
		case ADDRESS_BUILDING_NUMBER:
			return new MethodAddressBuildingNumber(faker);
		case ADDRESS_CITY:
			return new MethodAddressCity(faker);
		case ADDRESS_STATE:
			return new MethodAddressState(faker);
		case ADDRESS_STREET:
			return new MethodAddressStreet(faker);
		case ADDRESS_ZIP_CODE:
			return new MethodAddressZipCode(faker);
		case BYTE_ARRAY_CONSTANT:
			return new MethodByteArrayConstant();
		case BYTE_ARRAY_RANDOM:
			return new MethodByteArrayRandom();
		case COMPANY_NAME:
			return new MethodCompanyName(faker);
		case DATE_RANDOM:
			return new MethodDateRandom(rnd);
		case EMAIL_ADDRESS:
			return new MethodEmailAddress(faker);
		case FINCANCE_BIC:
			return new MethodFinanceBic(faker);
		case FINCANCE_IBAN:
			return new MethodFinanceIban(faker);
		case GEO_COUNTRY_NAME:
			return new MethodGeoCountryName(faker);
		case GEO_LATITUDE:
			return new MethodGeoLatitude(faker);
		case INDUSTRY:
			return new MethodIndustry(faker);
		case INTERNET_DOMAIN_NAME:
			return new MethodInternetDomainName(faker);
		case INTERNET_DOMAIN_SUFFIX:
			return new MethodInternetDomainSuffix(faker);
		case INTERNET_IP_ADDRESS:
			// IP addresses default to IPv4.
			return new MethodInternetIpAddress(faker, MethodInternetIpAddress.IpVersion.IPV4);
		case INTERNET_URL:
			return new MethodInternetUrl(faker);
		case NUMBER_RANDOM:
			// Random numbers default to a uniform distribution.
			return new MethodNumberRandom(rnd, MethodNumberRandom.DistributionType.UNIFORM);
		case PERSON_FIRST_NAME:
			return new MethodPersonFirstName(faker);
		case PERSON_FULL_NAME:
			return new MethodPersonFullName(faker);
		case PERSON_GENDER:
			return new MethodPersonGender();
		case PERSON_LAST_NAME:
			return new MethodPersonLastName(faker);
		case PHONE_NUMBER:
			return new MethodPhoneNumber(faker);
		case SEQUENCE_ALPHANUMERIC:
			return new MethodSequenceAlphanumeric();
		case SEQUENCE_CHRONOLOGICAL:
			// The start is read from the clock at creation, so each new chronological sequence
			// begins at the moment it was created and steps by one day.
			return new MethodSequenceChronological(LocalDateTime.now(), 1, MethodSequenceChronological.MyTemporalUnit.DAYS);
		case SEQUENCE_NUMERIC:
			// Both numeric arguments are 1.
			return new MethodSequenceNumeric(BigDecimal.valueOf(1), BigDecimal.valueOf(1));
		case STRING_RANDOM:
			// Default random strings use the bounds 1 and 10 and only the UPPER character range,
			// with empty strings for the two text arguments.
			return new MethodStringRandom(rnd, 1, 10, "", "", EnumSet.of(MethodStringRandom.CharRange.UPPER));
		// The switchable pick-from-list type gets the same default as the plain one: an empty list
		// in STRING_RAW format.
		case BASIC_SWITCHABLE_PICK_FROM_LIST:
		case PICK_FROM_LIST:
			return new MethodPickFromList(rnd, Collections.emptyList(), SerializedListFormat.STRING_RAW);
		case PICK_FROM_LIST_REF:
			// Starts with an empty reference name.
			return new MethodPickFromListRef(rnd, "");
		case STRING_FROM_REGEX:
			// The default pattern yields five upper-case letters, for example "QWERT".
			return new MethodStringFromRegex("[A-Z]{5}", rnd);
		case TEXT_LOREM_IPSUM:
			return new MethodTextLoremIpsum(faker);
		case TEXT_SHAKESPEARE:
			return new MethodTextShakespeare(faker);
		// The switchable constant type likewise starts as a plain string constant.
		case BASIC_SWITCHABLE_CONSTANT:
		case CONSTANT_STRING:
			return new EmbeddedMethods.MethodConstantString();
		case CONSTANT_STRING_INTERPOLATED:
			return new EmbeddedMethods.MethodConstantStringInterpolated();
		case CONSTANT_NUMBER:
			return new EmbeddedMethods.MethodConstantNumber();
		case CONSTANT_NULL:
			return new EmbeddedMethods.MethodConstantNull();
		case CONSTANT_DATE:
			return new EmbeddedMethods.MethodConstantDate();
		case CONSTANT_TIME:
			return new EmbeddedMethods.MethodConstantTime();
		case CONSTANT_DATE_TIME:
			return new EmbeddedMethods.MethodConstantDateTime();
		case CONSTANT_BOOLEAN:
			// Boolean constants start as false; the other constants use their no-argument
			// defaults.
			return new EmbeddedMethods.MethodConstantBoolean(false);
		case CONSTANT_LIST:
			return new EmbeddedMethods.MethodConstantList();
		case CONSTANT_COMPOSITE_VAL:
			return new EmbeddedMethods.MethodConstantAnyVal();
		case CONSTANT_EXTERNAL_SOURCE:
			return new EmbeddedMethods.MethodConstantExternalSource();
		case REF_COLUMN:
			return new EmbeddedMethods.MethodRefColumn();
		case REF_GENERATOR:
			return new EmbeddedMethods.MethodRefGenerator();
		case REF_VARIABLE:
			return new EmbeddedMethods.MethodRefVariable();
		case REF_LIST:
			return new EmbeddedMethods.MethodRefList();
		case DB_DEFAULT:
			return new MethodDbDefault();
		case SCRIPT:
			return new MethodScript();
		default:
			throw new IllegalArgumentException();
		}
	}

	
	
}
