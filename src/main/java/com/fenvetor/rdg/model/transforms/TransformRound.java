/*
 * A numeric transform that rounds values to a set number of decimal places or significant digits
 * using a chosen RoundingMode. A BigDecimal input is rounded directly. A String input is trimmed
 * and parsed first. Every other input, including null, gives a null result. The rounding settings
 * are observable properties, and changing any of them invalidates the transform.
 */
package com.fenvetor.rdg.model.transforms;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Collections;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Round a number to a certain precision
 */
public class TransformRound extends Transform<BigDecimal> {

    private static final Logger log = LogManager.getLogger(TransformRound.class);
    private final ObjectProperty<RoundingMode> roundingMode = new SimpleObjectProperty<>();
    /**
     * A digit count read as a scale in DECIMALS mode and as a precision in SIGNIFICANT_DIGITS
     * mode.
     */
    private final IntegerProperty digitCount = new SimpleIntegerProperty();
    private final ObjectProperty<DigitMode> digitMode = new SimpleObjectProperty<>();

    /**
     * The decimalCount argument fills digitCount and is used for both digit modes.
     */
    public TransformRound(RoundingMode roundingMode, int decimalCount, DigitMode digitMode) {
        this.roundingMode.set(roundingMode);
        this.digitCount.set(decimalCount);
        this.digitMode.set(digitMode);
        // Invalidates once with the initial settings. The listeners are only added below, so the
        // three sets above do not each invalidate.
        invalidate();

        this.roundingMode.addListener(l -> invalidate());
        this.digitCount.addListener(l -> invalidate());
        this.digitMode.addListener(l -> invalidate());
    }

    @Override
    public Maybe<BigDecimal> transform(Object value, Row row) {
        if (value instanceof BigDecimal) {
            return Maybe.of(round((BigDecimal) value));
        } else {
            if (value instanceof String) {
                try {
                    // Surrounding whitespace is removed first, so " 3.14 " parses.
                    String value_s = StringUtils.strip((String) value);
                    // Parsing with DECIMAL128 already rounds to 34 significant digits with
                    // HALF_EVEN before the configured rounding is applied.
                    BigDecimal value_d = new BigDecimal(value_s, MathContext.DECIMAL128);
                    return Maybe.of(round(value_d));
                } catch (NumberFormatException e) {
                    log.debug("Number not parseable: {}", value);
                    return Maybe.of(null);
                }
            }
        }

        // Values that are neither BigDecimal nor String, such as Integer, Double or null, yield
        // null.
        return Maybe.of(null);
    }

    private BigDecimal round(BigDecimal value_d) {
        switch (digitMode.get()) {
            case DECIMALS:
                // Example: 3.14159 with 2 and HALF_UP gives 3.14. A negative count rounds left of
                // the point, so 1234 with -2 gives 1.2E+3. UNNECESSARY throws ArithmeticException
                // when digits would be lost.
                return value_d.setScale(digitCount.get(), roundingMode.get());
            case SIGNIFICANT_DIGITS:
                // Example: 1234.5 with 2 and HALF_UP gives 1.2E+3. A count of 0 means unlimited
                // precision, so the value is unchanged. A negative count makes MathContext throw
                // IllegalArgumentException.
                return value_d.round(new MathContext(digitCount.get(), roundingMode.get()));
            default:
                // Unreachable for the two constants. A null digitMode throws NullPointerException
                // at the switch instead.
                throw new AssertionError();
        }
    }

    public final ObjectProperty<RoundingMode> roundingModeProperty() {
        return this.roundingMode;
    }


    public final RoundingMode getRoundingMode() {
        return this.roundingModeProperty().get();
    }


    public final void setRoundingMode(final RoundingMode roundingMode) {
        this.roundingModeProperty().set(roundingMode);
    }

    public final IntegerProperty digitCountProperty() {
        return this.digitCount;
    }


    public final int getDigitCount() {
        return this.digitCountProperty().get();
    }


    public final void setDigitCount(final int decimalCount) {
        this.digitCountProperty().set(decimalCount);
    }

    public final ObjectProperty<DigitMode> digitModeProperty() {
        return this.digitMode;
    }


    public final DigitMode getDigitMode() {
        return this.digitModeProperty().get();
    }


    public final void setDigitMode(final DigitMode digitMode) {
        this.digitModeProperty().set(digitMode);
    }

    @Override
    public TransformType getType() {
        return TransformType.ROUND;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String context) {
        return visitor.visit(this, context);
    }

    @Override
    public Collection<String> getColumnsRead() {
        return Collections.emptyList();
    }

    /**
     * The id is persisted as the explicit code string rather than derived from the constant name.
     */
    public static enum DigitMode implements WithId {
        DECIMALS("DECIMALS"),
        SIGNIFICANT_DIGITS("SIGNIFICANT_DIGITS");
        private final String code;

        private DigitMode(String code) {
            this.code = code;
        }

        @Override
        public String getId() {
            return code;
        }
    }
}
