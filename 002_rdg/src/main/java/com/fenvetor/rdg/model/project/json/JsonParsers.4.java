package com.fenvetor.rdg.model.project.json;

import com.fenvetor.rdg.model.project.json.JsonDto.*;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.johnson.JohnsonParser;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;

import java.io.IOException;

public class JsonParsers {

	public static class MethodCompanyNameDTOParser extends JohnsonParser<MethodCompanyNameDTO, ProjectDtoVisitor> {
		public static final MethodCompanyNameDTOParser INSTANCE = new MethodCompanyNameDTOParser(false);
		public static final MethodCompanyNameDTOParser INSTANCE_NULLABLE = new MethodCompanyNameDTOParser(true);

		public MethodCompanyNameDTOParser(boolean nullable) {
			super(nullable);
		}
		@Override
		protected MethodCompanyNameDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws JsonParseException, IOException {

			if (jp.getCurrentToken() != JsonToken.START_OBJECT) throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			if (null != visitor) visitor.visit((MethodCompanyNameDTO) null, null);

			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				jp.getCurrentName();
				// this DTO has no properties, so every field is skipped
				jp.nextToken();
			}

			final MethodCompanyNameDTO res = new MethodCompanyNameDTO();
			if (null != visitor) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

		@Override
		public void doSerialize(MethodCompanyNameDTO value, JsonGenerator generator) throws IOException {

			generator.writeStartObject();

			generator.writeEndObject();
		}
	}

	public static class MethodDTOParser extends JohnsonParser<MethodDTO, ProjectDtoVisitor> {
		public static final MethodDTOParser INSTANCE = new MethodDTOParser(false);
		public static final MethodDTOParser INSTANCE_NULLABLE = new MethodDTOParser(true);
		private JohnsonParser<JsonNode, ProjectDtoVisitor> parser_primitive;
		private JohnsonParser<MethodListDTO, ProjectDtoVisitor> parser_list;
		private JohnsonParser<MethodStringRandomDTO, ProjectDtoVisitor> parser_stringRandom;
		private JohnsonParser<MethodStringFromRegexDTO, ProjectDtoVisitor> parser_stringFromRegex;
		private JohnsonParser<MethodPickFromListDTO, ProjectDtoVisitor> parser_pickFromList;
		private JohnsonParser<MethodPickFromListRefDTO, ProjectDtoVisitor> parser_pickFromListRef;
		private JohnsonParser<MethodRefGeneratorDTO, ProjectDtoVisitor> parser_refGenerator;
		private JohnsonParser<MethodRefColumnDTO, ProjectDtoVisitor> parser_refColumn;
		private JohnsonParser<MethodGeoCountryNameDTO, ProjectDtoVisitor> parser_geoCountryName;
		private JohnsonParser<MethodGeoLatitudeDTO, ProjectDtoVisitor> parser_geoLatitude;
		private JohnsonParser<MethodPersonFirstNameDTO, ProjectDtoVisitor> parser_personFirstName;
		private JohnsonParser<MethodPersonLastNameDTO, ProjectDtoVisitor> parser_personLastName;
		private JohnsonParser<MethodPersonFullNameDTO, ProjectDtoVisitor> parser_personFullName;
		private JohnsonParser<MethodPersonGenderDTO, ProjectDtoVisitor> parser_personGender;
		private JohnsonParser<MethodPhoneNumberDTO, ProjectDtoVisitor> parser_phoneNumber;
		private JohnsonParser<MethodInternetUrlDTO, ProjectDtoVisitor> parser_internetUrl;
		private JohnsonParser<MethodEmailAddressDTO, ProjectDtoVisitor> parser_emailAddress;
		private JohnsonParser<MethodInternetDomainNameDTO, ProjectDtoVisitor> parser_internetDomainName;
		private JohnsonParser<MethodInternetDomainSuffixDTO, ProjectDtoVisitor> parser_internetDomainSuffix;
		private JohnsonParser<MethodInternetIpAddressDTO, ProjectDtoVisitor> parser_internetIpAddress;
		private JohnsonParser<MethodSequenceNumericDTO, ProjectDtoVisitor> parser_sequenceNumeric;
		private JohnsonParser<MethodSequenceAlphanumericDTO, ProjectDtoVisitor> parser_sequenceAlphanumeric;
		private JohnsonParser<MethodSequenceChronologicalDTO, ProjectDtoVisitor> parser_sequenceChronological;
		private JohnsonParser<MethodFinanceBicDTO, ProjectDtoVisitor> parser_financeBic;
		private JohnsonParser<MethodFinanceIbanDTO, ProjectDtoVisitor> parser_financeIban;
		private JohnsonParser<MethodTextLoremIpsumDTO, ProjectDtoVisitor> parser_textLoremIpsum;
		private JohnsonParser<MethodTextShakespeareDTO, ProjectDtoVisitor> parser_textShakespeare;
		private JohnsonParser<MethodNumberRandomDTO, ProjectDtoVisitor> parser_numberRandom;
		private JohnsonParser<MethodCompanyNameDTO, ProjectDtoVisitor> parser_companyName;
		private JohnsonParser<MethodIndustryDTO, ProjectDtoVisitor> parser_industry;
		private JohnsonParser<MethodDateRandomDTO, ProjectDtoVisitor> parser_dateRandom;
		private JohnsonParser<MethodAddressBuildingNumberDTO, ProjectDtoVisitor> parser_addressBuildingNumber;
		private JohnsonParser<MethodAddressStreetDTO, ProjectDtoVisitor> parser_addressStreet;
		private JohnsonParser<MethodAddressCityDTO, ProjectDtoVisitor> parser_addressCity;
		private JohnsonParser<MethodAddressZipCodeDTO, ProjectDtoVisitor> parser_addressZipCode;
		private JohnsonParser<MethodAddressStateDTO, ProjectDtoVisitor> parser_addressState;
		private JohnsonParser<MethodByteArrayConstantDTO, ProjectDtoVisitor> parser_byteArrayConstant;
		private JohnsonParser<MethodByteArrayRandomDTO, ProjectDtoVisitor> parser_byteArrayRandom;
		private JohnsonParser<MethodDbDefaultDTO, ProjectDtoVisitor> parser_dbDefault;
		private JohnsonParser<MethodScriptDTO, ProjectDtoVisitor> parser_script;

		public MethodDTOParser(boolean nullable) {
			super(nullable);
		}
		@Override
		protected MethodDTO doParse(final JsonParser jp, final ProjectDtoVisitor visitor) throws JsonParseException, IOException {

			if (jp.getCurrentToken() != JsonToken.START_OBJECT) throw new JsonParseException(jp, "Was expecting '{', got: " + jp.getCurrentToken());
			if (null != visitor) visitor.visit((MethodDTO) null, null);

			Maybe<JsonNode> val_primitive = Maybe.empty();
			Maybe<MethodListDTO> val_list = Maybe.empty();
			Maybe<MethodStringRandomDTO> val_stringRandom = Maybe.empty();
			Maybe<MethodStringFromRegexDTO> val_stringFromRegex = Maybe.empty();
			Maybe<MethodPickFromListDTO> val_pickFromList = Maybe.empty();
			Maybe<MethodPickFromListRefDTO> val_pickFromListRef = Maybe.empty();
			Maybe<MethodRefGeneratorDTO> val_refGenerator = Maybe.empty();
			Maybe<MethodRefColumnDTO> val_refColumn = Maybe.empty();
			Maybe<MethodGeoCountryNameDTO> val_geoCountryName = Maybe.empty();
			Maybe<MethodGeoLatitudeDTO> val_geoLatitude = Maybe.empty();
			Maybe<MethodPersonFirstNameDTO> val_personFirstName = Maybe.empty();
			Maybe<MethodPersonLastNameDTO> val_personLastName = Maybe.empty();
			Maybe<MethodPersonFullNameDTO> val_personFullName = Maybe.empty();
			Maybe<MethodPersonGenderDTO> val_personGender = Maybe.empty();
			Maybe<MethodPhoneNumberDTO> val_phoneNumber = Maybe.empty();
			Maybe<MethodInternetUrlDTO> val_internetUrl = Maybe.empty();
			Maybe<MethodEmailAddressDTO> val_emailAddress = Maybe.empty();
			Maybe<MethodInternetDomainNameDTO> val_internetDomainName = Maybe.empty();
			Maybe<MethodInternetDomainSuffixDTO> val_internetDomainSuffix = Maybe.empty();
			Maybe<MethodInternetIpAddressDTO> val_internetIpAddress = Maybe.empty();
			Maybe<MethodSequenceNumericDTO> val_sequenceNumeric = Maybe.empty();
			Maybe<MethodSequenceAlphanumericDTO> val_sequenceAlphanumeric = Maybe.empty();
			Maybe<MethodSequenceChronologicalDTO> val_sequenceChronological = Maybe.empty();
			Maybe<MethodFinanceBicDTO> val_financeBic = Maybe.empty();
			Maybe<MethodFinanceIbanDTO> val_financeIban = Maybe.empty();
			Maybe<MethodTextLoremIpsumDTO> val_textLoremIpsum = Maybe.empty();
			Maybe<MethodTextShakespeareDTO> val_textShakespeare = Maybe.empty();
			Maybe<MethodNumberRandomDTO> val_numberRandom = Maybe.empty();
			Maybe<MethodCompanyNameDTO> val_companyName = Maybe.empty();
			Maybe<MethodIndustryDTO> val_industry = Maybe.empty();
			Maybe<MethodDateRandomDTO> val_dateRandom = Maybe.empty();
			Maybe<MethodAddressBuildingNumberDTO> val_addressBuildingNumber = Maybe.empty();
			Maybe<MethodAddressStreetDTO> val_addressStreet = Maybe.empty();
			Maybe<MethodAddressCityDTO> val_addressCity = Maybe.empty();
			Maybe<MethodAddressZipCodeDTO> val_addressZipCode = Maybe.empty();
			Maybe<MethodAddressStateDTO> val_addressState = Maybe.empty();
			Maybe<MethodByteArrayConstantDTO> val_byteArrayConstant = Maybe.empty();
			Maybe<MethodByteArrayRandomDTO> val_byteArrayRandom = Maybe.empty();
			Maybe<MethodDbDefaultDTO> val_dbDefault = Maybe.empty();
			Maybe<MethodScriptDTO> val_script = Maybe.empty();

			while (jp.nextToken() != JsonToken.END_OBJECT) {
				if (jp.getCurrentToken() != JsonToken.FIELD_NAME) throw new JsonParseException(jp, "Was expecting a field name, got: " + jp.getCurrentToken());
				final String fieldName = jp.getCurrentName();
				jp.nextToken();
				if (fieldName.equals("primitive")) {
					val_primitive = Maybe.of(getParser_primitive().parse(jp));

				} else if(fieldName.equals("list")) {
					val_list = Maybe.of(getParser_list().parse(jp));

				} else if(fieldName.equals("stringRandom")) {
					val_stringRandom = Maybe.of(getParser_stringRandom().parse(jp));

				} else if(fieldName.equals("stringFromRegex")) {
					val_stringFromRegex = Maybe.of(getParser_stringFromRegex().parse(jp));

				} else if(fieldName.equals("pickFromList")) {
					val_pickFromList = Maybe.of(getParser_pickFromList().parse(jp));

				} else if(fieldName.equals("pickFromListRef")) {
					val_pickFromListRef = Maybe.of(getParser_pickFromListRef().parse(jp));

				} else if(fieldName.equals("refGenerator")) {
					val_refGenerator = Maybe.of(getParser_refGenerator().parse(jp));

				} else if(fieldName.equals("refColumn")) {
					val_refColumn = Maybe.of(getParser_refColumn().parse(jp));

				} else if(fieldName.equals("geoCountryName")) {
					val_geoCountryName = Maybe.of(getParser_geoCountryName().parse(jp));

				} else if(fieldName.equals("geoLatitude")) {
					val_geoLatitude = Maybe.of(getParser_geoLatitude().parse(jp));

				} else if(fieldName.equals("personFirstName")) {
					val_personFirstName = Maybe.of(getParser_personFirstName().parse(jp));

				} else if(fieldName.equals("personLastName")) {
					val_personLastName = Maybe.of(getParser_personLastName().parse(jp));

				} else if(fieldName.equals("personFullName")) {
					val_personFullName = Maybe.of(getParser_personFullName().parse(jp));

				} else if(fieldName.equals("personGender")) {
					val_personGender = Maybe.of(getParser_personGender().parse(jp));

				} else if(fieldName.equals("phoneNumber")) {
					val_phoneNumber = Maybe.of(getParser_phoneNumber().parse(jp));

				} else if(fieldName.equals("internetUrl")) {
					val_internetUrl = Maybe.of(getParser_internetUrl().parse(jp));

				} else if(fieldName.equals("emailAddress")) {
					val_emailAddress = Maybe.of(getParser_emailAddress().parse(jp));

				} else if(fieldName.equals("internetDomainName")) {
					val_internetDomainName = Maybe.of(getParser_internetDomainName().parse(jp));

				} else if(fieldName.equals("internetDomainSuffix")) {
					val_internetDomainSuffix = Maybe.of(getParser_internetDomainSuffix().parse(jp));

				} else if(fieldName.equals("internetIpAddress")) {
					val_internetIpAddress = Maybe.of(getParser_internetIpAddress().parse(jp));

				} else if(fieldName.equals("sequenceNumeric")) {
					val_sequenceNumeric = Maybe.of(getParser_sequenceNumeric().parse(jp));

				} else if(fieldName.equals("sequenceAlphanumeric")) {
					val_sequenceAlphanumeric = Maybe.of(getParser_sequenceAlphanumeric().parse(jp));

				} else if(fieldName.equals("sequenceChronological")) {
					val_sequenceChronological = Maybe.of(getParser_sequenceChronological().parse(jp));

				} else if(fieldName.equals("financeBic")) {
					val_financeBic = Maybe.of(getParser_financeBic().parse(jp));

				} else if(fieldName.equals("financeIban")) {
					val_financeIban = Maybe.of(getParser_financeIban().parse(jp));

				} else if(fieldName.equals("textLoremIpsum")) {
					val_textLoremIpsum = Maybe.of(getParser_textLoremIpsum().parse(jp));

				} else if(fieldName.equals("textShakespeare")) {
					val_textShakespeare = Maybe.of(getParser_textShakespeare().parse(jp));

				} else if(fieldName.equals("numberRandom")) {
					val_numberRandom = Maybe.of(getParser_numberRandom().parse(jp));

				} else if(fieldName.equals("companyName")) {
					val_companyName = Maybe.of(getParser_companyName().parse(jp));

				} else if(fieldName.equals("industry")) {
					val_industry = Maybe.of(getParser_industry().parse(jp));

				} else if(fieldName.equals("dateRandom")) {
					val_dateRandom = Maybe.of(getParser_dateRandom().parse(jp));

				} else if(fieldName.equals("addressBuildingNumber")) {
					val_addressBuildingNumber = Maybe.of(getParser_addressBuildingNumber().parse(jp));

				} else if(fieldName.equals("addressStreet")) {
					val_addressStreet = Maybe.of(getParser_addressStreet().parse(jp));

				} else if(fieldName.equals("addressCity")) {
					val_addressCity = Maybe.of(getParser_addressCity().parse(jp));

				} else if(fieldName.equals("addressZipCode")) {
					val_addressZipCode = Maybe.of(getParser_addressZipCode().parse(jp));

				} else if(fieldName.equals("addressState")) {
					val_addressState = Maybe.of(getParser_addressState().parse(jp));

				} else if(fieldName.equals("byteArrayConstant")) {
					val_byteArrayConstant = Maybe.of(getParser_byteArrayConstant().parse(jp));

				} else if(fieldName.equals("byteArrayRandom")) {
					val_byteArrayRandom = Maybe.of(getParser_byteArrayRandom().parse(jp));

				} else if(fieldName.equals("dbDefault")) {
					val_dbDefault = Maybe.of(getParser_dbDefault().parse(jp));

				} else if(fieldName.equals("script")) {
					val_script = Maybe.of(getParser_script().parse(jp));

				} else throw new JsonParseException(jp, "unknown field: " + fieldName);
			}

			final MethodDTO res = new MethodDTO(val_primitive, val_list, val_stringRandom, val_stringFromRegex, val_pickFromList, val_pickFromListRef, val_refGenerator, val_refColumn, val_geoCountryName, val_geoLatitude, val_personFirstName, val_personLastName, val_personFullName, val_personGender, val_phoneNumber, val_internetUrl, val_emailAddress, val_internetDomainName, val_internetDomainSuffix, val_internetIpAddress, val_sequenceNumeric, val_sequenceAlphanumeric, val_sequenceChronological, val_financeBic, val_financeIban, val_textLoremIpsum, val_textShakespeare, val_numberRandom, val_companyName, val_industry, val_dateRandom, val_addressBuildingNumber, val_addressStreet, val_addressCity, val_addressZipCode, val_addressState, val_byteArrayConstant, val_byteArrayRandom, val_dbDefault, val_script);
			if (null != visitor) visitor.event(VisitEvent.LEAVE, res);
			return res;
		}

	}

}
