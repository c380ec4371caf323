/*
 * Wraps a single scalar value together with a PrimitiveType tag, and turns it into the matching
 * constant or reference GenerationMethod. The tag is fixed at construction. The public constructor
 * infers it from the value's Java class, and the static factories set it explicitly. toMethod,
 * toHintString and unwrap all switch on that tag, and the typed getters simply cast. So a value
 * must be stored with the Java type its tag expects: a String for STRING, REF_VAR,
 * STRING_INTERPOLATED and FILE.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;
import com.fenvetor.rdg.util.DateUtil;
import com.fenvetor.rdg.util.MyUtil;

import java.math.BigDecimal;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.Objects;

public class PrimitiveVal implements AnyVal {
	/**
	 * REF_VAR, STRING_INTERPOLATED and FILE all carry a String, so the value alone cannot tell
	 * them apart from STRING; only the factories below create them.
	 */
	public enum PrimitiveType {
		NULL,
		STRING,
		DATE, TIME, DATE_TIME,
		NUMBER,
		BOOLEAN,
		REF_VAR,
		STRING_INTERPOLATED, 
		FILE
	}
	
	private final Object value;
	private final PrimitiveType type;

	/**
	 * Infers the tag from the runtime class. Any String becomes STRING, never REF_VAR,
	 * STRING_INTERPOLATED or FILE. Classes outside the listed ones, such as Integer or Double, are
	 * rejected with IllegalArgumentException rather than converted.
	 */
	public PrimitiveVal(Object value) {
		super();
		this.value = value;
		if (value == null)
			type = PrimitiveType.NULL;
		else if (value instanceof String)
			type = PrimitiveType.STRING;
		else if (value instanceof LocalDate)
			type = PrimitiveType.DATE;
		else if (value instanceof LocalTime)
			type = PrimitiveType.TIME;
		else if (value instanceof LocalDateTime)
			type = PrimitiveType.DATE_TIME;
		else if (value instanceof BigDecimal)
			type = PrimitiveType.NUMBER;
		else if (value instanceof Boolean)
			type = PrimitiveType.BOOLEAN;
		else
			throw new IllegalArgumentException(String.format("Cannot create PrimitiveVal from type %s: %s", value.getClass(), value));
	}
	
	/**
	 * Takes the tag as given without checking it against the value's class, which is how the
	 * String-backed tags other than STRING get created.
	 */
	private PrimitiveVal(PrimitiveType type, Object value) {
		super();
		this.type = type;
		this.value = value;
	}

	public static PrimitiveVal nullValue() {
		return new PrimitiveVal(PrimitiveType.NULL, null);
	}

	public static PrimitiveVal date(LocalDate value) {
		return new PrimitiveVal(PrimitiveType.DATE, value);
	}

	public static PrimitiveVal time(LocalTime value) {
		return new PrimitiveVal(PrimitiveType.TIME, value);
	}

	public static PrimitiveVal dateTime(LocalDateTime value) {
		return new PrimitiveVal(PrimitiveType.DATE_TIME, value);
	}

	/**
	 * Packs format and path into one string so a FILE value stays a single String. A null format
	 * becomes an empty id and a null path an empty path, so the result is at least ":".
	 */
	public static PrimitiveVal file(EmbeddedMethods.MethodConstantExternalSource.ExternalSourceFormat format, String path) {
		path = MyUtil.nvl(path, "");
		String _format = format == null ? "" : format.getId();
		return PrimitiveVal.file(_format + ":" + path);
	}
	
	public static PrimitiveVal file(String formatAndPath) {
		return new PrimitiveVal(PrimitiveType.FILE, formatAndPath);
	}

	public static PrimitiveVal booleanValue(Boolean value) {
		return new PrimitiveVal(PrimitiveType.BOOLEAN, value);
	}

	public static PrimitiveVal number(BigDecimal value) {
		return new PrimitiveVal(PrimitiveType.NUMBER, value);
	}

	public static PrimitiveVal string(String value) {
		return new PrimitiveVal(PrimitiveType.STRING, value);
	}

	public static PrimitiveVal refVariable(String variableName) {
		return new PrimitiveVal(PrimitiveType.REF_VAR, variableName);
	}

	public static PrimitiveVal stringInterpolated(String value) {
		return new PrimitiveVal(PrimitiveType.STRING_INTERPOLATED, value);
	}

	public PrimitiveType getPrimitiveType() {
		return this.type;
	}
	
	@Override
	public GenerationMethod<?> toMethod(VarCatalog context) {
		GenerationMethod<?> res = null;
		switch(type) {
		case BOOLEAN:
			res = new EmbeddedMethods.MethodConstantBoolean(getAsBoolean());
			break;
		case DATE:
			res = new EmbeddedMethods.MethodConstantDate(getAsDate());
			break;
		case TIME:
			res = new EmbeddedMethods.MethodConstantTime(getAsTime());
			break;
		case DATE_TIME:
			res = new EmbeddedMethods.MethodConstantDateTime(getAsDateTime());
			break;
		case NULL:
			res = new EmbeddedMethods.MethodConstantNull();
			break;
		case NUMBER:
			res = new EmbeddedMethods.MethodConstantNumber(getAsNumber());
			break;
		case STRING:
			res = new EmbeddedMethods.MethodConstantString(getAsString());
			break;
		case REF_VAR:
			res = new EmbeddedMethods.MethodRefVariable(getAsString());
			break;
		case FILE:
			// Stored as "<format id>:<path>"
			String formatAndPath = getAsString();
			// Splits at the first colon only, so a path that itself contains colons keeps
			// everything after it: "id:C:\data.csv" gives format id "id" and path "C:\data.csv".
			int index = formatAndPath.indexOf(":");
			EmbeddedMethods.MethodConstantExternalSource.ExternalSourceFormat format = WithId.fromId(formatAndPath.substring(0, index), EmbeddedMethods.MethodConstantExternalSource.ExternalSourceFormat.values());
			String path = formatAndPath.substring(index+1);
			res = new EmbeddedMethods.MethodConstantExternalSource(path, format);
			break;
		case STRING_INTERPOLATED:
			res = new EmbeddedMethods.MethodConstantStringInterpolated(getAsString());
			break;
		default:
			throw new AssertionError();
		}

		// Every branch above assigns res or throws, so the catalog is attached to a non-null
		// method before it is returned.
		res.setVarCatalog(context);
		return res;
	}

	public Object getValue() {
		return value;
	}
	
	/**
	 * Plain cast. A getter that does not match the stored class throws ClassCastException, and on
	 * a NULL value every getter returns null.
	 */
	public String getAsString() {
		return (String) value;
	}
	
	public BigDecimal getAsNumber() {
		return (BigDecimal) value;
	}
	
	public LocalDate getAsDate() {
		return (LocalDate) value;
	}

	public LocalTime getAsTime() {
		return (LocalTime) value;
	}

	public LocalDateTime getAsDateTime() {
		return (LocalDateTime) value;
	}

	public Boolean getAsBoolean() {
		return (Boolean) value;
	}

	@Override
	public ValType getType() {
		return ValType.PRIMITIVE;
	}

	@Override
	public String toCompactString() {
		return Objects.toString(value);
	}
	
	@Override
	public String toHintString(int recursionLevel) {
		switch(type) {
		case BOOLEAN:
		case DATE:
		case TIME:
		case DATE_TIME:
		case NUMBER:
		case STRING:
			return Objects.toString(value);
		case NULL:
			return "NULL";
		case REF_VAR:
		case STRING_INTERPOLATED:
			// Example: refVariable("count") is hinted as "${count}", and interpolated strings are
			// shown the same way.
			return value == null ? "NULL" : "${" + value.toString() + "}";
		case FILE:
			return "File: " + Objects.toString(value);
		default:
			throw new AssertionError();
		}
	}

	@Override
	public String toString() {
		return Objects.toString(value);
	}

	@Override
	public Object unwrap() {
		// Only the java.time types are converted on the way out. TIME becomes a java.sql.Time via
		// Time.valueOf, and DATE and DATE_TIME go through DateUtil. Every other tag, including
		// FILE strings, is returned as stored.
		switch(type) {
		case DATE:
			return DateUtil.toSqlDate(getAsDate());
		case TIME:
			return Time.valueOf(getAsTime());
		case DATE_TIME:
			return DateUtil.toSqlTimestamp(getAsDateTime());
		default:
			return value;
		}
	}

	@Override
	public AnyVal select(List<String> selectors) {
		// A primitive has no inner parts, so only an empty selector path resolves, to this value
		// itself; any selector at all yields null.
		if(selectors.isEmpty())
			return this;
		else
			return null;
	}

}
